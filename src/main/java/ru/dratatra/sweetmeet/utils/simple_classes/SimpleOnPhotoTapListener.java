/*
 * Implements the PhotoView listeners for taps on the photo and taps outside it with empty bodies,
 * so one subclass can override either event alone.
 */
package ru.dratatra.sweetmeet.utils.simple_classes;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

public class SimpleOnPhotoTapListener implements OnPhotoTapListener, OnOutsidePhotoTapListener {
    @Override
    public void onOutsidePhotoTap(ImageView imageView) {

    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {

    }
}
