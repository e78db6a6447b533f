package ru.dratatra.sweetmeet.utils;

import android.net.Uri;

import java.io.File;
import java.util.List;

public interface OnFileSelectedListener {
    default void onFilesSelected (List<Uri> files) {}

    /**
     * One picked photo, as a file (ImageChooser).
     */
    default void onFileSelected (File file) {}

    /**
     * One photo of a multi-selection upload; count is its number in the batch.
     */
    default void onMultiSelectionUploadCallback (File file, int count, boolean finished) {}
}
