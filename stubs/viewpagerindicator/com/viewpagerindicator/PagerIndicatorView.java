// Stand-in for the ViewPagerIndicator library (served only as an apklib): the pager wiring both indicators share.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

abstract class PagerIndicatorView extends View implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    int currentPage;
    float pageOffset;
    private ViewPager.OnPageChangeListener listener;

    PagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager view) {
        // The library throws IllegalStateException for a pager without an adapter, while this stub
        // accepts it and draws nothing.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    public void setCurrentItem(int item) {
        // The library throws IllegalStateException here when no pager is bound, while this stub
        // only records the page.
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    int pageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
