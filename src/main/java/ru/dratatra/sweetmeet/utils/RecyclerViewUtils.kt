/*
 * On every scroll callback, gives the adapter the last visible position. It does so only when the
 * layout manager is a LinearLayoutManager or a subclass such as GridLayoutManager.
 */
package ru.dratatra.sweetmeet.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setupLastVisibleItemListener(adapter: LastVisibleItemAdapter<*>) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            layoutManager?.let {
                if (it is LinearLayoutManager) {
                    // Returns RecyclerView.NO_POSITION (-1) when nothing is visible, and the
                    // adapter receives that value unchanged.
                    val position = it.findLastVisibleItemPosition()
                    adapter.updateLastVisibleItem(position)
                }
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    })
}
