/*
 * Shows a splash screen, makes sure the runtime permissions have been asked for, then animates
 * four letter images and opens either the main screen or sign-up. onCreate binds the views and
 * calls setPermission. If the permissions are already held, setPermission goes straight to goApp;
 * otherwise it requests them and the grant callback calls goApp. goApp posts the animation on the
 * main thread after 1.5 s and schedules navigation on a shared executor after 5 s. The scheduled
 * future is kept in navigation so onDestroy can cancel it.
 */
package com.app.derzzi.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.utility.AnimationUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mukesh.permissions.AppPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Splash extends AppCompatActivity {

    /**
     * Passed as one array both to the check and to the request in setPermission.
     */
    public static final String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK};
    /**
     * Matched in onRequestPermissionsResult; results that carry any other request code fall
     * through the switch and do nothing.
     */
    public static final int ALL_REQUEST_CODE = 0;
    public AppPermissions mRuntimePermission;
    /**
     * Set only in the grant callback, and true only when no entry there was denied; it stays false
     * when the permissions were already held and goApp ran directly.
     */
    public boolean havePermissions = false;
    public ImageView dal,yay,ray,zay;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static, so one thread is shared by every Splash instance and outlives the activity; the
     * navigation Runnable runs on this thread, not on the main thread.
     */
    public static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    public Handler handler;
    /**
     * Null until goApp schedules the 5 s jump.
     */
    public ScheduledFuture<?> navigation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        dal=findViewById(R.id.dal);
        ray=findViewById(R.id.ray);
        zay=findViewById(R.id.zay);
        yay=findViewById(R.id.yay);
        // Runs after the view lookups, because goApp can be called from here at once and its
        // Runnable uses the four image views.
        setPermission();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ALL_REQUEST_CODE:
                // The results are boxed into a list so contains can be used. An empty grantResults
                // array contains no DENIED entry, so it takes the else branch and sets
                // havePermissions to true.
                List<Integer> permissionResults = new ArrayList<>();
                for (int grantResult : grantResults) {
                    permissionResults.add(grantResult);
                }
                // the app continues whether or not every permission was granted
                if (permissionResults.contains(PackageManager.PERMISSION_DENIED)) {
                    havePermissions = false;
                    goApp();
                } else {
                    havePermissions = true;
                    goApp();
                }
        }

    }
    /**
     * Either continues straight away or hands over to onRequestPermissionsResult, which continues
     * once the user answers the dialog.
     */
    public void setPermission() {
        mRuntimePermission = new AppPermissions(this);
        if (mRuntimePermission.hasPermission(ALL_PERMISSIONS)) {
           goApp();
        } else {
            mRuntimePermission.requestPermission(ALL_PERMISSIONS, ALL_REQUEST_CODE);
        }

    }

    private void goApp(){
        // Created here on the main thread, since goApp is called from onCreate or the permission
        // callback, so the animation Runnable touches the views on the UI thread.
        handler= new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dal.setVisibility(View.VISIBLE);
                ray.setVisibility(View.VISIBLE);
                zay.setVisibility(View.VISIBLE);
                yay.setVisibility(View.VISIBLE);
                AnimationUtility.slideInDown(dal);
                AnimationUtility.slideUp(ray);
                AnimationUtility.slideInDown(zay);
                AnimationUtility.slideUp(yay);
            }
        }, 1500);
        // leave the splash screen after 5 seconds
        Runnable r = new Runnable() {
            public void run() {
                // Runs on the worker thread 5000 ms after goApp. finish is called on both paths so
                // Back does not return to the splash.
                if (Derzzi.getSessionManager().checkLogin()) {
                    startActivity(new Intent(Splash.this, NavigationDrawer.class));
                    finish();
                } else {
                    startActivity(new Intent(Splash.this, SignupActivity.class));
                    finish();
                }
            }

        };
        navigation = worker.schedule(r, 5000, TimeUnit.MILLISECONDS);
    }

    // A splash closed with Back, or recreated on rotation, before the 5 seconds pass opens nothing.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (navigation != null) {
            // cancel(false) stops a run that has not started yet but does not interrupt one that
            // is already running.
            navigation.cancel(false);
        }
    }
}
