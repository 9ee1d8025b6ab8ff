/*
 * View holder for one sub_category_view row that caches its image, title and parent layout; unlike
 * CategoryView it has no tick image.
 */
package com.app.derzzi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.derzzi.R;

public class SubCategoryView extends RecyclerView.ViewHolder {
    public ImageView iv_cat;
    public TextView tv_name;
    public RelativeLayout rlParent;
    public SubCategoryView(View itemView) {
        super(itemView);
        iv_cat = itemView.findViewById(R.id.iv_category);
        tv_name = itemView.findViewById(R.id.tv_category);
        rlParent = itemView.findViewById(R.id.rlParent);
    }
}
