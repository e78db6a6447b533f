/*
 * Attaches the lighter sign-up screen's views to the fields of a SignUpLightActivity and detaches
 * them again in unbind. The base binding sets its own fields before these and clears them after
 * these. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. unbind may be called once.
 */
package ru.dratatra.sweetmeet.activity.signup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SignUpLightActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SignUpLightActivity target;

    @UiThread
    public SignUpLightActivity_ViewBinding(SignUpLightActivity target) {
        // Views are found only if the layout has already been set on the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpLightActivity_ViewBinding(SignUpLightActivity target, View source) {
        // Runs first so the base activity's fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.backArrowBtn = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrowBtn'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", CircleIndicator3.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignUpLightActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");;
        this.target = null;

        target.backArrowBtn = null;
        target.viewPager = null;
        target.nextBtn = null;
        target.pagerIndicator = null;
        target.scrollView = null;
        target.root = null;

        // Base fields are cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
