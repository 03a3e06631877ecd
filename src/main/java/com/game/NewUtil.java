/*
 * Static helpers for sharing text and opening an app's store page, either through the market:
 * scheme or the Play Store web address, each built by appending the package name.
 */
package com.game;

import android.app.Activity;

import com.unity3d.player.aws.Utils;
import com.unity3d.player.utils.SDKUtil;

public class NewUtil {
    public static void ShareText(Activity activity, String text) {
        Utils.ShareText(activity, text);
    }

    public static void OpenMarket(Activity activity, String packageName) {
        SDKUtil.OpenUrl(activity, "market://details?id=" + packageName);
    }

    public static void OpenGp(Activity activity, String packageName) {
        SDKUtil.OpenUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
    }
}
