/*
 * Fetches the full category list from the REST client and shows only the sub categories in a
 * vertical list. onCreate checks connectivity, shows a loading dialog and starts a RestCaller with
 * this activity as its iResponseHandler. Each of the three callbacks closes the dialog first. On
 * success, each Category's AppCategory is collected into list, and a filtered copy goes to a new
 * SubCategoryAdapter.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.adapters.SubCategoryAdapter;
import com.app.derzzi.models.category.AppCategory;
import com.app.derzzi.models.category.CategoriesResponse;
import com.app.derzzi.models.category.Category;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.RestCaller;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Internet;
import com.app.derzzi.utility.Loading;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SubCategoryActivity extends AppCompatActivity implements iResponseHandler {
    public SubCategoryAdapter adapter;
    public RecyclerView rv_items;
    /**
     * Keeps every category from the response, main ones included; the filter builds a separate
     * list, so this one is left unchanged.
     */
    public ArrayList<AppCategory> list = new ArrayList<>();
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        context = SubCategoryActivity.this;
        rv_items = findViewById(R.id.recyclerView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without a connection no request is made and no dialog is shown, so the screen stays
        // empty apart from the toast.
        if (Internet.isAvailable(context)) {
            Loading.show(context, false, getString(R.string.please_wait));
            // The id 1 comes back in every callback; this screen makes only one request, so the
            // callbacks do not check it.
            new RestCaller(SubCategoryActivity.this, Derzzi.getRestClient().getCategories(), 1);
        } else {
            Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int id) {
        Loading.cancel();
        CategoriesResponse cr = (CategoriesResponse) response.body();
        // A false status shows the server's message. A true status with zero categories leaves the
        // list empty with no message.
        if (cr.getStatus()) {
            if (cr.getCategories().size() > 0) {
                for (int i = 0; i < cr.getCategories().size(); i++) {
                    Category category = cr.getCategories().get(i);
                    list.add(category.getAppCategory());
                }
                // Example: ids 7, 8, 9, 12 and 13 in the response give an adapter holding only 12
                // and 13.
                adapter = new SubCategoryAdapter(removeMainItems(), SubCategoryActivity.this);
                rv_items.setLayoutManager(new LinearLayoutManager(SubCategoryActivity.this, LinearLayoutManager.VERTICAL, false));
                rv_items.setAdapter(adapter);
            }
        } else {
            Toast.makeText(context, cr.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call call, GenericResponse response, int id) {
        Loading.cancel();
        Toast.makeText(context, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onApiCrash(Call call, Throwable t, int id) {
        Loading.cancel();
        Toast.makeText(context, getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }

    // drops the main categories 7, 8 and 9, leaving only the sub categories
    private ArrayList<AppCategory> removeMainItems() {
        ArrayList<AppCategory> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Ids are compared as text, so only the exact strings "7", "8" and "9" are dropped; an
            // id such as "07" would stay.
            if((!list.get(i).getId().equalsIgnoreCase("9"))&&(!list.get(i).getId().equalsIgnoreCase("8"))&&(!list.get(i).getId().equalsIgnoreCase("7"))){
                temp.add(list.get(i));
            }
        }
        return temp;
    }
}
