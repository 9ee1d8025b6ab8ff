/*
 * Shows a summary of the draft order held in Constants and fills the pickup address from the
 * device's last known position. The place button sends the order, with that address and the saved
 * coordinates, through RestCaller. onSuccess toasts the server's message and, only on a true
 * status, returns to the main screen; failures only toast. The coordinates stay 0 when no position
 * was known, even if the address is typed by hand.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Constants;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;
import com.app.derzzi.utility.SessionManager;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Places the draft order from Constants. The pickup place starts from the device's last known
 * location and stays editable. DetailActivity opens it only once the location permissions are held.
 */
public class MapsActivity extends AppCompatActivity implements iResponseHandler {

    public TextView tv_summary;
    public EditText et_address;
    /**
     * Set only by setPlace; they keep 0.0 when no position is cached and are sent unchanged even
     * after the address is edited.
     */
    public double lat, lng;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        tv_summary = findViewById(R.id.tv_summary);
        et_address = findViewById(R.id.et_address);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Reads the Constants fields set before this screen opened; ISURGENT "1" prints Urgent and
        // any other value prints Normal, e.g. PRICE "500" prints "PKR 500".
        tv_summary.setText(Constants.PRODUCTNAME + "\nPKR " + Constants.PRICE + "\n"
                + (Constants.ISURGENT.equals("1") ? "Urgent" : "Normal") + ", " + Constants.TIME
                + "\nPickup: " + Constants.PICKTIME);
        setPlace();

        findViewById(R.id.btn_place).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = et_address.getText().toString();
                // Only an empty address is rejected; the error is shown on the field and no call
                // is made.
                if (address.length() == 0) {
                    et_address.setError("Please enter the pickup address");
                } else if (Internet.isAvailable(MapsActivity.this)) {
                    // Not cancelable, so the dialog stays until one of the three callbacks cancels
                    // it.
                    Loading.show(MapsActivity.this, false, getString(R.string.please_wait));
                    // Request code 1 is passed, but no callback here reads it, since this screen
                    // makes one kind of call.
                    new RestCaller(MapsActivity.this, Derzzi.getRestClient().placeOrder(SessionManager.get("auth"),
                            Constants.PRODUCTID, Constants.ISURGENT, Constants.PRICE, Constants.TIME,
                            Constants.PICKTIME, address, lat, lng), 1);
                } else {
                    Toast.makeText(MapsActivity.this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Fills the address from the last known location: its street address where the geocoder has
    // one, else its coordinates. With no location the user types the address.
    private void setPlace() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first and the network provider only when GPS has no cached fix; no new fix
        // is requested.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        lat = location.getLatitude();
        lng = location.getLongitude();
        // Coordinates are the fallback text, e.g. "24.86, 67.01", when the geocoder gives nothing.
        String place = lat + ", " + lng;
        try {
            // Asks for at most one address and takes its first line.
            List<Address> addresses = new Geocoder(this).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                place = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no geocoder service: the coordinates stand
        }
        et_address.setText(place);
    }

    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();
        GenericResponse generic = (GenericResponse) response.body();
        // The server's message is shown whether the status is true or false.
        Toast.makeText(this, generic.getMsg(), Toast.LENGTH_SHORT).show();
        if (generic.isStatus()) {
            // CLEAR_TOP with SINGLE_TOP brings back the main screen already in the task and closes
            // what lies above it, instead of stacking a new one.
            startActivity(new Intent(this, NavigationDrawer.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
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
