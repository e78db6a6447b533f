/*
 * Binds the onboarding activity's view fields by looking up each required view by id in a source
 * view, and clears them again on unbind. The single-argument constructor uses the activity
 * window's decor view as the source. The base class binding runs first on creation and last on
 * unbind, so its views are in place before this class's fields are set and are released after
 * them.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OnboardingActivity target;

    @UiThread
    public OnboardingActivity_ViewBinding(OnboardingActivity target) {
        // The decor view holds the whole content, so every id bound below can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup must find a view of the stated type, or binding fails with a message naming
        // the field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.endContainer = Utils.findRequiredViewAsType(source, R.id.onboarding_end_container, "field 'endContainer'", RelativeLayout.class);
        target.matchingProgress = Utils.findRequiredViewAsType(source, R.id.onboarding_end_progress, "field 'matchingProgress'", ProgressBar.class);
        target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_form_onboarding_progress, "field 'progressBar'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_form_onboarding_viewpager, "field 'viewPager'", ViewPager2.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CircleIndicator3.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.endContainer = null;
        target.matchingProgress = null;
        target.skipBtn = null;
        target.progressBar = null;
        target.viewPager = null;
        target.nextBtn = null;
        target.pagerIndicator = null;

        super.unbind();
    }
}
