// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public final class ImageHelper {

    private ImageHelper() {
    }

    /** Sets the focus point of the image (the same outline as HierarchyHelper.setFocusPoint). */
    public static void applyRounding(float x, float y, GenericDraweeHierarchy hierarchy) {
        c$$ExternalSyntheticOutline0.m(x, y, hierarchy);
    }
}
