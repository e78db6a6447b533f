// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import ru.dratatra.sweetmeet.oapi.OapiRequest;

public final class RequestHelper {

    private RequestHelper() {
    }

    /** Request parameters holding one pair. */
    public static OapiRequest.Parameters paramsOf(String key, Object value) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put(key, value);
        return parameters;
    }
}
