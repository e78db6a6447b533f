/*
 * Shows a paged list of WWM users with a photo-upload or game motivator when the list comes back
 * empty, and routes item clicks to a profile or a paid chat. onViewCreated sends statistics,
 * builds the views, starts observing the fragment's own view model and only then asks it for the
 * first page. Each emission either reveals a motivator or pushes the list into the delegate
 * adapter and sets both loaders. Scrolling asks for later pages by the last known nextOffset. The
 * activity-scoped parent view model is shared for the own user's data, switching screen state, the
 * page-wide loading flag and the advert preloader.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.wwm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.beautyusers.EndlessRecyclerViewScrollListener
import ru.dratatra.sweetmeet.data.dummy.MockLoadingItemModel
import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.databinding.FragmentPaidWwmBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.WhoWannaMeetNetworkRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders.ItemWWMLoadingUserViewHolder
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders.ItemWWMUserViewHolder
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.CustomSpacesItemDecoration
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class WWMFragment : BaseFragment<FragmentPaidWwmBinding>(), ItemWWMUserViewHolder.WWMUserActionsListener {
    /**
     * Created empty on first use; its two item delegates are registered in viewInit before the
     * adapter is attached to the list.
     */
    private val wwmAdapter by lazy { CommonDelegateAdapter<CommonAdapterViewType>() }
    /**
     * Scoped to the host activity, so this fragment reads and changes the same state the activity
     * and other fragments see.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built through createVM with its own network repository, so its
     * list state is kept only for this fragment.
     */
    private val viewModel: WWMViewModel by viewModels { createVM(WWMViewModel(WhoWannaMeetNetworkRepository())) }

    /**
     * Both motivators only get their texts and click handlers here; neither is made visible, which
     * happens only in showEmptyMotivator.
     */
    private fun initMotivators() {
        binding.paidWwmPhotoUploadMotivator.apply {
            feedPhotoUploadMotivatorTitleTextView
                .text = getString(R.string.feed_messages_photo_upload_motivator_title_text_view)

            feedPhotoUploadMotivatorDescriptionTextView
                .text = getString(R.string.feed_messages_photo_upload_motivator_description_text_view)

            feedPhotoUploadMotivatorActionButton
                .text = getString(R.string.feed_messages_photo_upload_motivator_action_button_text_view)

            feedPhotoUploadMotivatorActionButton.setOnClickListener {
                openPhotoPicker()
            }
        }

        binding.paidWwmNeedGameMotivator.apply {
            feedNeedGameMotivatorTitleTextView
                .text = getString(R.string.feed_messages_need_game_motivator_title_text_view)

            feedNeedGameMotivatorDescriptionTextView
                .text = getString(R.string.feed_messages_need_game_motivator_description_text_view)

            feedNeedGameMotivatorActionButton
                .text = getString(R.string.feed_messages_need_game_motivator_action_button_text_view)

            feedNeedGameMotivatorActionButton.setOnClickListener {
                // Leaves the switch away from this list to whatever reacts to the parent's GAME
                // state.
                parentViewModel.setState(PaidMainViewModel.State.GAME)
            }
        }
    }

    private fun openPhotoPicker() {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_WHO_WANNA_MEET",
            "click_upload_photo_button"
        )

        // Only the first returned Uri is used even if several come back.
        MultipickerWrapper.goToPickPhotoActivity(activity, object : OnFileSelectedListener {
            override fun onFilesSelected(filesUris: List<Uri>?) {
                // A null or empty selection ends here with no upload and no refresh.
                if (filesUris != null && filesUris.isNotEmpty()) {
                    // Refresh own user info once the photo has been uploaded
                    PhotoManager.getInstance()
                        .uploadPhoto(filesUris[0], null, true)
                        .map {
                            // Runs once for each value the upload flow emits; launchIn collects in
                            // the fragment lifecycle's scope, so collection stops when that
                            // lifecycle is destroyed.
                            parentViewModel.getMyUserInfo()
                        }.launchIn(this@WWMFragment.lifecycle.coroutineScope)
                }
            }
        }, 1)
    }

    private fun showEmptyMotivator() {
        // A missing user is treated the same as a user without an avatar, so the photo-upload
        // motivator is chosen.
        if(parentViewModel.user == null || !parentViewModel.user!!.isHasAvatar) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_WHO_WANNA_MEET",
                "list_empty_hasnt_avatar",
                HashMap<String, String>().apply { put("type", "paid_chatters") }
            )
            // Motivators are only ever shown here, never hidden again by this fragment.
            binding.paidWwmPhotoUploadMotivator.root.visibility = View.VISIBLE
        } else {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_WHO_WANNA_MEET",
                "list_empty_has_avatar",
                HashMap<String, String>().apply { put("type", "paid_chatters") }
            )
            binding.paidWwmNeedGameMotivator.root.visibility = View.VISIBLE
        }
    }

    private fun viewInit() {
        initMotivators()
        binding.paidWwmRv.apply {
            // 12 dp turned into pixels, passed below as the first and third spacing of the
            // decoration with zero for the other two.
            val divider = BaseUtils.dpToPx(context, 12f)
            val manager = LinearLayoutManager(context)
            layoutManager = manager

            setHasFixedSize(true)

            // addDelegate returns the adapter, which lets the loading delegate be chained on the
            // same call.
            wwmAdapter.addDelegate(CommonAdapterItemType.WWM_USER, ItemWWMUserViewHolder(this@WWMFragment))
                .addDelegate(CommonAdapterItemType.LOADING_USER, ItemWWMLoadingUserViewHolder())

            adapter = wwmAdapter

            addOnScrollListener(object : EndlessRecyclerViewScrollListener(manager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // A missing emission or a nextOffset of 0 gives 0, which blocks the request
                    // below; for example nextOffset 20 with no load running calls getUsers(20).
                    val offset = viewModel.usersLiveData.value?.nextOffset ?: 0
                    // The isLoading check keeps a second request for the same page from starting
                    // while one is still in flight.
                    if(!wwmAdapter.isLoading() && offset > 0) {
                        viewModel.getUsers(offset)
                    }
                }
            })

            addItemDecoration(
                CustomSpacesItemDecoration(
                    divider, 0, divider, 0
                )
            )
        }
    }

    override fun onAvatarClick(user: WWMUserModel) {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_WHO_WANNA_MEET",
            "click_open_profile",
            HashMap<String, String>().apply { put("type", "paid_chatters") }
        )
        // The profile screen receives the user id and the source tag "wwm" as extras.
        startActivityWithReferrer(
            Intent(context, ProfileActivity::class.java).apply {
                putExtra("ProfileActivity.PARAM_USER_ID", user.userId)
                putExtra("source", "wwm")
            }
        )
    }

    override fun onChatBtnClick(user: WWMUserModel) {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_WHO_WANNA_MEET",
            "on_chat_click",
            HashMap<String, String>().apply { put("type", "paid_chatters") }
        )

        val intent = Intent(context, PaidChatActivity::class.java).apply {
            putExtra("ModernChatFragment.PARAM_USER_ID", user.userId)
            putExtra("ModernChatFragment.FROM_SOURCE", "wwm")
        }

        // With the setting on, the helper gets the prepared intent and the two lambdas, which turn
        // the parent's advert preloader on and off; otherwise the chat opens at once.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.tryShow(intent, requireActivity() as ReferrerActivity,
                { parentViewModel.showAdvertPreloader(true) },
                { parentViewModel.showAdvertPreloader(false) })
        } else {
            startActivityWithReferrer(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_WHO_WANNA_MEET",
            "on_start",
            HashMap<String, String>().apply { put("type", "paid_chatters") }
        )

        // A separate counter event, apart from the on_start statistic sent just above.
        val gaParams = HashMap<String, String>().apply {
            put("name", "enter")
            put("place", "wwm")
        }
        StatisticsManager.getInstance().incrementEvent(gaParams)

        viewInit()

        // Bound to the view lifecycle, so emissions stop when the view is destroyed and the
        // binding is no longer touched.
        viewModel.usersLiveData.observe(viewLifecycleOwner) {
            // In the motivator case the adapter is left as it was and only the full-screen loader
            // is hidden.
            if(it.showMotivator) {
                binding.paidLoader.visibility = View.GONE
                showEmptyMotivator()
            } else {
                // Sent on every emission that has an empty list and no load running, so repeated
                // empty results send it again.
                if(it.list.isEmpty() && !it.loading) {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_WHO_WANNA_MEET",
                        "list_empty",
                        HashMap<String, String>().apply { put("type", "paid_chatters") }
                    )
                }
                // Read before setData so the full-screen loader reflects whether the list was
                // empty before this update: on the first load with loading true it shows, while
                // for a later page with items already shown it stays hidden.
                val isEmptyAdapter = wwmAdapter.itemCount == 0
                wwmAdapter.setData(it.list, MockLoadingItemModel(), it.loading)
                // The parent is told it is loading only while loading is true and the adapter
                // still holds no items after the update.
                parentViewModel.setLoading(wwmAdapter.itemCount <= 0 && it.loading)
                binding.paidLoader.visibility = if (it.loading && isEmptyAdapter) View.VISIBLE else View.GONE
            }
        }
        // Called with no offset and after the observer is set, so the first emission is handled.
        viewModel.getUsers()
    }
}
