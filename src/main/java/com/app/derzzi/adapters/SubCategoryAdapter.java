/*
 * Shows the filtered sub categories from SubCategoryActivity, each row with its image and title. A
 * tap opens DesignsActivity with that category's id.
 */
package com.app.derzzi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.derzzi.R;
import com.app.derzzi.activities.DesignsActivity;
import com.app.derzzi.models.category.AppCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryView> {
    public int lastCheckedPos = -1;
    public ArrayList<AppCategory> list;
    public Activity activity;

    public SubCategoryAdapter(ArrayList<AppCategory> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final SubCategoryView holder, final int position) {
        final AppCategory model = list.get(position);
        // The image name is added to a fixed base path; ic_custom shows until it loads.
        Picasso.with(activity).load("https://shop.example/store/images/"+model.getImage()).placeholder(R.drawable.ic_custom).into(holder.iv_cat);
        holder.tv_name.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, DesignsActivity.class);
                // Uses the same "categoryId" key as ItemAdapter, so DesignsActivity gets ids from
                // either list the same way.
                i.putExtra("categoryId", model.getId());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public SubCategoryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_view, parent, false);
        return new SubCategoryView(itemView);
    }
}
