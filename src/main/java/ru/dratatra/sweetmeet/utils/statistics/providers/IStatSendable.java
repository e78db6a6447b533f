/*
 * Defines the interface each statistics provider implements, identified by getType. There are four
 * abstract send overloads taking a name with an optional value and params map. Default overloads
 * that also take a source, paywall id or extras drop those arguments and delegate to the matching
 * abstract overload. A provider that needs those arguments must override the defaults.
 */
package ru.dratatra.sweetmeet.utils.statistics.providers;

import java.util.HashMap;
import java.util.Map;

/**
 * Providers are told apart by getType().
 */
public interface IStatSendable {

    /**
     * Tells providers apart; getType returns one of these constants.
     */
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
     * The overloads below that take both a value and a params map end up here.
     */
    public void send(String eventName, String eventValue, Map<String, Object> params);

    // Providers that keep no source, paywall or extras send the event with what they keep.
    default void send(String eventName, String eventValue, HashMap<String, String> extras) {
        // Java picks this overload when the third argument's static type is HashMap. A literal
        // null third argument is ambiguous among the HashMap, String and Map overloads and needs a
        // cast.
        send(eventName, eventValue);
    }

    default void send(String eventName, String eventValue, String source) {
        send(eventName, eventValue);
    }

    default void send(String eventName, String eventValue, String source, String paywallId) {
        send(eventName, eventValue);
    }

    /**
     * Overloads that take a Map keep the params and drop only source and paywallId.
     */
    default void send(String eventName, Map<String, Object> params, String source) {
        send(eventName, params);
    }

    default void send(String eventName, Map<String, Object> params, String source, String paywallId) {
        send(eventName, params);
    }

    /**
     * Params are passed on and only the extras are dropped.
     */
    default void send(String eventName, String eventValue, Map<String, Object> params, HashMap<String, String> extras) {
        send(eventName, eventValue, params);
    }

    default void send(String eventName, String eventValue, Map<String, Object> params, String source) {
        send(eventName, eventValue, params);
    }

    default void send(String eventName, String eventValue, Map<String, Object> params, String source, String paywallId) {
        send(eventName, eventValue, params);
    }
}
