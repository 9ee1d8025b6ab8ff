/*
 * Wraps one AppCategory in the categories list.
 */
package com.app.derzzi.models.category;

public class Category {
    private AppCategory appCategory;

    public AppCategory getAppCategory() {
        return appCategory;
    }
}
