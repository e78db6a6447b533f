/*
 * Holds key names for showing a reward when a photo is unlocked or sent, and for the unlock reward
 * TTL.
 */
package ru.dratatra.sweetmeet.utils.tests;

import org.jetbrains.annotations.NotNull;

public final class NudePhotosTestKt {

    @NotNull
    public static final String KEY_SHOW_REWARD_FOR_PHOTO_UNLOCK = "showRewardForPhotoUnlockKey";

    @NotNull
    public static final String KEY_UNLOCK_REWARD_TTL = "photoUnlockRewardTTLKey";

    @NotNull
    public static final String KEY_SHOW_REWARD_FOR_PHOTO_SEND = "showRewardForPhotoSendKey";
}
