/*
 * Two reward outcomes, SUCCESS and DECLINE. The static block wraps values() in a Kotlin
 * EnumEntries list that getEntries returns.
 */
package ru.dratatra.sweetmeet.mediation.base;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RewardStatus {
    SUCCESS,
    DECLINE;

    @NotNull
    private static final EnumEntries entries;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        RewardStatus[] $values = values();
        entries = EnumEntriesKt.enumEntries($values);
    }
}
