/*
 * Runs the app's real start-up path end to end. The permissions are granted first, the launcher
 * intent is resolved to an activity class by name, and the test waits until the splash has started
 * its next screen. That screen is then built and its visible text written to standard output,
 * depth first.
 */
package com.app.derzzi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.derzzi.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. It starts the shop's stand-in and the manifest's launcher
 * under Robolectric, as a new user who grants the permissions, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Splash.ALL_PERMISSIONS);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.derzzi");
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash only records the intent it starts and Robolectric launches nothing from it,
        // so the test builds that activity itself from the recorded intent.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Splash opened " + screen.getClass().getSimpleName() + ", showing:");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so text in hidden sections is
        // skipped; buttons and edit boxes are TextViews and print too.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so an unfilled box with hint Phone
            // prints [Phone]; with no hint either, string concatenation prints [null].
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
