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

    /** Puts the product into the parameters and makes the request for the method. */
    public static OapiRequest requestWithProduct(int product, OapiRequest.Parameters target, String key, String method,
                                                 OapiRequest.Parameters parameters) {
        target.put(key, product);
        return new OapiRequest(method, parameters);
    }
}
