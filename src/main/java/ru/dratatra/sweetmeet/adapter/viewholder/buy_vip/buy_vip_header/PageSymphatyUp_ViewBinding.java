/*
 * Binds and releases the single avatar field of PageSymphatyUp: the constructor finds the view by
 * id and type, and unbind nulls the field.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class PageSymphatyUp_ViewBinding implements Unbinder {
    private PageSymphatyUp target;

    @UiThread
    public PageSymphatyUp_ViewBinding(PageSymphatyUp target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a SimpleDraweeView, naming the field.
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.buy_vip_status_page_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageSymphatyUp target = this.target;
        // Unbinding twice throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarImageView = null;
    }
}
