/*
 * Shows a coin-purchase paywall and redraws it from each PaywallCoinsUiState that the view model
 * posts to productsLiveData. A state with isFirstOffer set shows a single-product layout built
 * from products[0]. Any other state with products shows them as a list in productsAdapter, and
 * tapping a row stores that item in viewModel.currentSelectedProduct. The CTA in either layout
 * starts the in-app billing flow for currentSelectedProduct: success closes the screen, and an
 * error shows a toast and hides the progress loader. Show, click and purchase events go to
 * analytics, tagged with the source and paywall id from the view model.
 */
package ru.dratatra.sweetmeet.presentation.paywall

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
import ru.dratatra.sweetmeet.presentation.repository.GetBillingProductsRepository
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.presentation.search.adapter.viewholders.ItemPaywallCoinViewHolder
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.utils.CustomSpacesItemDecoration
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * Rows in the coin list call back into onClick, because this activity is passed to
 * ItemPaywallCoinViewHolder as its listener.
 */
class PaywallCoinsActivity : AppCompatActivity(), ItemPaywallCoinViewHolder.OnCoinActionListener {

    private val binding by lazy { ActivityPaywallCoinsBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PaywallCoinsViewModel> {
        createVM(PaywallCoinsViewModel(GetBillingProductsRepository()))
    }
    /**
     * Created once per activity, so row selection set in onClick and the list built in
     * inflateUsualOffer share the same adapter.
     */
    private val productsAdapter = CommonDelegateAdapter<CommonAdapterViewType>()
    /**
     * Runs for every posted state. Offer content is rebuilt only when products is non-empty, so a
     * loading or error state with empty products keeps the last offer on screen and only toggles
     * the loader and error views.
     */
    private val productsObserver = Observer<PaywallCoinsUiState> {
        binding.loader.visibility = if (it.isLoading) View.VISIBLE else View.GONE

        if (!it.products.isNullOrEmpty()) {
            if (it.isFirstOffer) {
                inflateFirstOffer(it.products[0])
            } else {
                inflateUsualOffer(it.products)
            }
        }

        if (it.billingUnavailable) {
            showBillingUnavailable()
        }

        showErrorView(it.isError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Utils.setStatusBarElementColor(
            window.decorView,
            resources.getBoolean(R.bool.window_light_status_bar)
        )

        // Extras are read before any request or inflation, because the offer and analytics code
        // later reads values such as source, paywallId and avatarUrl from the view model.
        viewModel.readExtras(intent?.extras)

        viewModel.getProducts()
        // Observing with this lifecycle owner means a state posted by getProducts before this line
        // is still delivered once the activity is started.
        viewModel.productsLiveData.observe(this, productsObserver)

        viewInit()
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.productsLiveData.removeObserver(productsObserver)
    }

    private fun viewInit() {
        binding.closeView.setOnClickListener { finish() }
    }

    /**
     * Does nothing for a null product; otherwise it replaces the content container with the
     * single-offer layout and reports a show.
     */
    private fun inflateFirstOffer(product: CoinsProduct?) {
        if (product == null) return

        val inapp = product.inapp

        // This local binding shadows the activity's binding, so the activity's own views are
        // reached through this.binding below.
        val binding by lazy {
            ViewPaidChattersCoinsOfferFirstUserOrderBinding.inflate(layoutInflater)
        }

        // The avatar view is hidden when there is no URL, and Glide loads an image only when there
        // is one.
        binding.avatarView.visibility = if (viewModel.hasAvatarUrl()) View.VISIBLE else View.GONE
        if (viewModel.hasAvatarUrl()) {
            Glide.with(this)
                .load(viewModel.avatarUrl)
                .into(binding.avatarView)
        }

        binding.coinsCount.text = product.coinsCount.toString()
        binding.whatYouCanDoTitle.text = getString(
            R.string.paid_chatters_coins_paywall_what_you_can_with_coins,
            product.coinsCount.toString()
        )
        binding.cta.setOnClickListener { processBilling(viewModel.paywallId) }
        binding.ctaText.text = getString(
            R.string.paid_chatters_coins_paywall_first_offer_cta,
            product.coinsCount.toString()
        )
        binding.price.text = inapp.offer?.price.toString()
        // Currency code and old price are joined with no separator, so "RUB" and 599 render as
        // "RUB599".
        binding.oldPrice.text = product.currencyCode + product.oldPrice

        // Clearing first keeps repeated states from stacking offer views in the container.
        this.binding.content.removeAllViews()
        this.binding.content.addView(binding.root)

        // Show events fire on every inflation, so each state that carries products counts as
        // another show.
        val eventData = hashMapOf(
            "source" to viewModel.source,
            "paywall_id" to viewModel.paywallId
        )

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "PAYWALL_COINS_ACTIVITY",
            "on_shown",
            eventData
        )

        val statEventData = hashMapOf(
            "name" to "seen",
            "type" to "chatters_coin_window",
            "placement_id" to viewModel.paywallId,
            "source" to viewModel.source
        )

        Statistic.getInstance().incrementEvent(statEventData)
    }

    private fun inflateUsualOffer(products: List<CoinsProduct>?) {
        if (products == null) return

        // A fresh list layout is inflated on each call and gets its own RecyclerView setup.
        val binding by lazy { ViewPaidChattersCoinsOfferBinding.inflate(layoutInflater) }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(this@PaywallCoinsActivity)
            setHasFixedSize(true)
            adapter = productsAdapter
        }

        productsAdapter.addDelegate(
            CommonAdapterItemType.PAYWALL_COIN,
            ItemPaywallCoinViewHolder(this)
        )
        // 16dp is converted to pixels and passed as the third of the four spacing values, giving
        // space between rows.
        val spaceVertical = Utils.dpToPx(binding.rv.context, 16f)
        binding.rv.addItemDecoration(CustomSpacesItemDecoration(0, 0, spaceVertical, 0))

        // The list is filled with the products from the current state.
        productsAdapter.setData(products)

        binding.cta.setOnClickListener { processBilling(viewModel.paywallId) }

        this.binding.content.removeAllViews()
        this.binding.content.addView(binding.root)

        val eventData = hashMapOf(
            "source" to viewModel.source,
            "paywall_id" to viewModel.paywallId
        )

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "PAYWALL_COINS_ACTIVITY",
            "on_shown",
            eventData
        )

        val statEventData = hashMapOf(
            "name" to "seen",
            "type" to "chatters_coin_window",
            "placement_id" to viewModel.paywallId,
            "source" to viewModel.source
        )

        Statistic.getInstance().incrementEvent(statEventData)
    }

    /**
     * Remembers the tapped product for processBilling and has the adapter mark the row at position
     * as selected.
     */
    override fun onClick(item: CoinsProduct, position: Int) {

        viewModel.currentSelectedProduct = item
        productsAdapter.setSelected(true, position)

    }

    /**
     * The process loader stays visible until onBillingError hides it or onBillingSuccess finishes
     * the activity.
     */
    private fun processBilling(paywallId: String) {
        binding.processLoader.visibility = View.VISIBLE
        val metricaEventNew =
            java.util.HashMap<String, String?>()
        metricaEventNew["source"] = viewModel.source
        metricaEventNew["paywall_id"] = paywallId
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "PAYWALL_COINS_ACTIVITY",
            "on_click",
            metricaEventNew
        )
        // Buys the inapp of whatever product currentSelectedProduct holds at the moment of the
        // click, and passes the two callbacks below as function references.
        BillingExtended.getBillingExtendedInstance().launchIapBillingFlow(
            this,
            hashMapOf(
                "source" to viewModel.source,
                "placement_id" to paywallId
            ),
            viewModel.currentSelectedProduct.inapp,
            ::onBillingSuccess,
            ::onBillingError
        )
    }

    /**
     * The success event is sent only when the first purchase is present. The activity finishes
     * whether or not it is.
     */
    private fun onBillingSuccess(purchases: List<Purchase>?) {
        if (!purchases.isNullOrEmpty() && purchases[0] != null) {
            MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "PAYWALL_COINS_ACTIVITY",
                "on_buy_success",
                hashMapOf(
                    "source" to viewModel.source,
                    "paywall_id" to viewModel.paywallId,
                    "sku" to viewModel.currentSelectedProduct.inapp.id!!
                )
            )
        }
        finish()
    }

    /**
     * The same cancelled toast is shown for every error code. Hiding the loader lets the user tap
     * the CTA again.
     */
    private fun onBillingError(code: Int) {
        Toast.makeText(this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show()
        binding.processLoader.visibility = View.GONE
    }

    private fun showBillingUnavailable() {
        BillingExtended.getBillingExtendedInstance().showUnavailableBillingPopup(this)
    }

    private fun showErrorView(needShowError: Boolean) {
        binding.error.visibility = if (needShowError) View.VISIBLE else View.GONE

        // Retry asks the view model for products again; the listener is set anew on each state.
        binding.errorCta.setOnClickListener {
            viewModel.getProducts()
        }
    }
}
