package ru.dratatra.sweetmeet.utils;

import android.net.Uri;

import java.util.List;

public interface OnFileSelectedListener {
    default void onFilesSelected (List<Uri> files) {}
}
