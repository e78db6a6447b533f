/*
 * Builds a paged flow of activity feed items. A Pager creates FeedPagingSource instances that call
 * getMessages, which requests one offset-based page from the meeting.getFeed API method. It turns
 * each JSON entry into a typed FeedItem and reports the offsets of the neighbouring pages.
 */
package ru.dratatra.sweetmeet.activity.activity_feed.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import com.galbelio.pojo.RequestResponse
import com.google.gson.JsonObject

import java.io.IOException

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.models.activityfeed.CityItem
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.SharedPrefs

class GetFeedRepository {
   /**
    * Each pagingSourceFactory call makes a fresh source. The load size that Paging asks for is
    * ignored, and every request uses pageSize.
    */
   fun getMessagesPaged(pageSize: Int): Flow<PagingData<FeedItem>> {
      return Pager(
         config = PagingConfig(
            pageSize = pageSize
         ),
         pagingSourceFactory = { FeedPagingSource { _, nextKey ->
            getMessages(nextKey, pageSize)
         } }
      ).flow
   }

   suspend fun getMessages(
      nextKey: Int,
      pageSize: Int
   ): PagingSource.LoadResult<Int, FeedItem> {
      try {
         val oparams = OapiRequest.Parameters()
         oparams.put("offset", nextKey)
         oparams.put("limit", pageSize)

         // Blocking request; an unsuccessful response yields an error result that carries an
         // exception with no message.
         val requestResponse = OapiRequestSync("meeting.getFeed", oparams, 3) as RequestResponse

         if (!requestResponse.success) {
            return PagingSource.LoadResult.Error(Exception())
         }

         val list: MutableList<FeedItem> = mutableListOf()

         val items = (requestResponse.body as JsonObject).getAsJsonArray("feed")
         // When this preference is true, type 1 guest entries are left out of the feed.
         val enableGuestsInWWM = SharedPrefs.getInstance().getBoolean("enableGuestsInWWM", false)

         for (items_el in items) {
            // Entries that fail to parse, or whose type is not 1 to 5, are dropped without
            // stopping the rest of the page.
            try {
               val obj = items_el.asJsonObject
               val type = obj["type"].asInt
               when (type) {
                  1 -> if (!enableGuestsInWWM) {
                     list.add(GuestsItem(items_el.asJsonObject))
                  }
                  2 -> list.add(MutualPhotosItem(items_el.asJsonObject))
                  3 -> list.add(MutualIgItem(items_el.asJsonObject))
                  4 -> list.add(MutualProfileItem(items_el.asJsonObject))
                  5 -> list.add(CityItem(items_el.asJsonObject))
               }
            } catch (e: Exception) {}
         }

         val hasNext = (requestResponse.body as JsonObject).get("hasNext").asBoolean
         // For example, with pageSize 20, offset 30 gives prevKey 10 and nextKey 50 if hasNext is
         // true. Offset 0 gives no prevKey, and maxOf keeps prevKey from going below 0.
         return PagingSource.LoadResult.Page(
            data = list,
            prevKey = if (nextKey == 0) null else maxOf(0, nextKey - pageSize),
            nextKey = if (hasNext) nextKey + pageSize else null
         )
      } catch (exception: IOException) {
         return PagingSource.LoadResult.Error(exception)
      } catch (exception: Exception) {
         // Any other failure also becomes an error result instead of propagating, such as a body
         // that is not a JSON object or lacks feed or hasNext.
         return PagingSource.LoadResult.Error(exception)
      }
   }
}
