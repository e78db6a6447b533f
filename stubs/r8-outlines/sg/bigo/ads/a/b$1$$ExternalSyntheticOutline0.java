// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package sg.bigo.ads.a;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public final class b$1$$ExternalSyntheticOutline0 {

    private b$1$$ExternalSyntheticOutline0() {
    }

    /** Whether the current user is VIP. */
    public static boolean m() {
        return CurrentUserManager.getInstance().get().isVip();
    }

    /** Puts the product into the parameters and makes the request for the method. */
    public static OapiRequest m(int product, OapiRequest.Parameters target, String key, String method,
                                OapiRequest.Parameters parameters) {
        target.put(key, product);
        return new OapiRequest(method, parameters);
    }
}
