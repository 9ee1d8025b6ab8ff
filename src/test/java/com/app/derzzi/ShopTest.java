/*
 * A base for screen tests whose @Before starts the server once per JVM, on base_url's port, and
 * reuses it. Helpers wait on the main looper, sign up, lay out lists and check which screen was
 * started.
 */
package com.app.derzzi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop's stand-in once, on the port of the app's base_url, and waits for the answers
 * that Retrofit posts to the main looper; with a few steps that the screens' tests share.
 */
public abstract class ShopTest {
    /** Held by a test, it keeps the shop from answering. */
    protected static ShopServer shop;

    @Before
    public void startShop() throws IOException {
        // The static field keeps one server across all test classes, so the port is bound only
        // once.
        if (shop == null) {
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
            shop = new ShopServer(port, "stubs/shop.json");
        }
    }

    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Tests the condition first, then idles the main looper so posted callbacks run, polling
        // every 10 ms and failing after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void signUp() throws IOException {
        // execute runs synchronously, so no looper idling is needed before the auth is stored.
        Derzzi.getSessionManager().createSession(
                Derzzi.getRestClient().signup("Ali", "03001234567", "ali@example.com").execute().body().getAuth());
    }

    /** The row at position of a list, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        // An exact 1080 by 10000 pixel size lets the list bind many rows; a position that is not
        // laid out has no holder, and this throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen that activity opened, which must be of the given class. */
    protected static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
