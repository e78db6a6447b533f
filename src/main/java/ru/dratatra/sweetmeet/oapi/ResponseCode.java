/*
 * Two-value result enum whose entries list is built once from values() and handed out by
 * getEntries on every call.
 */
package ru.dratatra.sweetmeet.oapi;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResponseCode {
    SUCCESS,
    FAILED;

    private static final EnumEntries<ResponseCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ResponseCode> getEntries() {
        return $ENTRIES;
    }
}
