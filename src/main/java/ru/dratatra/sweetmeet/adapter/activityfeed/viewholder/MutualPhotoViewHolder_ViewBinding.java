/*
 * Connects a MutualPhotoViewHolder's fields to views found by id in its inflated item view, and
 * clears those fields again on unbind. Required lookups throw if their view is missing. Optional
 * lookups give null instead. After the first unbind, any later call throws.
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

public class MutualPhotoViewHolder_ViewBinding implements Unbinder {
  private MutualPhotoViewHolder target;

  @UiThread
  public MutualPhotoViewHolder_ViewBinding(MutualPhotoViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // plus_photos is looked up as optional, so mPlusPhotosView can be null when the layout has no
    // such view.
    target.mPlusPhotosView = Utils.findOptionalViewAsType(source, R.id.plus_photos, "field 'mPlusPhotosView'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
    // listFilteringNull drops photo slots the layout lacks, so mPhotos holds zero to five views in
    // id order, with no null entries.
    target.mPhotos = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.photo_1, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.findOptionalViewAsType(source, R.id.photo_2, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.findOptionalViewAsType(source, R.id.photo_3, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.findOptionalViewAsType(source, R.id.photo_4, "field 'mPhotos'", SimpleDraweeView.class),
        Utils.findOptionalViewAsType(source, R.id.photo_5, "field 'mPhotos'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MutualPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the guard above.
    this.target = null;

    target.mTitle = null;
    target.mPlusPhotosView = null;
    target.mAvatar = null;
    target.mAction = null;
    target.mMore = null;
    target.mPhotos = null;
  }
}
