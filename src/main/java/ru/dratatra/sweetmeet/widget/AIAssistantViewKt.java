/*
 * Holds one public string constant used as a saved-state key.
 */
package ru.dratatra.sweetmeet.widget;

import org.jetbrains.annotations.NotNull;

public final class AIAssistantViewKt {
    @NotNull
    public static final String KEY_AI_SOURCE_STATE = "AiSourceKey";
}
