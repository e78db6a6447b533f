/*
 * Adapts a suspend loader into a Paging source of recommended users with integer-valued string
 * keys. The loader receives the requested load size and a token and returns the full LoadResult.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.dratatra.sweetmeet.models.user.UserModel

class RecommendationsPagingSource(
    private val f: suspend (pageSize: Int, nextToken: Int) -> LoadResult<String, UserModel>
) : PagingSource<String, UserModel>() {

        override suspend fun load(params: LoadParams<String>): LoadResult<String, UserModel> {
            // The key is read only on prepend and must parse as an integer; refresh and append use
            // token 0.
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

        override fun getRefreshKey(state: PagingState<String, UserModel>): String? {
            val anchorPosition = state.anchorPosition ?: return null
            val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
            // Gives the previous key of the page closest to the anchor, or null if there is none.
            return anchorPage.prevKey
        }
}
