/*
 * Binds the three views of BaseUploadPhotoFragment by id into its package-private fields: the
 * description text, the progress view and the picker view. Each lookup is required, so a layout
 * missing any of these ids makes the constructor throw. No click listeners are attached here.
 * unbind clears the three fields and throws if the bindings were already cleared.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BaseUploadPhotoFragment_ViewBinding implements Unbinder {
  private BaseUploadPhotoFragment target;

  @UiThread
  public BaseUploadPhotoFragment_ViewBinding(BaseUploadPhotoFragment target, View source) {
    this.target = target;

    // The description must be a TextView; a different view type under this id fails the typed
    // lookup.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.upload_first_photo_motivator_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_progress_view, "field 'mProgressView'");
    target.mUploadFromPickerView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_from_picker, "field 'mUploadFromPickerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUploadPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mProgressView = null;
    target.mUploadFromPickerView = null;
  }
}
