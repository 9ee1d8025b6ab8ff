/*
 * Body of the orders call: the shared status and message, plus the list of orders.
 */
package com.app.derzzi.models.getOrders;

import com.app.derzzi.restiapis.GenericResponse;

import java.util.List;

public class OrdersResponse extends GenericResponse {
    private List<ItemResponse> orders;

    public List<ItemResponse> getOrders() {
        return orders;
    }
}
