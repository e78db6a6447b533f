/*
 * Shows a paged list of offers fetched through OfferApi, asking for the next page whenever the
 * user scrolls to the bottom. onViewCreated builds the adapter, registers this fragment as the
 * list's click and scroll listener and as the API listener, then requests page 1 through
 * loadOffers. The API answers through onOfferApiSuccess (support link and total page count),
 * onOffersLoaded (rows appended, lock released, list resized) or onOffersFailed (retry block
 * shown, lock released, page stepped back). mCurrentPage and mOffersLoadLock are shared by all
 * these paths, and the callbacks post their view work to the UI thread with runOnUiThread. Tapping
 * an offer or the support text opens its link in any activity that can view it, or shows a toast
 * when none can.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.OfferwallAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.OfferApi;
import ru.dratatra.sweetmeet.utils.Statistic;

public abstract class BaseOfferwallFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        OfferApi.OfferApiListener {
    @BindView(R.id.offerwall_progress_view)
    ProgressBar mProgressView;
    @BindView(R.id.offerwall_list_view)
    ListView mOfferwallListView;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    protected OfferwallAdapter mAdapter;
    protected OfferApi mOfferApi;
    /**
     * Number of the page last requested. It is 0 before any request and is pre-incremented, so the
     * first request asks for page 1.
     */
    protected int mCurrentPage;
    /**
     * True from the moment a page is requested until onOffersLoaded or onOffersFailed clears it.
     * It keeps repeated onScroll calls from sending overlapping requests.
     */
    protected boolean mOffersLoadLock;
    /**
     * Taken from information.support_url in a response. While it is null or empty, clickSupport
     * does nothing.
     */
    protected String mSupportUrl;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_offerwall);

        initViews();

        // The API listener stays attached until the view is destroyed, so a page that arrives
        // while the screen is paused still clears the load lock.
        mOfferApi = new OfferApi();
        mOfferApi.setOfferApiListener(this);
        loadOffers();
    }

    /**
     * Must run before loadOffers, which reads mAdapter.isHasMore(), and before any callback
     * appends rows to mAdapter.
     */
    private void initViews() {
        mAdapter = new OfferwallAdapter();
        mOfferwallListView.setAdapter(mAdapter);

        mOfferwallListView.setOnItemClickListener(this);
        mOfferwallListView.setOnScrollListener(this);
    }

    /**
     * Requests a page only when no request is in flight, and only if either nothing has been asked
     * yet (page 0) or the adapter says more pages exist. Example: with mCurrentPage 2 and hasMore
     * true, it locks, shows the progress bar and requests page 3.
     */
    private void loadOffers() {
        if (!mOffersLoadLock && (mCurrentPage == 0 || mAdapter.isHasMore())) {
            mOffersLoadLock = true;
            mProgressView.setVisibility(View.VISIBLE);
            mOfferApi.getOffers(++mCurrentPage);
        }
    }

    // Sizes the list to fit all its items, plus room for one extra item of the tallest height.
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        Adapter listAdapter = listView.getAdapter();
        // Starts from the vertical padding, so the final height includes it along with the rows,
        // the dividers and the spare row.
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        int maxButtonListItemHeight = 0;
        // AT_MOST the list's width, so a row whose text wraps there reports the height it has
        // in the list; the height stays UNSPECIFIED, so each row reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes no convertView, so the adapter is not handed a recycled row and builds a row
            // for measuring each time.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                // Gives measure WRAP_CONTENT params to work from, since a row built here has not
                // been laid out in the list.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
            if (listItem.getMeasuredHeight() > maxButtonListItemHeight) {
                maxButtonListItemHeight = listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: rows of 50, 80 and 60 px with 2 px dividers and no padding give 190 + 2*2 + 80
        // = 274 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + maxButtonListItemHeight;
        listView.setLayoutParams(params);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_offerwall;
    }

    @OnClick(R.id.button_retry)
    public void clickRetry() {
        // After onOffersFailed has stepped mCurrentPage back, the loadOffers below asks for the
        // failed page again.
        mRequestErrorBlock.setVisibility(View.GONE);
        loadOffers();
    }


    @OnClick(R.id.offerwall_support_action_text_view)
    public void clickSupport() {
        // isAdded guards getActivity(); a null or empty link makes the tap do nothing.
        if (isAdded() && mSupportUrl != null && mSupportUrl.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSupportUrl));
            // resolveActivity returns null when no installed activity can view the URI, so a toast
            // is shown instead of starting an intent nothing can handle.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityWithReferrer(intent);
            } else {
                Toast.makeText(getActivity(), R.string.couldnt_start_browser, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final OfferwallAdapter.OfferModel model = mAdapter.getItem(position);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.link));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityWithReferrer(intent);

            // Counter 402 is bumped only when an activity was actually started for the offer.
            Statistic.getInstance().increment(402);
        } else {
            Toast.makeText(getActivity(), R.string.couldnt_start_browser, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOfferApiSuccess(final JsonObject response) {
        // Callbacks can arrive after the fragment is detached, when getActivity() may be null.
        if (!isAdded()) {
            return;
        }

        // The information object and its support_url are both optional; mSupportUrl changes only
        // when the field is present.
        if (response.has("information")) {
            JsonObject information = response.getAsJsonObject("information");
            if (information.has("support_url")) {
                mSupportUrl = information.get("support_url").getAsString();
            }
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.has("pages")) {
                    int pages = response.get("pages").getAsInt();

                    // Example: after page 2 of 3, 2 < 3 keeps hasMore true; after page 3 it
                    // becomes false, and loadOffers stops requesting.
                    mAdapter.setHasMore(mCurrentPage < pages);
                }
            }
        });
    }

    @Override
    public void onOffersFailed() {
        if (!isAdded()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the retry block; clickRetry hides it again before reloading.
                mRequestErrorBlock.setVisibility(View.VISIBLE);

                mOffersLoadLock = false;
                // The page goes back by one, so the next loadOffers asks for the failed page again;
                // after a failed first page it is 0 and passes the page-0 check.
                mCurrentPage--;
            }
        });
    }

    @Override
    public void onOffersLoaded(final JsonArray offers) {
        if (!isAdded()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends the rows, hides the progress bar and releases the lock, then resizes the
                // list for the new row count, all in one UI-thread task.
                mAdapter.addData(offers);

                // mProgressView is null once the binding has been cleared.
                if (mProgressView != null) {
                    mProgressView.setVisibility(View.GONE);
                }

                mOffersLoadLock = false;

                setListViewHeightBasedOnChildren(mOfferwallListView);
            }
        });

        // Counter 401 is bumped once per delivered page, outside the posted task.
        Statistic.getInstance().increment(401);
    }

    @Override
    public void onDestroyView() {
        // No callbacks are delivered once the views are gone.
        mOfferApi.setOfferApiListener(null);

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume follows onViewCreated in the fragment lifecycle, so mOfferApi already exists
        // here.
        mOfferApi.setOfferApiListener(this);
    }

    /**
     * Left empty; only onScroll is needed for paging.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first item 5 with 6 visible out of 11 total gives 11 >= 11, so a load is tried.
        // An empty list (0 + 0 >= 0) tries one too. The null check covers an onScroll that comes
        // after initViews registers this listener but before mOfferApi is created.
        if (mOfferApi != null && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
            loadOffers();
        }
    }

}
