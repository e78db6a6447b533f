// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.common.models;

import android.graphics.Bitmap;

public class ImageData {

    private final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
