// Stand-in for the fresco-processors library (not served): only the members this app calls.
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;

/** Blurs the decoded image with Fresco's own box blur, radius in pixels. */
public class BlurPostprocessor extends BasePostprocessor {

    private static final int ITERATIONS = 3;

    private final int radius;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    public void process(Bitmap bitmap) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, ITERATIONS, radius);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey("blur=" + radius);
    }
}
