/*
 * Lists order history as orderhistory_view rows. Each row shows the first image of the ordered
 * product, the product name, the order status and the price. Tapping a row opens DetailActivity
 * with the whole ItemResponse as the "order" extra.
 */
package com.app.derzzi.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.derzzi.R;
import com.app.derzzi.activities.DetailActivity;
import com.app.derzzi.models.getOrders.ItemResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OHAdapter extends RecyclerView.Adapter<OHView> {
    public Activity activity;
    public ArrayList<ItemResponse> list;

    public OHAdapter(Activity activity, ArrayList<ItemResponse> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(OHView holder, int position) {
        final ItemResponse item = list.get(position);
        // The image name is reached through images, then the first entry, then its AppImage.
        if (item.getImages().size() > 0) {
            Picasso.with(activity).load("https://shop.example/store/images/"+item.getImages().get(0).getAppImage().getImage()).placeholder(R.drawable.placeholder_img).into(holder.iv_image);
        }
        else{
            // The placeholder is loaded through Picasso, not set directly, so it replaces any
            // request a recycled holder may still have pending.
            Picasso.with(activity).load(R.drawable.placeholder_img).into(holder.iv_image);
        }
        holder.tv_title.setText(item.getAppProduct().getName());
        holder.tv_status.setText(item.getAppOrder().getStatus());
        // Uses the same "PKR " prefix as the design list.
        holder.tv_price.setText("PKR " + item.getAppOrder().getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, DetailActivity.class);
                // Unlike DesignsAdapter, which uses a static field, this passes the item inside
                // the Intent, so DetailActivity can tell the two sources apart by the extra's key.
                i.putExtra("order", item);
                activity.startActivity(i);
            }
        });
    }

    @Override
    public OHView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderhistory_view, parent, false);
        return new OHView(itemView);
    }
}
