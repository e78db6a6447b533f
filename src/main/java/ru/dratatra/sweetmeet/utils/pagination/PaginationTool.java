/*
 * Turns the list's scroll events into a stream of offsets, and each offset into a page request to
 * the PagingListener. A scroll listener is attached when the observable is subscribed and removed
 * when it is unsubscribed; while attached, it emits the adapter's item count whenever the last
 * visible position comes near the end. The current count is emitted first, so the first page loads
 * without any scrolling. Builder checks the inputs and fixes the limit before the tool exists.
 */
package ru.dratatra.sweetmeet.utils.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Loads a list page by page: the first page at once, the next one each time the list is scrolled
 * to within half a page of its end. The offset of a page is the adapter's item count at that time.
 */
public class PaginationTool<T> {

    /**
     * Page size used when setLimit is not called; only its half enters the scroll threshold.
     */
    private static final int DEFAULT_LIMIT = 50;

    private final RecyclerView recyclerView;
    private final PagingListener<T> pagingListener;
    private final int limit;

    private PaginationTool(RecyclerView recyclerView, PagingListener<T> pagingListener, int limit) {
        this.recyclerView = recyclerView;
        this.pagingListener = pagingListener;
        this.limit = limit;
    }

    public static <T> Builder<T> buildPagingObservable(RecyclerView recyclerView, PagingListener<T> pagingListener) {
        return new Builder<>(recyclerView, pagingListener);
    }

    /**
     * One request per list size: scrolling again at the same size asks for nothing, and a newer
     * request drops the answer to an older one.
     */
    public Observable<T> getPagingObservable() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(final Subscriber<? super Integer> subscriber) {
                        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView view, int dx, int dy) {
                                // The count is read on every scroll, so items added by the last
                                // page move the next offset forward.
                                int itemCount = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                                // With limit 50 and 100 items, a page is asked for once position
                                // 74 (100 - 1 - 25) or later is visible.
                                if (!subscriber.isUnsubscribed() && getLastVisibleItemPosition() >= itemCount - 1 - limit / 2) {
                                    // Every scroll past the threshold emits, but the
                                    // distinctUntilChanged step drops repeats of the same count.
                                    subscriber.onNext(itemCount);
                                }
                            }
                        };
                        // The listener exists only while subscribed: the teardown below removes
                        // it, so a dropped subscription leaves nothing attached to the list.
                        recyclerView.addOnScrollListener(scrollListener);
                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                recyclerView.removeOnScrollListener(scrollListener);
                            }
                        }));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .startWith(recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount())
                .distinctUntilChanged()
                .switchMap(new Func1<Integer, Observable<T>>() {
                    @Override
                    public Observable<T> call(Integer offset) {
                        // The listener returns the page starting at this offset, and its items
                        // flow straight out of the paging observable.
                        return pagingListener.onNextPage(offset);
                    }
                });
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it takes the first branch; any other
     * manager yields NO_POSITION (-1), and then the threshold holds only while the adapter has at
     * most limit/2 items.
     */
    private int getLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // Passing null lets the staggered manager allocate the array, one entry per span; the
            // largest entry is the furthest item shown.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    public static class Builder<T> {

        private final RecyclerView recyclerView;
        private final PagingListener<T> pagingListener;
        private int limit = DEFAULT_LIMIT;

        private Builder(RecyclerView recyclerView, PagingListener<T> pagingListener) {
            if (recyclerView == null) {
                throw new PagingException("null recyclerView");
            }
            // The adapter must be set before building, because getPagingObservable reads its item
            // count for the first offset.
            if (recyclerView.getAdapter() == null) {
                throw new PagingException("null recyclerView adapter");
            }
            if (pagingListener == null) {
                throw new PagingException("null pagingListener");
            }
            this.recyclerView = recyclerView;
            this.pagingListener = pagingListener;
        }

        public Builder<T> setLimit(int limit) {
            // A limit of 1 makes limit/2 zero, so a page is asked for only when the very last item
            // is visible.
            if (limit <= 0) {
                throw new PagingException("limit must be greater then 0");
            }
            this.limit = limit;
            return this;
        }

        public PaginationTool<T> build() {
            return new PaginationTool<>(recyclerView, pagingListener, limit);
        }
    }
}
