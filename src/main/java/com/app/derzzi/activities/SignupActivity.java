/*
 * Checks that name, phone and email are filled, then posts them through RestCaller. On a true
 * status, onSuccess stores the returned auth in the shared SessionManager, opens the main screen
 * and closes itself; later requests read that auth with SessionManager.get("auth"). A false status
 * toasts the server's message, and HTTP errors or exceptions toast a generic failure.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.models.signup.SignupResponse;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Sends the user's details to the shop and keeps the auth it answers with, then opens the main
 * screen.
 */
public class SignupActivity extends AppCompatActivity implements iResponseHandler {

    public EditText et_name, et_phone, et_email;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_email = findViewById(R.id.et_email);

        findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and the first empty one gets the error and ends the
                // click, e.g. with name filled and phone empty, only phone is marked.
                for (EditText field : new EditText[]{et_name, et_phone, et_email}) {
                    if (field.getText().toString().length() == 0) {
                        field.setError("Please fill this in");
                        return;
                    }
                }
                if (Internet.isAvailable(SignupActivity.this)) {
                    // Not cancelable, so the dialog stays until a callback cancels it.
                    Loading.show(SignupActivity.this, false, getString(R.string.please_wait));
                    // Values are sent as typed, without trimming, so a field holding only spaces
                    // passes the check.
                    new RestCaller(SignupActivity.this, Derzzi.getRestClient().signup(et_name.getText().toString(),
                            et_phone.getText().toString(), et_email.getText().toString()), 1);
                } else {
                    Toast.makeText(SignupActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();
        SignupResponse signup = (SignupResponse) response.body();
        if (signup.isStatus()) {
            // The auth is stored before the main screen starts, since that screen's orders request
            // reads it.
            Derzzi.getSessionManager().createSession(signup.getAuth());
            startActivity(new Intent(this, NavigationDrawer.class));
            // finish removes signup from the back stack, so back from the main screen does not
            // return here.
            finish();
        } else {
            Toast.makeText(this, signup.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE) {
        Loading.cancel();
        Toast.makeText(this, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onApiCrash(Call call, Throwable th, int REQ_CODE) {
        Loading.cancel();
        Toast.makeText(this, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }
}
