// Stand-in for the Matisse library (not served): only the members this app calls.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MediaStoreCompat {

    private MediaStoreCompat() {
    }

    /** Whether the device has a camera to take a photo with. */
    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
