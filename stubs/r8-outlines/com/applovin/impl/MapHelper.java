// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package com.applovin.impl;

import java.util.HashMap;

public final class MapHelper {

    private MapHelper() {
    }

    public static HashMap<String, Object> mapOf(String key1, Object value1, String key2, Object value2) {
        return a0$$ExternalSyntheticOutline0.m_7(key1, value1, key2, value2);
    }
}
