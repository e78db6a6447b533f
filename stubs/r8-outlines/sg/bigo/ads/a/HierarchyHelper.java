// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import android.graphics.PointF;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public final class HierarchyHelper {

    private HierarchyHelper() {
    }

    /** Sets the focus point of the image, e.g. (0.5, 0) keeps the top centre visible. */
    public static void setFocusPoint(float x, float y, GenericDraweeHierarchy hierarchy) {
        hierarchy.setActualImageFocusPoint(new PointF(x, y));
    }
}
