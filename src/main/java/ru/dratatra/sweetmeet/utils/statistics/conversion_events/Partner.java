/*
 * Lists the partners a conversion condition can name, each carrying a lowercase string equal to
 * its constant name.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Partner {
    facebook("facebook"),
    google("google");

    /**
     * Entries list returned by getEntries, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String string;

    @NotNull
    public static EnumEntries<Partner> getEntries() {
        return $ENTRIES;
    }

    private Partner(String string) {
        this.string = string;
    }

    @NotNull
    public final String getString() {
        return this.string;
    }
}
