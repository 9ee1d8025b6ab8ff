/*
 * Finds the imageView of an inflated img_item row once, when the holder is made, so binding need
 * not search the layout again.
 */
package com.app.derzzi.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.derzzi.R;

/**
 * View holder for img_item thumbnails.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }
}
