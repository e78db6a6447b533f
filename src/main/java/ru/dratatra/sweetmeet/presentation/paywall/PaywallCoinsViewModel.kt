/*
 * Loads the coin packs offered for the "Coins"/"chatting" placement from the repository, asks
 * billing for the store details of their product ids, and merges both into sorted CoinsProduct
 * items. Each outcome (loading, error, billing failure, loaded list) is posted as a
 * PaywallCoinsUiState. Loading the products also sets isFirstOffer and currentSelectedProduct.
 * readExtras supplies the avatar URL and source. getPaywallId therefore gives a meaningful id only
 * after both have run.
 */
package ru.dratatra.sweetmeet.presentation.paywall

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galbelio.pojo.InApp
import com.galbelio.pojo.Product

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.data.paywall.CoinsProduct
import ru.dratatra.sweetmeet.data.paywall.ItemsForPlaceModel
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.ItemsForPlaceResponse
import ru.dratatra.sweetmeet.presentation.repository.GetBillingProductsRepository
import ru.dratatra.sweetmeet.utils.billing.BillingExtended

class PaywallCoinsViewModel(
    val getBillingProductsRepository: GetBillingProductsRepository
) : ViewModel() {

    /**
     * Set only in processProducts, to the pack with the fewest coins, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedProduct: CoinsProduct
    /**
     * True when exactly one store product matched a repository item.
     */
    private var isFirstOffer: Boolean = false
    private var source: String? = null
    private var userAvatarUrl: String? = null

    /**
     * Bundle keys read by readExtras.
     */
    val USER_AVATAR_URL_PARAM = "params.userAvatarUrl"
    val SOURCE_PARAM = "params.source"

    /**
     * Analytics-style ids returned by getPaywallId.
     */
    val paywall_first_offer_base = "paywall_coins_first_offer"
    val paywall_first_offer_personalized = "paywall_coins_first_offer_personalized"
    val paywall_base = "paywall_coins_base"

    private val _productsLiveData = MutableLiveData<PaywallCoinsUiState>()
    val productsLiveData: LiveData<PaywallCoinsUiState> = _productsLiveData

    fun getProducts() {
        // Runs on the IO dispatcher, so every state update uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            getBillingProductsRepository.getProducts(
                "Coins",
                "chatting"
            ).collect { res ->
                when (res) {
                    is ApiResponse.Success -> {
                        // Continues asynchronously: the loaded state is posted later from the
                        // billing callback, not here.
                        getProductsDetails(res.data)
                    }
                    is ApiResponse.Error -> {
                        _productsLiveData.postValue(
                            PaywallCoinsUiState(false, false, true, products = emptyList())
                        )
                    }
                    is ApiResponse.Loading -> {
                        _productsLiveData.postValue(
                            PaywallCoinsUiState(false, true, false, products = emptyList())
                        )
                    }
                }
            }
        }
    }

    private fun getProductsDetails(model: ItemsForPlaceResponse) {
        // A missing item list is reported the same way as a failed request.
        if (model.list == null) {
            _productsLiveData.postValue(PaywallCoinsUiState(false, false, true, products = emptyList()))
            return
        }
        val productIds = model.list.map { it.productId }

        // The success lambda receives store Product objects for the ids, and the failure path
        // posts the billing-unavailable state.
        BillingExtended.getBillingExtendedInstance().getSkuDetails(productIds, { list ->
            processProducts(model.list, list)
        }, this::billingFailed)
    }

    private fun processProducts(model: List<ItemsForPlaceModel>?, productsList: List<Product>) {
        // Store products with no matching repository item are dropped. E.g. packs of 65, 800 and
        // 270 coins sort to 800, 270, 65: 800 becomes popular, 65 is selected. A single pack gets
        // both flags.
        val products = productsList.mapNotNull {
            transformProduct(it, model)
        }.sortedByDescending { it.coinsCount }
        products.first().popular = true
        products.last().selected = true
        currentSelectedProduct = products.last()
        isFirstOffer = products.size == 1
        _productsLiveData.postValue(PaywallCoinsUiState(products.size == 1, false, false, products = products))
    }

    private fun transformProduct(product: Product, list: List<ItemsForPlaceModel>?): CoinsProduct? {
        // Every product from getSkuDetails must be an InApp for this cast to succeed.
        val inApp = product as InApp
        return list?.find { it.productId == inApp.id }?.let {
            CoinsProduct(it.coins, false, getOldPrice(it), inApp = inApp)
        }
    }

    // Crossed-out price for the known coin packs, 0.0 for any other pack
    private fun getOldPrice(item: ItemsForPlaceModel): Double {
        return when(item.coins) {
            65 -> 19.99
            125 -> 52.99
            270 -> 112.99
            800 -> 335.99
            else -> 0.0
        }
    }

    private fun billingFailed() {
        // Only billingUnavailable is true, so the screen can tell this apart from a repository
        // error.
        _productsLiveData.postValue(PaywallCoinsUiState(false, false, false, true, listOf()))
    }

    fun getPaywallId(): String {
        // E.g. an avatar URL with one pack gives the personalized id, and no avatar with one pack
        // gives the base first-offer id.
        return if (hasAvatarUrl() && isFirstOffer) {
            paywall_first_offer_personalized
        } else if (!hasAvatarUrl() && isFirstOffer) {
            paywall_first_offer_base
        } else {
            paywall_base
        }
    }

    fun readExtras(extras: Bundle?) {
        extras?.let {
            userAvatarUrl = it.getString(USER_AVATAR_URL_PARAM)
            // Falls back to "unknown" when the key is absent, and a null Bundle leaves both fields
            // null.
            source = it.getString(SOURCE_PARAM, "unknown")
        }
    }

    fun hasAvatarUrl(): Boolean = userAvatarUrl != null
    /**
     * Throws if no avatar URL was read, so callers check hasAvatarUrl first.
     */
    fun getAvatarUrl(): String = userAvatarUrl!!
    /**
     * Throws if readExtras never received a Bundle.
     */
    fun getSource(): String = source!!
}
