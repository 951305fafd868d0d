package com.vallenix.customerRobat.model.classes;

/**
 * A row of the services page: its title and its drawable.
 */
public class clsTitleWithImage {
    private String Title;
    private int DrawableImage;

    public clsTitleWithImage(String title, int drawableImage) {
        Title = title;
        DrawableImage = drawableImage;
    }

    public String getTitle() {
        return Title;
    }

    public int getDrawableImage() {
        return DrawableImage;
    }
}
