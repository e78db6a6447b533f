/*
 * Process-wide registry that maps string keys to MediationPNDEvent instances, creating each one
 * lazily.
 */
package ru.dratatra.sweetmeet.mediation;

import java.util.HashMap;

public class MediationPNDProvider {
    private static MediationPNDProvider instance;

    private HashMap<String, MediationPNDEvent> eventsMap = new HashMap<>();

    private MediationPNDProvider() {

    }

    public static MediationPNDProvider getInstance() {
        if (instance == null) {
            instance = new MediationPNDProvider();
        }
        return instance;
    }


    /**
     * Repeated calls with one key return the same event, so timestamps stamped by one caller are
     * measured by later sendLog calls.
     */
    public MediationPNDEvent getOrCreate(String key) {
        if (eventsMap.get(key) == null) {
            eventsMap.put(key, new MediationPNDEvent());
        }
        return eventsMap.get(key);
    }

}
