/*
 * Turns a suspend loader into a Paging source of conversations with string keys holding integers.
 * Each load delegates to the loader, which also supplies the keys.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.dratatra.sweetmeet.models.conversation.ConversationModel

class ConversationsPagingSource(
    private val f: suspend (pageSize: Int, nextToken: Int) -> LoadResult<String, ConversationModel>
) : PagingSource<String, ConversationModel>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ConversationModel> {
        // A prepend load with key "20" passes token 20; any other load type passes 0.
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

    override fun getRefreshKey(state: PagingState<String, ConversationModel>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        // The refresh key is the previous key of the page nearest the last viewed position.
        return anchorPage.prevKey
    }
}
