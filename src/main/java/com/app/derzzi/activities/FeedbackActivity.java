/*
 * Sends a free-text feedback message for the signed-in user. The submit button checks that the
 * text is not empty and that the device is online. It then shows a loading dialog and posts the
 * text with the session's "auth" value through RestCaller under request code 1. The reply comes
 * back through the iResponseHandler callbacks, and each one closes the dialog. Only a reply with
 * status true closes the screen.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;
import com.app.derzzi.utility.SessionManager;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FeedbackActivity extends AppCompatActivity implements iResponseHandler {

    public EditText editText;
    public Button btn_submit;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        editText = findViewById(R.id.editText);
        btn_submit = findViewById(R.id.btn_submit);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any text of length one or more is sent, spaces included. Empty text only sets an
                // error on the field, and no request is made.
                if (editText.getText().toString().length() > 0) {
                    if (Internet.isAvailable(FeedbackActivity.this)) {

                        // The dialog stays up until one of the callbacks below cancels it.
                        Loading.show(FeedbackActivity.this, false, "Please wait...");
                        new RestCaller(FeedbackActivity.this, Derzzi.getRestClient().feedback(SessionManager.get("auth"), editText.getText().toString()), 1);
                    } else {
                        Toast.makeText(FeedbackActivity.this, "No Internet available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    editText.setError("Please enter your suggestion so we can work on it");
                }
            }
        });
    }

    /**
     * Network errors and server failures close the loading dialog and say the feedback was not
     * sent, and the user can submit again.
     */
    @Override
    public void onApiCrash(Call call, Throwable th, int REQ_CODE) {

        Loading.cancel();
        Toast.makeText(this, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE) {
        Loading.cancel();
        Toast.makeText(this, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();

        GenericResponse generic = (GenericResponse) response.body();

        if (generic.isStatus()) {
            Toast.makeText(this, generic.getMsg(), Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            Toast.makeText(this, generic.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

}
