/*
 * Shows a list of event items in a RecyclerView, with pull-to-refresh and an empty-state motivator
 * panel, and sends taps on items to chat or profile screens. The view model's eventsLiveData
 * drives the screen: each emitted state shows or hides the motivator, hands the items to a
 * delegate adapter keyed by item view type, and sets the refresh spinner. loadEvents runs once
 * when the view is created and again on each pull. The fragment is the listener for all three
 * view-holder delegates, so item clicks come back to its overrides. The activity-scoped
 * PaidMainViewModel is shared with the host: the motivator buttons switch its tab state and read
 * its user and tab name for photo uploads, while analytics go through MetricaManager at each step.
 */
package ru.dratatra.sweetmeet.presentation.events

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.safedk.android.utils.Logger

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
import ru.dratatra.sweetmeet.models.events.BaseEventItem
import ru.dratatra.sweetmeet.models.events.EventUserItem
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.presentation.BaseFragment
import ru.dratatra.sweetmeet.presentation.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.presentation.repository.EventsRepository
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration

class EventsFragment: BaseFragment<FragmentPaidEventsBinding>(),
        IEventBannerActionsListener, IEventUserActionListener {

    /**
     * Scoped to the host activity, so setState and user read here act on the same instance the
     * parent screen holds.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * Built through createVM with a new EventsRepository, and kept by viewModels for this
     * fragment's ViewModelStore, so a configuration change reuses it instead of calling loadEvents
     * on a new one.
     */
    private val viewModel: EventsViewModel by viewModels {
        createVM(this@EventsFragment, EventsViewModel(EventsRepository()))
    }

    /**
     * Lazy so the delegates are built on first use in viewInit. Each one is registered under one
     * EVENTS_TYPE and gets this fragment as its click listener; addDelegate returns the adapter,
     * which is what allows the chain.
     */
    private val adapter: EventsDelegateAdapter<IEventsItemViewType> by lazy {
        EventsDelegateAdapter<IEventsItemViewType>()
            .addDelegate(
                type = IEventsItemViewType.EVENTS_TYPE.POPULARITY_BANNER,
                delegate = EventPopularityBannerViewHolder(this@EventsFragment)
            )
            .addDelegate(
                type = IEventsItemViewType.EVENTS_TYPE.USER_SINGLE,
                delegate = EventSingleUserViewHolder(this@EventsFragment)
            )
            .addDelegate(
                type = IEventsItemViewType.EVENTS_TYPE.USER_MULTI,
                delegate = EventMultiUserViewHolder(this@EventsFragment)
            )
    }

    /**
     * viewInit attaches the adapter before the observer can call setItems, and loadEvents runs
     * last so the observer is already registered when the first state arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewInit()

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "on_start"
        )

        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed and binding is
        // no longer touched from here.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { eventsState ->

            if (eventsState.showMotivator) {
                showMotivator()
            } else {
                hideMotivator()
            }

            // An empty list leaves the adapter untouched unless the motivator is shown, which
            // clears previous items.
            if (eventsState.events.isNotEmpty()) {
                // Each item sends one generic event_show plus at most one typed event. A list of 3
                // items sends 3 event_show events, and every new emission, such as a refresh,
                // sends them again.
                eventsState.events.forEach { event ->
                    MetricaManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ACTIVITY_EVENTS",
                        "event_show"
                    )
                    sendMetricaByEventType(event)
                }
                adapter.setItems(eventsState.events)
            } else if (eventsState.showMotivator) {
                adapter.setItems(eventsState.events)
            }
            // The spinner stays on only while loading with no error. For example, loading=true
            // with error=true turns it off.
            binding.swipeToRefresh.isRefreshing = eventsState.loading && !eventsState.error
        }

        viewModel.loadEvents()
    }

    private fun viewInit() {
        binding.list.run {
            layoutManager = LinearLayoutManager(this@EventsFragment.context)
            // Tells the RecyclerView its own size may change with adapter contents.
            setHasFixedSize(false)

            val dividerOld = DividerItemDecoration(this@EventsFragment.context, DividerItemDecoration.VERTICAL)
            // Only this decoration is added to the list; it uses a drawable loaded from the
            // application context.
            val dividerItemDecoration = SimpleDividerItemDecoration(
                ContextCompat.getDrawable(
                    SweetMeet.getAppContext(),
                    R.drawable.divider_events_list_layer
                )
            )
            dividerOld.setDrawable(
                ContextCompat.getDrawable(
                    SweetMeet.getAppContext(),
                    R.drawable.divider_events_list_layer
                )!!
            )

            addItemDecoration(dividerItemDecoration)
            // The qualifier is needed because inside run a bare adapter means the RecyclerView's
            // own property.
            adapter = this@EventsFragment.adapter
        }
        // A pull only starts a reload. The spinner goes off when the observer gets a state that is
        // not loading.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.loadEvents()
        }
    }

    /**
     * A new motivator view is inflated on every state that asks for it. Inflating with
     * attachToRoot=false and then calling removeAllViews before addView leaves exactly one
     * motivator in the container.
     */
    private fun showMotivator() {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "list_empty"
        )
        val motivatorView = LayoutInflater.from(context)
            .inflate(
                R.layout.view_modern_events_motivators_tab_ver,
                binding.motivatorContainer,
                false
            )
        // With an avatar, the panel offers the game tab. Without one, it offers a photo upload.
        if (PhotoManager.getInstance().hasAvatar()) {
            setupDatingMotivator(motivatorView)
        } else {
            setupNoPhotoMotivator(motivatorView)
        }

        binding.motivatorContainer.removeAllViews()
        binding.motivatorContainer.addView(motivatorView)
        binding.motivatorContainer.visibility = View.VISIBLE
    }

    private fun hideMotivator() {
        // hideMotivator only changes visibility, so the last inflated view stays in the container
        // until showMotivator replaces it.
        if (binding.motivatorContainer.visibility == View.VISIBLE) {
            binding.motivatorContainer.visibility = View.GONE
        }
    }

    private fun setupDatingMotivator(motivatorView: View) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "list_empty_has_avatar"
        )
        val datingContainer =
            motivatorView.findViewById<RelativeLayout>(R.id.dating_container)
        val datingBtn = motivatorView.findViewById<Button>(R.id.dating_btn)
        // The safe calls mean a layout without these ids gets no visible container and no click
        // handler, rather than a crash.
        datingContainer?.visibility = View.VISIBLE
        datingBtn?.setOnClickListener {
            MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "click_motivator_game"
            )
            // The button switches the parent screen's tab state to GAME instead of starting an
            // activity.
            parentViewModel.setState(PaidMainViewModel.State.GAME)
        }
    }

    private fun setupNoPhotoMotivator(motivatorView: View) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "list_empty_hasnt_avatar"
        )
        val photoContainer =
            motivatorView.findViewById<RelativeLayout>(R.id.photo_container)
        val photoBtn = motivatorView.findViewById<Button>(R.id.upload_btn)
        // As in the dating panel, a missing id leaves the panel hidden and the button unwired.
        photoContainer?.visibility = View.VISIBLE
        photoBtn?.setOnClickListener {
            MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "click_upload_photo"
            )
            showUploadPhotoDialog()
        }
    }

    private fun showUploadPhotoDialog() {
        MultipickerWrapper.goToPickPhotoActivity(
            activity,
            object : OnFileSelectedListener {
                override fun onFilesSelected(files: MutableList<Uri>?) {
                    // A null or empty selection returns without uploading. Otherwise only the
                    // first URI is sent.
                    if (files.isNullOrEmpty()) return
                    val myUser = parentViewModel.user
                    // A null user counts as having no avatar, so isAvatar is false.
                    val isAvatar = myUser?.hasAvatar() == true

                    // The third argument is true when the user has no avatar. The source map holds
                    // the tab name for the parent's current state, and the !! requires that state
                    // to have a value at this point.
                    PhotoManager.getInstance()
                        .uploadPhoto(
                            files[0],
                            null,
                            !isAvatar,
                            hashMapOf(
                                Pair(
                                    "source",
                                    parentViewModel.getTabName(parentViewModel.getState().value!!)
                                )
                            )
                        ).subscribe({
                            parentViewModel.myUserInfo
                        }, {})

                }
            },
            1
        )
    }

    override fun onPopularityBannerClick() {
    }

    override fun onAvatarClick(user: UserModel?, type: String?, isGrouped: Boolean) {
        // type must be non-null here and user non-null below, otherwise the !! throws before the
        // chat opens. grouped is sent as the string "true" or "false".
        val bundle = HashMap<String, Any>()
        bundle["type"] = type!!
        bundle["grouped"] = if(isGrouped) "true" else "false"
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "event_avatar_click", bundle
        )
        val startChatIntent = Intent(
            context,
            ChatActivity::class.java
        )
        // The chat screen gets both the whole user model and its id, with "events" as the source.
        startChatIntent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
        startChatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", user!!.id)
        startChatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "events")
        safedk_EventsFragment_startActivityForResult_3e2fa9b0a2f7ba91a511b3d1b82579f0(this, startChatIntent, 12459)
    }

    /**
     * Logs the click with the same bundle format as onAvatarClick. The action "chat" opens the
     * chat exactly as an avatar tap does, and any other action, including null, opens the profile.
     */
    override fun onActionButtonClick(
        user: UserModel?,
        action: String?,
        type: String?,
        isGrouped: Boolean
    ) {
        val bundle = HashMap<String, Any>()
        bundle["type"] = type!!
        bundle["grouped"] = if(isGrouped) "true" else "false"
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_EVENTS",
            "event_btn_click", bundle
        )
        if (action == "chat") {
            val startChatIntent = Intent(
                context,
                ChatActivity::class.java
            )
            startChatIntent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user)
            startChatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", user!!.id)
            startChatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "events")
            safedk_EventsFragment_startActivityForResult_3e2fa9b0a2f7ba91a511b3d1b82579f0(this, startChatIntent, 12459)
        } else {
            // The profile opens with AllowAction.NONE and source "events". The BI profile-view
            // event is sent after the activity is started.
            val startIntent = Intent(context, ProfileActivity::class.java)
            startIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", user)
            startIntent.putExtra(
                "ProfileActivity.PARAM_ALLOW_ACTION",
                BaseProfileActivity.AllowAction.NONE
            )
            startIntent.putExtra("source", "events")
            safedk_EventsFragment_startActivity_bc8d5f4e9ab4891aa0df5ba2a154fa08(this, startIntent)
            BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.EVENTS)
        }
    }

    override fun onContainerClick(user: UserModel?, type: String?, isGrouped: Boolean) {

    }

    private fun sendMetricaByEventType(event: IEventsItemViewType) {
        // For a grouped item, the first entry decides the type for the whole group, and that entry
        // is cast to EventUserItem. Items that are neither single nor multi, such as the banner,
        // get "unknown".
        val type = when (event) {
            is EventUserSingleItem -> event.item.type
            is EventUserMultiItem -> (event.items[0] as EventUserItem).type
            else -> "unknown"
        }

        // A single item gives {grouped=false, count=1}, and a multi item with 4 entries gives
        // {grouped=true, count=4}. Any other item gets an empty map.
        val bundle: MutableMap<String, Any> = when (event) {
            is EventUserSingleItem -> {
                hashMapOf("grouped" to false, "count" to 1)
            }
            is EventUserMultiItem -> {
                hashMapOf("grouped" to true, "count" to event.items.size)
            }
            else -> {
                HashMap()
            }
        }

        when {
            // Types are compared by reference with ===. A type equal to none of the five
            // constants, "unknown" among them, sends no typed event.
            type === BaseEventItem.EVENT_ITEM_TYPE.USER_ONLINE -> MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "event_show_online",
                bundle
            )
            type === BaseEventItem.EVENT_ITEM_TYPE.USER_GUEST -> MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "event_show_guest",
                bundle
            )
            type === BaseEventItem.EVENT_ITEM_TYPE.USER_NEAR -> MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "event_show_nearby",
                bundle
            )
            type === BaseEventItem.EVENT_ITEM_TYPE.USER_UPDATE -> MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "event_show_update",
                bundle
            )
            type === BaseEventItem.EVENT_ITEM_TYPE.USER_INTERESTING -> MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_EVENTS",
                "event_show_interesting",
                bundle
            )
        }
    }

    companion object {
        // Logs the call, then starts the activity if an intent was given
        @JvmStatic
        fun safedk_EventsFragment_startActivityForResult_3e2fa9b0a2f7ba91a511b3d1b82579f0(
            fragment: EventsFragment,
            intent: Intent?,
            requestCode: Int
        ) {
            // The message is logged before the null check, so it is written even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Lru/dratatra/sweetmeet/presentation/events/EventsFragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safedk_EventsFragment_startActivity_bc8d5f4e9ab4891aa0df5ba2a154fa08(
            fragment: EventsFragment,
            intent: Intent?
        ) {
            // As above, the log call runs first and a null intent only skips startActivity.
            Logger.d("SafeDK-Special|SafeDK: Call> Lru/dratatra/sweetmeet/presentation/events/EventsFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
