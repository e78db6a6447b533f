// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package com.applovin.impl;

import java.util.HashMap;

public final class MapHelper {

    private MapHelper() {
    }

    /** A map holding one pair. */
    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A map holding two pairs. */
    public static HashMap<String, Object> mapOf(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = mapOf(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
