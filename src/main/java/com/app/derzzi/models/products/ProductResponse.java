/*
 * Body of the products call: a status and the matching products, each with its images.
 */
package com.app.derzzi.models.products;

import java.util.List;

public class ProductResponse {
    private boolean status;
    private List<ProductResult> productResults;

    public boolean getStatus() {
        return status;
    }

    public List<ProductResult> getProductResults() {
        return productResults;
    }
}
