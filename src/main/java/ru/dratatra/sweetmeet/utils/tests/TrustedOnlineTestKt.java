/*
 * Holds the preference key name for the trusted online test.
 */
package ru.dratatra.sweetmeet.utils.tests;

import org.jetbrains.annotations.NotNull;

public final class TrustedOnlineTestKt {

    @NotNull
    public static final String KEY_TRUSTED_ONLINE = "trustedOnlinePrefsKey";
}
