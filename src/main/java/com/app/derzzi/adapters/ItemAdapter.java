/*
 * Lists categories as category_view rows but shows only ids 7, 8 and 9. Tapping a row records it
 * in lastCheckedPos and opens the next screen at once: SubCategoryActivity for id 8, or
 * DesignsActivity with the id for the others. The proceed button uses lastCheckedPos to open a
 * screen again after the user comes back, or shows a toast if no row has been tapped.
 */
package com.app.derzzi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.app.derzzi.R;
import com.app.derzzi.activities.CustomDesignActivity;
import com.app.derzzi.activities.DesignsActivity;
import com.app.derzzi.activities.SubCategoryActivity;
import com.app.derzzi.models.category.AppCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<CategoryView> {
    /**
     * -1 means no row has been tapped yet; it is shared by every row's listener and the proceed
     * button.
     */
    public int lastCheckedPos=-1;
    public ArrayList<AppCategory> list;
    public Button btn_proceed;
    public Activity activity;
    public ItemAdapter(ArrayList<AppCategory> list, Activity activity, Button btn_proceed) {
        this.list = list;
        this.activity = activity;
        this.btn_proceed = btn_proceed;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final CategoryView holder, final int position) {
        final AppCategory model = list.get(position);
        // only the main categories 7, 8 and 9 are shown
        if((model.getId().equalsIgnoreCase("7"))||(model.getId().equalsIgnoreCase("8"))||(model.getId().equalsIgnoreCase("9"))){
           holder.rlParent.setVisibility(View.VISIBLE);
        }else{
            holder.rlParent.setVisibility(View.GONE);
        }
        Picasso.with(activity).load("https://shop.example/store/images/"+model.getImage()).placeholder(R.drawable.ic_custom).into(holder.iv_cat);
        holder.tv_name.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tap the row for id 9, come back and press proceed, and DesignsActivity
                // opens with categoryId 9.
                lastCheckedPos = position;
                if (!model.getId().equalsIgnoreCase("8")) {
                    Intent i = new Intent(activity, DesignsActivity.class);
                    i.putExtra("categoryId", model.getId());
                    activity.startActivity(i);
                } else {
                    activity.startActivity(new Intent(activity, SubCategoryActivity.class));
                }
            }
        });
        // Each bind sets this listener again, but every copy reads the same fields when clicked,
        // so whichever copy is set last behaves the same.
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastCheckedPos != -1) {
                    // The title is matched case-insensitively; this button is the only path here
                    // to CustomDesignActivity, since a row tap never opens it.
                    if (list.get(lastCheckedPos).getTitle().equalsIgnoreCase("Custom")) {
                        activity.startActivity(new Intent(activity, CustomDesignActivity.class));
                    } else {
                        Intent i = new Intent(activity, DesignsActivity.class);
                        i.putExtra("categoryId", list.get(lastCheckedPos).getId());
                        activity.startActivity(i);
                    }
                } else {
                    Toast.makeText(activity, "Please select one of above", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public CategoryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_view, parent, false);
        return new CategoryView(itemView);
    }
}
