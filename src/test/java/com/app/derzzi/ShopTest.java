package com.app.derzzi;

import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import shop.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop's stand-in once, on the port of the app's base_url, and waits for the answers
 * that Retrofit posts to the main looper.
 */
public abstract class ShopTest {
    private static ShopServer shop;

    @Before
    public void startShop() throws IOException {
        if (shop == null) {
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
            shop = new ShopServer(port, "stubs/shop.json");
        }
    }

    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void signUp() throws IOException {
        Derzzi.getSessionManager().createSession(
                Derzzi.getRestClient().signup("Ali", "03001234567", "ali@example.com").execute().body().getAuth());
    }
}
