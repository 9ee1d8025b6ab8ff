/*
 * Lists products as design_view rows. For each row it shows the name, a "PKR" price, the normal
 * time, a colour flag chosen by product type and the first image. Tapping a row stores the product
 * in the static Constants.productResult and opens DetailActivity. The activity is kept for Picasso
 * and for starting screens, and the list is read directly on each bind.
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
import com.app.derzzi.models.products.ProductResult;
import com.app.derzzi.utility.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DesignsAdapter extends RecyclerView.Adapter<DesignVH> {
    public Activity activity;
    public ArrayList<ProductResult> list;

    public DesignsAdapter(Activity activity, ArrayList<ProductResult> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final DesignVH holder, int position) {
        // Declared final so the click listener below captures this row's own product.
        final ProductResult mProduct = list.get(position);
        holder.tv_itemName.setText(mProduct.getAppProduct().getName());
        holder.tv_itemPrice.setText("PKR " + mProduct.getAppProduct().getPrice());
        holder.tv_itemHours.setText(mProduct.getAppProduct().getNormalTime());
        // Types other than these four show no flag. A null type throws NullPointerException in a
        // String switch.
        switch (mProduct.getAppProduct().getType()) {
            case "HOT":
                holder.iv_itemFlag.setImageResource(R.drawable.bg_red);
                break;
            case "NEW":
                holder.iv_itemFlag.setImageResource(R.drawable.bg_green);
                break;
            case "POPULAR":
                holder.iv_itemFlag.setImageResource(R.drawable.bg_yellow);
                break;
            case "FAVORITE":
                holder.iv_itemFlag.setImageResource(R.drawable.bg_blue);
                break;
            default:
                // Clearing the flag matters because holders are recycled and may still show the
                // badge from an earlier product.
                holder.iv_itemFlag.setImageDrawable(null);
        }
        // Only the first image is loaded. With no images, the placeholder is shown.
        if (mProduct.getAppImage().size()>0) {
            Picasso.with(activity).load("https://shop.example/store/images/"+mProduct.getAppImage().get(0).getImage()).placeholder(R.drawable.placeholder_img).into(holder.iv_item);
        } else {
            // Cancelling stops a pending load from an earlier binding of this recycled view from
            // replacing the placeholder later.
            Picasso.with(activity).cancelRequest(holder.iv_item);
            holder.iv_item.setImageResource(R.drawable.placeholder_img);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, DetailActivity.class);
                     i.putExtra("data", "item");
                // The product itself travels through the static field, not the Intent; the only
                // extra sent is "data" set to "item".
                Constants.productResult = mProduct;
                activity.startActivity(i);
            }
        });
    }

    @Override
    public DesignVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_view, parent, false);
        return new DesignVH(itemView);
    }
}
