package com.ixtetor;

import android.os.Looper;

import com.ixtetor.server.ReplacementServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the replacement server runs, freshly seeded, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected ReplacementServer server;

    @Before
    public void startServer() {
        server = ReplacementServer.start();
        server.reset();
    }

    /** Idles the main looper until done holds (Volley answers on its own threads); fails after 10 s. */
    protected void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
