// Local stand-in for the app's backend: the meeting WebSocket (wss), which pushes chat, like and counter frames.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

/**
 * A client opens the socket with the header {@code Cookie: access_token=<token>}; a connection
 * without a valid token is closed. Client frames are {@code {"controller","method","params"}};
 * the only one the app sends here is the {@code webnotify/feeds} subscription: its mask selects
 * which {@code "feed"} frames the connection gets (4 main feed, 32 clicks). Frames without a feed
 * (chat) go to every open connection of the user they are for.
 */
class MeetingSocket extends WebSocketServer {

    private static class Client {
        final int userId;
        volatile int feedMask;

        Client(int userId) {
            this.userId = userId;
        }
    }

    /** An interview invitation comes a moment after the user is online, once the app shows its first screen. */
    private static final long INVITATION_DELAY_MS = 3000;

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "socket-later");
        thread.setDaemon(true);
        return thread;
    });

    MeetingSocket(Store store, SSLContext sslContext, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(sslContext));
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = null;
        String cookie = handshake.getFieldValue("Cookie");
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("access_token")) token = pair[1];
        }
        synchronized (store.lock) {
            Store.Session session = token == null ? null : store.sessions.get(token);
            if (session == null || session.expires < Store.now()) {
                conn.close(4001, "invalid access token");
                return;
            }
            conn.setAttachment(new Client(session.userId));
            Store.User user = store.users.get(session.userId);
            if (user != null) user.lastSeen = Store.now();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        try {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            Client client = conn.getAttachment();
            if (client != null && "webnotify".equals(frame.get("controller").getAsString())
                    && "feeds".equals(frame.get("method").getAsString())) {
                client.feedMask = frame.getAsJsonObject("params").get("mask").getAsInt();
                later.schedule(() -> sendInvitation(client.userId), INVITATION_DELAY_MS, TimeUnit.MILLISECONDS);
            }
        } catch (RuntimeException ignored) {
            // frames that are not {"controller","method","params"} are dropped
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client client = conn.getAttachment();
        if (client == null) return;
        synchronized (store.lock) {
            Store.User user = store.users.get(client.userId);
            if (user != null) user.lastSeen = Store.now();
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    boolean isConnected(int userId) {
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.userId == userId && conn.isOpen()) return true;
        }
        return false;
    }

    /** The interview invitation waiting for the user, once a connection of the user takes its feed. */
    void sendInvitation(int userId) {
        JsonObject frame;
        synchronized (store.lock) {
            frame = store.interviewInvitations.get(userId);
            if (frame == null || !isSubscribed(userId, frame.get("feed").getAsInt())) return;
            store.interviewInvitations.remove(userId);
        }
        send(userId, frame);
    }

    private boolean isSubscribed(int userId, int feed) {
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.userId == userId && conn.isOpen() && (client.feedMask & feed) != 0) return true;
        }
        return false;
    }

    void send(int userId, JsonObject frame) {
        int feed = frame.has("feed") ? frame.get("feed").getAsInt() : 0;
        List<WebSocket> targets = new ArrayList<>();
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.userId == userId && conn.isOpen()
                    && (feed == 0 || (client.feedMask & feed) != 0)) {
                targets.add(conn);
            }
        }
        String text = frame.toString();
        for (WebSocket conn : targets) {
            try {
                conn.send(text);
            } catch (RuntimeException ignored) {
                // the connection closed meanwhile
            }
        }
    }
}
