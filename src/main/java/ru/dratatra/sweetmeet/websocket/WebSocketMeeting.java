/*
 * Keeps one shared meetings socket whose address comes from stored preferences, and sends a feeds
 * subscription through the inherited write each time the socket opens. It also holds a replaceable
 * list of ids that isDenyPushListContainId checks against.
 */
package ru.dratatra.sweetmeet.websocket;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class WebSocketMeeting extends WebSocketBase {

    public static final int TYPE_WANNA_MEET = 1;
    public static final int TYPE_NEW_MUTUAL = 2;
    public static final int TYPE_PHOTO_ACCEPTED = 3;
    public static final int TYPE_PHOTO_DECLINED = 4;
    public static final int TYPE_USER_CHANGED = 5;
    public static final int TYPE_EVENTS_FEED = 9;
    public static final int TYPE_VERIFICATION_ACCEPTED = 10;
    public static final int TYPE_VERIFICATION_DECLINED = 11;
    public static final int TYPE_NEW_MESSAGE_FEED = 1001;
    public static final int TYPE_CUSTOM_EVENTS = 1000;

    public static final int FEED_MAIN = 4;
    public static final int FEED_CLICKS = 32;
    /**
     * Owned by this object: setDenyPushIdsList copies into it rather than keeping the caller's
     * list.
     */
    private List<Integer> denyPushIdsList = new ArrayList<>();

    private static WebSocketMeeting instance;

    /**
     * Lazily builds the single instance; synchronized so two threads calling at once cannot create
     * two.
     */
    public static synchronized WebSocketMeeting getInstance() {
        if (instance == null) {
            instance = new WebSocketMeeting();
        }

        return instance;
    }

    private WebSocketMeeting() {
        setUrl();
    }

    /**
     * When no websocket_url is stored, url is left as it was.
     */
    private void setUrl() {
        String url = SharedPrefs.getInstance().get("websocket_url", null);

        if (url != null) {
            this.url = SharedPrefs.getInstance().get("websocket_url");
        }

    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void subscribe() {
        JsonObject data = new JsonObject();
        data.addProperty("mask", 36);
        write("webnotify", "feeds", data);
    }

    public boolean isDenyPushListContainId(int id) {
        return denyPushIdsList.contains(id);
    }

    /**
     * Clears before copying, so the new contents fully replace the old; duplicates are kept, and a
     * null argument throws after the list is already emptied.
     */
    public void setDenyPushIdsList(List<Integer> denyPushIdsList) {
        this.denyPushIdsList.clear();
        this.denyPushIdsList.addAll(denyPushIdsList);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The base open handling runs first, and the subscription is sent on every open, so a
        // reconnect subscribes again.
        super.onOpen(webSocket, response);
        subscribe();
    }
}
