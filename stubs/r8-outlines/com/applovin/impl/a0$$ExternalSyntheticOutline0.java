// R8 outline helper (app code that R8 moved into this package), rewritten from its call sites.
package com.applovin.impl;

public final class a0$$ExternalSyntheticOutline0 {

    private a0$$ExternalSyntheticOutline0() {
    }

    /** The current time in milliseconds. */
    public static long m() {
        return System.currentTimeMillis();
    }
}
