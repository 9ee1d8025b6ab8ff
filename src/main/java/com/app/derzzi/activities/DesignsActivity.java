/*
 * Lists the products of one category in a two-column grid. setUpActivity reads the "categoryId"
 * intent extra and, when the device is online, shows a loading dialog and starts the product
 * request through RestCaller with request code 1. The result comes back to this activity through
 * one of the three iResponseHandler callbacks. Each callback closes the dialog first, and only a
 * successful response with status true and at least one product fills the grid.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.adapters.DesignsAdapter;
import com.app.derzzi.models.products.ProductResponse;
import com.app.derzzi.models.products.ProductResult;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DesignsActivity extends AppCompatActivity implements iResponseHandler {

    /**
     * Set to this activity in setUpActivity. The toasts in the callbacks use it, so it must be
     * assigned before any request starts.
     */
    public Context context;
    public ArrayList<ProductResult> list = new ArrayList<>();

    public RecyclerView recyclerView;
    public DesignsAdapter designsAdapter;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designs);

        setUpActivity();

    }

    @Override
    public void onApiCrash(Call call, Throwable th, int REQ_CODE) {
        // Network errors and server failures close the loading dialog and say the call failed.
        Loading.cancel();
        Toast.makeText(context, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE) {
        Loading.cancel();
        Toast.makeText(context, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * A response with status false or an empty product list leaves the grid without an adapter and
     * shows no message. Otherwise the products are appended to list, and a new adapter and a
     * two-column GridLayoutManager are attached to the RecyclerView.
     */
    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();
        ProductResponse products = (ProductResponse) response.body();

        if (products.getStatus() && products.getProductResults().size() > 0) {
            list.addAll(products.getProductResults());

            designsAdapter = new DesignsAdapter(this, list);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(designsAdapter);

        }

    }

    private void setUpActivity() {

        context = this;

        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When offline, no request is made, no loading dialog appears, and the grid stays empty
        // apart from the toast.
        if (Internet.isAvailable(context)) {
            Loading.show(context, false, getString(R.string.please_wait));
            new RestCaller(this, Derzzi.getRestClient().getProducts(getIntent().getStringExtra("categoryId")), 1);
        } else {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }
}
