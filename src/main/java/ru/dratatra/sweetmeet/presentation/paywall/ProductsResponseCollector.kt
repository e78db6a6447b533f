/*
 * Maps each ApiResponse from the products request onto PaywallCoinsViewModel. A success hands its
 * data to getProductsDetails, which builds the next state. Loading and error are turned directly
 * into PaywallCoinsUiState values posted to the view model's _productsLiveData.
 */
package ru.dratatra.sweetmeet.presentation.paywall

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.ItemsForPlaceResponse

internal class ProductsResponseCollector(private val viewModel: PaywallCoinsViewModel) :
    FlowCollector<ApiResponse<ItemsForPlaceResponse>> {

    /**
     * Loading and error both post empty products, so the activity's observer keeps any offer
     * already shown and only switches the loader or error view. postValue lets emit run off the
     * main thread.
     */
    override suspend fun emit(response: ApiResponse<ItemsForPlaceResponse>) {
        when (response) {
            is ApiResponse.Success -> viewModel.getProductsDetails(response.data)
            is ApiResponse.Error -> viewModel._productsLiveData.postValue(
                PaywallCoinsUiState(
                    false,
                    isLoading = false,
                    isError = true,
                    products = emptyList()
                )
            )
            is ApiResponse.Loading -> viewModel._productsLiveData.postValue(
                PaywallCoinsUiState(
                    false,
                    isLoading = true,
                    isError = false,
                    products = emptyList()
                )
            )
        }
    }
}
