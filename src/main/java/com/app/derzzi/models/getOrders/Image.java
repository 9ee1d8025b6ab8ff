/*
 * Wraps one AppImage in an order's image list; serializable along with its order.
 */
package com.app.derzzi.models.getOrders;

import com.app.derzzi.models.products.AppImage;

import java.io.Serializable;

public class Image implements Serializable {
    private AppImage appImage;

    public AppImage getAppImage() {
        return appImage;
    }
}
