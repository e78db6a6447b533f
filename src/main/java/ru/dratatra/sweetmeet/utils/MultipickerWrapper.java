/*
 * Opens a photo picker on an activity that is itself an ImagePickerActivity, with camera capture
 * and camera compression turned on and a cap on how many items can be chosen. The listener is
 * stored in a static field for the picker side to call back. The one- and two-argument forms use a
 * cap of 10 and a listener that hands the chosen URIs to the upload helper, marked as avatar or
 * not.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.Activity;
import android.net.Uri;

import com.sylerex.photopicker.activity.ImagePickerActivity;

import java.util.List;

public class MultipickerWrapper {

    public static OnFileSelectedListener mListener;

    public static void goToPickPhotoActivity(final Activity activity) {
        goToPickPhotoActivity(activity, false);
    }

    public static void goToPickPhotoActivity(final Activity activity, final boolean isAvatar) {

        goToPickPhotoActivity(activity, new OnFileSelectedListener() {

            @Override
            public void onFilesSelected(List<Uri> filesUri) {
                // запуск хелпера загрузки
                MultiSelectionUploadHelper
                        .getInstance()
                        .startUpload(filesUri, isAvatar);
            }
        }, 10);
    }


    /**
     * Активити для загрузки фотографий
     */
    public static void goToPickPhotoActivity(final Activity activity,
                                             final OnFileSelectedListener listener,
                                             int maxCount) {

        // For any other activity type nothing opens and the listener is not stored.
        if (activity instanceof ImagePickerActivity) {

            mListener = listener;
            ImagePickerActivity ipa = (ImagePickerActivity) activity;

            ipa.setIsCameraEnabled(true);
            ipa.setCompressFromCamera(true);
            ipa.setMaxSelection(maxCount);
            ipa.openFilePicker();
        }
    }
}
