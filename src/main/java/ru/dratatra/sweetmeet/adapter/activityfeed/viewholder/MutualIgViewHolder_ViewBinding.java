/*
 * Binds MutualIgViewHolder's fields to the item layout's views and nulls them on unbind.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class MutualIgViewHolder_ViewBinding implements Unbinder {
    private MutualIgViewHolder target;

    @UiThread
    public MutualIgViewHolder_ViewBinding(MutualIgViewHolder target, View source) {
        this.target = target;

        // Title, avatar, plus_photos and action are required; a missing id throws an exception
        // that names the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mPlusPhotos = Utils.findRequiredView(source, R.id.plus_photos, "field 'mPlusPhotos'");
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
        // more is found with a plain findViewById, so it is null without error when the layout
        // lacks that id.
        target.mMore = source.findViewById(R.id.more);
        // Missing photo ids are dropped from the list, so fewer than five views may be bound and
        // later slots shift down.
        target.mPhotos = Utils.listFilteringNull(Utils.findOptionalViewAsType(source, R.id.photo_1, "field 'mPhotos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_2, "field 'mPhotos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_3, "field 'mPhotos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_4, "field 'mPhotos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_5, "field 'mPhotos'", SimpleDraweeView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MutualIgViewHolder target = this.target;
        // Calling unbind twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mAvatar = null;
        target.mPlusPhotos = null;
        target.mAction = null;
        target.mMore = null;
        target.mPhotos = null;
    }
}
