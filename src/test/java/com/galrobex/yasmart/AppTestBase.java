package com.galrobex.yasmart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of tests that reach the app's backend: starts the stand-in server once, before the test
 * builds any HTTP client, so the app's unchanged URLs reach it through the JVM's proxy and
 * trust-store settings. Every test that makes a request (OkHttp or Glide) must extend it, since a
 * client built earlier keeps the trust settings of its time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    /**
     * Runs before each test rather than once per class, so the server's TLS is set up with the
     * security providers Robolectric installs for a test.
     */
    @Before
    public void startStandInServer() throws Exception {
        synchronized (AppTestBase.class) {
            if (server == null) {
                StandInServer started = new StandInServer();
                started.start();
                server = started;
            }
        }
    }

    /**
     * Idles the paused main looper until the condition holds, for at most about five seconds.
     */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not within 5 s: " + what, condition.getAsBoolean());
    }
}
