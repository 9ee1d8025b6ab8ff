/*
 * One category from the categories answer, holding its id, title and image name, read-only.
 */
package com.app.derzzi.models.category;

public class AppCategory {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
