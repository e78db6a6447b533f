/*
 * Drives the coin paywall screen: it reads launch arguments, asks the repository for the coin
 * products of a placement, fetches their store details through BillingExtended, and publishes a
 * PaywallCoinsUiState through LiveData. Control passes from getProducts to the repository flow,
 * then to getProductsDetails, the getSkuDetails callback and processProducts, which posts the
 * final state. processProducts sets isFirstOffer and currentSelectedProduct, which getPaywallId
 * and callers read later, so before products arrive getPaywallId returns the base id. readExtras
 * must run with a bundle first, or getSource throws.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paywall

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galbelio.pojo.InApp
import com.galbelio.pojo.Product

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.data.paywall.CoinsProduct
import ru.dratatra.sweetmeet.data.paywall.ItemsForPlaceModel
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.ItemsForPlaceResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.GetBillingProductsRepository
import ru.dratatra.sweetmeet.utils.billing.BillingExtended

class PaywallCoinsViewModel(
    val getBillingProductsRepository: GetBillingProductsRepository
) : ViewModel() {

    /**
     * Written only with postValue, because updates come from the IO dispatcher and from billing
     * callbacks; rapid posts may merge, so observers may see only the latest.
     */
    private val _productsLiveData = MutableLiveData<PaywallCoinsUiState>()
    private var userAvatarUrl: String? = null
    private var source: String? = null
    private var isFirstOffer = false;
    /**
     * Assigned only in processProducts; reading it before products load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedProduct: CoinsProduct

    val USER_AVATAR_URL_PARAM = "params.userAvatarUrl"
    val SOURCE_PARAM = "params.source"
    val paywall_first_offer_base = "paywall_coins_first_offer"
    val paywall_first_offer_personalized = "paywall_coins_first_offer_personalized"
    val paywall_base = "paywall_coins_base"

    fun readExtras(args: Bundle?) {
        args?.let {
            userAvatarUrl = args.getString(USER_AVATAR_URL_PARAM)
            // A missing source key becomes "unknown", while a missing avatar key leaves
            // userAvatarUrl null; a null bundle leaves both null.
            source = args.getString(SOURCE_PARAM, "unknown")
        }
    }

    private fun billingFailed()
    {
        // Passed to BillingExtended as the failure callback, so a store lookup error ends in a
        // non-loading state with an empty list.
        _productsLiveData.postValue(PaywallCoinsUiState(false, false, false, true, listOf()))
    }

    fun getProducts() {
        viewModelScope.launch(Dispatchers.IO) {

            // Each emission of the flow replaces the UI state: Loading shows a spinner state,
            // Error an error state, and Success starts the store lookup.
            getBillingProductsRepository.getProducts(
                "Coins",
                "chatting"
            ).collect(object:FlowCollector<ApiResponse<ItemsForPlaceResponse>>{
                override suspend fun emit(value: ApiResponse<ItemsForPlaceResponse>) {
                    when (value) {
                        is ApiResponse.Success -> {
                            getProductsDetails(value.data)
                        }
                        is ApiResponse.Error -> {
                            _productsLiveData.postValue(
                                PaywallCoinsUiState(
                                    isLoading = false,
                                    isFirstOffer = false,
                                    isError = true,
                                    products = listOf()
                                )
                            )
                        }
                        is ApiResponse.Loading -> {
                            _productsLiveData.postValue(
                                PaywallCoinsUiState(
                                    isLoading = true,
                                    isFirstOffer = false,
                                    isError = false,
                                    products = listOf()
                                )
                            )
                        }
                    }
                };

            })
        }
    }

    // Pre-discount price shown for the known coin pack sizes
    private fun getOldPrice(model: ItemsForPlaceModel) : Double {
        // Example: a 125-coin pack shows 52.99 as its old price, while any other coin count gets
        // 0.0.
        return when (model.coins) {
            65 -> 19.99
            125 -> 52.99
            270 -> 112.99
            800 -> 335.99
            else -> 0.0
        }
    }

    private fun getProductsDetails(response: ItemsForPlaceResponse) {
        if (response.list == null) {
            _productsLiveData.postValue(
                PaywallCoinsUiState(
                    isLoading = false,
                    isFirstOffer = false,
                    isError = true,
                    products = listOf()
                )
            )
            return;
        }
        // The server's product ids are sent to the store, and on success the matching store
        // products are merged with the server list.
        BillingExtended.billingExtendedInstance.getSkuDetails(response.list!!.map { it.productId },  {processProducts(response.list, it)}, ::billingFailed)
    }

    private fun processProducts(list: List<ItemsForPlaceModel>?, products: List<Product>) {
        // Largest pack is marked popular, smallest one is preselected
        val productsList = products.mapNotNull { transformProduct(it, list) }
            .sortedByDescending { it.coinsCount }

        // Example: packs of 65, 270 and 800 coins sort as 800, 270, 65, so 800 is marked popular
        // and 65 becomes selected.
        productsList.first().isPopular = true
        productsList.last().setSelected(true)
        currentSelectedProduct = productsList.last()

        // A list with exactly one product counts as the first offer, which later picks a
        // first-offer paywall id.
        isFirstOffer = productsList.size == 1
        val state = PaywallCoinsUiState(
            isLoading = false,
            isFirstOffer = isFirstOffer,
            isError = false,
            products = productsList,
        )
        _productsLiveData.postValue(state)
    }

    private fun transformProduct(product: Product, list: List<ItemsForPlaceModel>?): CoinsProduct? {
        val app = product as InApp
        // A store product with no matching server entry yields null, and mapNotNull drops it.
        return list?.firstOrNull({ it.productId == app.id })?.run {
            CoinsProduct(
                coinsCount = coins,
                isPopular = false,
                oldPrice = getOldPrice(this),
                inapp = app,
            )
        }
    }

    fun getProductsLiveData(): LiveData<PaywallCoinsUiState> {
        return _productsLiveData
    }

    fun hasAvatarUrl(): Boolean {
        return userAvatarUrl != null
    }

    /**
     * Throws if no avatar URL was read, so check hasAvatarUrl first.
     */
    fun getAvatarUrl() = userAvatarUrl!!

    /**
     * Example: with an avatar URL and a single product the result is the personalized first-offer
     * id, and with several products it is always the base id.
     */
    public fun getPaywallId() : String {
        if (hasAvatarUrl() && isFirstOffer){
            return paywall_first_offer_personalized
        }else if (!hasAvatarUrl() && isFirstOffer){
            return  paywall_first_offer_base
        }
        return paywall_base
    }

    fun getSource() = source!!

}
