/*
 * Attaches the simple sign-up screen's views to a SignUpSimpleActivity: pager, next button, the
 * alternate next-button container with its hint and image, a progress bar and the root. The
 * superclass binding runs first in the constructor and last in unbind, so base fields are set
 * before these and are cleared after them. Construct on the UI thread once the layout is in place,
 * and call unbind no more than once.
 */
package ru.dratatra.sweetmeet.activity.signup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SignUpSimpleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SignUpSimpleActivity target;

    @UiThread
    public SignUpSimpleActivity_ViewBinding(SignUpSimpleActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpSimpleActivity_ViewBinding(SignUpSimpleActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a wrong view class raises an exception naming the quoted field, so each
        // of these ids must be present in the layout with a matching type.
        target.backArrowBtn = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrowBtn'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
        // The alternate controls are bound together with the regular next button, so the layout
        // must contain both sets even if only one is shown.
        target.controlsAlternativeView = Utils.findRequiredViewAsType(source, R.id.controls_alt_container, "field 'controlsAlternativeView'", RelativeLayout.class);
        target.btnNextAltHint = Utils.findRequiredViewAsType(source, R.id.btn_next_alt_hint, "field 'btnNextAltHint'", TextView.class);
        target.btnNextAlt = Utils.findRequiredViewAsType(source, R.id.btn_next_alt, "field 'btnNextAlt'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignUpSimpleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        // Nulling target before the fields are cleared marks this binding as spent, so a repeat
        // call throws at the check above.
        this.target = null;

        target.backArrowBtn = null;
        target.viewPager = null;
        target.nextBtn = null;
        target.controlsAlternativeView = null;
        target.btnNextAltHint = null;
        target.btnNextAlt = null;
        target.progressBar = null;
        // The activity's fields stay null from here on, so any later use of them in the activity
        // would fail.
        target.root = null;

        super.unbind();
    }
}
