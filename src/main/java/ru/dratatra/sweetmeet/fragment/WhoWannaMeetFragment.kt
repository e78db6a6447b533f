/*
 * Shows a paged list of people who want to meet the current user, and decides what tapping a
 * locked entry does based on VIP status, config flags and the screen layout. onViewCreated wires
 * up the list and calls fetchProduct. The coin price it returns feeds startLoading, which may
 * refresh counters first, then loadList, whose response passes through processingResponse into the
 * adapter. Scrolling to the loading footer asks for the next server offset, gated by the shared
 * mIsLoading and mNextOffset fields. Entries can be opened with coins, a rewarded advert or VIP. A
 * one-item delete action mode and several boost promos share mActionMode, mActionModePosition and
 * the boost flags kept in SharedPrefs.
 */
package ru.dratatra.sweetmeet.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonObject

import java.util.Locale

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity
import ru.dratatra.sweetmeet.activity.BaseGiftActivity
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.GameActivity
import ru.dratatra.sweetmeet.activity.GiftActivity
import ru.dratatra.sweetmeet.activity.MutualModernActivity
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.WhoWannaMeetAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.WWMContentMappingPoint
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.CountersData
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.user.UserModelWannameet
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.services.Coins
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider
import ru.dratatra.sweetmeet.utils.HeaderGridView
import ru.dratatra.sweetmeet.utils.Notify
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.widget.motivators.BuyBoostAttentionMotivator
import ru.dratatra.sweetmeet.widget.motivators.FeedNeedGameMotivator
import ru.dratatra.sweetmeet.widget.motivators.FeedPhotoUploadMotivatorView
import ru.dratatra.sweetmeet.widget.motivators.PopularityBoostMotivator

/**
 * The fragment is its own listener for row actions in the adapter, for the multi-choice action
 * mode and for the rewarded advert loader's state, so those callbacks all land in the methods
 * below and share its fields.
 */
class WhoWannaMeetFragment : BaseFragment(), View.OnClickListener, WhoWannaMeetAdapter.OnActionClickListener,
    AbsListView.MultiChoiceModeListener, AdsRewardedMediation.IOnAdvertStateListener, WWMContentMappingPoint {
    @JvmField
    @BindView(R.id.wwm_list)
    var mListView: AbsListView? = null
    /**
     * Set as the list's empty view in onViewCreated, so it shows until the first page arrives.
     * setListEmptyView later swaps in a motivator container.
     */
    @JvmField
    @BindView(R.id.preloader)
    var preloader: LinearLayout? = null
    /**
     * Shown when the price request, the counters refresh or a list request fails. The retry button
     * hides it again and restarts from fetchProduct.
     */
    @JvmField
    @BindView(R.id.request_error)
    var requestErrorBlock: View? = null
    @JvmField
    @BindView(R.id.button_retry)
    var mRetryButton: View? = null
    /**
     * Views of the attention boost promo. showBoostPopup returns early if the popup, avatar,
     * activate button, description or overlay is null. Close and title are only used through safe
     * calls.
     */
    @JvmField
    @BindView(R.id.contacts_list_boost_popup)
    var mBoostPopup: RelativeLayout? = null
    @JvmField
    @BindView(R.id.popup_boost_close)
    var mBoostClose: ImageView? = null
    @JvmField
    @BindView(R.id.popup_boost_activate)
    var mBoostActivate: Button? = null
    @JvmField
    @BindView(R.id.popup_boost_overlay)
    var mBoostOverlay: RelativeLayout? = null
    @JvmField
    @BindView(R.id.popup_boost_title)
    var mBoostTitle: TextView? = null
    @JvmField
    @BindView(R.id.popup_boost_desc)
    var mBoostDesc: TextView? = null
    @JvmField
    @BindView(R.id.popup_boost_avatar)
    var mBoostAvatar: SimpleDraweeView? = null
    /**
     * Inline notification shown after a boost purchase when the new boost behaviour is on.
     * showBoostNotification hides it again after 3000 ms.
     */
    @JvmField
    @BindView(R.id.notification_root)
    var mNotRoot: RelativeLayout? = null
    @JvmField
    @BindView(R.id.notification_avatar)
    var mNotAvatar: SimpleDraweeView? = null
    /**
     * Banner urging non-VIP users to buy VIP. checkVipForViewVip toggles it on view creation and
     * on every resume.
     */
    @JvmField
    @BindView(R.id.motivation_for_non_vip)
    var mMotivationForNonVip: LinearLayout? = null
    @JvmField
    @BindView(R.id.vip_activation_btn)
    var mVipActivationButton: Button? = null
    /**
     * Row limit for non-VIP users when the VIP-only flag is on and the layout is not DEFAULT. Once
     * firstVisibleItem plus visibleItemCount passes it, onScroll redirects to the VIP screen.
     * onCreate replaces the default of 10 with the configured value, and each redirect raises it
     * by 10.
     */
    private var maxVisibleItemsWithoutVip = 10
    private var mAdapter: WhoWannaMeetAdapter? = null
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode. openProfileItem uses it to
     * treat a row tap as a selection rather than opening the profile.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Adapter index of the row chosen for deletion. A value of -1 means nothing is selected yet,
     * and Delete then shows a hint toast instead.
     */
    private var mActionModePosition = 0
    /**
     * Assigned only for VIP users in onCreateOptionsMenu. For everyone else setVisibilityMenu does
     * nothing.
     */
    private var mMenu: Menu? = null
    /**
     * The "want more" header. setupHeader creates it only for non-VIP users in non-DEFAULT
     * layouts. While it is attached, list positions are one ahead of adapter indexes.
     */
    private var mHeaderView: View? = null
    /**
     * Prevents overlapping page loads. loadList and the counters refresh set it.
     * processingResponse, a list error or a refresh result clears it.
     */
    private var mIsLoading = false
    /**
     * Read once in onCreate from SharedPrefs. When true, locked entries, coin opening and deep
     * scrolling all send the user to the new VIP screen.
     */
    private var isWWMForVip = false
    private var isBoostAttentionInWWMEnabled = false
    private var isNewBoostBeahaviorEnable = false
    /**
     * Offset of the next page as given by the server. Zero means there are no more pages: onScroll
     * stops paging and the loading footer is removed.
     */
    private var mNextOffset = 0
    /**
     * Coin price from fetchProduct. processingResponse formats it into the adapter's "open" label.
     */
    private var mOpenCost = 0
    private var mSource: String? = null
    private var mLoadingFooterView: View? = null
    /**
     * Prevents a second rewarded advert from starting while one is running. It is cleared by the
     * reward callbacks or when showAdvert returns 0.
     */
    private var isRewardInProcess = false

    /**
     * The layout resource also decides which list widget mListView is, which changes how headers,
     * footers and positions are handled.
     */
    override fun getLayoutResource(): Int {
        return when (testType) {
            WhoWannaMeetConfigProvider.SCREEN_TYPE.TILE -> R.layout.fragment_who_wanna_meet_test_b
            WhoWannaMeetConfigProvider.SCREEN_TYPE.LIST -> R.layout.fragment_who_wanna_meet_test_a
            else -> R.layout.fragment_who_wanna_meet
        }
    }

    /**
     * The feature flags are read once here, so a SharedPrefs change takes effect only for a new
     * fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isWWMForVip = SharedPrefs.getInstance().getBoolean("enableWWMForVip", false)
        isBoostAttentionInWWMEnabled = SharedPrefs.getInstance().getBoolean("enableBoostInWWM", false)
        isNewBoostBeahaviorEnable = SharedPrefs.getInstance().getBoolean("enableNewBuyBoostBehavior", false)
        // The configured scroll limit replaces the default of 10 before any scrolling can happen.
        maxVisibleItemsWithoutVip = WhoWannaMeetConfigProvider.getInstance().scrollToVip
    }

    /**
     * Order matters here. The price request starts first because the list load waits on it. The
     * footer and header are added before setAdapter, which older ListView versions require.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        fetchProduct()
        // The footer is inflated against the list for its layout params but not attached to it. It
        // is added as a footer below and removed once the last page is reached.
        mLoadingFooterView = LayoutInflater.from(getContext()).inflate(
            R.layout.list_loader, mListView, false
        )
        // The adapter is created on every view creation, so recreating the view starts with an
        // empty list and loads again from offset 0.
        val adapter = WhoWannaMeetAdapter().also { mAdapter = it }
        adapter.setOnActionClickListener(this)
        // The reward button starts enabled only if the rewarded loader already has an advert.
        // Later loader changes arrive through onStartLoad, onSuccessLoad and onFailedLoad because
        // this fragment is registered as the state listener.
        if (AdvertSettingsProvider.getInstance().isShowRewardInWWM) {
            val advertLoader = RewardedAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD)
            advertLoader.setOnAdvertStateListener(this)
            adapter.enableRewardButton(advertLoader.isLoaded())
        }
        // Until the first response, the preloader serves as the empty view. processingResponse
        // hides it and setListEmptyView installs the motivator container.
        mListView!!.setEmptyView(preloader)
        if (mListView is ListView) {
            (mListView as ListView).addFooterView(mLoadingFooterView)
        }
        if (mListView is HeaderGridView) {
            (mListView as HeaderGridView).addFooterView(mLoadingFooterView)
        }
        // The DEFAULT layout never gets the header, so its positions need no header offset.
        if (testType != WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT) {
            setupHeader()
        }
        mListView!!.setAdapter(adapter)
        mListView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}
            // firstVisibleItem + visibleItemCount == totalItemCount means the last row (the loading
            // footer while one is attached) is on screen. For example, first 12, visible 8, total
            // 20 loads the next page. A page is requested only when the server gave a next offset
            // and no load is in flight.
            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && mNextOffset > 0 && !mIsLoading) {
                    loadList(mNextOffset)
                }
                // Example: limit 10, first visible row 4 and 7 visible rows give 11, which is
                // above 10. The list scrolls back to position 10, the limit becomes 20 and the VIP
                // screen opens. VIP users, the DEFAULT layout and a disabled flag never get this
                // redirect.
                if (!isWWMForVip || testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT
                    || isUserVip || firstVisibleItem + visibleItemCount <= maxVisibleItemsWithoutVip
                ) return
                mListView?.smoothScrollToPosition(maxVisibleItemsWithoutVip)
                maxVisibleItemsWithoutVip += 10 // allow 10 more items before the next VIP redirect
                StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "scrolled_to_show_vip")
                startVipStatusActivity(absListView.context, null)
            }
        })
        // In multiple-modal mode a long press starts the action mode through this fragment.
        // onItemCheckedStateChanged then keeps at most one row checked.
        mListView!!.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL)
        mListView!!.setMultiChoiceModeListener(this)
        // Only the retry button is registered here. onClick also handles view ids that the layout
        // or adapter may route to it.
        mRetryButton!!.setOnClickListener(this)
        Notify.removeWithSubType(19, null)
        Notify.removeWithSubType(304, null)
        checkVipForViewVip()
    }

    /**
     * Called on view creation and on each resume, so buying VIP elsewhere hides the banner on
     * return.
     */
    private fun checkVipForViewVip() {
        if (!isUserVip) {
            mMotivationForNonVip?.visibility = View.VISIBLE
            mVipActivationButton?.setOnClickListener { v: View ->
                StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_vip_button")
                startVipStatusActivity(v.context, null)
            }
        } else { // already VIP, so the motivator is hidden
            mMotivationForNonVip?.visibility = View.GONE
        }
    }

    /**
     * Computed fresh on every read from the current user. It is false when no current user exists,
     * so that case is treated like a non-VIP user.
     */
    private val isUserVip: Boolean
        get() {
            var isVip = false
            if (CurrentUserManager.getInstance().exists()) {
                isVip = CurrentUserManager.getInstance().get()!!.isVip
            }
            return isVip
        }

    /**
     * Finishing the action mode here fires onDestroyActionMode, which clears mActionMode and
     * resets the selection to -1.
     */
    override fun onStop() {
        super.onStop()
        mActionMode?.finish()
    }

    /**
     * First step of the loading chain. The list is requested only in onSuccess, so if this call
     * fails nothing loads until the retry button restarts it. Product 13 is also the product
     * bought in openByCoinsClick.
     */
    private fun fetchProduct() {
        val params = OapiRequest.Parameters()
        params.put("product", 13)
        preloader!!.visibility = View.VISIBLE
        OapiRequest("billing.getCoinsPrice", params).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(oapiError: OapiRequest.OapiError?) {
                Log.e(WhoWannaMeetFragment::class.java.canonicalName, "error: $oapiError")
                preloader?.visibility = View.GONE
                requestErrorBlock?.visibility = View.VISIBLE
            }

            override fun onSuccess(response: JsonObject) {
                requestErrorBlock?.visibility = View.GONE
                // A response without a "coins" member makes this access fail before startLoading
                // is reached.
                mOpenCost = response["coins"].asInt
                startLoading()
            }
        })
    }

    /**
     * Builds the empty-state view for users without an avatar. Its title depends on whether tab
     * navigation is configured, and its button opens the photo upload dialog.
     */
    private fun getConfiguredPhotoUploadMotivator(): FeedPhotoUploadMotivatorView? {
        return FeedPhotoUploadMotivatorView.Builder(activity)
            .setTitle(if (NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
                SweetMeet.getAppContext().getString(R.string.motivator_no_likes_title)
            } else {
                SweetMeet.getAppContext().getString(R.string.feed_wwm_photo_upload_motivator_title_text_view)
            })
            .setDescription(SweetMeet.getAppContext()
                .getString(R.string.feed_wwm_photo_upload_motivator_description_text_view))
            .setActionButtonTitle(SweetMeet.getAppContext()
                .getString(R.string.feed_wwm_photo_upload_motivator_action_button_text_view))
            .setActionClickListener { v: View? ->
                StatisticsManager.getInstance()
                    .send("ACTIVITY_WHO_WANNA_MEET", "click_upload_photo_button")
                showUploadPhotoDialog()
            }.build()
    }

    /**
     * Read from the config provider on every access rather than cached, so each check uses the
     * current screen type.
     */
    private val testType: WhoWannaMeetConfigProvider.SCREEN_TYPE
        get() = WhoWannaMeetConfigProvider.getInstance().screenType

    /**
     * Picks the empty-state view for users with an avatar. An enabled popularity boost wins.
     * Otherwise an owned attention boost leads to the game motivator, and anything else to the
     * buy-boost motivator. Because setListEmptyView runs after every page response, the "seen"
     * statistics below are sent on every rebuild.
     */
    private fun getConfiguredNeedGameMotivator(): View {
        if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled) {
            val deps = hashMapOf<String, Any>("placement" to "incoming_no_likes")
            val statMap = hashMapOf("name" to "seen", "type" to "popularity_boost")
            statMap["placement"] = "incoming_no_likes"
            Statistic.getInstance().incrementEvent(statMap)
            StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_popup_shown", deps)
            return PopularityBoostMotivator.Builder(activity)
                .setActionClickListener {
                    handlePopularityBoostClick()
                }
                .build()
        } else if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            // Reached when the user already owns the attention boost, so the motivator offers the
            // game instead of another purchase.
            return FeedNeedGameMotivator.Builder(activity)
                .setTitle(activity!!.getString(R.string.feed_wwm_need_game_motivator_title_text_view))
                .setDescription(activity!!.getString(R.string.feed_wwm_need_game_motivator_description_text_view))
                .setActionButtonTitle(activity!!.getString(R.string.feed_wwm_need_game_motivator_action_button_text_view))
                .setActionClickListener { v: View? ->
                    StatisticsManager.getInstance()
                        .send("ACTIVITY_WHO_WANNA_MEET", "click_motivator_game")
                    startGameActivity(v!!.context)
                }
                .build()
        } else {
            // The post-action listener sends the statistic and opens the game after the
            // motivator's own boost action runs.
            return BuyBoostAttentionMotivator.Builder(activity)
                .setPostActionListener {
                    StatisticsManager.getInstance()
                        .send("ACTIVITY_WHO_WANNA_MEET", "click_motivator_boost")
                    startGameActivity(context)
                }
                .build()
        }
    }

    /**
     * With tab navigation no activity starts: the game becomes a state of the activity-scoped
     * PaidMainViewModel. If the fragment has no activity, nothing happens.
     */
    private fun startGameActivity(context: Context?) {
        if (NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
            // with tab navigation the game is shown as a state of the main screen
            val activity = activity
            if (activity != null) {
                ViewModelProvider(activity)[PaidMainViewModel::class.java]
                    .setState(PaidMainViewModel.State.GAME, false, false)
            }
            return
        }
        val intent = Intent(context, GameActivity::class.java)
        // NEW_TASK together with CLEAR_TASK replaces the whole current task, this screen included,
        // with the game screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivityWithReferrer(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Re-runs the full chain from the price request. The error block is hidden here in
            // addition to being hidden when the price arrives.
            R.id.button_retry -> {
                fetchProduct()
                requestErrorBlock!!.visibility = View.GONE
            }
            // Sets the static reload flag on WhoWannaMeetActivity after starting the VIP screen.
            R.id.wwm_activate_vip_action_view -> {
                startVipStatusActivity(v.context, null)
                WhoWannaMeetActivity.sReloadFragment = true
            }
            // Taps on the avatar containers do nothing for VIP users. Others get the old VIP
            // screen with source 1 directly, whatever the VIP-only flag says.
            R.id.wwm_avatars_container, R.id.wwm_avatars_and_counter_container -> if (!isUserVip) {
                val intent = Intent(activity, VipStatusActivity::class.java)
                intent.putExtra("param_vip_source", 1)
                startActivityWithReferrer(intent)
            }
        }
    }

    /**
     * Fills one of two empty-state containers depending on whether the user has an avatar.
     * removeAllViews runs first so repeated calls do not stack motivators. Without a root view the
     * method does nothing.
     */
    private fun setListEmptyView() {
        var emptyView: ViewGroup?
        val rootView: View? = view
        if (rootView != null) {
            if (PhotoManager.getInstance().hasAvatar()) {
                emptyView = rootView.findViewById<ViewGroup>(R.id.wwm_list_empty)
                emptyView.removeAllViews()
                emptyView.addView(getConfiguredNeedGameMotivator())
            } else {
                emptyView = rootView.findViewById<ViewGroup>(R.id.wwm_list_empty_no_photo)
                emptyView.removeAllViews()
                emptyView.addView(getConfiguredPhotoUploadMotivator())
            }
            mListView?.setEmptyView(emptyView)
        }
    }

    /**
     * Without the VIP-only flag, this opens the old VIP screen and sets the reload flag. With it,
     * the new VIP screen opens in its likes variant. When a target user is passed, their gender,
     * medium avatar and a "name,age" string with no space are added so the screen can show that
     * person.
     */
    private fun startVipStatusActivity(context: Context?, userModelWannameet: UserModelWannameet?) {
        if (!isWWMForVip) {
            val i = Intent(context, VipStatusActivity::class.java)
            i.putExtra("param_vip_source", 1)
            i.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true)
            startActivityWithReferrer(i)
            WhoWannaMeetActivity.sReloadFragment = true
        } else {
            val i = Intent(getContext(), NewVipStatusActivity::class.java)
            i.putExtra("NewVipStatusActivity.EXTRA_VARIANT", NewVipStatusActivity.VIP_VARIAT.LIKES.id)
            i.putExtra("param_vip_source", 14)
            // Only openByCoinsClick passes a user. All other callers pass null, so "target" is
            // false there.
            val isTarget = userModelWannameet != null
            i.putExtra("target", isTarget)
            if (isTarget) {
                i.putExtra("gender", userModelWannameet!!.isMale)
                i.putExtra("avatar", userModelWannameet.avatar.medium)
                i.putExtra("nameAndAge", userModelWannameet.name + "," + userModelWannameet.age)
            }
            startActivityWithReferrer(i)
        }
    }

    private fun setVisibilityMenu(v: Boolean) {
        mMenu?.setGroupVisible(R.id.menu_wwm_group, v)
    }

    /**
     * Called only from startLoading's successful counters refresh, so the header text is set only
     * in non-DEFAULT layouts. The subscription is ended when the fragment is destroyed.
     */
    fun subscribeCounters() {
        unsubscribeOnDestroy(CountersManager.getInstance().countersDataObs()) { data: CountersData ->
            if (mHeaderView != null && data.wwm > 0) {
                // The header stays hidden until the counter reports at least one person. After
                // that, each counters emission rewrites the title.
                mHeaderView!!.visibility = View.VISIBLE
                // Male users get the want_more_w plurals and others want_more_m. The count serves
                // as both the quantity selector and the format argument.
                val user = CurrentUserManager.getInstance().get()!!
                val drawable = ContextCompat.getDrawable(
                    SweetMeet.getAppContext(), R.drawable.ic_heart_apple_emoji
                )
                drawable!!.setBounds(0, 0, BaseUtils.dpToPx(context, 24f), BaseUtils.dpToPx(context, 24f))
                val font = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                val str: String = resources.getQuantityString(
                    if (user.isMale) R.plurals.want_more_w else R.plurals.want_more_m,
                    data.wwm, data.wwm
                )
                // Two leading spaces are added so that index 0 can hold the heart image span while
                // the text starts after a gap.
                val template = "  $str"
                val haveToHighlet = SpannableString(template)
                // Example: for the text "X\nY" the template is "  X\nY" and lineEnd is 3. The bold
                // and colour spans cover indexes 0 to 3. Without a line break only the image span
                // is applied.
                haveToHighlet.setSpan(font, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // the first line is highlighted
                val lineEnd = template.indexOf("\n")
                if (lineEnd != -1) {
                    haveToHighlet.setSpan(StyleSpan(Typeface.BOLD), 0, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    haveToHighlet.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF8667")),
                        0, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                (mHeaderView!!.findViewById<View>(R.id.title) as TextView).text = haveToHighlet
            }
        }
    }

    /**
     * Not called for VIP users or a null list. Any earlier header is removed first, so a repeated
     * call leaves exactly one header attached.
     */
    private fun setupHeader() {
        if (mListView == null) {
            return
        }
        if (isUserVip) {
            return
        }
        if (mHeaderView != null) {
            if (mListView is ListView) {
                (mListView as ListView).removeHeaderView(mHeaderView)
            }
            if (mListView is HeaderGridView) {
                (mListView as HeaderGridView).removeHeaderView(mHeaderView)
            }
        }
        // Inflated without a parent, because the list attaches it as a header below.
        mHeaderView = LayoutInflater.from(activity).inflate(R.layout.list_header_want_more_modern, null)
        // Starts hidden. subscribeCounters shows it once the counter is positive.
        mHeaderView!!.visibility = View.GONE
        val button = mHeaderView!!.findViewById<View>(R.id.vip_activation_btn)
        button.setOnClickListener { v: View ->
            StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_vip_button")
            startVipStatusActivity(v.context, null)
        }
        if (mListView is ListView) {
            (mListView as ListView).addHeaderView(mHeaderView)
        }
        if (mListView is HeaderGridView) {
            (mListView as HeaderGridView).addHeaderView(mHeaderView)
        }
    }

    /**
     * The DEFAULT layout, or a load already in progress, goes straight to the first page. Other
     * layouts refresh the counters first, and mIsLoading blocks paging during that refresh.
     */
    fun startLoading() {
        if (testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT || mIsLoading) {
            preloader?.visibility = View.GONE
            loadList(0)
        } else {
            mIsLoading = true
            CountersManager.getInstance().refresh(object : CountersManager.RefreshInterface {
                override fun onError() {
                    mIsLoading = false
                    preloader?.visibility = View.GONE
                    requestErrorBlock?.visibility = View.VISIBLE
                }

                override fun onSuccess() {
                    mIsLoading = false
                    subscribeCounters()
                    loadList(0)
                }
            })
        }
    }

    /**
     * Every page goes through here, the first with offset 0 and later ones with the server's
     * nextOffset. Responses that arrive after the fragment is detached are dropped.
     */
    fun loadList(offset: Int) {
        mIsLoading = true
        val params = OapiRequest.Parameters()
        params.put("offset", offset)
        params.put("appBuild", 1639)
        OapiRequest("meeting.getWhoWannaMeet", params, 2).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(oapiError: OapiRequest.OapiError?) {
                if (!isAdded) {
                    return
                }
                mIsLoading = false
                requestErrorBlock?.visibility = View.VISIBLE
            }

            override fun onSuccess(response: JsonObject) {
                if (!isAdded) {
                    return
                }
                processingResponse(response)
            }
        })
    }

    /**
     * Must run before mIsLoading is cleared at its end, because the onScroll paging check depends
     * on that flag.
     */
    private fun processingResponse(response: JsonObject) {
        // Example: nextOffset 40 keeps the footer, and reaching it loads offset 40. If the key is
        // missing the value becomes 0, the footer is removed and no more pages are requested.
        mNextOffset = if (response.has("nextOffset")) {
            response["nextOffset"].asInt
        } else {
            0
        }
        val adapter = mAdapter ?: return
        if (mListView == null) return
        val list = response.getAsJsonArray("list")
        // With the VIP-only flag on, the adapter receives an extra argument of 3 together with the
        // page.
        if (!isWWMForVip) {
            adapter.addData(list)
        } else {
            adapter.addData(list, 3)
        }
        // The content mapping point and the options menu both see the adapter's full data after
        // each page.
        updateContentMappingData(adapter.data)
        setVisibilityMenu(adapter.data.isNotEmpty())
        if (mNextOffset == 0) {
            if (mListView != null) {
                if (mListView is ListView) {
                    (mListView as ListView).removeFooterView(mLoadingFooterView)
                }
                if (mListView is HeaderGridView) {
                    (mListView as HeaderGridView).removeFooterView(mLoadingFooterView)
                }
            }
        }
        // A positive newCount checks the rate-app popup and passes the count to the adapter.
        val newCount = response["newCount"].asInt
        if (newCount > 0) {
            val active = BaseRateAppFragment.checkRatePopup()
            if (active) {
                SweetMeet.setShowPopupFlag(2)
            }
            adapter.setNewCount(newCount)
        }
        // The open label uses mOpenCost, which fetchProduct set before any list load began.
        adapter.setCostOpen(resources.getString(R.string.wwm_open_by_coins, mOpenCost))
        mListView ?: return
        // Hides the current empty view (the preloader on the first page) before setListEmptyView
        // swaps in the motivator container.
        mListView!!.emptyView.visibility = View.GONE
        setListEmptyView()
        if (adapter.count <= 0) {
            StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "list_empty")
            if (PhotoManager.getInstance().hasAvatar()) {
                StatisticsManager.getInstance()
                    .send("ACTIVITY_WHO_WANNA_MEET", "list_empty_has_avatar")
            } else {
                StatisticsManager.getInstance()
                    .send("ACTIVITY_WHO_WANNA_MEET", "list_empty_hasnt_avatar")
            }
        }
        // Cleared here, after the adapter holds the new page, so a scroll event fired during the
        // update cannot request the same offset twice.
        mIsLoading = false
        // The promo is offered only on a non-empty list and only while the session flag says it
        // has not been shown.
        if (isBoostAttentionInWWMEnabled == true && !SweetMeet.isIsBoostInWWMShown() && adapter.count > 0) {
            showBoostPopup()
        }
    }

    /**
     * Does nothing if its views are absent. A posted runnable on the main looper hides it after
     * 3000 ms.
     */
    private fun showBoostNotification() {
        if (mNotRoot == null || mNotAvatar == null) {
            return
        }
        if (PhotoManager.getInstance().hasAvatar()) {
            // Focus point (0.5, 0) keeps the top centre of the avatar in view when the image is
            // cropped.
            mNotAvatar!!.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0f))
            mNotAvatar!!.setImageURI(PhotoManager.getInstance().avatarUrl)
        }
        mNotRoot!!.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ hideBoostNotification() }, 3000L)
    }

    private fun hideBoostNotification() {
        mNotRoot!!.visibility = View.GONE
    }

    /**
     * The popup is made visible only after the boost price arrives. It is never offered without an
     * avatar or once the attention boost is owned. Each call counts a "seen" event even if the
     * price request later fails.
     */
    private fun showBoostPopup() {
        mBoostPopup ?: return
        mBoostAvatar ?: return
        mBoostActivate ?: return
        mBoostDesc ?: return
        mBoostOverlay ?: return
        if (!PhotoManager.getInstance().hasAvatar()) {
            return
        }
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention", false)) {
            return
        }
        val deps = hashMapOf("name" to "seen", "type" to "attention_boost_promo")
        deps["source"] = "wwm"
        Statistic.getInstance().incrementEvent(deps)
        // Closing sets the session flag so processingResponse will not offer the popup again.
        // Tapping the overlay only hides it.
        mBoostClose?.setOnClickListener {
            mBoostPopup!!.visibility = View.GONE
            SweetMeet.setIsBoostInWWMShown(true)
        }
        mBoostOverlay?.setOnClickListener {
            mBoostPopup!!.visibility = View.GONE
        }
        if (PhotoManager.getInstance().hasAvatar()) {
            if (mBoostAvatar != null) {
                mBoostAvatar!!.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0f))
                mBoostAvatar!!.setImageURI(PhotoManager.getInstance().avatarUrl)
            }
        }
        mBoostTitle?.text = getString(R.string.new_vip_card_boost_title_wwm)
        mBoostDesc!!.text =
            if (CurrentUserManager.getInstance().get()!!.isMale) SweetMeet.getAppContext().getString(R.string.new_vip_boots_desc_male)
            else SweetMeet.getAppContext().getString(R.string.new_vip_boots_desc_female)
        // Price of product 1, which is also the product buyBoostAttention purchases.
        val params = OapiRequest.Parameters()
        params.put("product", 1)
        OapiRequest("billing.getCoinsPrice", params)
            .send(object : OapiRequest.OapiCallbackObject() {
                override fun onSuccess(response: JsonObject) {
                    if (mBoostActivate != null) {
                        val coins = response["coins"].asInt
                        // The format ends with four spaces. With length L, the image span covers
                        // index L-3 to L-2, which is the second trailing space, so the coin icon
                        // sits right after the number.
                        val title = java.lang.String.format(
                            Locale.getDefault(), "%s %d    ",
                            SweetMeet.getAppContext().getString(R.string.triple_effect_promo_boost_action_title),
                            coins
                        )
                        val titleToSpannable = SpannableString(title)
                        val d = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.coin)
                        // The coin drawable is drawn 3 px narrower and 3 px shorter than its
                        // intrinsic size.
                        d!!.setBounds(0, 0, d.intrinsicWidth - 3, d.intrinsicHeight - 3)
                        val imageSpan = ImageSpan(d, ImageSpan.ALIGN_BOTTOM)
                        titleToSpannable.setSpan(imageSpan, title.length - 3, title.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        mBoostActivate!!.text = titleToSpannable
                        // The price captured here is the one checked against the local balance in
                        // buyBoostAttention.
                        mBoostActivate!!.setOnClickListener { buyBoost(coins) }
                        mBoostPopup?.visibility = View.VISIBLE
                    }
                }

                override fun onError(oapiError: OapiRequest.OapiError?) {}
            })
    }

    private fun hideBoostPopup() {
        mBoostPopup?.visibility = View.GONE
    }

    private fun buyBoost(attentionCost: Int) {
        buyBoostAttention(attentionCost)
    }

    /**
     * покупка бусты на внимание
     */
    private fun buyBoostAttention(attentionCost: Int) {
        // Example: with a local balance of 50 and a cost of 30, the purchase request is sent. With
        // a balance of 20 no request is made and the add-coins screen opens. The server's answer
        // can still refuse the purchase.
        Statistic.getInstance().increment(703)
        if (CurrentUserManager.getInstance().get()!!.coins - attentionCost >= 0) {
            val params = OapiRequest.Parameters()
            params.put("product", 1)
            params.put("source", "boost_wwm")
            OapiRequest("billing.coins", params).send(object : OapiRequest.OapiCallbackObject() {
                override fun onError(oapiError: OapiRequest.OapiError?) {
                    Log.e(WhoWannaMeetFragment::class.java.canonicalName, "error: $oapiError")
                }

                override fun onSuccess(response: JsonObject) {
                    if (context == null && activity == null) {
                        return
                    }
                    // The balance from the server is stored on the current user before the code is
                    // checked, so the local balance is corrected on every response.
                    val coins = response["coins"].asInt
                    val code = response["code"].asInt
                    val user = CurrentUserManager.getInstance().get()!!
                    user.coins = coins
                    CurrentUserManager.getInstance().set(user)
                    // The code -1 leads to the add-coins screen with source boost_wwm and a
                    // not_enough_coins event. The code 1 is success. Any other code only updates
                    // the balance.
                    if (code == -1) { // не хватает монет
                        Toast.makeText(context, R.string.not_enough_coins, Toast.LENGTH_LONG).show()
                        val deps = HashMap<String, String>()
                        deps["name"] = "not_enough_coins"
                        deps["type"] = "attention_boost_promo"
                        deps["source"] = "wwm"
                        Statistic.getInstance().incrementEvent(deps)
                        val addCoinsIntent = AddCoinsModernActivity.getAddCoinsIntent(context)
                        addCoinsIntent.putExtra("source", "boost_wwm")
                        startActivityWithReferrer(addCoinsIntent)
                    } else if (code == 1) { // все ок
                        hideBoostPopup()
                        SharedPrefs.getInstance().getBoolean("hasBoostAttention", true)
                        Toast.makeText(context, R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show()
                        // Once stored, this flag stops showBoostPopup from offering the boost
                        // again and makes empty states show the game motivator.
                        SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply()
                        val deps = HashMap<String, String>()
                        deps["name"] = "good_activate"
                        deps["type"] = "boost"
                        deps["source"] = "wwm"
                        Statistic.getInstance().incrementEvent(deps)
                        val billingDeps = HashMap<String, Any>()
                        billingDeps["type"] = "wwm_boost"
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "BILLING_COINS",
                            "success",
                            billingDeps
                        )
                        // Under the old behaviour a full promo screen opens. Under the new one
                        // only the short inline notification appears.
                        if (!isNewBoostBeahaviorEnable) {
                            TripleEffectPromoActivity.showPromo(
                                this@WhoWannaMeetFragment,
                                TripleEffectPromoActivity.PromoType.BOOST
                            )
                        } else {
                            showBoostNotification()
                        }
                    }
                }
            })
        } else {
            startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(context))
        }
    }

    /**
     * Opened entries and VIP users go straight to the server. Otherwise, the VIP-only flag or a
     * non-DEFAULT layout opens the VIP screen, and the DEFAULT layout shows a toast.
     */
    override fun dislikeItem(view: View, position: Int, userWhoWannaMeet: UserModelWannameet?) {
        if (userWhoWannaMeet == null) {
            return
        }
        if (userWhoWannaMeet.isOpened || isUserVip) {
            onDislikeUserClick(userWhoWannaMeet, position)
        } else if (isWWMForVip) {
            startVipStatusActivity(view.context, null)
        } else {
            if (testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT) {
                Toast.makeText(activity, R.string.wwm_on_click_unavailable_item, Toast.LENGTH_SHORT).show()
            } else {
                startVipStatusActivity(view.context, null)
            }
        }
    }

    /**
     * Follows the same lock rules as dislikeItem, but sends a like through onLikeClick.
     */
    override fun likeItem(view: View, position: Int, userWhoWannaMeet: UserModelWannameet?) {
        if (userWhoWannaMeet == null) {
            return
        }
        if (userWhoWannaMeet.isOpened || isUserVip) {
            onLikeClick(userWhoWannaMeet, position)
        } else if (isWWMForVip) {
            startVipStatusActivity(view.context, null)
        } else {
            if (testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT) {
                Toast.makeText(activity, R.string.wwm_on_click_unavailable_item, Toast.LENGTH_SHORT).show()
            } else {
                startVipStatusActivity(view.context, null)
            }
        }
    }

    override fun openProfileItem(view: View, position: Int, userWhoWannaMeet: UserModelWannameet?) {
        // The row takes the tap before the list does, so in the delete mode the tap selects the
        // row here instead of opening the profile.
        if (mActionMode != null) {
            mActionModePosition = position
            mActionMode!!.setTitle(R.string.wwm_del)
            return
        }
        openProfileItem(view, position, userWhoWannaMeet, false)
    }

    /**
     * returningFromReward is true only after a watched rewarded advert. It asks the profile screen
     * to show an advert on exit. A NullPointerException or IllegalStateException raised here is
     * caught and ignored, so the tap then does nothing.
     */
    fun openProfileItem(view: View, position: Int, userWhoWannaMeet: UserModelWannameet?,
                        returningFromReward: Boolean) {
        if (userWhoWannaMeet == null || isDetached) {
            return
        }
        try {
            StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_on_item")
            // Locked entries for non-VIP users never open a profile. Only a non-DEFAULT layout
            // with the VIP-only flag leads to the VIP screen, and every other case shows a toast.
            if (!userWhoWannaMeet.isOpened && !isUserVip) {
                if (testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT) {
                    Toast.makeText(activity, R.string.wwm_on_click_unavailable_item, Toast.LENGTH_SHORT).show()
                } else if (isWWMForVip) {
                    startVipStatusActivity(view.context, null)
                } else {
                    Toast.makeText(activity, R.string.wwm_on_click_unavailable_item, Toast.LENGTH_SHORT).show()
                }
            } else {
                StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_open_profile")
                GlobalCounterProvider.getInstance().incrementStat("c_user_open")
                val intent = Intent(
                    if (activity == null) view.context else activity,
                    ProfileActivity::class.java
                )
                // Unless the modern profile is enabled, the user is marked mutual before the
                // profile opens.
                if (!SharedPrefs.getInstance().getBoolean("enableModernProfile", false)) {
                    userWhoWannaMeet.setMutualConfirmed()
                }
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", userWhoWannaMeet)
                if (returningFromReward) {
                    intent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true)
                }
                intent.putExtra("source", "wwm")
                startActivityWithReferrer(intent)
                BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.WANNA_MEET)
            }
        } catch (e: NullPointerException) {
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Sends answer "1" for the user. The row at the captured position is removed only after the
     * server succeeds, so a failure leaves the list unchanged apart from a log line.
     */
    fun onDislikeUserClick(user: UserModel, position: Int) {
        StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_dislike")
        val params = OapiRequest.Parameters()
        params.put("uId", user.hashedId)
        params.put("answer", "1")
        params.put("online_status", user.onlineState)
        OapiRequest("meeting.click", params).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(oapiError: OapiRequest.OapiError?) {
                Log.e(WhoWannaMeetFragment::class.java.canonicalName, "error: $oapiError")
            }

            override fun onSuccess(response: JsonObject) {
                if (context == null && activity == null) {
                    return
                }
                if (mAdapter != null) {
                    mAdapter!!.remove(position)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Users already marked mutual are skipped without any request. Answer "3" is sent for a like.
     */
    fun onLikeClick(user: UserModel, position: Int) {
        if (user.isMutualConfirmed) {
            return
        }
        StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_like")
        val params = OapiRequest.Parameters()
        params.put("uId", user.hashedId)
        params.put("answer", "3")
        params.put("online_status", user.onlineState)
        OapiRequest("meeting.click", params).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(oapiError: OapiRequest.OapiError?) {
                Log.e(WhoWannaMeetFragment::class.java.canonicalName, "error: $oapiError")
            }

            override fun onSuccess(response: JsonObject) {
                if (context == null && activity == null) {
                    return
                }
                // On success the mutual screen opens, and every adapter item with the same id is
                // marked mutual, so duplicate rows of the same person all update.
                startMutualActivity(context, user)
                user.setMutualConfirmed()
                for (item in mAdapter!!.data) {
                    if (user.id == item.id) {
                        item.setMutualConfirmed()
                    }
                }
                mAdapter!!.notifyDataSetChanged()
            }
        })
    }

    fun startMutualActivity(context: Context?, user: UserModel) {
        val intent = MutualModernActivity.getMutualIntent(context, user)
        intent.putExtra("MutualActivity.PARAM_USER", user)
        // The request code 12967 goes with the mutual screen. The transition is turned off so the
        // screen appears without animation.
        startActivityForResultWithReferrer(intent, 12967)
        requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * With the VIP-only flag the tap opens the new VIP screen targeted at this user. Otherwise
     * product 13 is bought through Coins with the user id as param. On success the entry is marked
     * opened and its adapter row replaced.
     */
    override fun openByCoinsClick(view: View, position: Int, userWhoWannaMeet: UserModelWannameet) {
        if (!isAdded) {
            return
        }
        if (isWWMForVip) {
            StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_open_by_vip")
            startVipStatusActivity(context, userWhoWannaMeet)
            return
        }
        val params = OapiRequest.Parameters()
        params.put("product", 13)
        params.put("param", userWhoWannaMeet.id)
        val buyCallbacksObject: Coins.BuyCallbacksObject = object : Coins.BuyCallbacksObject() {
            override fun onError(oapiError: OapiRequest.OapiError?) {
                if (!isAdded) {
                    return
                }
                if (activity == null) {
                    return
                }
                Toast.makeText(activity, "Произошла ошибка при загрузке", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: JsonObject) {
                if (!isAdded) {
                    return
                }
                if (activity == null) {
                    return
                }
                StatisticsManager.getInstance().send("ACTIVITY_WHO_WANNA_MEET", "click_open_by_coins")
                userWhoWannaMeet.setOpenedByCoins(true)
                if (mAdapter != null) {
                    mAdapter!!.setData(position, userWhoWannaMeet)
                }
                Toast.makeText(activity, R.string.wwm_success_sympathy_open, Toast.LENGTH_SHORT).show()
            }
        }
        // requireActivity throws if the fragment is detached, and the cast fails if the host is
        // not a ReferrerActivity.
        val baseActivity = requireActivity() as ReferrerActivity
        Coins.buyThrowCoins(baseActivity, params, buyCallbacksObject)
    }

    /**
     * Narrows the base activity to WhoWannaMeetActivity. Null stays null, and a host of another
     * type makes the cast throw.
     */
    override fun getBaseActivity(): WhoWannaMeetActivity? {
        return super.getBaseActivity() as WhoWannaMeetActivity?
    }

    override fun onGiftClick(view: View, user: UserModel) {
        if (!isAdded) {
            return
        }
        val intent = Intent(activity, GiftActivity::class.java)
        intent.putExtra(
            "GiftActivity.PARAM_REDIRECT_PLACE",
            BaseGiftActivity.RedirectPlace.WHO_WANNA_MEET
        )
        intent.putExtra("GiftActivity.PARAM_USER", user)
        startActivityWithReferrer(intent)
    }

    /**
     * Opens the chat with the user model, id and source "wwm". When the start-of-chat advert is
     * enabled, the intent goes to the advert helper with callbacks that show and hide a progress
     * text, instead of starting directly here.
     */
    override fun onOpenConversationClick(view: View, user: UserModel) {
        if (!isAdded) {
            return
        }
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.id)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "wwm")
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            ShowOnStartChatFullscreenAdvertHelper.tryShow(intent,
                requireActivity() as ReferrerActivity,
                { showProgress(resources.getString(R.string.ad_preloader_text)) },
                { hideProgress() })
        } else {
            startActivityWithReferrer(intent)
        }
    }
    /**
     * Only VIP users get the delete menu. Its group is visible only while the adapter holds data,
     * and processingResponse updates this after each page.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isUserVip) {
            inflater.inflate(R.menu.menu_wwm, menu)
            mMenu = menu
            setVisibilityMenu(mAdapter != null && mAdapter!!.data != null && !mAdapter!!.data.isEmpty())
        }
    }

    /**
     * Every resume rechecks the VIP banner and redraws rows, so a VIP bought or an entry opened on
     * another screen shows on return.
     */
    override fun onResume() {
        super.onResume()
        resumePoint()
        // In the DEFAULT layout with an owned attention boost, any attached header is removed and
        // dropped for good.
        if (testType == WhoWannaMeetConfigProvider.SCREEN_TYPE.DEFAULT &&
            SharedPrefs.getInstance().getBoolean("hasBoostAttention")
        ) {
            if (mHeaderView != null) {
                if (mListView is ListView) {
                    ((mListView as ListView?)!!).removeHeaderView(mHeaderView)
                }
                if (mListView is HeaderGridView) {
                    (mListView as HeaderGridView).removeHeaderView(mHeaderView)
                }
                mHeaderView = null
            }
        }
        checkVipForViewVip()
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * destroyPoint runs before super.onDestroy, while the fragment still holds its state.
     */
    override fun onDestroy() {
        destroyPoint()
        super.onDestroy()
    }

    /**
     * Delete sends answer "1" for the selected user without waiting for a result. It removes the
     * row locally and ends the action mode at once. With no selection, a toast asks the user to
     * pick one.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            if (mActionModePosition >= 0) {
                val user = mAdapter!!.getItem(mActionModePosition)
                val params = OapiRequest.Parameters()
                params.put("uId", user.hashedId)
                params.put("answer", "1")
                params.put("online_status", user.onlineState)
                OapiRequest("meeting.click", params).send()
                mAdapter!!.remove(mActionModePosition)
                mActionMode!!.finish()
                mActionModePosition = -1
            } else {
                Toast.makeText(activity, R.string.select_user_first, Toast.LENGTH_SHORT).show()
            }
            return true
        }
        return false
    }

    /**
     * Keeps a single selection. When a second row is checked, every other checked position is
     * unchecked, and only the newest one is stored.
     */
    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        if (checked) {
            // only one item may stay checked
            if (mListView != null && mListView!!.checkedItemCount > 1) {
                val checkedPositions = mListView!!.checkedItemPositions
                for (i in 0 until checkedPositions.size()) {
                    if (checkedPositions.valueAt(i) && checkedPositions.keyAt(i) != position) {
                        mListView!!.setItemChecked(checkedPositions.keyAt(i), false)
                    }
                }
            }
            // List positions include the header row when it exists. Example: with the header
            // attached, list position 5 maps to adapter index 4, and without it, to index 4 only
            // from position 4.
            mActionModePosition = position - if (mHeaderView != null) 1 else 0
            mActionMode!!.setTitle(R.string.wwm_del)
        }
    }

    /**
     * Nothing happens if no rewarded loader exists or an advert is already running. The reward
     * listener is set before showAdvert so completion opens this user's profile. A result of 1
     * counts a start, and 0 clears the busy flag so the user can tap again.
     */
    override fun openReward(view: View, position: Int, user: UserModelWannameet) {
        val adsLoader = RewardedAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD)
            ?: return
        if (isRewardInProcess) return
        isRewardInProcess = true
        MediationPNDProvider.getInstance()
            .getOrCreate(adsLoader.placeId)
            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                .getPlacementIdByName(adsLoader.realPlaceId))
            .setAdGroup(adsLoader.currentAdUnit.group)
            .setPlacementId(adsLoader.currentAdUnit.placementId)
            .sendLogAdIntent()

        // On completion the reward is reported to the server, the button is disabled until the
        // next advert loads, and the entry is marked opened. The profile then opens with the
        // advert-on-exit flag.
        adsLoader.setOnRewardStateListener(object : AdsRewardedMediation.IOnRewardStateListener {
            override fun onRewardComplete() {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_WHO_WANNA_MEET", "on_reward_complete")
                val params = OapiRequest.Parameters()
                params.put("place", "wwm-reward")
                params.put("uid", user.id)
                OapiRequest("advert.reward", params).send()
                if (mAdapter == null) return
                mAdapter!!.enableRewardButton(false)
                user.setOpenedByCoins(true)
                openProfileItem(view, position, user, true)
                isRewardInProcess = false
            }

            override fun onRewardDecline() {
                isRewardInProcess = false
            }
        })
        val result = adsLoader.showAdvert()
        if (result == 1) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_WHO_WANNA_MEET", "on_reward_started")
        }
        // Any result other than 0 leaves isRewardInProcess set until onRewardComplete or
        // onRewardDecline.
        if (result == 0) {
            isRewardInProcess = false
        }
    }

    /**
     * A tap on the adapter's promo banner opens the popularity boost dialog.
     */
    override fun onBannerClick() {
        showPopularityBoostDialog()
    }

    /**
     * The billing flow needs the popularity product. If it is not loaded yet, it is fetched first
     * and the flow starts from that callback.
     */
    private fun handlePopularityBoostClick() {
        val depMap = hashMapOf<String, Any>("placement" to "incoming_no_likes")
        val statMap = hashMapOf("name" to "buy_init", "type" to "popularity_boost")
        statMap["placement"] = "incoming_no_likes"
        Statistic.getInstance().incrementEvent(statMap)
        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPULARITY_BOOST",
                "boost_popularity_purchase_initiated",
                depMap
            )
        val isPopularityProductDataLoaded = InAppsConfigProvider.getInstance().popularityBoostProduct
        if (isPopularityProductDataLoaded == null) {
            InAppsConfigProvider.getInstance()
                .loadPopularitySkuProduct { launchPopularityBillingFlow() }
        } else {
            launchPopularityBillingFlow()
        }
    }

    private fun launchPopularityBillingFlow() {
        val dependantMap = hashMapOf<String, Any>("placement" to "incoming_no_likes")
        val product = InAppsConfigProvider.getInstance().popularityBoostProduct
        val billingExtendedInstance = BillingExtended.billingExtendedInstance
        // The success callback records the purchase. The failure callback is empty, so a cancelled
        // or failed purchase leaves the screen unchanged.
        billingExtendedInstance.launchIapBillingFlow(
            activity, HashMap(), product,
            { list -> onPopularityPurchaseCompleted(dependantMap, list) },
            { }
        )
    }

    /**
     * After a completed purchase, the boost is marked active and the attention-boost flag is
     * stored. The host shows a 3000 ms notification, and the list is requested again from offset
     * 0.
     */
    private fun onPopularityPurchaseCompleted(dependantMap: HashMap<String, Any>, list: List<*>?) {
        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "POPULARITY_BOOST",
                "boost_popularity_purchase_completed",
                dependantMap
            )
        val addonLogicFlowMap = HashMap<String, String>()
        addonLogicFlowMap["name"] = "sent"
        addonLogicFlowMap["type"] = "popularity_boost"
        addonLogicFlowMap["placement"] = "incoming_no_likes"
        Statistic.getInstance().incrementEvent(addonLogicFlowMap)
        InAppsConfigProvider.getInstance().setPopularityBoostActivate()
        SharedPrefs.getInstance().set("hasBoostAttention", true)
        if (getBaseActivity() != null) {
            getBaseActivity()!!.showNotification(3000L)
        }
        loadList(0)
    }

    /**
     * On activation the adapter's banner is removed and the host shows its 3000 ms notification.
     * Dismissing the dialog does nothing here.
     */
    private fun showPopularityBoostDialog() {
        val dialog = PopularityBoostDialog()
        dialog.setDialogCallback(object : PopularityBoostDialog.onPopularityBoostDialogCallback {
            override fun onBoostActivated() {
                InAppsConfigProvider.getInstance().setPopularityBoostActivate()
                mAdapter!!.removeBanner()
                getBaseActivity()?.showNotification(3000L)
            }

            override fun onDismiss() {}
        })
        dialog.setPlacement("incoming_promo_banner")
        dialog.show(childFragmentManager, PopularityBoostDialog::class.java.name)
    }

    override fun onStartLoad() { // disable reward button
        if (mAdapter != null) {
            mAdapter!!.enableRewardButton(false)
        }
    }

    override fun onSuccessLoad() { // enable reward button
        if (mAdapter != null) {
            mAdapter!!.enableRewardButton(true)
        }
    }

    /**
     * Starts a new load only when the loader has neither an advert nor a load in progress, so
     * repeated failure callbacks do not start parallel loads.
     */
    override fun onFailedLoad() { // init loading
        val loader = RewardedAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD)
        if (loader != null && !loader.isLoaded() && !loader.isLoading()) {
            loader.init(getBaseActivity())
        }
    }

    /**
     * For a RESULT_OK with request code 12897, the user model returned in the extras is removed
     * from the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12897) {
                if (data != null) {
                    val userWhoWannaMeet = data.getParcelableExtra<UserModelWannameet>("ProfileActivity.PARAM_USER_MODEL")
                    mAdapter!!.remove(userWhoWannaMeet)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Resets the selection to -1 each time the mode starts, so Delete without a checked row only
     * shows the hint toast.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mActionMode = mode
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.menu_wwm_delete, menu)
        mActionMode!!.setTitle(R.string.wwm_select_to_del)
        mActionMode!!.subtitle = ""
        mActionModePosition = -1
        return true
    }

    /**
     * Returning false tells the framework the menu needs no update.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Clearing both fields returns row taps to opening profiles.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        mActionMode = null
        mActionModePosition = -1
    }

    /**
     * The toolbar Delete starts the same action mode as a long press, with no row selected yet.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                if (mListView != null) {
                    mListView!!.startActionMode(this)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val PARAM_COINS_COST = "WhoWannaMeetFragment.PARAM_COINS_COST"

        /**
         * Returns a fragment with an empty arguments bundle, so all of its settings come from
         * SharedPrefs and config providers.
         */
        @JvmStatic
        fun newInstance(): WhoWannaMeetFragment {
            val args = Bundle()
            val fragment = WhoWannaMeetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
