/*
 * Shows the activity_custom_design layout and nothing else. The base context is wrapped with
 * Calligraphy so the views use its configured fonts.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.derzzi.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CustomDesignActivity extends AppCompatActivity {


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_design);
    }
}
