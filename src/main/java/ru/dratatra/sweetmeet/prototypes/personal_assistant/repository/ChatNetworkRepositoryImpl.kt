/*
 * Connects one chat screen to the messaging API. Dialog pages come from a Pager whose paging
 * source calls getMessages, which also stores the dialog settings and the newest message in state
 * flows. Sending text or a photo first disables the controls through a shared flow with no replay,
 * and enables them again after the request returns. A photo is uploaded first and then sent as a
 * text message carrying its id. Callers must collect controlsEnabled and sendMessageResponse
 * before an emission to see it.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import com.google.gson.JsonObject

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.TypingMessage
import ru.dratatra.sweetmeet.prototypes.personal_assistant.network.pojo.DialogData
import ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo.PhotoResponse
import ru.dratatra.sweetmeet.prototypes.personal_assistant.utils.ChatPagingSource
import ru.dratatra.sweetmeet.prototypes.personal_assistant.utils.getAs
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class ChatNetworkRepositoryImpl : ChatNetworkRepository {

    /**
     * Holds the parsed DialogData from the latest successful load of any page, not only the first.
     * getChatSettings exposes it.
     */
    private val getDialogResponse: MutableStateFlow<DialogData?> = MutableStateFlow(null)
    private val pageSize = 60
    /**
     * Set only when page 0 returns messages. It takes the first item in server order, before the
     * page is sorted by time.
     */
    private val lastMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    private val controlsEnabled = MutableSharedFlow<Boolean>(
        replay = 0
    )
    private val sendMessageResponse = MutableSharedFlow<Boolean>(
        replay = 0
    )

    override fun getControlsEnabled(): Flow<Boolean> {
        // The flow has no replay, so a collector sees only the emissions after it subscribes.
        return this.controlsEnabled
    }

    /**
     * Each paging source built by the factory calls getMessages with the page index and the same
     * params. loadSize is ignored, so every request asks for pageSize items.
     */
    override fun getPostsPaged(params: HashMap<String, Any>): Flow<PagingData<ChatAdapterItem>> {
        return Pager(
            config = PagingConfig(pageSize = pageSize),
            pagingSourceFactory = {
                ChatPagingSource { loadSize: Int, pageIndex: Int ->
                    getMessages(
                        pageIndex,
                        params
                    )
                }
            }
        ).flow
    }

    override fun getSendMessageResponse(): Flow<Boolean> {
        return sendMessageResponse
    }

    override suspend fun sendMessage(
        map: HashMap<String, Any>
    ) {
        controlsEnabled.emit(false)

        val parameters = OapiRequest.Parameters()
        map.entries.forEach {
            parameters.put(it.key, it.value)
        }
        val result = OapiRequestSync(
            "messages.sendMessage",
            parameters,
            2
        )
        // The success flag is emitted before the controls are enabled again.
        sendMessageResponse.emit(result.success)
        controlsEnabled.emit(true)
    }

    override suspend fun sendPhoto(map: HashMap<String, Any>) {
        this.controlsEnabled.emit(false)

        if (!map.containsKey("photo")) {
            this.controlsEnabled.emit(true)
            return
        }
        val parameters = OapiRequest.Parameters()
        // The photo is moved out of the map so that the later sendMessage call does not forward
        // it. The remaining keys, plus "text", become the message parameters.
        parameters.put("photo", map["photo"])
        map.remove("photo")
        val response = OapiRequestSync("messages.addPhoto", parameters, 1)

        // Each early return enables the controls here because sendMessage, which would otherwise
        // do so, is never reached.
        if (!response.success) {
            this.controlsEnabled.emit(true)
            return
        }

        val photoResponse = response.getAs(PhotoResponse::class.java)

        if (photoResponse == null) {
            this.controlsEnabled.emit(true)
            return
        }

        val uploadedPhoto = photoResponse.photo
        // Overwrites any caller "text". For example, an uploaded photo with id 42 is sent as the
        // text "[photo:42]".
        map.put("text", "[photo:" + uploadedPhoto.id + "]")
        this.sendMessage(map)
    }

    override suspend fun sendSetRead(map: HashMap<String, Any>) {
        val parameters = OapiRequest.Parameters()
        map.entries.forEach {
            parameters.put(it.key, it.value)
        }
        OapiRequestSync("messages.read", parameters)
    }

    // Loads one page of the dialog; in the assistant chat a typing indicator is appended.
    internal suspend fun getMessages(page: Int, params: HashMap<String, Any>) : PagingSource.LoadResult<String, ChatAdapterItem> {
        return try {
            // The chat counts as the assistant chat only when the "uid" param equals the
            // configured assistant id.
            val isAssistant = params["uid"] == PersonalAssistantConfigProvider.getAssistantId()
            val parameters = OapiRequest.Parameters()
            params.entries.forEach {
                parameters.put(it.key, it.value)
            }
            // These are put after the caller's params, so they replace any "page" or "limit" the
            // caller supplied.
            parameters.put("page", page)
            parameters.put("limit", pageSize)

            val response = OapiRequestSync("messages.getDialog", parameters, 3)
            // A failed request leaves controlsEnabled untouched; only a successful load enables
            // the controls.
            if (!response.success) {
                return PagingSource.LoadResult.Error(Exception())
            }

            controlsEnabled.emit(true)
            val data = response.getAs(DialogData::class.java)

            getDialogResponse.value = data

            // A body that is not a JSON object makes this cast throw. The Exception catch below
            // turns that into a LoadResult.Error.
            val responseBody = response.body as JsonObject

            val postsList = responseBody.getAsJsonArray("list")
            val messages = arrayListOf<Message>()

            // List order matters here only for messages[0]. The page handed to the pager is
            // re-sorted by time.
            for (post in postsList) {
                messages.add(
                    UserMessage(post.asJsonObject)
                )
            }

            if (page == 0 && messages.size > 0) {
                lastMessage.value = messages[0]
            }

            // On an empty first page of the assistant chat, a typing indicator becomes the only
            // item.
            if (page == 0 && messages.size == 0 && isAssistant) {
                messages.add(messages.size, TypingMessage())
            }

            // On the first page of the assistant chat, a typing indicator is also added when the
            // first message in server order is the user's own.
            if (page == 0 && messages.size > 0 && messages[0].isMy && isAssistant) {
                messages.add(messages.size, TypingMessage())
            }

            // Another page is requested only when the server returned at least pageSize (60) items.
            val result: PagingSource.LoadResult<String, ChatAdapterItem> = PagingSource.LoadResult.Page(
                data = messages.sortedBy { it.time },
                prevKey = if (page != 0) page.toString() else null,
                nextKey = if (postsList.size() >= pageSize) (page + 1).toString() else null
            )

            result
        } catch (exception: IOException) {
            PagingSource.LoadResult.Error(exception)
        } catch (exception: Exception) {
            PagingSource.LoadResult.Error(exception)
        }
    }

    /**
     * Returns the mutable flow itself, so callers can both read and replace the stored settings.
     */
    override fun getChatSettings(): MutableStateFlow<DialogData?> {
        return getDialogResponse
    }

    override fun getLastMessage(): MutableStateFlow<Message?> {
        return lastMessage
    }
}
