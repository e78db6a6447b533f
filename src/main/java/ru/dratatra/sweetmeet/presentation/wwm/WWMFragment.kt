/*
 * Shows the users from WWMViewModel's usersLiveData and reacts to each posted state. Each state
 * either shows one of two empty-list motivators or updates the adapter and both loading
 * indicators. onViewCreated sets up the RecyclerView and the motivator buttons in viewInit, starts
 * observing, and only after that calls getUsers. Tapping a row opens a profile or a chat activity.
 * The photo-upload motivator opens a picker and uploads the chosen photo. Analytics events are
 * sent on entry, on empty results and on each user action.
 */
package ru.dratatra.sweetmeet.presentation.wwm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.data.dummy.MockLoadingItemModel
import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.databinding.FragmentPaidWwmBinding
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.presentation.BaseFragment
import ru.dratatra.sweetmeet.presentation.chat.PaidChatActivity
import ru.dratatra.sweetmeet.presentation.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.presentation.repository.WhoWannaMeetNetworkRepository
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.presentation.search.adapter.viewholders.ItemWWMLoadingUserViewHolder
import ru.dratatra.sweetmeet.presentation.search.adapter.viewholders.ItemWWMUserViewHolder
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.utils.CustomSpacesItemDecoration
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class WWMFragment : BaseFragment<FragmentPaidWwmBinding>(), ItemWWMUserViewHolder.WWMUserActionsListener {

    /**
     * The adapter is created once per fragment instance, so it and its items outlive a recreated
     * view; viewInit attaches it to each new RecyclerView.
     */
    private val wwmAdapter by lazy { CommonDelegateAdapter<CommonAdapterViewType>() }

    /**
     * Shared with the host activity, unlike viewModel, which is scoped to this fragment.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * The view model is built through createVM around a new WWMViewModel that gets its own
     * WhoWannaMeetNetworkRepository.
     */
    private val viewModel: WWMViewModel by viewModels {
        createVM(
            WWMViewModel(
                WhoWannaMeetNetworkRepository()
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This event is sent on every onViewCreated, including when the view is recreated.
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_WHO_WANNA_MEET",
            "on_start", hashMapOf(
                "type" to "paid_chatters",
            )
        )

        // This is a second, separate statistics call that counts an "enter" event with place
        // "wwm".
        val params: HashMap<String, String> = HashMap()
        params["name"] = "enter"
        params["place"] = "wwm"
        Statistic.getInstance().incrementEvent(params)

        viewInit()

        viewModel.usersLiveData.observe(viewLifecycleOwner) {
            // In the motivator branch the adapter is left untouched and only the full-screen
            // loader is hidden.
            if (it.showMotivator) {
                binding.paidLoader.visibility = View.GONE
                showEmptyMotivator()
            } else {
                // Given how the collector builds states, an empty list that is not loading and has
                // no motivator comes only from an Error response.
                if (it.list.isEmpty() && !it.loading) {
                    MetricaManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ACTIVITY_WHO_WANNA_MEET",
                        "list_empty", hashMapOf(
                            "type" to "paid_chatters",
                        )
                    )
                }

                // This is read before setData so the full-screen loader appears only while nothing
                // is shown yet. For example, a loading state that arrives after rows are on screen
                // leaves paidLoader gone.
                val adapterIsEmpty = wwmAdapter.itemCount == 0
                wwmAdapter.setData(it.list, MockLoadingItemModel(), it.loading)
                // The parent's loading flag is false whenever the adapter holds items after
                // setData; otherwise it follows the state's loading flag.
                parentViewModel.loading = if (wwmAdapter.itemCount > 0) false else it.loading
                binding.paidLoader.visibility = if (it.loading && adapterIsEmpty) View.VISIBLE else View.GONE
            }
        }

        // This starts the first request once the list and its observer are in place.
        viewModel.getUsers()
    }


    private fun viewInit() {
        initMotivators()
        val nextMeetRV = binding.paidWwmRv
        val padding = Utils.dpToPx(nextMeetRV.context, 12f)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(nextMeetRV.context)
        nextMeetRV.layoutManager = layoutManager
        nextMeetRV.setHasFixedSize(true)

        // WWM_USER rows report taps back to this fragment through WWMUserActionsListener, which
        // calls onAvatarClick and onChatBtnClick.
        wwmAdapter.addDelegate(CommonAdapterItemType.WWM_USER, ItemWWMUserViewHolder(this))
            .addDelegate(CommonAdapterItemType.LOADING_USER, ItemWWMLoadingUserViewHolder())

        nextMeetRV.adapter = wwmAdapter
        // The scroll listener gets the same layout manager that was set on the RecyclerView above.
        nextMeetRV.addOnScrollListener(WWMScrollListener(layoutManager, this))
        nextMeetRV.addItemDecoration(CustomSpacesItemDecoration(left = padding, right = padding))
    }

    private fun showEmptyMotivator() {
        // A user with an avatar sees the need-game motivator. Anyone else sees the photo-upload
        // motivator, including when the user is null.
        if (parentViewModel.user?.isHasAvatar == true) {
            MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_WHO_WANNA_MEET",
                "list_empty_has_avatar", hashMapOf(
                    "type" to "paid_chatters",
                )
            )
            binding.paidWwmNeedGameMotivator.root.visibility = View.VISIBLE
        } else {
            MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_WHO_WANNA_MEET",
                "list_empty_hasnt_avatar", hashMapOf(
                    "type" to "paid_chatters",
                )
            )
            binding.paidWwmPhotoUploadMotivator.root.visibility = View.VISIBLE
        }
    }

    private fun initMotivators() {
        binding.paidWwmPhotoUploadMotivator.feedPhotoUploadMotivatorTitleTextView.text =
            getString(R.string.feed_messages_photo_upload_motivator_title_text_view)

        binding.paidWwmPhotoUploadMotivator.feedPhotoUploadMotivatorDescriptionTextView.text =
            getString(R.string.feed_messages_photo_upload_motivator_description_text_view)

        binding.paidWwmPhotoUploadMotivator.feedPhotoUploadMotivatorActionButton.text =
            getString(R.string.feed_messages_photo_upload_motivator_action_button_text_view)

        binding.paidWwmPhotoUploadMotivator.feedPhotoUploadMotivatorActionButton.setOnClickListener { openPhotoPicker() }

        binding.paidWwmNeedGameMotivator.feedNeedGameMotivatorTitleTextView.text =
            getString(R.string.feed_messages_need_game_motivator_title_text_view)

        binding.paidWwmNeedGameMotivator.feedNeedGameMotivatorDescriptionTextView.text =
            getString(R.string.feed_messages_need_game_motivator_description_text_view)

        binding.paidWwmNeedGameMotivator.feedNeedGameMotivatorActionButton.text =
            getString(R.string.feed_messages_need_game_motivator_action_button_text_view)

        // This button only switches the parent screen to the GAME state.
        binding.paidWwmNeedGameMotivator.feedNeedGameMotivatorActionButton.setOnClickListener {
            parentViewModel.setState(PaidMainViewModel.State.GAME)
        }
    }

    override fun onAvatarClick(user: WWMUserModel) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_WHO_WANNA_MEET",
            "click_open_profile", hashMapOf(
                "type" to "paid_chatters",
            )
        )

        val intent = Intent(context, ProfileActivity::class.java)
        // The extra keys are plain string literals, so ProfileActivity must read them under
        // exactly these names.
        intent.putExtra("ProfileActivity.PARAM_USER_ID", user.userId)
        intent.putExtra("source", "wwm")
        this.startActivity(intent)
    }


    override fun onChatBtnClick(user: WWMUserModel) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_WHO_WANNA_MEET",
            "on_chat_click", hashMapOf(
                "type" to "paid_chatters",
            )
        )
        val intent = Intent(context, PaidChatActivity::class.java)
        // As with the profile intent, PaidChatActivity must read these literal keys to get the
        // user id and source.
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.userId)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "wwm")
        this.startActivity(intent)
    }

    private fun openPhotoPicker() {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ACTIVITY_WHO_WANNA_MEET",
            "click_upload_photo_button"
        )

        MultipickerWrapper.goToPickPhotoActivity(activity, object : OnFileSelectedListener {
            override fun onFilesSelected(files: List<Uri>?) {
                // A null or empty selection does nothing; otherwise only the first Uri is
                // uploaded.
                if (!files.isNullOrEmpty()) {
                    PhotoManager.getInstance().uploadPhoto(files[0], null, true)
                        .subscribe({
                            // After a successful upload the current user's info is fetched again
                            // through the parent view model.
                            parentViewModel.getMyUserInfo()
                        }, {
                            // upload errors are ignored
                        })
                }
            }

        }, 1)
    }
}
