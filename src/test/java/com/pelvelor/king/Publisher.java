package com.pelvelor.king;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;

/** The publisher's server for the tests: serves on loopback the reply that a test gives. */
class Publisher {
    private static volatile String reply = "";

    static {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = reply.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("digg.url", "http://127.0.0.1:" + server.getAddress().getPort()
                    + "/appdig/ad_check_app-v2.txt");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Serves the reply to what start starts, waits for the check's thread, then runs the main looper. */
    static void serve(String body, Runnable start) throws InterruptedException {
        reply = body;
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        start.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
