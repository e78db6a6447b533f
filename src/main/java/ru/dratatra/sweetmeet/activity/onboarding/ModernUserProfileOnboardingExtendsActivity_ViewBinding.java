/*
 * Fills the annotated view fields of the onboarding activity by looking up each id in the given
 * root view; a missing view or one of the wrong type makes the lookup fail with the field name in
 * the message. unbind nulls those fields and throws if the bindings were already cleared.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ModernUserProfileOnboardingExtendsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModernUserProfileOnboardingExtendsActivity target;

    @UiThread
    public ModernUserProfileOnboardingExtendsActivity_ViewBinding(ModernUserProfileOnboardingExtendsActivity target) {
        // Uses the window's decor view as the root, so the whole layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModernUserProfileOnboardingExtendsActivity_ViewBinding(ModernUserProfileOnboardingExtendsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvStepOnboarding = Utils.findRequiredViewAsType(source, R.id.tvStepOnboarding, "field 'tvStepOnboarding'", TextView.class);
        target.progressOnboarding = Utils.findRequiredViewAsType(source, R.id.progressOnboarding, "field 'progressOnboarding'", ProgressBar.class);
        target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        target.rlBlocker = Utils.findRequiredViewAsType(source, R.id.rlBlocker, "field 'rlBlocker'", RelativeLayout.class);
        target.nextSectionBtn = Utils.findRequiredViewAsType(source, R.id.next_section_btn, "field 'nextSectionBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        ModernUserProfileOnboardingExtendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes a second unbind call hit the IllegalStateException
        // above.
        this.target = null;

        target.tvStepOnboarding = null;
        target.progressOnboarding = null;
        target.tvSkip = null;
        target.rlBlocker = null;
        target.nextSectionBtn = null;

        super.unbind();
    }
}
