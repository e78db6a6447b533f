/*
 * Feed card kinds, each paired with a fixed integer id. The ids have gaps (9 jumps to 14, 20 to
 * 23, 33 to 35, then 996 to 999), so ordinal() cannot stand in for getId().
 */
package ru.dratatra.sweetmeet.data.feed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public enum CardType {
    UNKNOWN     (0),
    USER        (1),
    VIP_TRIAL_WM(2),
    VIP_OFFER_WM(3),
    VIP_BUY_WM  (4),
    VIP_TRIAL_NO_WM (5),
    VIP_OFFER_NO_WM(6),
    MAXIMUM_ATTENTION(7),
    GIFT_MUTUAL(8),
    GIFT_NO_MUTUAL(9),
    POPULAR_GIFT(14),
    POPULAR_GIFT_ANIM(15),
    BLOCKED_CLICKS(16),
    WANNA_TALK(17),
    WANT_HERE(18),
    BOOST_ATTENTION(19),
    BOMB(20),
    OFFER_COINS_X(23),
    TRIPLE_POPULARITY(24),
    UPLOAD_AVATAR(25),
    SET_BIRTHDAY(26),
    COINS_TUTOR(27),
    CARD_MUTUAL(28),
    CARD_UNREAD_MESSAGE(29),
    CARD_ADVERT_MAX(30),
    CARD_ADVERT_ADMOB(31),
    CARD_ADVERT_MAX_MREC(32),
    CARD_ADVERT_YANDEX(33),
    USER_UNREAD_MESSAGE(35),
    EMBEDDED_ADS(996),
    CHANGE_FILTERS(997),
    LOADING_HOLDER(998),
    ADVERTISEMENT(999);

    // Built once from values(), giving Java callers the same read-only entry list that a Kotlin
    // enum's entries property exposes.
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    // The card's fixed number, independent of declaration order.
    private final int id;

    CardType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
