/*
 * Gives both AbsListView.OnScrollListener callbacks empty bodies, so a subclass overrides just the
 * scroll callback it cares about.
 */
package ru.dratatra.sweetmeet.utils.simple_classes;

import android.widget.AbsListView;

public class SimpleListViewOnScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
