/*
 * Looks up three views in the inflated source view and assigns them to fields of an
 * UploadPhotoFragment, on top of the fields the base binding fills, and unbind later sets them
 * back to null.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class UploadPhotoFragment_ViewBinding extends BaseUploadPhotoFragment_ViewBinding {

    private UploadPhotoFragment target;

    @UiThread
    public UploadPhotoFragment_ViewBinding(UploadPhotoFragment target, View source) {
        // The base binding runs first, so its own fields are filled before the photo-specific
        // ones.
        super(target, source);

        this.target = target;

        target.mAddPhotoView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_add_photo_icon_Image_view, "field 'mAddPhotoView'");
        target.mPhotoImageView = Utils.findRequiredViewAsType(source, R.id.upload_first_photo_motivator_user_photo_image_view, "field 'mPhotoImageView'", SimpleDraweeView.class);
        target.mUploadFromPickerView = Utils.findRequiredView(source, R.id.upload_first_photo_motivator_from_picker, "field 'mUploadFromPickerView'");
    }

    @Override
    public void unbind() {
        UploadPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any repeat call fail the check above.
        this.target = null;

        target.mAddPhotoView = null;
        target.mPhotoImageView = null;
        target.mUploadFromPickerView = null;

        // The subclass fields are cleared before the base ones, the reverse of the constructor
        // order.
        super.unbind();
    }
}
