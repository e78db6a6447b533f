/*
 * Finds the required close button in the given root, or in the window's decor view for the
 * one-argument constructor, and stores it in UploadPhotoVipStatusActivity after the parent
 * binding. Unbind nulls the field and then releases the parent. A missing close_btn view, or one
 * that is not an ImageView, throws during binding, and a second unbind throws because the target
 * reference is already cleared.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class UploadPhotoVipStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadPhotoVipStatusActivity target;

  @UiThread
  public UploadPhotoVipStatusActivity_ViewBinding(UploadPhotoVipStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhotoVipStatusActivity_ViewBinding(UploadPhotoVipStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadPhotoVipStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    super.unbind();
  }
}
