package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class WebImage {

    private final String mUrl;

    public WebImage(String url) {
        mUrl = url;
    }

    /**
     * Decodes the cached image of the url, downloading it once first when it is not cached.
     * Returns null when the image cannot be had.
     */
    public Bitmap getBitmap(Context context) {
        if (mUrl == null || mUrl.trim().length() == 0) {
            return null;
        }
        try {
            File file = ImageUtils.getCacheFile(context, mUrl);
            if (!file.exists()) {
                ImageUtils.downloadImage(context, mUrl);
                if (!file.exists()) {
                    return null;
                }
            }
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
