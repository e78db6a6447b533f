// Stand-in for the PhotoView library (not served): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the photo, as fractions of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
