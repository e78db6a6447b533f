// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package sg.bigo.ads.a;

import android.graphics.PointF;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public final class c$$ExternalSyntheticOutline0 {

    private c$$ExternalSyntheticOutline0() {
    }

    /** Sets the focus point of the image, e.g. (0.5, 0) keeps the top centre visible. */
    public static void m(float x, float y, GenericDraweeHierarchy hierarchy) {
        hierarchy.setActualImageFocusPoint(new PointF(x, y));
    }
}
