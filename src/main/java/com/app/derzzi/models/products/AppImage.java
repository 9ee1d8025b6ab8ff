/*
 * Holds an image file name, which FullScreenImage appends to its media path.
 */
package com.app.derzzi.models.products;

import java.io.Serializable;

public class AppImage implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
