/*
 * A list item with no data whose view type is always LOADING_USER, so any two instances are
 * interchangeable.
 */
package ru.dratatra.sweetmeet.data.dummy;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType;
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType;

public final class MockLoadingItemModel implements CommonAdapterViewType {

    @NotNull
    @Override
    public CommonAdapterItemType getViewType() {
        return CommonAdapterItemType.LOADING_USER;
    }
}
