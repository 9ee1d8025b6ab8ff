/*
 * Body of the categories call: a status, a message shown on false, and the wrapped categories.
 */
package com.app.derzzi.models.category;

import java.util.List;

public class CategoriesResponse {
    private boolean status;
    private String message;
    private List<Category> categories;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
