/*
 * Shows a pull-to-refresh list of events about other users, with an empty-state motivator in place
 * of an empty list, and sends statistics for what is shown and clicked. onViewCreated sets up the
 * RecyclerView, observes eventsLiveData from the fragment-scoped EventsViewModel, then asks it to
 * load. Each emitted state toggles the motivator, reports each event, hands the items to the
 * delegate adapter and drives the refresh spinner. Row view holders call back into this fragment
 * through the listener interfaces, and clicks open a chat or a profile. The activity-scoped
 * PaidMainViewModel is shared with the host: it switches tabs, supplies the current user and tab
 * name, reloads user info after a photo upload and toggles the advert preloader.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.events

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.events.EventsDelegateAdapter
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventMultiUserViewHolder
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventPopularityBannerViewHolder
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventSingleUserViewHolder
import ru.dratatra.sweetmeet.adapter.events.viewholders.IEventBannerActionsListener
import ru.dratatra.sweetmeet.adapter.events.viewholders.IEventUserActionListener
import ru.dratatra.sweetmeet.databinding.FragmentPaidEventsBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.models.events.BaseEventItem
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType.EVENTS_TYPE
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.EventsRepository
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration

class EventsFragment : BaseFragment<FragmentPaidEventsBinding>(), IEventBannerActionsListener, IEventUserActionListener {

    /**
     * Scoped to this fragment; createVM wraps a freshly built EventsViewModel with its own
     * EventsRepository.
     */
    private val viewModel by viewModels<EventsViewModel> {
        createVM(EventsViewModel(EventsRepository()))
    }

    /**
     * Shared with the host activity and its other fragments, so setState and showAdvertPreloader
     * here affect screens outside this list.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * Built lazily on first use in viewInit; each delegate is registered under its view type, and
     * every view holder gets this fragment as its click listener.
     */
    private val adapter: EventsDelegateAdapter<IEventsItemViewType> by lazy {
        EventsDelegateAdapter<IEventsItemViewType>()
            .addDelegate(EVENTS_TYPE.POPULARITY_BANNER, EventPopularityBannerViewHolder(this))
            .addDelegate(EVENTS_TYPE.USER_SINGLE, EventSingleUserViewHolder(this))
            .addDelegate(EVENTS_TYPE.USER_MULTI, EventMultiUserViewHolder(this))
    }

    /**
     * Only hides the container; the inflated motivator stays inside it until showMotivator
     * replaces it.
     */
    private fun hideMotivator() {
        if (binding.motivatorContainer.visibility == View.VISIBLE) {
            binding.motivatorContainer.visibility = View.GONE
        }
    }

    /**
     * A grouped item takes its type from its first entry, so a group must hold at least one item;
     * any other item gets "unknown", which matches no case below and sends nothing.
     */
    private fun sendMetricaByEventType(eventItem: IEventsItemViewType) {
        val type: Any? =
            if (eventItem is EventUserSingleItem) {
                eventItem.item.type
            } else if (eventItem is EventUserMultiItem) {
                eventItem.items[0].type
            } else {
                "unknown"
            }

        // For example, a grouped item with three users gives grouped=true, count=3; a single item
        // gives grouped=false, count=1.
        val map: HashMap<String, Any> = when (eventItem) {
            is EventUserSingleItem -> hashMapOf("grouped" to false, "count" to 1)
            is EventUserMultiItem -> hashMapOf("grouped" to true, "count" to eventItem.items.size)
            else -> HashMap()
        }

        // The when has no else branch, so event types other than these five send no type-specific
        // statistic.
        when (type) {
            BaseEventItem.EVENT_ITEM_TYPE.USER_ONLINE -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_online", map)
            }
            BaseEventItem.EVENT_ITEM_TYPE.USER_GUEST -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_guest", map)
            }
            BaseEventItem.EVENT_ITEM_TYPE.USER_NEAR -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_nearby", map)
            }
            BaseEventItem.EVENT_ITEM_TYPE.USER_UPDATE -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_update", map)
            }
            BaseEventItem.EVENT_ITEM_TYPE.USER_INTERESTING -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_interesting", map)
            }
        }
    }

    /**
     * Used when the user already has an avatar; the button switches the shared parent state to the
     * GAME tab instead of starting an activity.
     */
    private fun setupDatingMotivator(view: View) {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_has_avatar")

        val datingContainer = view.findViewById<RelativeLayout>(R.id.dating_container)
        val datingBtn = view.findViewById<Button>(R.id.dating_btn)

        // Safe calls skip the setup silently if the inflated layout lacks these views.
        datingContainer?.visibility = View.VISIBLE
        datingBtn?.setOnClickListener {
            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_motivator_game")
            parentViewModel.setState(PaidMainViewModel.State.GAME)
        }
    }

    /**
     * Used when the user has no avatar; the button opens the photo picker through
     * showUploadPhotoDialog.
     */
    private fun setupNoPhotoMotivator(view: View) {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_hasnt_avatar")

        val photoContainer = view.findViewById<RelativeLayout>(R.id.photo_container)
        val uploadBtn = view.findViewById<Button>(R.id.upload_btn)

        photoContainer?.visibility = View.VISIBLE
        uploadBtn?.setOnClickListener {
            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_upload_photo")
            showUploadPhotoDialog()
        }
    }

    /**
     * Sends the generic "list_empty" first, then the avatar-specific variant from whichever setup
     * runs.
     */
    private fun showMotivator() {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty")

        // Inflated with attachToRoot false so it can be added explicitly after the old children
        // are removed.
        val view = LayoutInflater.from(context).inflate(R.layout.view_modern_events_motivators_tab_ver, binding.motivatorContainer, false)

        if (PhotoManager.getInstance().hasAvatar()) {
            setupDatingMotivator(view)
        } else {
            setupNoPhotoMotivator(view)
        }

        // Clearing first keeps exactly one motivator in the container even when consecutive states
        // both request it.
        binding.motivatorContainer.removeAllViews()
        binding.motivatorContainer.addView(view)
        binding.motivatorContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Uploads only the first selected uri; a null or empty selection does nothing.
     */
    private fun showUploadPhotoDialog() {
        MultipickerWrapper.goToPickPhotoActivity(activity, object : OnFileSelectedListener {
            override fun onFilesSelected(uris: List<Uri>?) {
                if (uris != null && uris.isNotEmpty()) {
                    val user = parentViewModel.user
                    // A null user counts as having no avatar, so the upload then gets true for its
                    // third argument.
                    val hasAvatar = user?.hasAvatar() ?: false

                    PhotoManager.getInstance()
                        .uploadPhoto(uris[0], null, !hasAvatar, hashMapOf("source" to parentViewModel.getTabName(parentViewModel.state.value?.state!!)))
                        .onEach {
                            // Every emission of the upload flow refreshes the user info;
                            // collection is tied to the fragment lifecycle scope and stops when
                            // that lifecycle is destroyed.
                            parentViewModel.getMyUserInfo()
                        }.launchIn(lifecycle.coroutineScope)
                }
            }
        }, 1)
    }

    private fun viewInit() {
        binding.list.layoutManager = LinearLayoutManager(context)
        // Rows differ in height (single versus grouped items), so the list is not treated as fixed
        // size.
        binding.list.setHasFixedSize(false)

        val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawableList = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.divider_events_list_layer)
        val divider = SimpleDividerItemDecoration(drawableList);
        val clouds = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.divider_events_list_layer)

        dividerDecoration.setDrawable(clouds!!)

        binding.list.addItemDecoration(divider)

        binding.list.adapter = adapter

        // Pull-to-refresh only starts a reload; the spinner is turned off later by the observer
        // when a state arrives with loading false or error true.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.loadEvents()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observing so the adapter and layout manager are attached before the first
        // state is delivered.
        viewInit()

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "on_start")

        // Bound to viewLifecycleOwner so the observer, which touches binding, is removed when the
        // view is destroyed.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { state ->
            if (state.showMotivator) {
                showMotivator()
            } else {
                hideMotivator()
            }

            // An empty list leaves the adapter's current items in place unless the motivator is
            // shown, which clears them. Each event sends the generic "event_show" and then its
            // type-specific event.
            if (state.events.isNotEmpty()) {
                state.events.forEach {
                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show")
                    sendMetricaByEventType(it)
                }
                adapter.setItems(state.events)
            } else if (state.showMotivator) {
                adapter.setItems(state.events)
            }

            // For example, loading=true and error=false shows the spinner; loading=true with
            // error=true, or loading=false, hides it.
            binding.swipeToRefresh.isRefreshing = state.loading && !state.error
        }

        // Requested last, after the observer is registered, so the resulting state is delivered to
        // it.
        viewModel.loadEvents()
    }

    override fun onPopularityBannerClick() {

    }

    /**
     * The !! on category throws for a null category before anything else happens; grouped is sent
     * as the string "true" or "false".
     */
    override fun onActionButtonClick(user: UserModel?, type: String?, category: String?, grouped: Boolean) {
        val props: HashMap<String, Any> = HashMap()
        props["type"] = category!!
        props["grouped"] = if (grouped) "true" else "false"
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_btn_click", props)

        // Only the exact type "chat" opens a chat; any other value, including null, opens the
        // profile.
        if (type == "chat") {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
            // Throws for a null user, although the model extra on the line above accepts null.
            intent.putExtra("ModernChatFragment.PARAM_USER_ID", user!!.id)
            intent.putExtra("ModernChatFragment.FROM_SOURCE", "events")

            // With the setting on, the helper receives the chat intent and host activity plus
            // callbacks that show and hide the parent's advert preloader; otherwise the chat
            // starts directly with request code 12459, the same code onAvatarClick uses.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
                // The cast throws ClassCastException if the host activity is not a
                // ReferrerActivity.
                val activity = requireActivity() as ReferrerActivity
                ShowOnStartChatFullscreenAdvertHelper.tryShow(
                    intent,
                    activity,
                    { parentViewModel.showAdvertPreloader(true) },
                    { parentViewModel.showAdvertPreloader(false) }
                )
            } else {
                startActivityForResultWithReferrer(intent, 12459)
            }
        } else {
            val profileIntent = Intent(context, ProfileActivity::class.java)
            profileIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", user)
            // The profile opens with no allowed actions and is tagged with source "events"; the BI
            // profile-view event is sent after the activity is started.
            profileIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE)
            profileIntent.putExtra("source", "events")
            startActivityWithReferrer(profileIntent)

            BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.EVENTS)
        }
    }

    /**
     * Unlike onActionButtonClick, an avatar tap opens the chat whatever the event type, through
     * the same advert-or-direct path and with the same null checks on category and user.
     */
    override fun onAvatarClick(user: UserModel?, category: String?, grouped: Boolean) {
        val props: HashMap<String, Any> = HashMap()
        props["type"] = category!!
        props["grouped"] = if (grouped) "true" else "false"
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_avatar_click", props)

        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user!!.id)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "events")

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            val activity = requireActivity() as ReferrerActivity
            ShowOnStartChatFullscreenAdvertHelper.tryShow(
                intent,
                activity,
                { parentViewModel.showAdvertPreloader(true) },
                { parentViewModel.showAdvertPreloader(false) }
            )
        } else {
            startActivityForResultWithReferrer(intent, 12459)
        }
    }

    override fun onContainerClick(user: UserModel?, category: String?, grouped: Boolean) {
    }
}
