/*
 * View holder for one category_view row that caches its image, name, tick image and parent layout;
 * ItemAdapter hides a whole row through rlParent.
 */
package com.app.derzzi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.derzzi.R;

public class CategoryView extends RecyclerView.ViewHolder {
   public ImageView iv_cat,iv_tick;
   public TextView tv_name;
   public RelativeLayout rlParent;
    public CategoryView(View itemView) {
        super(itemView);
        iv_cat = itemView.findViewById(R.id.iv_category);
        tv_name = itemView.findViewById(R.id.tv_category);
        iv_tick = itemView.findViewById(R.id.iv_tick);
        rlParent = itemView.findViewById(R.id.rlParent);
    }
}
