/*
 * ButterKnife-style binding that looks up the add-coins screen's progress view, progress bar,
 * retry button, main layout and drawer in a view tree and assigns them to the activity's fields.
 * unbind nulls them again. The superclass binds its own views before these and releases them after
 * them.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public class AddCoinsModernActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddCoinsModernActivity target;

    @UiThread
    public AddCoinsModernActivity_ViewBinding(AddCoinsModernActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCoinsModernActivity_ViewBinding(AddCoinsModernActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails if the id is absent, so the layout must contain each id. The
        // typed variants also fail if the view is not of the given class, for example if llMain is
        // not a LinearLayout.
        target.mProductsProgressView = Utils.findRequiredView(source,
                R.id.add_coins_product_progress_view, "field 'mProductsProgressView'");
        target.mProductsProgressBar = Utils.findRequiredView(source,
                R.id.add_coins_product_progress_bar, "field 'mProductsProgressBar'");
        target.mRetryActionButton = Utils.findRequiredView(source,
                R.id.add_coins_product_retry_action_button, "field 'mRetryActionButton'");
        target.mMain = Utils.findRequiredViewAsType(source,
                R.id.llMain, "field 'mMain'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source,
                R.id.drawer_layout, "field 'drawerLayout'", HackyDrawerLayout.class);
    }

    @Override
    public void unbind() {
        AddCoinsModernActivity target = this.target;
        // A second unbind reaches this check because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mProductsProgressView = null;
        target.mProductsProgressBar = null;
        target.mRetryActionButton = null;
        target.mMain = null;
        target.drawerLayout = null;

        super.unbind();
    }
}
