// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package com.applovin.impl;

import java.util.HashMap;

public final class a0$$ExternalSyntheticOutline0 {

    private a0$$ExternalSyntheticOutline0() {
    }

    /** The current time in milliseconds. */
    public static long m() {
        return System.currentTimeMillis();
    }

    /** A map holding one pair. */
    public static HashMap<String, Object> m_6(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A map holding two pairs. */
    public static HashMap<String, Object> m_7(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = m_6(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
