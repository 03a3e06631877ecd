// Stand-in for the support library's ActivityCompat: hands the permission calls on to the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The support library logs nothing here; this stub logs each request under StandIn.
        Log.i("StandIn", "ActivityCompat.requestPermissions " + Arrays.toString(permissions) + " code=" + requestCode);
        activity.requestPermissions(permissions, requestCode);
    }
}
