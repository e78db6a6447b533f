/*
 * Binds offerwall_toolbar_title_text_view to OfferwallActivity.mTitleTextView after the base class
 * bindings, and nulls it again on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class OfferwallActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfferwallActivity target;

    @UiThread
    public OfferwallActivity_ViewBinding(OfferwallActivity target) {
        // Without an explicit source view, lookups use the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfferwallActivity_ViewBinding(OfferwallActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source,
                R.id.offerwall_toolbar_title_text_view, "field 'mTitleTextView'",
                TextView.class);
    }

    @Override
    public void unbind() {
        OfferwallActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before the base bindings
        // are released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTitleTextView = null;

            super.unbind();
        }
    }
}
