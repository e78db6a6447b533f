/*
 * Looks up the five views that the fragment's @BindView fields name in the inflated layout,
 * assigns them when constructed, and clears them again in unbind. ButterKnife.bind in the
 * fragment's onCreateView returns an instance, and the fragment calls unbind from onDestroyView,
 * so the fields are set only while its view exists.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingUserSettingsScreenFragment_ViewBinding implements Unbinder {
    private ModernOnboardingUserSettingsScreenFragment target;

    @UiThread
    public ModernOnboardingUserSettingsScreenFragment_ViewBinding(ModernOnboardingUserSettingsScreenFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at bind time instead of leaving a null field.
        target.tvStepOnboarding = Utils.findRequiredViewAsType(source, R.id.tvStepOnboarding, "field 'tvStepOnboarding'", TextView.class);
        target.progressOnboarding = Utils.findRequiredViewAsType(source, R.id.progressOnboarding, "field 'progressOnboarding'", ProgressBar.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        target.rlBlocker = Utils.findRequiredViewAsType(source, R.id.rlBlocker, "field 'rlBlocker'", RelativeLayout.class);
        target.nextSectionBtn = Utils.findRequiredViewAsType(source, R.id.next_section_btn, "field 'nextSectionBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModernOnboardingUserSettingsScreenFragment target = this.target;
        // A binding can be cleared only once; a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which its late request callbacks check
        // for.
        target.tvStepOnboarding = null;
        target.progressOnboarding = null;
        target.tvSkip = null;
        target.rlBlocker = null;
        target.nextSectionBtn = null;
    }
}
