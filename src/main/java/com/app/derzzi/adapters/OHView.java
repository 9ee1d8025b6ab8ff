/*
 * Holds the image and the title, status and price views of one order-history row, found once when
 * the holder is made, so an adapter only sets their contents.
 */
package com.app.derzzi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.derzzi.R;

/**
 * View holder for orderhistory_view rows.
 */
public class OHView extends RecyclerView.ViewHolder {
    public ImageView iv_image;
    public TextView tv_title, tv_status, tv_price;

    public OHView(View itemView) {
        super(itemView);
        iv_image = itemView.findViewById(R.id.iv_image);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_status = itemView.findViewById(R.id.tv_status);
        tv_price = itemView.findViewById(R.id.tv_price);
    }
}
