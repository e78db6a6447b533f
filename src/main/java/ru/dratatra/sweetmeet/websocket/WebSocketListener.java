/*
 * Callback contract for receiving each parsed JSON message.
 */
package ru.dratatra.sweetmeet.websocket;

import com.google.gson.JsonObject;

public interface WebSocketListener {
    void onWebSocketMessage(JsonObject jsonObject);
}
