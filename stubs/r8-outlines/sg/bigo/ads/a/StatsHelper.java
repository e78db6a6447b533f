// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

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

    /** Sends an event to a stats provider and returns a fresh map for the local statistic. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <V> HashMap<String, V> sendEventAndNewMap(StatisticsManager statisticsManager, IStatSendable.STATS_PROVIDER provider,
                                                            String category, String event, Map<String, V> params) {
        statisticsManager.send(provider, category, event, (Map) params);
        return new HashMap<>();
    }

    /** Sends an event without parameters to a stats provider and returns a fresh map. */
    public static <V> HashMap<String, V> sendEventAndNewMap(StatisticsManager statisticsManager, IStatSendable.STATS_PROVIDER provider,
                                                            String category, String event) {
        statisticsManager.send(provider, category, event);
        return new HashMap<>();
    }
}
