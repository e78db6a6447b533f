package ru.dratatra.sweetmeet;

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
        return server;
    }
}
