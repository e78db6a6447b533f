package ru.dratatra.sweetmeet.utils;

import android.net.Uri;

/**
 * A screen that shows the progress of MultiSelectionUploadHelper's uploads.
 */
public interface MultiSelectionUploadUiHelper {

    /**
     * Called before each photo is uploaded: count is the number of photos in the batch, progress
     * the number already done, uri the photo now uploading.
     */
    void updateUploadProgress(int count, int progress, Uri uri);

    /**
     * Called once the batch is done, every photo uploaded.
     */
    void completeUploadProgress(int count);

    /**
     * Called once the batch is done; failed tells whether an upload failed.
     */
    void completeUploadProgress(int count, boolean failed);
}
