/*
 * Lists the places from which a coins paywall can be opened. Each place is paired with a lowercase
 * snake_case id string, which getId returns. getEntries exposes a cached EnumEntries view of all
 * nine constants.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paywall;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaywallCoinsSources {

    CHAT_PRICES("chat_prices"),
    DONT_LOSE_CONNECTION("dont_lose_connection"),
    MY_PROFILE("my_profile"),
    GIFT_SCREEN("gift_screen"),
    BLOCK_WINK("block_wink"),
    BLOCK_SEND_MESSAGE("block_send_message"),
    BLOCK_UPLOAD_PHOTO("block_upload_photo"),
    BLOCK_UNLOCK_PHOTO("block_unlock_photo"),
    BLOCK_HELLO_TOOLTIP("block_hello_tooltip");

    /**
     * Built once from values() when the class initializes, so getEntries does not copy the array
     * on each call as values() does.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String id;

    PaywallCoinsSources(String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
