/*
 * View holder for one design_view row that caches the product image, its flag badge and the name,
 * price and time texts that DesignsAdapter fills in.
 */
package com.app.derzzi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.derzzi.R;

public class DesignVH  extends RecyclerView.ViewHolder{
    public TextView tv_itemName, tv_itemPrice, tv_itemHours;
    public ImageView iv_item, iv_itemFlag;

    public DesignVH(View itemView) {
        super(itemView);
        iv_item = itemView.findViewById(R.id.iv_item);
        iv_itemFlag = itemView.findViewById(R.id.iv_itemflag);
        tv_itemName = itemView.findViewById(R.id.tv_itemName);
        tv_itemPrice = itemView.findViewById(R.id.tv_itemPrice);
        tv_itemHours = itemView.findViewById(R.id.tv_itemHours);
    }
}
