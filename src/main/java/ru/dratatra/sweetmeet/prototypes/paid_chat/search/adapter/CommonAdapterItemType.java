/*
 * Enumerates the twelve row kinds that a CommonAdapterViewType model can report through
 * getViewType. getEntries returns a cached EnumEntries of all of them.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CommonAdapterItemType {
    SEARCH_USER,
    LOADING_USER,
    WWM_USER,
    PAYWALL_COIN,
    SELECTOR,
    TAG,
    CITY,
    PHOTO,
    RADIO,
    PLAIN_TEXT,
    BLOCK_TEXT,
    BASE;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
