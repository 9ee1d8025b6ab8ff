/*
 * The preferences sit in a static field that the constructor sets, so the static get works only
 * after an instance exists; Derzzi makes one at startup.
 */
package com.app.derzzi.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-up user's auth in the app's preferences.
 */
public class SessionManager {
    private static SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return preferences.getString(key, null);
    }

    public void createSession(String auth) {
        preferences.edit().putString("auth", auth).apply();
    }

    /**
     * True once an auth has been stored; get returns null for a missing key.
     */
    public boolean checkLogin() {
        return get("auth") != null;
    }
}
