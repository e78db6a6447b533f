/*
 * Connects MyProfileOnboardingEditActivity's four @BindView fields to their views. The constructor
 * looks each view up by ID under a source view, by default the window's decor view, and assigns it
 * to the activity. unbind clears the fields and then the superclass bindings.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MyProfileOnboardingEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyProfileOnboardingEditActivity target;

    @UiThread
    public MyProfileOnboardingEditActivity_ViewBinding(
            MyProfileOnboardingEditActivity target
    ) {
        // With no source given, views are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileOnboardingEditActivity_ViewBinding(
            MyProfileOnboardingEditActivity target,
            View source
    ) {
        super(target, source);
        this.target = target;

        // Each lookup fails if the ID is missing from the layout or the view has another type.
        // Both activity layouts must therefore contain all four views.
        target.tvStepOnboarding = Utils.findRequiredViewAsType(
                source,
                R.id.tvStepOnboarding,
                "field 'tvStepOnboarding'",
                TextView.class
        );
        target.progressOnboarding = Utils.findRequiredViewAsType(
                source,
                R.id.progressOnboarding,
                "field 'progressOnboarding'",
                ProgressBar.class
        );
        target.tvSkip = Utils.findRequiredViewAsType(
                source,
                R.id.tvSkip,
                "field 'tvSkip'",
                TextView.class
        );
        target.rlBlocker = Utils.findRequiredViewAsType(
                source,
                R.id.rlBlocker,
                "field 'rlBlocker'",
                RelativeLayout.class
        );
    }

    @Override
    public void unbind() {
        MyProfileOnboardingEditActivity target = this.target;
        // A second unbind throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepOnboarding = null;
        target.progressOnboarding = null;
        target.tvSkip = null;
        target.rlBlocker = null;

        super.unbind();
    }
}
