package ru.dratatra.sweetmeet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.HttpsURLConnection;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/**
 * Starts the server replacement (stubs/server) once per JVM and points the app at it; with the JVM
 * property {@code server=HOST:PORT}, points the app at a standalone replacement already running there.
 */
public final class TestBackend {
    private static LocalServer server;
    private static String remote;

    private TestBackend() {
    }

    /** The replacement in this JVM, started at the first call; null where the app uses a running one. */
    public static synchronized LocalServer start() throws Exception {
        if (server == null && remote == null) {
            System.setProperty("javax.net.ssl.trustStore", LocalServer.trustStore());
            System.setProperty("javax.net.ssl.trustStorePassword", LocalServer.TRUST_STORE_PASSWORD);
            if (!System.getProperty("server", "").isEmpty()) {
                remote = System.getProperty("server");
            } else {
                server = LocalServer.start(0);
                LocalServer running = server;
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    try {
                        running.stop();
                    } catch (InterruptedException ignored) {
                        // the JVM is ending
                    }
                }));
            }
        }
        String domain = server != null ? server.domain() : remote;
        System.setProperty("sweetmeet.domain", domain); // read by SweetMeet.getDomain()
        System.setProperty("cloud.pelnevan.api.origin", "https://" + domain); // the tracker's address
        System.setProperty("sweetmeet.chat", server != null ? server.webSocketUrl() // read by WebSocketMsg
                : post("meeting.getConfig", "").getAsJsonObject("result").getAsJsonObject("websocket").get("url").getAsString());
        System.setProperty("sweetmeet.instagram", "https://" + domain + "/instagram/graph/"); // read by SocialInstagram
        System.setProperty("sweetmeet.offers", "https://" + domain + "/offers/feed/v1/offers.json"); // read by OfferApi
        return server;
    }

    /** A new test's application, standing for a new process: the replacement forgets all that was done. */
    public static synchronized void newProcess() {
        if (server != null) server.reset();
    }

    /**
     * Someone who signed up before: the user exists on the server and the app kept the session's
     * token, as it does after a log-in. Returns the user id. Call before the app starts.
     */
    public static int signedIn(String name, int gender, int age) throws Exception {
        LocalServer s = start();
        int id = s.seedUser(name, gender, age, name.toLowerCase() + "@example.com", "secret1");
        OapiSession.getInstance().setToken(s.login(id));
        return id;
    }

    /**
     * The start command's -Duser: the app keeps the session of the user of that name, one of the seed
     * (logged in with the seed's e-mail NAME@example.com and password secret1 on a running replacement),
     * else a new man of 30.
     */
    public static void logIn(String name) throws Exception {
        LocalServer s = start();
        if (s == null) {
            JsonObject answer = post("auth.authorize", "type=1&email=" + URLEncoder.encode(name.toLowerCase() + "@example.com",
                    StandardCharsets.UTF_8) + "&password=secret1").getAsJsonObject("result");
            if (!answer.has("token")) {
                throw new IllegalArgumentException("the running replacement has no user " + name + " with the seed's e-mail and password");
            }
            OapiSession.getInstance().setToken(answer.get("token").getAsString());
            return;
        }
        try {
            OapiSession.getInstance().setToken(s.login(s.userId(name)));
        } catch (IllegalArgumentException none) {
            signedIn(name, 1, 30);
        }
    }

    /** No saved session: the app starts as on a new install. */
    public static void signedOut() throws Exception {
        start();
        OapiSession.getInstance().clearToken();
    }

    /** One API call to the running replacement over HTTPS, as the app makes it. */
    private static JsonObject post(String method, String form) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + remote + "/oapi/method/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
