/*
 * Paging source whose pages are loaded by a supplied suspend function keyed by integer offsets.
 */
package ru.dratatra.sweetmeet.activity.activity_feed.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem

class FeedPagingSource(private val pageLoader: suspend (loadSize: Int, key: Int) -> LoadResult<Int, FeedItem>) : PagingSource<Int, FeedItem>() {
   override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> {
      val size = params.loadSize
      // Only appends use params.key; refresh and prepend loads always start from offset 0.
      val nextKey = if (params is LoadParams.Append) params.key else 0
      return pageLoader(size, nextKey)
   }

   override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? {
      // A refresh restarts at the prevKey of the page nearest the anchor, or gets null when there
      // is no anchor.
      return state.anchorPosition?.let { position -> state.closestPageToPosition(position)?.prevKey }
   }
}
