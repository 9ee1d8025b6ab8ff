/*
 * Product details as the server sends them, all as strings: an id, name and type, a normal price
 * and time, and an urgent price and timing; serializable so they can travel inside order and
 * product extras.
 */
package com.app.derzzi.models.products;

import java.io.Serializable;

public class AppProduct implements Serializable {
    private String id;
    private String name;
    private String price;
    private String normalTime;
    private String urgentPrice;
    private String urgentTiming;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getNormalTime() {
        return normalTime;
    }

    public String getUrgentPrice() {
        return urgentPrice;
    }

    public String getUrgentTiming() {
        return urgentTiming;
    }

    public String getType() {
        return type;
    }
}
