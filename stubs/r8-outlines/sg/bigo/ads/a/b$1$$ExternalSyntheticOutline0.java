// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package sg.bigo.ads.a;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public final class b$1$$ExternalSyntheticOutline0 {

    private b$1$$ExternalSyntheticOutline0() {
    }

    /** Whether the current user is VIP. */
    public static boolean m() {
        return CurrentUserManager.getInstance().get().isVip();
    }

    /** Sends an event to a stats provider and returns a fresh map for the local statistic. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <V> HashMap<String, V> m(StatisticsManager statisticsManager, IStatSendable.STATS_PROVIDER provider,
                                           String category, String event, Map<String, V> params) {
        statisticsManager.send(provider, category, event, (Map) params);
        return new HashMap<>();
    }

    /** Sends an event without parameters to a stats provider and returns a fresh map. */
    public static <V> HashMap<String, V> m(StatisticsManager statisticsManager, IStatSendable.STATS_PROVIDER provider,
                                           String category, String event) {
        statisticsManager.send(provider, category, event);
        return new HashMap<>();
    }

    /** Request parameters holding one pair. */
    public static OapiRequest.Parameters m(String key, Object value) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put(key, value);
        return parameters;
    }

    /** Puts the product into the parameters and makes the request for the method. */
    public static OapiRequest m(int product, OapiRequest.Parameters target, String key, String method,
                                OapiRequest.Parameters parameters) {
        target.put(key, product);
        return new OapiRequest(method, parameters);
    }
}
