/*
 * Holds a coin pack offered on the paywall, shown in the shared adapter as a PAYWALL_COIN row. The
 * selected flag is a private var outside the constructor, so it is left out of equals, hashCode,
 * toString and copy, and any copy starts unselected.
 */
package ru.dratatra.sweetmeet.data.paywall

import com.galbelio.pojo.InApp
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewSelectable
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

data class CoinsProduct(
    val coinsCount: Int,
    var isPopular: Boolean = false,
    val oldPrice: Double,
    val currencyCode: String = "$",
    val inapp: InApp
) : CommonAdapterViewType, CommonAdapterViewSelectable {

    private var selected: Boolean = false

    override fun getSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getViewType(): CommonAdapterItemType {
        return CommonAdapterItemType.PAYWALL_COIN
    }
}
