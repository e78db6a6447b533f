/*
 * Shows a paged activity feed with empty-state motivators, a timed inline ad loop and a
 * popularity-boost purchase path. onCreate sets up the list layout, the adapter and the retry
 * button, then calls init, which observes the view model's feed, pushes each emission into the
 * adapter and swaps in a motivator view whenever the list is empty. The ad loop runs through
 * startAdsCoroutine, which always cancels the previous job before launching a new one. Without
 * union placement it reschedules itself after mAdInlineDelay; with union placement only the
 * loader's ready or failed callbacks reschedule it. onStop cancels the job and onResume restarts
 * it once adLoopStarted is set, while a completed purchase or an activated boost stores the boost
 * flag and re-runs init.
 */
package ru.dratatra.sweetmeet.activity.activity_feed

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.BoostAttentionActivity
import ru.dratatra.sweetmeet.activity.activity_feed.repository.GetFeedRepository
import ru.dratatra.sweetmeet.activity.activity_feed.vm.ActivityFeedViewModel
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.adapter.activityfeed.ActivityFeedAdapter
import ru.dratatra.sweetmeet.adapter.activityfeed.NewActivityFeedAdapter
import ru.dratatra.sweetmeet.databinding.ActivityActivityFeedBinding
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.FeedManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.ActivityContentMappingPoint
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.Places
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation
import ru.dratatra.sweetmeet.models.CountersData
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.base.utils.observe
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SpacesItemDecoration
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.VerticalSpaceItemDecoration
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.widget.motivators.BuyBoostAttentionMotivator
import ru.dratatra.sweetmeet.widget.motivators.FeedNeedGameMotivator
import ru.dratatra.sweetmeet.widget.motivators.FeedPhotoUploadMotivatorView
import ru.dratatra.sweetmeet.widget.motivators.PopularityBoostWithAvatarMotivator

abstract class NewActivityFeedActivity : BaseActivity() , ActivityFeedAdapter.OnFeedActionsListener, ActivityContentMappingPoint {

    private var mRemoving = false
    lateinit var mAdapter: NewActivityFeedAdapter

    /**
     * Inflated on first access; overrideBinding makes it the content view, which is why
     * getLayoutResource returns 0 instead of a layout id.
     */
    internal val binding: ActivityActivityFeedBinding by lazy {
        ActivityActivityFeedBinding.inflate(layoutInflater)
    }

    override fun getLayoutResource(): Int = 0

    override fun overrideBinding() {
        setContentView(binding.root)
    }

    /**
     * Reload interval in milliseconds for the non-union ad loop, set in initInlineAd; it stays 0
     * when that branch is not taken.
     */
    internal var mAdInlineDelay = 0

    /**
     * Built lazily through createVM with a fresh GetFeedRepository; the viewModels delegate keeps
     * the same instance across configuration changes.
     */
    private val viewModel: ActivityFeedViewModel by viewModels {
        createVM(ActivityFeedViewModel(GetFeedRepository()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "ACTIVITY"
        Statistic.getInstance().incrementEvent(hashMapOf("name" to "enter", "place" to "events"))
        applyToolbarPadding()
        setTitle(R.string.activity_feed_title)

        binding.swipeToRefresh.setColorSchemeResources(R.color.color_accent)
        binding.swipeToRefresh.setOnRefreshListener {
            mAdapter.refresh()
            binding.swipeToRefresh.isRefreshing = false
        }

        // Only tablets in landscape get a two-column staggered grid. Spacing converts 8 dp to
        // pixels, so at density 2.0 the gap is 16 px.
        if (isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.list.layoutManager = layoutManager
            binding.list.addItemDecoration(SpacesItemDecoration((8 * resources.displayMetrics.density).toInt()))
        } else {
            val layoutManager = LinearLayoutManager(this)
            binding.list.layoutManager = layoutManager
            binding.list.addItemDecoration(VerticalSpaceItemDecoration((8 * resources.displayMetrics.density).toInt()))
        }

        // A missing user id extra gives null and a missing type gives -1; both are passed
        // unchanged to the adapter as the selection.
        val userId = intent.getStringExtra("ActivityFeedActivity.PARAM_USER_ID")
        val type = intent.getIntExtra("ActivityFeedActivity.PARAM_TYPE", -1)

        mAdapter = NewActivityFeedAdapter()
        mAdapter.setSelected(userId, type)
        binding.list.adapter = mAdapter

        // Retry runs only init. The ad loop, drawer ad behavior and indicator further down are set
        // up only when the network was available on the first pass through onCreate.
        binding.err.buttonRetry.setOnClickListener {
            if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
                binding.err.requestError.visibility = View.GONE
                init()
            } else {
                Toast.makeText(this@NewActivityFeedActivity, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
            }
        }

        // Returning here leaves drawerAdvertBehavior uninitialized, which onDestroy checks before
        // using it.
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            binding.err.requestError.visibility = View.VISIBLE
            return
        }

        init()
        initInlineAd()

        drawerAdvertBehavior = DrawerAdvertContainerVisibleBehavior(binding.inlineAdsContainer, drawerLayout, "showInlineAdvertInEvent")

        initIndicator()

        // The new-items badge scrolls back to the top and hides itself; it is never shown from
        // this class.
        binding.newItems.setOnClickListener {
            binding.list.smoothScrollToPosition(0)
            binding.newItems.visibility = View.GONE
        }
    }

    public override fun onResume() {
        super.onResume()

        resumePoint()

        // The listener is attached here and cleared in onPause, so adapter actions reach the
        // activity only while it is in the foreground.
        mAdapter.setOnFeedActionListener(this)

        // Once a boost is owned, the want-more entry is hidden. The flag is written by both
        // purchase completion and dialog activation.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            mAdapter.setShowWantMore(false)
        }

        // VIP status gates only the union-placement restart below; the non-union restart ignores
        // it.
        val isVip: Boolean = CurrentUserManager.getInstance().get()?.isVip ?: false

        // The non-union loop is restarted only when no job is active, using the full reload
        // interval rather than the time left.
        if (adLoopStarted && !AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable && adsJob?.isActive != true) {
            startAdsCoroutine(mAdInlineDelay.toLong())
        }
        if (adLoopStarted && AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable && !isVip) {
            val refreshTime = InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.EVENTS_INLINE.getId()).refreshTimeFromLastLoad
            // onStop cancels adsJob, so this restarts a started loop on return using the time the
            // loader reports since its last load; without union placement the block above does.
            startAdsCoroutine(refreshTime)
        }
    }

    /**
     * The row leaves the adapter before the server call, and no response handler is attached here,
     * so a failed request does not put the item back.
     */
    override fun onDeleteClick(position: Int, item: FeedItem, id: Int) {
        mRemoving = true

        mAdapter.removeAtPosition(position)

        val parameters = OapiRequest.Parameters()
        parameters.put("id", item.id)

        val request = OapiRequest("meeting.removeFeed", parameters)
        request.send()
    }

    override fun onGoToGameClick(type: Int) {
        // The counter name includes the type, e.g. type 2 increments "feed_click_2". The screen
        // then closes.
        Statistic.getInstance().increment("feed_click_$type")
        finish()
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setOnFeedActionListener(null)
    }

    override fun onStart() {
        super.onStart()
        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "on_start")
    }

    override fun onStop() {
        super.onStop()
        adsJob?.cancel()
    }

    override fun onUnsubscribeClick(position: Int, user: UserModel, id: Int) {
        mRemoving = true
        mAdapter.removeAtPosition(position)
        val parameters = OapiRequest.Parameters()
        parameters.put("uid", user.id)
        val request = OapiRequest("meeting.feedUnsubscribe", parameters)
        request.send()
    }

    /**
     * The config flag picks between the in-place boost dialog and the separate boost activity.
     */
    override fun onWantMoreClick(position: Int) {
        if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled) {
            showPopularityBoostDialog()
        } else {
            val intent = Intent(this, BoostAttentionActivity::class.java)
            startActivityWithReferrer(intent)
        }
    }

    override fun getSelfNavDrawerItem(): Int {
        return 4
    }

    /**
     * Used as milliseconds by delay(), so the default interval is 40 seconds. It also marks a
     * stored value that must not be scaled from seconds.
     */
    val DEFAULT_AD_DELAY = 40000

    /**
     * At most one ad job is tracked. startAdsCoroutine cancels it before replacing it, and onStop
     * cancels it.
     */
    private var adsJob: Job? = null
    /**
     * Set only by initInternationalAd, so onResume restarts ads only when the timed loop was
     * chosen in initInlineAd.
     */
    private var adLoopStarted = false

    lateinit var drawerAdvertBehavior: DrawerAdvertContainerVisibleBehavior

    /**
     * A getter, so each access builds a new view. In the popularity-boost branch, each build also
     * records a "seen" event. The order matters: boost enabled with an avatar wins, then an owned
     * boost leads to the game motivator, and otherwise the buy-boost motivator is shown.
     */
    private val stubMotivator get():View {
        val motivator: View
        if(InAppsConfigProvider.getInstance().isPopularityBoostEnabled && PhotoManager.getInstance().hasAvatar()) {
            val sourceInfoStat: MutableMap<String, Any?> = mutableMapOf("placement" to "activity_empty")
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "seen", "type" to "popularity_boost", "placement" to "activity_empty"));
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_popup_shown", sourceInfoStat)

            motivator = PopularityBoostWithAvatarMotivator.Builder(this)
                    .setActionClickListener { handlePopularityBoostClick() }
                    .build()
        }else if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            motivator = FeedNeedGameMotivator.Builder(this)
                    .setTitle(getString(R.string.feed_events_need_game_motivator_title_text_view))
                    .setDescription(getString(R.string.feed_events_need_game_motivator_description_text_view))
                    .setActionButtonTitle(getString(R.string.feed_events_need_game_motivator_action_button_text_view))
                    .setActionClickListener {
                        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_game")
                        onNavDrawerItemSelected(1)
                    }
                    .build()
        } else {
            motivator = BuyBoostAttentionMotivator.Builder(this)
                    .setPostActionListener {
                        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_boost")
                        onNavDrawerItemSelected(1)
                    }.build()
        }

        return motivator
    }

    /**
     * Logs the purchase start. If the product is not loaded yet, it loads first and launches
     * billing from the load callback; otherwise it launches at once.
     */
    private fun handlePopularityBoostClick() {
        val sourceInfoStat: MutableMap<String, Any?> = mutableMapOf("placement" to "activity_empty")
        Statistic.getInstance().incrementEvent(hashMapOf("name" to "buy_init", "type" to "popularity_boost", "placement" to "activity_empty"))
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_initiated", sourceInfoStat)

        val product = InAppsConfigProvider.getInstance().popularityBoostProduct
        if(product == null) {
            InAppsConfigProvider.getInstance().loadPopularitySkuProduct {
                launchPopularityBillingFlow()
            }
        } else {
            launchPopularityBillingFlow()
        }
    }

    /**
     * Reads the product again rather than taking a parameter, so it picks up a product just loaded
     * by handlePopularityBoostClick.
     */
    private fun launchPopularityBillingFlow() {
        val sourceInfoStat: HashMap<String, Any> = hashMapOf("placement" to "activity_empty")
        val product = InAppsConfigProvider.getInstance().popularityBoostProduct
        BillingExtended.billingExtendedInstance
                .launchIapBillingFlow(
                        this,
                        hashMapOf(),
                        product,
                        { _ -> onPopularityBillingCompleted(this, sourceInfoStat) },
                        { statusCode -> onPopularityBillingFailed(statusCode) }
                )
    }

    /**
     * On success it logs the completion, marks the boost active and stores the hasBoostAttention
     * flag. init then runs again, so the empty-state motivator is rebuilt and now takes the game
     * branch of stubMotivator unless the boost-with-avatar branch still applies.
     */
    private fun onPopularityBillingCompleted(activity: NewActivityFeedActivity, sourceInfoStat: Map<String, Any?>) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_completed", sourceInfoStat)
        val paramsUpd = HashMap<String, String>()
        paramsUpd["name"] = "sent"
        paramsUpd["type"] = "popularity_boost"
        paramsUpd["placement"] = "activity_empty"
        Statistic.getInstance().incrementEvent(paramsUpd)

        InAppsConfigProvider.getInstance().setPopularityBoostActivate()
        SharedPrefs.getInstance().set("hasBoostAttention", true)
        activity.showNotification(3000)
        activity.init()
    }

    private fun onPopularityBillingFailed(statusCode: Int) {
    }
    /**
     * Without union placement, the loader is only initialized and startAdsCoroutine schedules the
     * next load. With union placement, the loader's callback carries its own delay, so the loop
     * continues only through onReady or onPlacementFailed.
     */
    internal fun loadInlineIntAdvertFromHandler() {
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable) {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.EVENTS_INLINE.getId()).init(this, this, binding.inlineAdsContainer)
        } else {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.EVENTS_INLINE.getId()).init(this, binding.inlineAdsContainer,
                            object : AdsInlineMediation.IOnReadyCallback {
                                // Shows the ad, then schedules the next load after the delay the
                                // mediation reports.
                                override fun onReady(adsInlineMediation: AdsInlineMediation, delay: Long) {
                                    adsInlineMediation.showAdvert()

                                    startAdsCoroutine(delay);
                                }

                                // A failed placement still reschedules, so one failure does not
                                // end the union loop.
                                override fun onPlacementFailed(delay: Long) {
                                    startAdsCoroutine(delay);
                                }

                            })
        }
    }

    /**
     * The stored flag defaults to true. With the promo banner enabled, no VIP and the flag off,
     * the loader is initialized once with no loop. With no VIP and the flag on, the timed loop
     * starts. For VIP users nothing loads, but the container stays visible from the first line.
     */
    private fun initInlineAd() {
        binding.inlineAdsContainer.visibility = View.VISIBLE

        val isVip = CurrentUserManager.getInstance().get()?.isVip ?: false
        val showRsyaAdvert = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", true)

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner && !isVip && !showRsyaAdvert) {
            binding.inlineAdsContainer.visibility = View.VISIBLE

            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.EVENTS_INLINE.getId()).init(this, this, binding.inlineAdsContainer)
        } else if (!isVip && showRsyaAdvert) {

            // Returns DEFAULT_AD_DELAY when the key is absent.
            var time = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY)

            // A stored value other than the default is given in seconds
            mAdInlineDelay = time
            // For example, a stored 30 becomes 30000 ms, while an absent key leaves 40000
            // unchanged.
            mAdInlineDelay = if (mAdInlineDelay != DEFAULT_AD_DELAY) mAdInlineDelay * 1000 else mAdInlineDelay

            initInternationalAd()
        }
    }

    private fun initInternationalAd() {
        // Set before the first launch so that onResume can restart a loop that onStop cancelled.
        adLoopStarted = true
        startAdsCoroutine(0)
    }

    /**
     * The delay is in milliseconds and the job runs in lifecycleScope, so it also ends with the
     * activity. In non-union mode the recursive call cancels the finishing job and installs the
     * next one. With mAdInlineDelay at 30000, loads happen at 0 s, 30 s, 60 s and so on.
     */
    internal fun startAdsCoroutine(time: Long) {

        adsJob?.cancel()

        adsJob = lifecycleScope.launch {
            delay(time)

            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable) {
                loadInlineIntAdvertFromHandler();

                startAdsCoroutine(mAdInlineDelay.toLong())
            } else {
                loadInlineIntAdvertFromHandler();
            }
        }
    }


    /**
     * The preloader stays visible until the first feed emission. Each emission hides it, submits
     * the data and repeats the empty check.
     */
    private fun init() {
        binding.preloader.visibility = View.VISIBLE

        observe(viewModel.feed) {
            binding.preloader.visibility = View.GONE
            // Runs on the main dispatcher. The lines after submitData run only once it returns.
            MainScope().launch {
                mAdapter.submitData(it)

                val items = arrayListOf<FeedItem>()
                // If the snapshot throws, content mapping receives an empty list instead of
                // stopping the coroutine.
                try {
                    items.addAll(mAdapter.snapshot().items)
                } catch (e: Exception) {

                }

                updateContentMappingData(items)

                if (mAdapter.itemCount == 0) {
                    binding.messagesEmpty.removeAllViews() // init() runs again after a purchase: one motivator, the current one
                    // An avatar selects the stubMotivator chain; without one, the photo-upload
                    // motivator is shown.
                    if (PhotoManager.getInstance().hasAvatar()) {
                        binding.messagesEmpty.addView(getConfiguredNeedGameMotivator())
                        binding.messagesEmpty.visibility = View.VISIBLE
                    } else {
                        binding.messagesEmpty.addView(getConfiguredPhotoUploadMotivator())
                        binding.messagesEmpty.visibility = View.VISIBLE
                    }
                }
            }

            // The same empty check runs on every page update, so a list emptied later by refresh
            // also gets a motivator.
            mAdapter.addOnPagesUpdatedListener {
                if (mAdapter.itemCount == 0) {
                    binding.messagesEmpty.removeAllViews()
                    if (PhotoManager.getInstance().hasAvatar()) {
                        binding.messagesEmpty.addView(getConfiguredNeedGameMotivator())
                        binding.messagesEmpty.visibility = View.VISIBLE
                    } else {
                        binding.messagesEmpty.addView(getConfiguredPhotoUploadMotivator())
                        binding.messagesEmpty.visibility = View.VISIBLE
                    }
                }
            }
            CountersManager.getInstance().change(2, 0, false)
        }

        // Each new-items signal reloads the adapter from the start. The subscription is released
        // on destroy, and errors are ignored.
        unsubscribeOnDestroy(FeedManager.getInstance().newItemsObs(), {
            mAdapter.refresh()
        }, {

        })
    }

    /**
     * Activation stores the same flags as a completed purchase and re-runs init, so the
     * empty-state view reflects the boost. A plain dismiss changes nothing.
     */
    private fun showPopularityBoostDialog() {
        val dialog = PopularityBoostDialog()
        dialog.setDialogCallback(object : PopularityBoostDialog.onPopularityBoostDialogCallback {
            override fun onDismiss() {}
            override fun onBoostActivated() {
                InAppsConfigProvider.getInstance().setPopularityBoostActivate()
                SharedPrefs.getInstance().set("hasBoostAttention", true)
                init()
                showNotification(3000)
            }
        })
        dialog.setPlacement("activity_want_more")
        dialog.show(this.supportFragmentManager, PopularityBoostDialog::class.java.name)
    }

    /**
     * destroyPoint runs before super.onDestroy. The EVENTS_INLINE loader is released after it.
     */
    override fun onDestroy() {
        destroyPoint()

        super.onDestroy()

        InlineAdvertsLoaderProvider.getInstance()
                .destroy(Places.EVENTS_INLINE.getId())

        // Skipped when onCreate returned at the network check, which avoids an
        // UninitializedPropertyAccessException.
        if (this::drawerAdvertBehavior.isInitialized) {
            drawerAdvertBehavior.onDestroy()
        }
    }

    /**
     * Without accent labels enabled, no counter subscription is made and the indicator keeps its
     * initial state.
     */
    fun initIndicator() {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled) {
            return
        }

        CountersManager.getInstance()
        subscribeOnCountersChange(::onCountersSuccess)
    }

    /**
     * Animates over 500 ms to full size and opacity when labels exist, and to zero otherwise. For
     * example, accentLabels 3 shows the indicator and 0 hides it. Each positive update sends the
     * menu event.
     */
    private fun onCountersSuccess(data: CountersData) {
        if (data.accentLabels > 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter")
        }

        binding.indicatorCountersInMenu.animate().setDuration(500)
                .scaleX(if (data.accentLabels > 0) 1f else 0f)
                .scaleY(if (data.accentLabels > 0) 1f else 0f)
                .alpha(if (data.accentLabels > 0) 1f else 0f)
                .start()
    }

    internal fun getConfiguredNeedGameMotivator(): View = stubMotivator

    /**
     * Shown for an empty feed when the user has no avatar. Its button logs the click and then
     * navigates.
     */
    internal fun getConfiguredPhotoUploadMotivator(): FeedPhotoUploadMotivatorView {
        return FeedPhotoUploadMotivatorView.Builder(this)
                .setTitle(getString(R.string.feed_events_photo_upload_motivator_title_text_view))
                .setDescription(getString(R.string.feed_events_photo_upload_motivator_description_text_view))
                .setActionButtonTitle(getString(R.string.feed_events_photo_upload_motivator_action_button_text_view))
                .setActionClickListener {
                    StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_upload_photo")
                    onNavDrawerItemSelected(777)
                }
                .build()
    }

    private fun handleOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val bundle = intent.getBundleExtra("navigateStat")
                        ?: return

                bundle.getString("lastScreen", "unknown")
                val currentScreen = bundle.getString("currentScreen", "unknown")

                val statParams: MutableMap<String, Any?> = mutableMapOf()

                val params: HashMap<String, String> = hashMapOf()

                statParams["currentScreen"] = currentScreen

                params["name"] = "click"
                params["type"] = "system_back"
                params["place"] = currentScreen

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "SYSTEM_BACK_WITHOUT_TAB_ADS",
                        "on_back_arrow",
                        statParams
                )
                Statistic.getInstance().incrementEvent(params);

                intent.removeExtra("navigateStat")
            }
        })
    }
}
