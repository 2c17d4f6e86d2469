package com.belronia.leyoutu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Parent of the tests that run against the server stand-in: each test class gets its own server
 * on free ports, and the app's HTTP and WebSocket settings point at it.
 */
public abstract class ServerTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("leyoutu.api", "http://127.0.0.1:" + server.port());
        System.setProperty("leyoutu.ws", "ws://127.0.0.1:" + server.wsPort());
    }

    /**
     * Lets the server's replies arrive and the main looper run them, until the condition holds.
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
