/*
 * Shows the product's images as thumbnails for DetailActivity and highlights the selected one. pos
 * holds the selected index. A tap updates pos, tells DetailActivity through changePosition and
 * redraws every row so only the new thumbnail keeps the highlight.
 */
package com.app.derzzi.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.derzzi.R;
import com.app.derzzi.activities.DetailActivity;
import com.app.derzzi.models.products.AppImage;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageHolder>  {
    public Activity activity;
    public List<AppImage> list;
    /**
     * Starts at 0, so the first image is highlighted before any tap.
     */
    public int pos=0;

    public ImageAdapter(Activity activity, List<AppImage> list) {
        this.activity=activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
         // Both branches are needed on every bind, because a recycled view may still carry the
         // highlight from another position.
         if(pos==position){
             holder.imageView.setBackground(activity.getResources().getDrawable(R.drawable.product_bg));
         }
         else {
             holder.imageView.setBackgroundColor(Color.TRANSPARENT);
         }
        Picasso.with(activity).load("https://shop.example/store/images/"+list.get(position).getImage()).placeholder(R.drawable.placeholder_img).fit().into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be hosted by a DetailActivity.
                pos=position;
                ((DetailActivity)activity).changePosition(pos);
                // A full refresh is used so that the previously selected row also rebinds and
                // loses its background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.img_item, parent, false));
    }
}
