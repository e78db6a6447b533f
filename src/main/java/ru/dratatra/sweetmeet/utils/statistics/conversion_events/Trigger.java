/*
 * Maps each in-app action that can count toward a conversion event to two strings: a trigger key
 * and a developer name. No lookup map is kept, so finding a constant by either string means
 * scanning getEntries.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Trigger {
    photoUploaded("photo_uploaded", "ap_my_photo_upload"),
    photoLiked("photo_liked", "ap_photo_like"),
    swipe("swipe", "ap_photo_feed_view"),
    navigate("navigate", "ap_navigate"),
    profileVisited("profile_visited", "ap_profile_view"),
    /**
     * These two combined triggers both have an empty developer name, so matching on developerName
     * cannot tell them apart.
     */
    profileVisitedOnavigate("profile_visited_o_navigate", ""),
    profileVisitedOnavigateOswipe("profile_visited_o_navigate_o_swipe", ""),
    messengerView("messenger_view", "ap_messenger_view"),
    messageSent("message_sent", "ap_chat_send_message"),
    interstitialWatched("interstitial_watched", "ad_watched_interstitial"),
    adWatchedInline("ad_watched_inline", "ad_watched_inline"),
    adWatched("ad_watched", "ad_watched"),
    adDisplayed("ad_displayed", "ad_displayed"),
    /**
     * Here the two strings differ, unlike adWatched or adWatchedInline, whose trigger and
     * developer name are equal.
     */
    sessionStarted("session_started", "session_start");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String developerName;

    @NotNull
    private final String trigger;

    @NotNull
    public static EnumEntries<Trigger> getEntries() {
        return $ENTRIES;
    }

    /**
     * The trigger comes first and the developer name second, which is the reverse of the field
     * declaration order. New constants must follow this argument order.
     */
    private Trigger(String trigger, String developerName) {
        this.trigger = trigger;
        this.developerName = developerName;
    }

    @NotNull
    public final String getDeveloperName() {
        return this.developerName;
    }

    @NotNull
    public final String getTrigger() {
        return this.trigger;
    }
}
