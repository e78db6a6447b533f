/*
 * Wraps one OkHttp WebSocket connection and passes each incoming JSON text frame to every listener
 * registered under a controller key. Subclasses set url. connect() then opens the socket with the
 * session token as a cookie. The OkHttp callbacks onOpen, onClosed and onFailure keep the
 * websocket field and the opening flag in step with the connection. write() and close() hand the
 * actual send or close to a short-lived background thread, and the listener table is guarded by
 * the instance lock.
 */
package ru.dratatra.sweetmeet.websocket;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.WebSocket;

import okio.ByteString;

import ru.dratatra.sweetmeet.oapi.OapiSession;

abstract class WebSocketBase extends okhttp3.WebSocketListener {
    /**
     * TLS profile based on the compatible preset, allowing TLS 1.0 through 1.3 but only four
     * ECDHE_ECDSA cipher suites.
     */
    private static final ConnectionSpec spec = new ConnectionSpec
            .Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA)
            .build();

    private static final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .connectionSpecs(Arrays.asList(spec, ConnectionSpec.CLEARTEXT))
            .build();
    /**
     * Set from connect() until the socket closes or fails; isOpen() counts it as open even before
     * onOpen fires.
     */
    protected WebSocket websocket;
    /**
     * Keyed by controller name, so adding a second listener under the same key replaces the first.
     */
    protected Hashtable<String, ru.dratatra.sweetmeet.websocket.WebSocketListener> listeners;
    protected String url;
    /**
     * True from connect() until onOpen, onClosed or onFailure resets it.
     */
    private boolean isOnConnectionOpen = false;

    public WebSocketBase() {
        listeners = new Hashtable<>();
    }


    /**
     * A method to send data to the websocket server
     */
    public void write(String controller, String method, JsonObject data) {
        if (websocket != null) {
            // Envelope example: write("chat", "send", {"id":1}) produces
            // {"controller":"chat","method":"send","params":{"id":1}}, and params is left out when
            // data is null.
            final JsonObject message = new JsonObject();
            message.addProperty("controller", controller);
            message.addProperty("method", method);
            if (data != null) {
                message.add("params", data);
            }
            // Each call starts its own HandlerThread, runs a single send on it off the caller's
            // thread, and quits that thread afterwards.
            final HandlerThread handlerThread = new HandlerThread(this.getClass().getName());
            handlerThread.start();
            final Handler handler = new Handler(handlerThread.getLooper());
            // Captured so that a later reconnect, which replaces the field, does not change which
            // connection this message goes to.
            final WebSocket socket = websocket;
            handler.post(()->{
                try {
                    if (socket != null) {
                        socket.send(message.toString());
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                handlerThread.quit();
            });
        }
    }

    /**
     * Lets app code push a locally built JSON string through the same listener fan-out that
     * onMessage uses; text that is not valid JSON is dropped.
     */
    public void sendInnerMessage(String message) {
        //try to parse into JsonObject. Abort if fail
        JsonObject jsonMessage;
        try {
            jsonMessage = (JsonObject) JsonParser.parseString(message);
        } catch (JsonSyntaxException e) {
            return;
        }

        // The lock stops addListener and removeListener from changing the table during iteration;
        // listeners run while it is held.
        synchronized (this) {
            for (String key : listeners.keySet()) {
                if (listeners.get(key) != null)
                    listeners.get(key).onWebSocketMessage(jsonMessage);
            }
        }
    }

    public void addListener(String controller, ru.dratatra.sweetmeet.websocket.WebSocketListener listener) {
        synchronized (this) {
            listeners.put(controller, listener);
        }
    }

    /**
     * Requests a normal closure (code 1000) on a background thread; the field stays set until
     * onClosed arrives.
     */
    public void close() {
        if (websocket != null) {
            final HandlerThread handlerThread = new HandlerThread(this.getClass().getName());
            handlerThread.start();
            final Handler handler = new Handler(handlerThread.getLooper());
            final WebSocket socket = websocket;
            handler.post(() -> {
                try {
                    if (socket != null) {
                        socket.close(1000, "Goodbye, World!");
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                handlerThread.quit();
            });
        }
    }

    public synchronized void connect() {
        if (isOpen()) {
            // close() works on its own captured copy, so clearing the field at once lets the new
            // socket be stored, and the old socket's later onClosed no longer matches it.
            close();
            websocket = null;
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        final Request.Builder builder = new Request.Builder().url(url);
        // The upgrade request carries the session token, when there is one, as the access_token
        // cookie.
        final String token = OapiSession.getInstance().getToken();
        if (token != null) {
            builder.addHeader("Cookie", "access_token=" + token);
        }
        // The connection is made asynchronously, and the callbacks below arrive with this object
        // as the listener.
        websocket = mHttpClient.newWebSocket(builder.build(), this);
        isOnConnectionOpen = true;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        // Only the current socket clears state, so a late close from a replaced connection leaves
        // the newer one alone.
        if (webSocket == websocket) {
            websocket = null;
            isOnConnectionOpen = false;
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // A failure clears both the socket and the flag, so isOpen() returns false and the next
        // connect() starts fresh.
        websocket = null;
        isOnConnectionOpen = false;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject message;
        try {
            message = (JsonObject) JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            return;
        }

        synchronized (this) {
            for (String key : listeners.keySet()) {
                if (listeners.get(key) != null)
                    listeners.get(key).onWebSocketMessage(message);
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are never passed to listeners.
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        websocket = webSocket;
        // The handshake is done, so the connection is no longer in its opening phase.
        isOnConnectionOpen = false;
    }

    public boolean isOpen() {
        return websocket != null;
    }

    public boolean isOpeningConnection() {
        return isOnConnectionOpen;
    }

    public void removeListener(String controller) {
        synchronized (this) {
            listeners.remove(controller);
        }
    }
}
