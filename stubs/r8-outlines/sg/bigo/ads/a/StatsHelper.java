// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import java.util.Map;

import ru.dratatra.sweetmeet.utils.Statistic;

public final class StatsHelper {

    private StatsHelper() {
    }

    /** Puts two pairs into an event; the caller then counts it with incrementEvent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Statistic putPairs(String key1, Object value1, String key2, Object value2, Map params) {
        params.put(key1, value1);
        params.put(key2, value2);
        return Statistic.getInstance();
    }
}
