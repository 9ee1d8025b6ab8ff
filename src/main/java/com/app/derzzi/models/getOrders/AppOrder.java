/*
 * Order details within one orders entry, all as strings; Serializable so the order can travel
 * inside an intent extra.
 */
package com.app.derzzi.models.getOrders;

import java.io.Serializable;

public class AppOrder implements Serializable {
    private String price;
    private String pickupAddress;
    private String status;
    private String isUrgent;

    public String getPrice() {
        return price;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getStatus() {
        return status;
    }

    public String getIsUrgent() {
        return isUrgent;
    }
}
