/*
 * Holds five string key constants: two with a PARAM_ prefix and three with a PREFS_ prefix. Each
 * value repeats its field name exactly. Renaming a field therefore leaves lookups intact only if
 * the string value stays the same, because other code matches on the value.
 */
package ru.dratatra.sweetmeet.activity.compatibility;

import org.jetbrains.annotations.NotNull;

public final class TestActivityKt {
    @NotNull
    public static final String PARAM_COMPATIBILITY_TEST_DATA_MODEL = "PARAM_COMPATIBILITY_TEST_DATA_MODEL";
    @NotNull
    public static final String PARAM_CURRENT_TEST_IN_VIEWER_MODE = "PARAM_CURRENT_TEST_IN_VIEWER_MODE";
    @NotNull
    public static final String PREFS_CURRENT_TEST_ID = "PREFS_CURRENT_TEST_ID";
    @NotNull
    public static final String PREFS_CURRENT_TEST_RESULT_SEEN_ARR = "PREFS_CURRENT_TEST_RESULT_SEEN_ARR";
    @NotNull
    public static final String PREFS_CURRENT_TEST_START_ADS_SEEN_ARR = "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR";
}
