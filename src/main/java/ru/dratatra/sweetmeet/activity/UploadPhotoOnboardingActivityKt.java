/*
 * Holds one string constant used as a key, whose value equals its own name.
 */
package ru.dratatra.sweetmeet.activity;

import org.jetbrains.annotations.NotNull;

public final class UploadPhotoOnboardingActivityKt {
    @NotNull
    public static final String HAS_ANOTHER_STARTING_SCREEN = "HAS_ANOTHER_STARTING_SCREEN";
}
