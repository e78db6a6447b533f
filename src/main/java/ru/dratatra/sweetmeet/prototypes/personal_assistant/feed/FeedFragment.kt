/*
 * Shows a paged list of conversations and a plain list of recommended users, both fed by a view
 * model built from network and socket repositories. onViewCreated creates the adapters first and
 * only then subscribes to the view model, because the observers call into the lateinit adapters.
 * Each onResume reloads recommendations, refreshes the conversation pages and the counters, and
 * any socket event refreshes the conversations again.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.databinding.FragmentPersonalAssistantFeedBinding
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.base.utils.observe
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.FeedNetworkRepositoryImpl
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.FeedSocketRepositoryImpl
import ru.dratatra.sweetmeet.utils.Statistic

class FeedFragment : BaseFragment<FragmentPersonalAssistantFeedBinding>() {

    /**
     * Built lazily on first access, with new network and socket repository instances handed to the
     * view model.
     */
    private val viewModel: FeedViewModel by viewModels {
        createVM(
            FeedViewModel(
                FeedNetworkRepositoryImpl(),
                FeedSocketRepositoryImpl()
            )
        )
    }

    private lateinit var adapter: FeedConversationsAdapter

    private lateinit var adapterRecommendations: FeedRecommendationsAdapter

    private fun initObservers() {
        // Hide the progress once the conversations list has finished loading
        adapter.addLoadStateListener {
            // Fires once the refresh is no longer loading; the progress is never made visible
            // again here, so later refreshes run without it.
            if (it.refresh is LoadState.NotLoading) {
                binding.progress.visibility = View.GONE
            }
        }
        observe(viewModel.recommendations) {
            adapterRecommendations.submitData(it)
        }
        observe(viewModel.conversations) {
            // The lifecycle overload ties the paging submission to the view's lifecycle rather
            // than the fragment's.
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        observe(viewModel.socketEvent) {
            // The event payload is ignored; every socket event reloads the conversation list from
            // the start.
            adapter.refresh()
        }
    }

    private fun sendStartAnalytics() {
        // Sent once per view creation, so returning from the back stack with a new view counts
        // another entry.
        val analyticsMap = HashMap<String, String>()
        analyticsMap["name"] = "enter"
        analyticsMap["place"] = "contacts"

        Statistic.getInstance().incrementEvent(analyticsMap)
    }

    fun initViews() {
        adapter = FeedConversationsAdapter {
            (activity as PersonalAssistantMainActivity).openChat(it.userModel.id)
        }
        binding.rvConversations.adapter = adapter

        adapterRecommendations = FeedRecommendationsAdapter {
            // Clicks on support users, sweeties or users allowed chat links do nothing; only other
            // users open a profile.
            if (!SweetMeet.isSupportUser(it) && !SweetMeet.isSweety(it) && !SweetMeet.isUserAllowedChatLinks(it)) {
                val intentProfile =
                    Intent(activity, ProfileActivity::class.java).apply {
                        putExtra("ProfileActivity.PARAM_USER_MODEL", it)
                    }

                startActivityForResultWithReferrer(intentProfile, 12897)
            }
        }
        binding.rvRecommendations.adapter = adapterRecommendations
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so data is reloaded after returning from a chat or profile.
        viewModel.getRecommendations()
        adapter.refresh()
        CountersManager.getInstance().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must precede initObservers, which uses the adapters assigned here.
        initViews()
        initObservers()
        sendStartAnalytics()
    }
}
