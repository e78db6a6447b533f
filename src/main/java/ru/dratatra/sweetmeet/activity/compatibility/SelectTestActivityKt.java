/*
 * Holds one string constant, PARAM_COMPATIBILITY_DATA_MODEL, whose value is its own name.
 */
package ru.dratatra.sweetmeet.activity.compatibility;

import org.jetbrains.annotations.NotNull;

public final class SelectTestActivityKt {
    @NotNull
    public static final String PARAM_COMPATIBILITY_DATA_MODEL = "PARAM_COMPATIBILITY_DATA_MODEL";
}
