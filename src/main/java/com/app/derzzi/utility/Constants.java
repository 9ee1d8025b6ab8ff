/*
 * Static and mutable: values stay until overwritten, and readers depend on an earlier screen
 * having set them.
 */
package com.app.derzzi.utility;

import com.app.derzzi.models.products.ProductResult;

/**
 * The product being looked at and the order being built from it, shared between DetailActivity and
 * MapsActivity.
 */
public class Constants {
    public static ProductResult productResult;
    public static String PRODUCTID, PRODUCTNAME, ISURGENT, PRICE, TIME, PICKTIME;
}
