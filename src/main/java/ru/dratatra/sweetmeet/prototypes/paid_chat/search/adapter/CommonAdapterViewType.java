/*
 * Implemented by list models to report their row kind, never null.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter;

import org.jetbrains.annotations.NotNull;

public interface CommonAdapterViewType {
    @NotNull
    CommonAdapterItemType getViewType();
}
