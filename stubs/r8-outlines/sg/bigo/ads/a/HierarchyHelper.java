// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public final class HierarchyHelper {

    private HierarchyHelper() {
    }

    public static void setFocusPoint(float x, float y, GenericDraweeHierarchy hierarchy) {
        c$$ExternalSyntheticOutline0.m(x, y, hierarchy);
    }
}
