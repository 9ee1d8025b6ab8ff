/*
 * A product with its images; FullScreenImage reads it from the "product" extra, so it and its
 * contents are serializable.
 */
package com.app.derzzi.models.products;

import java.io.Serializable;
import java.util.List;

public class ProductResult implements Serializable {
    private AppProduct appProduct;
    private List<AppImage> appImage;

    public AppProduct getAppProduct() {
        return appProduct;
    }

    public List<AppImage> getAppImage() {
        return appImage;
    }
}
