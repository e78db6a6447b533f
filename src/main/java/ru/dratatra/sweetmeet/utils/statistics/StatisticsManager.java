package ru.dratatra.sweetmeet.utils.statistics;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

/**
 * Fans events out to registered IStatSendable senders, with at most one sender per STATS_PROVIDER
 * type. Public methods only check the name and queue a task on the shared executor. The
 * synchronized underscore methods do the work, so registration, removal and sending never overlap.
 */
public class StatisticsManager {
    /**
     * Keyed by STATS_PROVIDER ordinal; every lookup uses the same ordinal, so keys stay
     * consistent.
     */
    private SparseArray<IStatSendable> mProviders = new SparseArray<>();
    private static StatisticsManager mInstance;

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        if (mInstance == null) {
            mInstance = new StatisticsManager();
        }

        return mInstance;
    }

    /**
     * Adds an event sender for the given provider type. Only one sender per type is kept.
     *
     * @param provider event provider. Check STATS_PROVIDER for details
     * @param sender   instance of event sender
     */
    public void addProvider(IStatSendable sender, IStatSendable.STATS_PROVIDER provider) {
        // Registration runs as an executor task, not on the calling thread.
        ExecutorsPoolProvider.getInstance().submit(() -> _addProvider(sender, provider));
    }

    /**
     * Removes event provider
     *
     * @param provider event provider. Check STATS_PROVIDER for details
     */
    public void removeProvider(IStatSendable.STATS_PROVIDER provider) {
        ExecutorsPoolProvider.getInstance().submit(() -> _removeProvider(provider));
    }

    /**
     * Registers the sender unless one is already registered for providerType
     *
     * @param provider     event provider
     * @param providerType event provider type from STATS_PROVIDER enum
     */
    private synchronized void _addProvider(IStatSendable provider, IStatSendable.STATS_PROVIDER providerType) {
        // The first registration wins. A second sender for the same type is ignored until
        // removeProvider clears the slot.
        if (mProviders.get(providerType.ordinal()) != null) {
            return;
        }

        mProviders.put(providerType.ordinal(), provider);
    }

    /**
     * Remove event provider
     *
     * @param providerType event provider type from STATS_PROVIDER enum
     */
    private synchronized void _removeProvider(IStatSendable.STATS_PROVIDER providerType) {
        // Removing a type that has no sender does nothing.
        if (mProviders.get(providerType.ordinal()) == null) {
            return;
        }

        mProviders.remove(providerType.ordinal());
    }

    /**
     * Sends event
     * @param eventName Event name
     */
    public void send(String eventName) {
        // The empty value makes _send use the name-only provider call.
        send(eventName, "");
    }

    /**
     * Sends event
     *
     * @param eventName  Event name
     * @param eventValue Event value
     */
    public void send(String eventName, String eventValue) {
        // Null or empty names are dropped before any task is queued. The same check opens the
        // other overloads.
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(null, eventName, eventValue));
    }

    /**
     * Sends event with name and value only; params are not passed on
     *
     * @param eventName  Event name
     * @param eventValue Event value
     * @param params     list of params. All values as string
     */
    public void send(String eventName, String eventValue, HashMap<String, String> params) {
        ExecutorsPoolProvider.getInstance().submit(() -> _send(null, eventName, eventValue));
    }


    /**
     * Sends event
     *
     * @param eventName   Event name
     * @param eventValue  Event value
     * @param eventSource Event source placement
     */
    public void send(String eventName, String eventValue, String eventSource) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // Delegates with a fresh map to the overload that adds "source" when eventSource is
        // non-null.
        ExecutorsPoolProvider.getInstance().submit(() -> send(null, eventName, eventValue, new HashMap<>(), eventSource));
    }

    /**
     * Sends event with source and paywall id params
     *
     * @param eventName   Event name
     * @param eventValue  Event value
     * @param eventSource Event source placement
     * @param paywallId   Paywall id
     */
    public void send(String eventName, String eventValue, String eventSource, String paywallId) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // Delegates with a fresh map, so "source" and "paywallId" are added only when non-null.
        ExecutorsPoolProvider.getInstance().submit(() -> send(null, eventName, eventValue, new HashMap<>(), eventSource, paywallId));
    }

    /**
     * Sends event with params to all providers
     *
     * @param eventName Event name
     * @param params    list of params. Values can be different types
     */
    public void send(String eventName, Map<String, Object> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(null, eventName, params));
    }

    public void send(String eventName, String eventValue, Map<String, Object> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(null, eventName, eventValue, params));
    }

    /**
     * Sends event
     *
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName    Event name
     */
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName) {
        send(providerType, eventName, "");
    }

    /**
     * Sends event
     *
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName    Event name
     * @param eventValue   Event value
     */
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, eventValue));
    }

    /**
     * Sends event
     *
     * @param provider   event provider type from STATS_PROVIDER
     * @param eventName  Event name
     * @param eventValue Event value
     * @param params     List of params
     */
    public void send(IStatSendable.STATS_PROVIDER provider, String eventName, String eventValue, HashMap<String, String> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // The String map is copied into a Map<String, Object> so it fits the general _send.
        ExecutorsPoolProvider.getInstance().submit(() -> _send(provider, eventName, eventValue, new HashMap<String, Object>(params)));
    }

    /**
     * Sends event. If params is null or empty will send event with name only
     *
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName    Event name
     * @param params       List of params. Values can be different types
     */
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName, Map<String, Object> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, params));
    }

    /**
     * Sends event with params
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName Event name
     * @param eventValue Event value
     * @param params List of params. Values can be different types
     */
    @SuppressWarnings("unchecked")
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue, Map<String, ?> params) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, eventValue, (Map<String, Object>) params));
    }

    @SuppressWarnings("unchecked")
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue, Map<String, ?> params, Map<String, ?> stringedParams) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // Merged into the caller's params on the calling thread, before queuing. params must be
        // non-null and mutable, and on a shared key the stringedParams value wins.
        Map<String, Object> mergedParams = (Map<String, Object>) params;
        mergedParams.putAll(stringedParams);

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, eventValue, mergedParams));
    }

    /**
     * Sends event. If eventValue is null or empty will send event without value
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName Event name
     * @param eventValue Event value
     * @param params List of params. Values can be different types
     * @param source Source placement
     */
    public void send(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue, Map<String, Object> params, String source) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // "source" is written into the caller's map before queuing and overwrites any existing
        // "source" entry. params must be non-null and mutable.
        if (source != null) {
            params.put("source", source);
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, eventValue, params));
    }

    /**
     * Sends event. If eventValue is null or empty will send event without value
     * @param providerType event provider type from STATS_PROVIDER
     * @param eventName Event name
     * @param eventValue Event value
     * @param params List of params. Values can be different types
     * @param source Source placement
     * @param paywallId Paywall id
     */
    public void send(
        IStatSendable.STATS_PROVIDER providerType,
        String eventName,
        String eventValue,
        Map<String, Object> params,
        String source,
        String paywallId
    ) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }

        // Both keys are added only when non-null. The caller's map is changed in place and must be
        // mutable.
        if (source != null) {
            params.put("source", source);
        }

        if (paywallId != null) {
            params.put("paywallId", paywallId);
        }

        ExecutorsPoolProvider.getInstance().submit(() -> _send(providerType, eventName, eventValue, params));
    }

    // Sends to the provider of providerType, or to every registered provider when it is null
    private synchronized void _send(
            IStatSendable.STATS_PROVIDER providerType,
            String eventName,
            String eventValue,
            Map<String, Object> params
    ) {
        IStatSendable provider;

        // SparseArray keeps keys sorted, so providers are called in ascending ordinal order.
        for (int i = 0; i < mProviders.size(); i++) {
            provider = mProviders.valueAt(i);

            if (provider == null || (providerType != null && mProviders.keyAt(i) != providerType.ordinal())) {
                continue;
            }

            // Chooses one of four IStatSendable overloads. Params decide between the map and
            // no-map forms, and a non-empty value decides between the value and no-value forms.
            // E.g. value "" with params {a=1} calls send(name, params).
            if (params == null || params.isEmpty()) {
                if (eventValue != null && !eventValue.isEmpty()) {
                    provider.send(eventName, eventValue);
                } else {
                    provider.send(eventName);
                }
            } else {
                if (eventValue != null && !eventValue.isEmpty()) {
                    provider.send(eventName, eventValue, params);
                } else {
                    provider.send(eventName, params);
                }
            }
        }
    }

    /**
     * Value-only variant. providerType picks providers here too, and null means all of them.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue) {
        IStatSendable provider;

        for (int i = 0; i < mProviders.size(); i++) {
            provider = mProviders.valueAt(i);

            if (provider == null || (providerType != null && mProviders.keyAt(i) != providerType.ordinal())) {
                continue;
            }

            if (eventValue != null && !eventValue.isEmpty()) {
                provider.send(eventName, eventValue);
            } else {
                provider.send(eventName);
            }
        }
    }

    /**
     * Params-only variant. No value is ever passed, and null or empty params fall back to the
     * name-only call.
     */
    private synchronized void _send(IStatSendable.STATS_PROVIDER providerType, String eventName, Map<String, Object> params) {
        IStatSendable provider;

        for (int i = 0; i < mProviders.size(); i++) {
            provider = mProviders.valueAt(i);

            if (provider == null || (providerType != null && mProviders.keyAt(i) != providerType.ordinal())) {
                continue;
            }

            if (params == null || params.isEmpty()) {
                provider.send(eventName);
            } else {
                provider.send(eventName, params);
            }
        }
    }

    /**
     * Sends the event to the provider and gives a new map for the app's own counter of the same
     * moment, which the caller fills and passes to incrementEvent.
     */
    public HashMap<String, String> getDefaultMap(IStatSendable.STATS_PROVIDER providerType, String eventName, String eventValue) {
        send(providerType, eventName, eventValue);
        return new HashMap<>();
    }

    /**
     * Counts an event of the app's own statistics (name, place and the like), as Statistic does.
     */
    public void incrementEvent(Map<String, ?> event) {
        Statistic.getInstance().incrementEvent(event);
    }
}
