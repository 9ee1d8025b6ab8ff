/*
 * Groups an order with its product and images; because it and every class it holds are
 * Serializable, FullScreenImage can receive it whole as the "order" extra.
 */
package com.app.derzzi.models.getOrders;

import com.app.derzzi.models.products.AppProduct;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the caller's, with its product and the product's images.
 */
public class ItemResponse implements Serializable {
    private AppOrder appOrder;
    private AppProduct appProduct;
    private List<Image> images;

    public AppOrder getAppOrder() {
        return appOrder;
    }

    public AppProduct getAppProduct() {
        return appProduct;
    }

    public List<Image> getImages() {
        return images;
    }
}
