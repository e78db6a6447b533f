// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

public final class VipStatusHelper {

    private VipStatusHelper() {
    }

    public static boolean isVip() {
        return b$1$$ExternalSyntheticOutline0.m();
    }
}
