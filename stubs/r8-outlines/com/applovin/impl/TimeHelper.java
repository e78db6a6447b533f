// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package com.applovin.impl;

public final class TimeHelper {

    private TimeHelper() {
    }

    /** The current time in milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
