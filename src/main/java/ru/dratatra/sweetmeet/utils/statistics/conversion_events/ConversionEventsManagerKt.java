/*
 * Holds a fixed list of conversion event conditions, built once when the class loads. The list is
 * a private static field.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ConversionEventsManagerKt {
    /**
     * Each entry's first string equals a Trigger trigger value and its last string equals a
     * Partner string. For example, the swipe entry carries 10 and the name ap_photo_feed_view. The
     * list is a mutable ArrayList and is reachable only inside this class.
     */
    @NotNull
    private static final ArrayList<ConversionEventCondition> mockConditions = CollectionsKt.arrayListOf(new ConversionEventCondition("session_started", 2, "fs_session_started_4", "facebook"), new ConversionEventCondition("photo_uploaded", 1, "ap_my_photo_upload", "google"), new ConversionEventCondition("photo_liked", 1, "ap_photo_like", "google"), new ConversionEventCondition("swipe", 10, "ap_photo_feed_view", "google"), new ConversionEventCondition("navigate", 5, "ap_navigate", "google"), new ConversionEventCondition("profile_visited", 4, "ap_profile_view", "google"), new ConversionEventCondition("profile_visited_o_navigate", 1, "profile_visited", "google"), new ConversionEventCondition("profile_visited_o_navigate_o_swipe", 1, "profile_visited_navigate_swipe", "google"), new ConversionEventCondition("messenger_view", 1, "ap_messenger_view", "google"), new ConversionEventCondition("message_sent", 1, "ap_chat_send_message", "google"), new ConversionEventCondition("interstitial_watched", 1, "ad_watched_interstitial", "google"), new ConversionEventCondition("ad_watched_inline", 1, "ad_watched_inline", "google"));
}
