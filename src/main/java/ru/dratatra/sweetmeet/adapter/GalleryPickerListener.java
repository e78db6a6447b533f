/*
 * Callback for picked media: several paths as a list, or one path.
 */
package ru.dratatra.sweetmeet.adapter;

import java.util.List;

public interface GalleryPickerListener {
    void onMediaSelected(List<String> imagesPaths);
    void onMediaSelected(String imagesPaths);
}
