// Stand-in for the PhotoView library (not served): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
