/*
 * A ViewPager that can move to the next page on a fixed interval, wrapping from the last page to
 * the first. Auto-scroll is enabled by a flag plus a positive interval, with a Handler and
 * Runnable created on first use. Enabling posts a single delayed run that only advances one page;
 * the page-change listener added in each constructor posts the next run when the scroll state
 * returns to idle and cancels the pending run while the user drags. A drag therefore pauses
 * auto-scroll, and the full interval restarts once the pager settles.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class VipPager extends ViewPager {
    private boolean mAutoScrollEnabled = false;
    /**
     * Milliseconds, as passed to postDelayed.
     */
    private long mAutoScrollInterval = 0;
    private Handler mAutoScrollHandler = null;
    private Runnable mAutoScrollRunnable = null;

    public VipPager(Context context) {
        super(context);
        preinitAutoScroll();
    }

    public VipPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        preinitAutoScroll();
    }

    public void disableAutoScroll(){
        // Pausing only happens when auto-scroll was on.
        if (mAutoScrollEnabled){
            mAutoScrollEnabled = false;
            pauseAutoScroll();
        }
    }

    /**
     * If auto-scroll is already on, the new interval is stored but first used at the next re-post.
     */
    public void enableAutoScroll(long interval){
        mAutoScrollInterval = interval;
        enableAutoScroll();
    }

    public void enableAutoScroll(){
        // A zero or negative interval, such as the default 0, leaves auto-scroll off.
        if (mAutoScrollInterval > 0 && !mAutoScrollEnabled){
            mAutoScrollEnabled = true;
            enableAutoScrollInner();
        }
    }

    private void enableAutoScrollInner() {
        // Created lazily; the no-argument Handler binds to the looper of the calling thread.
        if (mAutoScrollHandler == null) {
            mAutoScrollHandler = new Handler();
            mAutoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    scrollToNextPage();
                }
            };
        }

        // Removing first keeps at most one pending run, so repeated idle events cannot stack runs
        // and speed up paging.
        mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
        mAutoScrollHandler.postDelayed(mAutoScrollRunnable, mAutoScrollInterval);
    }

    /**
     * The enabled flag is kept, so the next idle state posts a new run.
     */
    public void pauseAutoScroll(){
        if (mAutoScrollHandler != null){
            mAutoScrollHandler.removeCallbacks(mAutoScrollRunnable);
        }
    }

    public void scrollToNextPage() {
        final PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // Example: with 3 pages and current item 2, (2 + 1) % 3 moves to page 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
        }
    }

    /**
     * The layout id is passed to the adapter as the item object, so the adapter must map it to a
     * page index.
     */
    private int getItemPosition(@LayoutRes int layoutId){
        final PagerAdapter adapter = getAdapter();
        if (adapter != null){
            return adapter.getItemPosition(layoutId);
        }else{
            return PagerAdapter.POSITION_NONE;
        }
    }

    public void setCurrentItemById(@LayoutRes int layoutId, boolean smoothScroll){
        final int position = getItemPosition(layoutId);
        // POSITION_NONE and POSITION_UNCHANGED are negative, so an unknown id leaves the page as
        // it is.
        if (position >= 0){
            setCurrentItem(position, smoothScroll);
        }
    }

    public void setCurrentItemById(@LayoutRes int layoutId){
        final int position = getItemPosition(layoutId);
        if (position >= 0){
            setCurrentItem(position);
        }
    }

    private void preinitAutoScroll(){
        addOnPageChangeListener(new SimpleOnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int state) {
                // Other states, such as settling, are ignored.
                switch (state){
                    case SCROLL_STATE_IDLE:
                        if (mAutoScrollEnabled){
                            enableAutoScrollInner();
                        }
                        break;
                    case SCROLL_STATE_DRAGGING:
                        if (mAutoScrollEnabled){
                            pauseAutoScroll();
                        }
                        break;
                }
            }
        });
    }
}
