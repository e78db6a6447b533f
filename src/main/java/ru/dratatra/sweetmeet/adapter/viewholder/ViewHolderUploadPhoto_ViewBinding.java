/*
 * Binds the three view fields of ViewHolderUploadPhoto and clears them on unbind. It implements
 * Unbinder directly, with no parent binding to call. Each lookup goes through Utils, which throws
 * when a required view is missing or has the wrong type.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderUploadPhoto_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private ViewHolderUploadPhoto target;

  @UiThread
  public ViewHolderUploadPhoto_ViewBinding(ViewHolderUploadPhoto target, View source) {
    this.target = target;

    // The icon must be an ImageView and both texts must be TextViews, or binding fails.
    target.uploadPhotoIcn = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_icn, "field 'uploadPhotoIcn'", ImageView.class);
    target.uploadPhotoLink = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_link, "field 'uploadPhotoLink'", TextView.class);
    target.uploadDescription = Utils.findRequiredViewAsType(source, R.id.game_card_upload_avatar_description, "field 'uploadDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderUploadPhoto target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadPhotoIcn = null;
    target.uploadPhotoLink = null;
    target.uploadDescription = null;
  }
}
