// Stand-in for AdMob's AdSize: no ad network here; the banner sizes the app asks for, in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "LARGE_BANNER");
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50, "SMART_BANNER");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "MEDIUM_RECTANGLE");

    private final int width;
    private final int height;
    private final String name;

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    // Width in dp, or FULL_WIDTH for the parent's width.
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
