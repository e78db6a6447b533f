/*
 * Shows a paywall where the user buys coins through in-app billing. onCreate hands the launch
 * extras to the view model, asks it for products and observes its UI state; each state then
 * toggles the loader, renders either a single first-offer card or a selectable product list, shows
 * the billing-unavailable popup and updates the error view. A tap on an item in the list stores
 * that product in the view model as currentSelectedProduct. A tap on the call-to-action passes
 * that product's inapp to BillingExtended, which reports back through onBillingSuccess or
 * onBillingError.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paywall

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.galbelio.pojo.Purchase
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.data.paywall.CoinsProduct
import ru.dratatra.sweetmeet.databinding.ActivityPaywallCoinsBinding
import ru.dratatra.sweetmeet.databinding.ViewPaidChattersCoinsOfferBinding
import ru.dratatra.sweetmeet.databinding.ViewPaidChattersCoinsOfferFirstUserOrderBinding
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.GetBillingProductsRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders.ItemPaywallCoinViewHolder
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.CustomSpacesItemDecoration
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * Implements the coin item listener, so the view holders created in inflateUsualOffer report taps
 * to this activity.
 */
class PaywallCoinsActivity :
    AppCompatActivity(),
    ItemPaywallCoinViewHolder.OnCoinActionListener {
    /**
     * The adapter lives as long as the activity, not as long as one list layout, so its data and
     * selection survive when the list is inflated again.
     */
    private val productsAdapter = CommonDelegateAdapter<CommonAdapterViewType>()
    /**
     * Lazy, so inflation uses layoutInflater only at first access, which is setContentView in
     * onCreate.
     */
    private val binding: ActivityPaywallCoinsBinding by lazy {
        ActivityPaywallCoinsBinding.inflate(layoutInflater)
    }
    /**
     * The view model is built around a GetBillingProductsRepository through createVM and is kept
     * by viewModels across configuration changes.
     */
    private val viewModel: PaywallCoinsViewModel by viewModels {
        createVM(
            PaywallCoinsViewModel(
                GetBillingProductsRepository()
            )
        )
    }
    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate registered.
     */
    private val productsObserver = Observer<PaywallCoinsUiState> { uiState ->
        binding.loader.visibility = if (uiState.isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val products = uiState.products

        // A null or empty list leaves the current content as it is, so a state that only reports
        // loading just toggles the loader.
        if (!products.isNullOrEmpty()) {
            // The first-offer layout uses only products[0]; any further products are not shown.
            if (uiState.isFirstOffer) {
                inflateFirstOffer(products[0])
            } else {
                inflateUsualOffer(products)
            }
        }

        if (uiState.billingUnavailable) {
            showBillingUnavailable()
        }

        // Runs on every state, so the error view always matches the latest isError and the retry
        // listener is set again each time.
        showErrorView(uiState.isError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        BaseUtils.setStatusBarElementColor(
            window.decorView,
            resources.getBoolean(R.bool.window_light_status_bar)
        )
        viewModel.readExtras(intent?.extras)
        viewModel.getProducts()
        // Products are requested before observing; LiveData hands the latest value to a new active
        // observer, so a state posted before this line is still rendered.
        viewModel.getProductsLiveData().observe(this, productsObserver)
        viewInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // observe(this) already drops the observer when the lifecycle reaches DESTROYED; this
        // removal does the same thing explicitly.
        viewModel.getProductsLiveData().removeObserver(productsObserver)
    }

    /**
     * The stored product is the one processBilling buys; position tells the adapter which row to
     * mark selected.
     */
    override fun onClick(item: CoinsProduct, position: Int) {
        viewModel.currentSelectedProduct = item
        productsAdapter.setSelected(true, position)
    }

    private fun inflateFirstOffer(product: CoinsProduct?) {
        if (product == null) {
            return
        }

        val billingInApp = product.inapp

        // Delegated locally, so a fresh card is inflated at the first access on the next line,
        // once per call.
        val offerBinding by lazy {
            ViewPaidChattersCoinsOfferFirstUserOrderBinding.inflate(layoutInflater)
        }

        offerBinding.avatarView.visibility = if (viewModel.hasAvatarUrl()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (viewModel.hasAvatarUrl()) {
            Glide
                .with(this)
                .load(viewModel.getAvatarUrl())
                .into(offerBinding.avatarView)
        }

        offerBinding.coinsCount.text = product.coinsCount.toString()

        offerBinding.whatYouCanDoTitle.text =
            getString(
                R.string.paid_chatters_coins_paywall_what_you_can_with_coins,
                product.coinsCount.toString()
            )

        offerBinding.cta.setOnClickListener {
            processBilling(viewModel.getPaywallId())
        }

        offerBinding.ctaText.text =
            getString(
                R.string.paid_chatters_coins_paywall_first_offer_cta,
                product.coinsCount.toString()
            )

        offerBinding.price.text = billingInApp.offer?.price.toString()

        // Puts the currency code directly before the number with no space, e.g. code "X" and old
        // price 5 give "X5".
        offerBinding.oldPrice.text = "${product.currencyCode}${product.oldPrice}"

        // Clearing first keeps exactly one offer layout in the container, even though the observer
        // can render many times.
        binding.content.removeAllViews()
        binding.content.addView(offerBinding.root)

        // Both "shown" events are sent on each render, so every state that carries products counts
        // as a new display.
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PAYWALL_COINS_ACTIVITY", "on_shown",
            hashMapOf(
                Pair("source", viewModel.getSource()),
                Pair("paywall_id", viewModel.getPaywallId())
            )
        )

        Statistic.getInstance().incrementEvent(
            hashMapOf(
                Pair("name", "seen"),
                Pair("type", "chatters_coin_window"),
                Pair("placement_id", viewModel.getPaywallId()),
                Pair("source", viewModel.getSource())
            )
        )
    }

    private fun inflateUsualOffer(products: List<CoinsProduct>?) {
        if (products == null) {
            return
        }

        val offerBinding by lazy {
            ViewPaidChattersCoinsOfferBinding.inflate(layoutInflater)
        }

        offerBinding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = productsAdapter
            // The coin delegate and the spacing decoration are added again on every call to this
            // method.
            productsAdapter.addDelegate(
                CommonAdapterItemType.PAYWALL_COIN,
                ItemPaywallCoinViewHolder(this@PaywallCoinsActivity)
            )
            // Adds 16dp of spacing on one side of each item, converted to pixels for the current
            // display.
            addItemDecoration(
                CustomSpacesItemDecoration(
                    0, 0, BaseUtils.dpToPx(context, 16f), 0
                )
            )
        }
        // Data goes to the adapter after it is attached, and selection taps then arrive through
        // onClick.
        productsAdapter.setData(products)

        offerBinding.cta.setOnClickListener {
            processBilling(viewModel.getPaywallId())
        }

        binding.content.removeAllViews()
        binding.content.addView(offerBinding.root)

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PAYWALL_COINS_ACTIVITY", "on_shown",
            hashMapOf(
                Pair("source", viewModel.getSource()),
                Pair("paywall_id", viewModel.getPaywallId())
            )
        )

        Statistic.getInstance().incrementEvent(
            hashMapOf(
                Pair("name", "seen"),
                Pair("type", "chatters_coin_window"),
                Pair("placement_id", viewModel.getPaywallId()),
                Pair("source", viewModel.getSource())
            )
        )
    }

    /**
     * resultCode is not read: any failure shows the same toast and hides the processing loader so
     * the user can try again.
     */
    fun onBillingError(resultCode: Int) {
        Toast.makeText(this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show()
        binding.processLoader.visibility = View.GONE
    }

    fun onBillingSuccess(purchases: List<Purchase>?) {
        // Success analytics need a non-empty list with a non-null first entry. The sku comes from
        // the selected product, not from the purchase.
        if (!purchases.isNullOrEmpty() && purchases[0] != null) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "PAYWALL_COINS_ACTIVITY", "on_buy_success",
                hashMapOf(
                    Pair("source", viewModel.getSource()),
                    Pair("paywall_id", viewModel.getPaywallId()),
                    Pair("sku", viewModel.currentSelectedProduct.inapp.id!!)
                )
            )
        }

        // The screen closes after any success callback, including one with no purchases.
        finish()
    }

    private fun processBilling(paywallId: String) {
        // The processing loader stays until onBillingError hides it or onBillingSuccess closes the
        // screen.
        binding.processLoader.visibility = View.VISIBLE

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PAYWALL_COINS_ACTIVITY", "on_click",
            hashMapOf(
                Pair("source", viewModel.getSource()),
                Pair("paywall_id", paywallId)
            )
        )

        // The two callbacks are passed as function references, so billing results come back into
        // this activity.
        BillingExtended.billingExtendedInstance.launchIapBillingFlow(
            this,
            hashMapOf(
                Pair("source", viewModel.getSource()),
                Pair("placement_id", paywallId)
            ),
            viewModel.currentSelectedProduct.inapp,
            ::onBillingSuccess,
            ::onBillingError
        )
    }

    private fun showBillingUnavailable() {
        BillingExtended.billingExtendedInstance.showUnavailableBillingPopup(this)
    }

    private fun showErrorView(isError: Boolean) {
        binding.error.visibility = if (isError) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Retry asks for products again, and the new state is rendered by the same observer.
        binding.errorCta.setOnClickListener {
            viewModel.getProducts()
        }
    }

    private fun viewInit() {
        // Closing just finishes the activity; no result is set.
        binding.closeView.setOnClickListener { finish() }
    }
}
