// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package sg.bigo.ads.a;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;

public final class b$1$$ExternalSyntheticOutline0 {

    private b$1$$ExternalSyntheticOutline0() {
    }

    /** Whether the current user is VIP. */
    public static boolean m() {
        return CurrentUserManager.getInstance().get().isVip();
    }
}
