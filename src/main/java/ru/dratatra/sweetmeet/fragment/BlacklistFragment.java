/*
 * Lists the blocked users returned by meeting.getBlacklist in pages of 50. The first page loads on
 * every start, and the next page loads when the list is scrolled to its end. Each response records
 * whether another page exists and which offset to ask for next, and the loading footer is removed
 * once no page remains. A preloader serves as the empty view until the first page arrives, and
 * then the blacklist_empty view takes over. A failed request shows an error block whose retry
 * button reloads from the first page.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.BlacklistAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class BlacklistFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @BindView(R.id.blacklist_list)
    ListView mListView;

    @BindView(R.id.request_error)
    View mRequestErrorBlock;

    private BlacklistAdapter mAdapter;
    private View mLoadingFooter;

    /**
     * mHasNext and mNextOffset come from the last response. mLoading blocks a second
     * scroll-triggered request while one is pending.
     */
    private boolean mHasNext;
    private boolean mLoading = false;
    private int mNextOffset = 0;
    private final int mLimit = 50;

    public static BlacklistFragment newInstance() {
        return new BlacklistFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_blacklist;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_blacklist);
        mListView.setEmptyView(view.findViewById(R.id.preloader));
        mAdapter = new BlacklistAdapter();
        mLoadingFooter = View.inflate(getActivity(), R.layout.list_loader, null);
        mListView.addFooterView(mLoadingFooter);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
    }

    @OnClick(R.id.button_retry)
    public void clickRetry() {
        // Retry always restarts at offset 0, so the page replaces the adapter's data instead of
        // appending to it.
        loadList(0);
        mRequestErrorBlock.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is on screen, counting the loading footer while it is attached.
        // mNextOffset is 0 before the first page and after the last one, so no page is requested
        // then.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            if (mNextOffset > 0 && !mLoading && mHasNext) {
                loadList(mNextOffset);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { /* do nothing */ }

    private void loadList(final int offset) {
        mLoading = true;
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("offset", offset);
        params.put("limit", mLimit);
        new OapiRequest("meeting.getBlacklist", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject resp) {
                // Responses that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (!isAdded()) return;
                mHasNext = resp.has("next") && resp.get("next").getAsBoolean();
                // The offset grows from the loaded page's offset by the limit: 0, 50, 100. It resets to
                // 0 once no further page exists, which also stops onScroll from loading.
                mNextOffset = mHasNext ? offset + mLimit : 0;
                if (!mHasNext) {
                    mListView.removeFooterView(mLoadingFooter);
                }
                // The first page replaces the data; later pages append to it.
                if (offset == 0) {
                    mAdapter.setData(resp.getAsJsonArray("list"));
                } else {
                    mAdapter.addData(resp.getAsJsonArray("list"));
                }
                if (offset == 0) {
                    // Hides the preloader and makes blacklist_empty the empty view, so an empty
                    // first page shows that message instead of a spinner.
                    mListView.getEmptyView().setVisibility(View.GONE);
                    if (getView() != null) {
                        mListView.setEmptyView(getView().findViewById(R.id.blacklist_empty));
                    }
                }
                mLoading = false;
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded()) return;
                // mNextOffset is left unchanged, so once mLoading is cleared, scrolling asks for
                // the same offset again.
                mLoading = false;
                mRequestErrorBlock.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from the first page, replacing what the adapter held.
        loadList(0);
    }
}
