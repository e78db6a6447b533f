/*
 * Wraps a suspend loader as a Paging source of chat items keyed by numeric strings. The loader
 * builds the whole LoadResult, including its next and previous keys.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

class ChatPagingSource(
    private val f: suspend (pageSize: Int, nextToken: Int) -> LoadResult<String, ChatAdapterItem>
) : PagingSource<String, ChatAdapterItem>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatAdapterItem> {
        // Only prepend loads parse the key, which must be a decimal integer string or toInt
        // throws; refresh and append loads both pass token 0.
        val nextToken = if (params is LoadParams.Prepend) {
            params.key.toInt()
        } else {
            0
        }
        return f.invoke(
            params.loadSize,
            nextToken,
        )
    }

    override fun getRefreshKey(state: PagingState<String, ChatAdapterItem>): String? {
        // Returns null when nothing has been accessed yet or no loaded page is near the anchor.
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey
    }
}
