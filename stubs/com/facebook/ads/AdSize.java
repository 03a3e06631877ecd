// Stand-in for Facebook Audience Network's AdSize: no ad network here; the banner sizes the app asks for, in dp.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50, "BANNER_HEIGHT_50");
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90, "BANNER_HEIGHT_90");
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250, "RECTANGLE_HEIGHT_250");

    private final int width;
    private final int height;
    private final String name;

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    // Width in dp, or -1 for the parent's width.
    public int getWidth() {
        return width;
    }

    // Height in dp.
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return name;
    }
}
