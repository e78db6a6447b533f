/*
 * Holds preference key names for the AI assistant banner state and enabled state.
 */
package ru.dratatra.sweetmeet.utils.tests;

import org.jetbrains.annotations.NotNull;

public final class AIAssistantTestKt {
    @NotNull
    final public static String KEY_AI_BANNER_STATE = "AiBannerStatePrefsKey";
    @NotNull
    final public static String KEY_AI_ENABLED_STATE = "AiEnabledStatePrefsKey";
}
