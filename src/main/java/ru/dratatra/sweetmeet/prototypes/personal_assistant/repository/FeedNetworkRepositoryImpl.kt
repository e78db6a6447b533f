/*
 * Loads a conversation feed and recommended users from the server through blocking OAPI requests
 * and turns the results into Paging data or a plain list. Each Pager factory resets the offset
 * cursor and builds a paging source whose loader calls getConversations or getRecommendations with
 * a page number. Those loaders copy the caller's parameters, add the current offset, send the
 * request, move offset to any returned nextOffset, and parse the "list" array into a
 * LoadResult.Page with string keys. Both flows share one offset field, so a load or reset in one
 * changes the position the other sends next.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository

import android.util.Log

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.io.IOException

import ru.dratatra.sweetmeet.models.conversation.ConversationModel
import ru.dratatra.sweetmeet.models.conversation.ConversationModelInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.personal_assistant.utils.ConversationsPagingSource
import ru.dratatra.sweetmeet.prototypes.personal_assistant.utils.RecommendationsPagingSource
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class FeedNetworkRepositoryImpl : FeedNetworkRepository {

    /**
     * Used as the Pager page size, for the prefetch distance and as the end test. A response with
     * 60 or more raw entries yields a next key, while 59 ends paging.
     */
    private val pageSize = 60
    /**
     * Server cursor shared by both paged flows in this instance. Only a response that carries
     * nextOffset moves it, and each new paging source resets it to 0, so the request position comes from this
     * field rather than from the page key.
     */
    private var offset = 0

    /**
     * With prefetchDistance 62, Paging asks for the next load while the user is still more than
     * one page from the end. The factory lambda runs for every new paging source, for example
     * after invalidation. Resetting offset here makes each fresh source start from the server's
     * first position. The directory argument is ignored, and only the page number reaches the
     * loader.
     */
    override fun getConversationsPaged(params: HashMap<String, Any>) = Pager(
        PagingConfig(pageSize = pageSize, prefetchDistance = pageSize+2)
    ) {
        offset = 0
        ConversationsPagingSource(
            f = { directory, page -> getConversations(page, params) }
        )
    }.flow

    /**
     * Works like the conversation pager, but resetting offset here also rewinds the cursor that
     * the conversation flow sends next.
     */
    fun getRecommendationsPaged(params: HashMap<String, Any>) = Pager(
        PagingConfig(pageSize = pageSize, prefetchDistance = pageSize+2)
    ) {
        offset = 0
        RecommendationsPagingSource(
            f = { directory, page -> getRecommendations(page, params) }
        )
    }.flow

    /**
     * Never throws to Paging. An unsuccessful response becomes Error with a bare Exception, and
     * any exception from the cast, parsing or the request is caught below and also returned as
     * Error.
     */
    suspend fun getConversations(
        page: Int,
        paramsMap: HashMap<String, Any>
    ): PagingSource.LoadResult<String, ConversationModel> {
        return try {

            val params = OapiRequest.Parameters()
            paramsMap.entries.forEach() {
                params.put(it.key, it.value)
            }
            // The position sent comes from the shared field, not from page, so page only shapes
            // the keys.
            params.put("offset", offset)

            val response =
                OapiRequestSync(
                    "messages.meetingGetContacts", params,
                    5
                )
            if (!response.success) {
                return PagingSource.LoadResult.Error(
                    Exception()
                )
            }

            // A body that is not a JSON object throws ClassCastException here, which the generic
            // catch turns into Error.
            val body = response.body as JsonObject
            if (body.has("nextOffset")) {
                // The value is read as a string and converted to Int. When the key is absent,
                // offset stays unchanged, so the next load repeats the same position.
                offset = (response.body as JsonObject).get("nextOffset").asString.toInt()
            }
            val body2 = response.body as JsonObject
            val array = body2.getAsJsonArray("list")
            val list = ArrayList<ConversationModel>()
            array.forEach {
                val item = it.asJsonObject
                var user: UserModel? = null
                var info: ConversationModelInfo? = null

                if (item.has("uInfo")) {
                    user = UserModel(item.get("uInfo").asJsonObject)
                }

                if (item.has("eInfo")) {
                    info = Gson().fromJson(item.get("eInfo"), ConversationModelInfo::class.java)
                }

                // Acts as continue: entries missing either uInfo or eInfo are dropped from the
                // page.
                if (user == null || info == null) return@forEach

                val convo = ConversationModel()

                // The exact class check means JsonNull, arrays or objects leave isActiveDialog at
                // its default instead of failing on asBoolean.
                if (item.has("accentDialog") && item.get("accentDialog")::class.java == JsonPrimitive::class.java) {
                    convo.isActiveDialog = item.get("accentDialog").asBoolean
                }

                convo.userModel = user
                convo.info = info

                list.add(convo)
            }

            // Sorts only within this page, newest timestamp first. Items are not reordered across
            // pages.
            var sortedList = list.sortedByDescending {
                it.info.timestamp
            }

            // Counts raw entries from the server, not kept ones, so skipped entries do not end
            // paging early.
            val nextPageNumber = if (array.size() >= pageSize) page + 1 else null
            // The previous key equals the current page, not page minus one. For example, page 2
            // with 60 raw entries gives prevKey "2" and nextKey "3", while page 0 gives no
            // previous key.
            val prevPageNumber = if (page != 0) page else null

            return PagingSource.LoadResult.Page(
                data = sortedList,
                prevKey = prevPageNumber?.toString(),
                nextKey = nextPageNumber?.toString()
            )
        } catch (exception: IOException) {
            PagingSource.LoadResult.Error(exception)
        } catch (exception: Exception) {
            PagingSource.LoadResult.Error(exception)
        }
    }

    /**
     * Parses the same item shape as getConversations and uses the same offset and key rules, but
     * it keeps server order and returns only each kept entry's user.
     */
    suspend fun getRecommendations(
        page: Int,
        paramsMap: HashMap<String, Any>
    ): PagingSource.LoadResult<String, UserModel> {
        return try {

            val params = OapiRequest.Parameters()
            paramsMap.entries.forEach() {
                params.put(it.key, it.value)
            }
            params.put("offset", offset)

            val response =
                OapiRequestSync(
                    "womenAssistant.GetRecommendations", params,
                    5
                )
            if (!response.success) {
                return PagingSource.LoadResult.Error(
                    Exception()
                )
            }

            val body = response.body as JsonObject
            if (body.has("nextOffset")) {
                offset = (response.body as JsonObject).get("nextOffset").asString.toInt()
            }
            val body2 = response.body as JsonObject
            val array = body2.getAsJsonArray("list")
            // Parsed items supply the page's users
            val list = ArrayList<ConversationModel>()
            array.forEach {
                val item = it.asJsonObject
                var user: UserModel? = null
                var info: ConversationModelInfo? = null

                if (item.has("uInfo")) {
                    user = UserModel(item.get("uInfo").asJsonObject)
                }

                if (item.has("eInfo")) {
                    info = Gson().fromJson(item.get("eInfo"), ConversationModelInfo::class.java)
                }

                if (user == null || info == null) return@forEach

                val convo = ConversationModel()

                if (item.has("accentDialog") && item.get("accentDialog")::class.java == JsonPrimitive::class.java) {
                    convo.isActiveDialog = item.get("accentDialog").asBoolean
                }

                convo.userModel = user
                convo.info = info

                list.add(convo)
            }

            val nextPageNumber = if (array.size() >= pageSize) page + 1 else null
            val prevPageNumber = if (page != 0) page else null

            return PagingSource.LoadResult.Page(
                data = list.mapNotNull { it.userModel },
                prevKey = prevPageNumber?.toString(),
                nextKey = nextPageNumber?.toString()
            )
        } catch (exception: IOException) {
            PagingSource.LoadResult.Error(exception)
        } catch (exception: Exception) {
            PagingSource.LoadResult.Error(exception)
        }
    }


    /**
     * Makes a single request with no offset and reads the "recommendations" array rather than
     * "list". A failed response gives an empty list, but a bad body shape throws to the caller
     * because only the per-item step is guarded.
     */
    override suspend fun getRecommendations(params: HashMap<String, Any>): ArrayList<UserModel> {
        val parameters = OapiRequest.Parameters()
        params.entries.forEach() {
            parameters.put(it.key, it.value)
        }

        val response =
            OapiRequestSync(
                "womenAssistant.GetRecommendations", parameters,
                1
            )
        if (!response.success) {
            return arrayListOf()
        }

        val body = response.body as JsonObject
        val users = body.get("recommendations").asJsonArray

        val list = ArrayList<UserModel>()
        users.forEach {
            // Null elements are skipped, and an entry that UserModel cannot build is logged and
            // dropped, so one bad entry does not lose the rest.
            if (it != null) {
                try {
                    list.add(UserModel(it.asJsonObject))
                } catch (e: Exception) {
                    Log.d("asdfasdfasdfasdf", e.toString())
                }
            }
        }
        return list
    }
}
