package ru.dratatra.sweetmeet;

import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/** Starts the server replacement (stubs/server) once per JVM and points the app at it. */
public final class TestBackend {
    private static LocalServer server;

    private TestBackend() {
    }

    public static synchronized LocalServer start() throws Exception {
        if (server == null) {
            System.setProperty("javax.net.ssl.trustStore", LocalServer.trustStore());
            System.setProperty("javax.net.ssl.trustStorePassword", LocalServer.TRUST_STORE_PASSWORD);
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
        System.setProperty("sweetmeet.domain", server.domain()); // read by SweetMeet.getDomain()
        System.setProperty("cloud.pelnevan.api.origin", server.baseUrl()); // the tracker's address
        System.setProperty("sweetmeet.chat", server.webSocketUrl()); // read by WebSocketMsg
        System.setProperty("sweetmeet.instagram", server.instagramUrl()); // read by SocialInstagram
        System.setProperty("sweetmeet.offers", server.offersUrl()); // read by OfferApi
        return server;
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

    /** No saved session: the app starts as on a new install. */
    public static void signedOut() throws Exception {
        start();
        OapiSession.getInstance().clearToken();
    }
}
