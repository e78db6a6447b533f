/*
 * Holds one string constant, PARAM_NEED_SHOW_CALCULATION, whose value is its own name.
 */
package ru.dratatra.sweetmeet.activity.compatibility;

import org.jetbrains.annotations.NotNull;

public final class ResultActivityKt {
    @NotNull
    public static final String PARAM_NEED_SHOW_CALCULATION = "PARAM_NEED_SHOW_CALCULATION";
}
