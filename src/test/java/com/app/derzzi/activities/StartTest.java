/*
 * Covers start-up: Splash's permission request, its delayed letters and its hand-off to sign-up or
 * to the main screen, then the sign-up form. Whether Splash goes to SignupActivity or
 * NavigationDrawer depends on whether an auth was stored by signUp, which SignupActivity must also
 * store on success.
 */
package com.app.derzzi.activities;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ShopTest {

    @Test
    public void asksForPermissionsShowsLettersThenOpensSignupWhenSignedOut() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertArrayEquals(Splash.ALL_PERMISSIONS, shadow.getLastRequestedPermission().requestedPermissions);
        // Consumed so that started() later sees the screen the splash opens, not the dialog.
        shadow.getNextStartedActivity(); // the system's permission dialog

        // a denial still goes on into the app
        splash.onRequestPermissionsResult(Splash.ALL_REQUEST_CODE, Splash.ALL_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertEquals(View.INVISIBLE, splash.dal.getVisibility());
        // The letters appear only after the clock moves 1.5 seconds; until then dal is INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, splash.dal.getVisibility());
        assertEquals(View.VISIBLE, splash.yay.getVisibility());

        idleUntil(splash::isFinishing);
        started(splash, SignupActivity.class);
    }

    @Test
    public void opensMainScreenOnceWhenSignedUpEvenIfLeftOrRotatedFirst() throws Exception {
        // Granting up front means no splash requests permissions, so the only started intent is
        // the next screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Splash.ALL_PERMISSIONS);
        signUp();
        // one splash is left with Back and another is rotated before the five seconds pass
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().recreate().get();
        idleUntil(splash::isFinishing);
        started(splash, NavigationDrawer.class);
        // Exactly one main screen is started from the recreated splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signupRefusesAnEmptyFieldThenKeepsTheAuthAndOpensMainScreen() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        signup.et_name.setText("Sara");
        signup.et_email.setText("sara@example.com");
        // Name and email alone are refused: the phone field gets the error and nothing starts.
        signup.findViewById(R.id.btn_signup).performClick();
        assertNotNull(signup.et_phone.getError());
        assertNull(shadowOf(signup).getNextStartedActivity());

        signup.et_phone.setText("03001112222");
        signup.findViewById(R.id.btn_signup).performClick();
        idleUntil(signup::isFinishing);
        // checkLogin being true shows that the auth from the shop's reply was kept.
        assertTrue(Derzzi.getSessionManager().checkLogin());
        started(signup, NavigationDrawer.class);
    }
}
