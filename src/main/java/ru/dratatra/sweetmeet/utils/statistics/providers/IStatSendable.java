package ru.dratatra.sweetmeet.utils.statistics.providers;

import java.util.Map;

/**
 * Providers are told apart by getType().
 */
public interface IStatSendable {

    public enum STATS_PROVIDER {
        SNOW_PLOW,
        YA_METRICS,
        INTERNAL,
        SISKA
    }

    STATS_PROVIDER getType();

    public void send(String eventName);

    public void send(String eventName, String eventValue);

    public void send(String eventName, Map<String, Object> params);
    /**
     * The overloads add an optional value and/or a parameter map to the event name.
     */
    public void send(String eventName, String eventValue, Map<String, Object> params);
}
