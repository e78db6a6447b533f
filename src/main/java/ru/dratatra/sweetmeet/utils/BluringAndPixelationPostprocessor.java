/*
 * Image-pipeline postprocessor that renders a blurred and pixelated copy of each source bitmap
 * into a separate destination bitmap. The pixel work goes to ImageUtils, with the radius and
 * pixelization factor fixed at construction.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BluringAndPixelationPostprocessor extends BasePostprocessor {

    private String mName;
    private int mRadius;
    private float mPixelizationFactor;

    public BluringAndPixelationPostprocessor(String name, int radius, float pixelizationFactor) {
        mName = name;
        mRadius = radius;
        mPixelizationFactor = pixelizationFactor;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The name alone forms the cache key, so each distinct radius and factor pair needs its
        // own name, or cached results are reused across them.
        return new SimpleCacheKey(mName);
    }

    @Override
    public void process(Bitmap dest, Bitmap src) {
        ImageUtils.bluringAndPixelationBitmap(dest, src, mRadius, mPixelizationFactor);
    }
}
