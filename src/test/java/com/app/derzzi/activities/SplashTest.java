package com.app.derzzi.activities;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.app.derzzi.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends ShopTest {

    @Test
    public void asksForPermissionsShowsLettersThenOpensSignupWhenSignedOut() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertArrayEquals(Splash.ALL_PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        shadow.getNextStartedActivity(); // the system's permission dialog

        // a denial still goes on into the app
        splash.onRequestPermissionsResult(Splash.ALL_REQUEST_CODE, Splash.ALL_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertEquals(View.INVISIBLE, splash.dal.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, splash.dal.getVisibility());
        assertEquals(View.VISIBLE, splash.yay.getVisibility());

        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(SignupActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void opensMainScreenWhenSignedUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Splash.ALL_PERMISSIONS);
        signUp();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(NavigationDrawer.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
