/*
 * Loads the categories once on creation and lists them with ItemAdapter. The drawer's orders entry
 * fetches the user's orders with the saved auth and swaps the category panel for an order list,
 * and back swaps them again. Both requests go through call, which checks the network and shows the
 * loading dialog. Both answers come back to onSuccess, where the request code picks the response
 * type; failures of either kind only toast.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.adapters.ItemAdapter;
import com.app.derzzi.adapters.OHAdapter;
import com.app.derzzi.models.category.AppCategory;
import com.app.derzzi.models.category.CategoriesResponse;
import com.app.derzzi.models.category.Category;
import com.app.derzzi.models.getOrders.ItemResponse;
import com.app.derzzi.models.getOrders.OrdersResponse;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;
import com.app.derzzi.utility.SessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The main screen: the main categories with the proceed button, and a drawer that shows the
 * user's orders in their place or opens the feedback screen.
 */
public class NavigationDrawer extends AppCompatActivity implements iResponseHandler {

    /**
     * Request codes that tell onSuccess which response body it was given.
     */
    public static final int CATEGORIES = 1, ORDERS = 2;
    public DrawerLayout drawer;
    public View ll_categories;
    public RecyclerView rv_categories, rv_orders;
    public Button btn_proceed;
    public ItemAdapter itemAdapter;
    /**
     * Filled from the categories answer; items are appended to it, never replaced.
     */
    public ArrayList<AppCategory> list = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);

        drawer = findViewById(R.id.drawer);
        ll_categories = findViewById(R.id.ll_categories);
        rv_categories = findViewById(R.id.rv_categories);
        rv_orders = findViewById(R.id.rv_orders);
        btn_proceed = findViewById(R.id.btn_proceed);

        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        findViewById(R.id.nav_orders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                // Each tap makes a fresh request and, on success, builds a fresh adapter.
                call(Derzzi.getRestClient().getOrders(SessionManager.get("auth")), ORDERS);
            }
        });
        findViewById(R.id.nav_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                startActivity(new Intent(NavigationDrawer.this, FeedbackActivity.class));
            }
        });

        call(Derzzi.getRestClient().getCategories(), CATEGORIES);
    }

    /**
     * Without a network only a toast appears: no dialog is shown and nothing is enqueued, so no
     * callback follows.
     */
    private void call(Call call, int REQ_CODE) {
        if (Internet.isAvailable(this)) {
            Loading.show(this, false, getString(R.string.please_wait));
            new RestCaller(this, call, REQ_CODE);
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();
        // Any code other than CATEGORIES is treated as ORDERS.
        if (REQ_CODE == CATEGORIES) {
            CategoriesResponse cr = (CategoriesResponse) response.body();
            if (cr.getStatus()) {
                for (Category category : cr.getCategories()) {
                    // Each Category only wraps the AppCategory that the adapter lists.
                    list.add(category.getAppCategory());
                }
                // The layout manager and adapter are set only once the categories arrive, so the
                // list stays empty until then.
                itemAdapter = new ItemAdapter(list, this, btn_proceed);
                rv_categories.setLayoutManager(new LinearLayoutManager(this));
                rv_categories.setAdapter(itemAdapter);
            } else {
                Toast.makeText(this, cr.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            OrdersResponse orders = (OrdersResponse) response.body();
            if (orders.isStatus()) {
                rv_orders.setLayoutManager(new LinearLayoutManager(this));
                // The orders are copied into a new ArrayList for OHAdapter; the list appears only
                // on a true status.
                rv_orders.setAdapter(new OHAdapter(this, new ArrayList<ItemResponse>(orders.getOrders())));
                // onBackPressed tests this visibility to undo the swap.
                ll_categories.setVisibility(View.GONE);
                rv_orders.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, orders.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the orders returns to the categories.
        if (rv_orders.getVisibility() == View.VISIBLE) {
            rv_orders.setVisibility(View.GONE);
            ll_categories.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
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
