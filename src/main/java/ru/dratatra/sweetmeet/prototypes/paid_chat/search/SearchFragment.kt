/*
 * Shows a two-column grid of searched users and loads more as the list scrolls. SearchViewModel
 * publishes a state holding a list and a loading flag, and the observer pushes that state into a
 * delegate adapter and sets both this screen's loader and the activity-wide loading flag. Loading
 * starts with one getUsers call, and the scroll listener asks for more only while the adapter
 * reports no load in progress. Avatar and profile-button taps each log a click with their own
 * source, then open the same profile screen.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.beautyusers.EndlessRecyclerViewScrollListener
import ru.dratatra.sweetmeet.data.dummy.MockLoadingItemModel
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.databinding.FragmentPaidSearchUsersBinding
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.SearchRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders.ItemSearchLoadingUserViewHolder
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders.ItemSearchUserViewHolder
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.SpaceBetweenDecoration
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class SearchFragment :
    BaseFragment<FragmentPaidSearchUsersBinding>(),
    ItemSearchUserViewHolder.SearchUserActionsListener {

    /**
     * Scoped to the activity, so the loading flag set here is shared with other screens using the
     * same PaidMainViewModel.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()
    /**
     * Scoped to this fragment; the factory is used only when this owner has no instance yet.
     */
    private val viewModel: SearchViewModel by viewModels {
        createVM(SearchViewModel(SearchRepository()))
    }

    /**
     * Lazy, so the same adapter instance gets its delegates in viewInit and its data in the
     * observer.
     */
    private val searchAdapter: CommonDelegateAdapter<CommonAdapterViewType> by lazy { CommonDelegateAdapter() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "SEARCH_ACTIVITY",
            "on_start",
        )
        viewInit(view)
        // loadingFirstTime is read before setData, so it is true only while the grid was still
        // empty. For example, the first load shows the full-screen loader, but a later page load
        // with 20 users already shown does not.
        viewModel.searchUsersLiveData.observe(viewLifecycleOwner) { userState ->
            val loadingFirstTime = searchAdapter.itemCount == 0
            // the mock model stands in for the loading placeholder item
            searchAdapter.setData(userState.list, MockLoadingItemModel(), userState.loading)
            parentViewModel.setLoading(searchAdapter.itemCount <= 0 && userState.loading)
            binding.paidLoader.visibility = if (userState.loading && loadingFirstTime) View.VISIBLE else View.GONE
        }
        // Starts the first load; later calls come from the scroll listener with the same argument.
        viewModel.getUsers(20)
    }

    private fun viewInit(view: View) {
        val searchRecycler = binding.paidSearchRv
        val layoutManager = GridLayoutManager(searchRecycler.context, 2)
        val margin = BaseUtils.dpToPx(searchRecycler.context, 4f)

        with(searchRecycler) {
            this.layoutManager = layoutManager
            // The recycler's own size does not depend on its item count, so item changes need not
            // trigger a full relayout.
            setHasFixedSize(true)
            adapter =
                searchAdapter
                    .addDelegate(
                        CommonAdapterItemType.SEARCH_USER,
                        ItemSearchUserViewHolder(this@SearchFragment),
                    ).addDelegate(
                        CommonAdapterItemType.LOADING_USER,
                        ItemSearchLoadingUserViewHolder(),
                    )
            addOnScrollListener(
                object : EndlessRecyclerViewScrollListener(layoutManager) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemsCount: Int,
                        view: RecyclerView,
                    ) {
                        // Skips the request while a page is still loading, so fast scrolling does
                        // not fire duplicate calls; page and totalItemsCount are not used.
                        if (!searchAdapter.isLoading()) {
                            viewModel.getUsers(20)
                        }
                    }
                },
            )
            // Uses the 4dp gap converted to pixels above.
            addItemDecoration(SpaceBetweenDecoration(margin))
        }
    }

    override fun onUserClick(user: SearchUserModel) {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "SEARCH_ACTIVITY",
            "on_click",
            hashMapOf("source" to "avatar"),
        )
        navigateToProfile(user)
    }

    override fun onProfileBtnClick(user: SearchUserModel) {
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "SEARCH_ACTIVITY",
            "on_click",
            hashMapOf("source" to "profile_btn"),
        )
        navigateToProfile(user)
    }

    private fun navigateToProfile(model: SearchUserModel) {
        val intent =
            Intent(context, ProfileActivity::class.java).apply {
                // Extras use literal key strings, so a change here must match the keys that the
                // profile screen reads.
                putExtra("ProfileActivity.PARAM_USER_ID", model.userId)
                putExtra("ProfileActivity.PARAM_FROM", "search")
                putExtra("source", "search")
            }
        startActivityWithReferrer(intent)
    }
}
