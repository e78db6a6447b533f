/*
 * Binds three views of a photo upload screen on top of BaseUploadPhotoFragment: a picker entry, an
 * add-photo icon and a photo preview. Its onViewCreated just delegates to the base class.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class UploadPhotoFragment extends BaseUploadPhotoFragment {

    @BindView(R.id.upload_first_photo_motivator_from_picker)
    View mUploadFromPickerView;

    @BindView(R.id.upload_first_photo_motivator_add_photo_icon_Image_view)
    View mAddPhotoView;

    @BindView(R.id.upload_first_photo_motivator_user_photo_image_view)
    SimpleDraweeView mPhotoImageView;


    public static UploadPhotoFragment newInstance(boolean showModerationDialog) {
        Bundle arguments = new Bundle();
        // The flag is stored under the key UploadPhotoFragment.PARAM_PHOTO_NOT_MODERATED, so any
        // code reading these arguments must use that exact key.
        arguments.putBoolean("UploadPhotoFragment.PARAM_PHOTO_NOT_MODERATED", showModerationDialog);

        UploadPhotoFragment fragment = new UploadPhotoFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
