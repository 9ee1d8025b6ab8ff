/*
 * Holds the progress dialog in a static field that every screen shares.
 */
package com.app.derzzi.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a call runs.
 */
public class Loading {
    private static ProgressDialog dialog;

    public static void show(Context context, boolean cancelable, String message) {
        // Any earlier dialog is dismissed first, so two requests in a row still show one dialog.
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so repeated cancels do nothing.
        dialog = null;
    }
}
