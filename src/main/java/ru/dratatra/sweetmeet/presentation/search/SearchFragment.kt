/*
 * Shows search results in a two-column grid and opens a user's profile when one is tapped.
 * onViewCreated logs a metric event, builds the list, starts observing SearchViewModel's state and
 * requests the first batch. After that, the scroll listener asks the view model for more whenever
 * the last item comes into view. Each state update refreshes the adapter, the activity-wide
 * loading flag in PaidMainViewModel and this screen's own loader. Avatar and profile-button taps
 * both lead to ProfileActivity and differ only in the metric's source value.
 */
package ru.dratatra.sweetmeet.presentation.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.utils.Logger
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.data.dummy.MockLoadingItemModel
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.databinding.FragmentPaidSearchUsersBinding
import ru.dratatra.sweetmeet.presentation.BaseFragment
import ru.dratatra.sweetmeet.presentation.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.presentation.repository.SearchRepository
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonDelegateAdapter
import ru.dratatra.sweetmeet.presentation.search.adapter.viewholders.ItemSearchLoadingUserViewHolder
import ru.dratatra.sweetmeet.presentation.search.adapter.viewholders.ItemSearchUserViewHolder
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.utils.SpaceBetweenDecoration
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class SearchFragment : BaseFragment<FragmentPaidSearchUsersBinding>(),
    ItemSearchUserViewHolder.SearchUserActionsListener {

    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * The factory builds the view model with a new SearchRepository, and it runs only when no
     * SearchViewModel is stored yet for this fragment.
     */
    internal val viewModel: SearchViewModel by viewModels {
        createVM(SearchViewModel(SearchRepository()))
    }

    internal val searchAdapter by lazy {
        CommonDelegateAdapter<CommonAdapterViewType>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "SEARCH_ACTIVITY",
            "on_start"
        )

        viewInit(view)

        viewModel.searchUsersLiveData.observe(viewLifecycleOwner) {
            // Read before setData, because setData changes itemCount; an empty adapter marks the
            // first fill of the list.
            val isFirstStart = searchAdapter.itemCount == 0
            searchAdapter.setData(it.list, MockLoadingItemModel(), it.loading)
            // The activity loader is on only while a request is running and the adapter still
            // holds no items after the update.
            parentViewModel.setLoading(searchAdapter.getItemCount() <= 0 && it.loading)

            // This loader shows only for a load that starts on an empty list; once items exist,
            // later loads keep it hidden.
            binding.paidLoader.visibility =
                if (it.loading && isFirstStart) View.VISIBLE else View.GONE
        }

        viewModel.getUsers(20)
    }

    private fun viewInit(view: View) {
        with(binding.paidSearchRv) {
            val layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            // 4 dp converted to pixels for the gap that SpaceBetweenDecoration puts between cells.
            val spaceInPixels = Utils.dpToPx(context, 4f)
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // The fragment itself is the click listener for user cells, which is how onUserClick
            // and onProfileBtnClick get called.
            searchAdapter
                .addDelegate(CommonAdapterItemType.SEARCH_USER,
                    ItemSearchUserViewHolder(this@SearchFragment)
                )
                .addDelegate(CommonAdapterItemType.LOADING_USER,
                    ItemSearchLoadingUserViewHolder()
                )

            // loads the next page when the end of the list is reached
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Example: with 20 items the last index is 19, so lastVisible 19 triggers a
                    // request. onScrolled runs on every scroll step, so the request can repeat
                    // while the end stays visible. On an empty list findLastVisibleItemPosition
                    // gives -1, which also passes the check.
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    if (lastVisible >= this@SearchFragment.searchAdapter.itemCount - 1) {
                        this@SearchFragment.viewModel.getUsers(20)
                    }
                }
            }

            adapter = searchAdapter
            addOnScrollListener(scrollListener)
            addItemDecoration(SpaceBetweenDecoration(spaceInPixels))
        }
    }

    override fun onUserClick(user: SearchUserModel) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS, "SEARCH_ACTIVITY", "on_click", hashMapOf(
                "source" to "avatar"
            )
        )

        navigateToProfile(user)
    }

    override fun onProfileBtnClick(user: SearchUserModel) {
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS, "SEARCH_ACTIVITY", "on_click", hashMapOf(
                "source" to "profile_btn"
            )
        )

        navigateToProfile(user)
    }

    /**
     * The profile is chosen by user id; the origin "search" goes in under two keys, PARAM_FROM and
     * source.
     */
    private fun navigateToProfile(user: SearchUserModel) {
        safedk_SearchFragment_startActivity_1f5efed0da669c5ecaadc337494eae0d(this,
            Intent(context, ProfileActivity::class.java).apply {
                putExtra("ProfileActivity.PARAM_USER_ID", user.userId)
                putExtra("ProfileActivity.PARAM_FROM", "search")
                putExtra("source", "search")
            })
    }

    companion object {
        @JvmStatic
        fun safedk_SearchFragment_startActivity_1f5efed0da669c5ecaadc337494eae0d(
            fragment: SearchFragment,
            intent: Intent?
        ) {
            // Writes a log line naming the startActivity call, then starts the activity; a null
            // intent returns without starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Lru/dratatra/sweetmeet/presentation/search/SearchFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
