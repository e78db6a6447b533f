/*
 * Provides one shared chat socket whose address depends on whether the app runs in international
 * mode, and carries a three-state flag that the chat notification listener reads before delivering
 * message notifications.
 */
package ru.dratatra.sweetmeet.websocket;

import ru.dratatra.sweetmeet.SweetMeet;

public class WebSocketMsg extends WebSocketBase {

    public static final String CONTROLLER_USER_CONTACT_CHAT = "usercontact_chat";

    public static final String METHOD_MESSAGE = "message";
    public static final String METHOD_PING = "ping";
    public static final String METHOD_TYPING = "typing";
    public static final String METHOD_UNREADINCOME = "unreadincome";
    public static final String METHOD_MY_UNREADINCOME = "my_unreadincome";
    public static final String METHOD_MY_MESSAGE = "my_message";
    public static final String METHOD_MY_DELETE = "my_delete";
    public static final String METHOD_CHANGE = "change";
    public static final String METHOD_MY_CHANGE = "my_change";
    public static final String METHOD_DELETE = "delete";
    public static final String METHOD_BLACKLIST = "blacklist";

    private static WebSocketMsg instance;
    /**
     * Null means unset, and it is read as false, just like FALSE.
     */
    private Boolean fcmOnlyChatMessages = null;

    public static synchronized WebSocketMsg getInstance() {
        if (instance == null) {
            instance = new WebSocketMsg();
        }

        return instance;
    }

    private WebSocketMsg() {
        setUrl();
    }
    
    /**
     * In international mode the default address is built from the app domain on port 8443;
     * otherwise a fixed address is used.
     */
    private void setUrl() {
        if (SweetMeet.isInternational()) {
            // The JVM property "sweetmeet.chat" points the chat socket at another server (see README).
            url = System.getProperty("sweetmeet.chat", "wss://" + SweetMeet.getDomain() + ":8443");
        } else {
            url = "wss://chat-server.example:8188";
        }
    }

    public boolean isFcmOnlyChatMessages() {
        return Boolean.TRUE.equals(fcmOnlyChatMessages);
    }

    /**
     * Writes through the static instance, not this, so getInstance must have run first or this
     * throws.
     */
    public void setFcmOnlyChatMessages(Boolean fcmOnlyChatMessages) {
        instance.fcmOnlyChatMessages = fcmOnlyChatMessages;
    }
}
