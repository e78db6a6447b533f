/*
 * Turns incoming websocket JSON messages of three "trusted_online_v2" types into events on three
 * flows: online status, typing and read. Each message's "data" object is parsed with Gson into
 * SocketData and emitted from a coroutine launched on MainScope, so observers get it after
 * onWebSocketMessage returns. Callers use the one shared instance from getInstance and subscribe
 * with readObs, statusObs or typingObs, each giving a one-shot flow for one user id or for any
 * user when the id is null.
 */
package ru.dratatra.sweetmeet.websocket

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel

class WebSocketListenerTrustedOnline private constructor() :
    WebSocketListener {
    /**
     * Starts at null and keeps the latest status, so a new statusObs collector gets the current
     * value at once; with a null uid that can be the initial null.
     */
    private val statusChangeFlow = MutableStateFlow<StatusData?>(null)
    /**
     * No replay, so events emitted while nothing collects are not seen by later collectors.
     */
    private val typingFlow = MutableSharedFlow<TypingData>()
    private val readFlow = MutableSharedFlow<ReadData>()

    override fun onWebSocketMessage(json: JsonObject?) {
        try {
            // A null json or missing "type" matches no branch; any parse or access exception is
            // caught and ignored.
            if (json?.get("type")?.asString == "trusted_online_v2") {
                val data: SocketData = Gson().fromJson(
                    json.get("data").toString(),
                    SocketData::class.java
                )
                Log.d("asdfasdf", "" + data.update_status_delay)
                MainScope().launch {
                    statusChangeFlow.emit(
                        StatusData(
                            data.author_id.toString(),
                            UserOnlineStatusModel(data.state, 1L)
                        )
                    )
                }
            }
            if (json?.get("type")?.asString == "trusted_online_v2_printing") {
                val data: SocketData = Gson().fromJson(
                    json.get("data").toString(),
                    SocketData::class.java
                )
                Log.d("asdfasdf", "" + data.update_status_delay)
                // For example, messages_delay 10 and printing_delay 3 give 10 - 3 - 2 = 5, emitted
                // as 5000.
                val time = data.messages_delay - data.printing_delay - 2
                MainScope().launch {
                    typingFlow.emit(TypingData(data.author_id.toString(), time * 1000L))
                }
            }
            if (json?.get("type")?.asString == "trusted_online_v2_read") {
                val data: SocketData = Gson().fromJson(
                    json.get("data").toString(),
                    SocketData::class.java
                )
                Log.d("asdfasdf", "" + data.update_status_delay)
                MainScope().launch {
                    readFlow.emit(ReadData(data.author_id.toString()))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null uid matches every event; take(1) ends the flow after the first match.
     */
    fun readObs(uid: String?) = readFlow.filter { uid == null || it.userId == uid }.take(1)

    fun statusObs(uid: String?) =
        statusChangeFlow.filter { uid == null || it?.userId == uid }.take(1)

    fun typingObs(uid: String?) = typingFlow.filter { uid == null || it.userId == uid }.take(1)

    companion object {
        // Logs the first typing event received from any user
        init {
            MainScope().launch {
                getInstance().typingObs(null).map {
                    Log.d("asdfasdf", it.toString())
                }.collect { }
            }
        }


        lateinit var mInstance: WebSocketListenerTrustedOnline
        // Builds the instance on the first call and returns that same one afterwards.
        fun getInstance(): WebSocketListenerTrustedOnline{
            if (!::mInstance.isInitialized){
                mInstance = WebSocketListenerTrustedOnline()
            }
            return mInstance
        }
    }
}
