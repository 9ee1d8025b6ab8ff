/*
 * Plays one-second slide-in animations, with distances measured in multiples of the view's own
 * height.
 */
package com.app.derzzi.utility;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtility {

    public static void slideInDown(View view) {
        slide(view, -1f);
    }

    public static void slideUp(View view) {
        slide(view, 1f);
    }

    // moves the view to its place from one height above (-1) or below (1) it
    private static void slide(View view, float fromHeights) {
        // With RELATIVE_TO_SELF, a 200-pixel view passed -1 starts 200 pixels higher and ends at
        // its layout position, 0; x never moves.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromHeights, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(1000);
        view.startAnimation(animation);
    }
}
