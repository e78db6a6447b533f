/*
 * Connects the popup's five view fields to the views with matching IDs, looked up in the window's
 * decor view or in a given root, and clears them again on unbind. The base binding handles the
 * fields inherited from BaseActivity, before this class binds its own fields and after it clears
 * them.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ResultBoostPopupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResultBoostPopupActivity target;

    @UiThread
    public ResultBoostPopupActivity_ViewBinding(ResultBoostPopupActivity target) {
        // Uses the activity's decor view as the root in which all IDs are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultBoostPopupActivity_ViewBinding(ResultBoostPopupActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout without one of these IDs fails here instead of
        // leaving a null field.
        target.mBoostAvatar = Utils.findRequiredViewAsType(source, R.id.popup_boost_avatar, "field 'mBoostAvatar'", SimpleDraweeView.class);
        target.mBoostTitle = Utils.findRequiredViewAsType(source, R.id.popup_boost_title, "field 'mBoostTitle'", TextView.class);
        target.mBoostRv = Utils.findRequiredViewAsType(source, R.id.popup_boost_rv, "field 'mBoostRv'", RecyclerView.class);
        target.mBoostClose = Utils.findRequiredViewAsType(source, R.id.popup_boost_close, "field 'mBoostClose'", ImageView.class);
        target.mBoostActivateBtn = Utils.findRequiredViewAsType(source, R.id.popup_boost_activate, "field 'mBoostActivateBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ResultBoostPopupActivity target = this.target;
        // target is cleared first, so a second unbind call is detected here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBoostAvatar = null;
        target.mBoostTitle = null;
        target.mBoostRv = null;
        target.mBoostClose = null;
        target.mBoostActivateBtn = null;

        super.unbind();
    }
}
