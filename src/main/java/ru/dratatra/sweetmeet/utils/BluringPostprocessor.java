/*
 * Image-pipeline postprocessor that blurs the bitmap it is given in place through ImageUtils,
 * using a radius and downscale factor fixed at construction.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class BluringPostprocessor extends BasePostprocessor {

    private String mName;
    private int mRadius;
    private int mDownScale;

    public BluringPostprocessor(String name, int radius, int downscale) {
        mName = name;
        mRadius = radius;
        mDownScale = downscale;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Only the name feeds the cache key, so instances with a different radius or downscale
        // must use different names.
        return new SimpleCacheKey(mName);
    }

    @Override
    public void process(Bitmap bitmap) {
        ImageUtils.blur(bitmap, mRadius, mDownScale, true);
    }
}
