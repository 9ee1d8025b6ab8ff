/*
 * Creates the shared REST client and session store once per process in onCreate and hands them out
 * through static getters. Screens build calls from getRestClient() and read the stored auth
 * through SessionManager. Both getters return null until onCreate has run.
 */
package com.app.derzzi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.app.derzzi.restiapis.RestApis;
import com.app.derzzi.utility.SessionManager;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: it builds the one REST client, pointed at the base_url string resource, and the
 * one SessionManager that the screens share.
 */
public class Derzzi extends Application {

    private static RestApis restClient;
    private static SessionManager sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before the client, so SessionManager's static preferences are set before any
        // screen reads the auth.
        sessionManager = new SessionManager(this);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Relative paths in RestApis, such as "categories", resolve against base_url.
        restClient = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // the answers reach the screens on the main thread, as they touch views
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(RestApis.class);
    }

    public static RestApis getRestClient() {
        return restClient;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }
}
