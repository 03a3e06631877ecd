/*
 * Static helpers that look up an installed package's info, open a URL through SDKUtil, and share
 * plain text through the system chooser. A missing package returns null, and a device with nothing
 * to share with only logs a warning.
 */
package com.unity3d.player.aws;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.utils.SDKUtil;

public class Utils {
    private static final String TAG = "Utils";

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packName) {
        // Null or empty names return null without asking the package manager, the same result as
        // an uninstalled package.
        if (packName == null || packName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void OpenUrl(Context context, String url) {
        SDKUtil.OpenUrl(context, url);
    }

    /** Opens the system's share chooser for a plain-text message. */
    public static void ShareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            // The catch covers a device where no activity can take the share intent, so the call
            // never throws from here.
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app to share with", e);
        }
    }
}
