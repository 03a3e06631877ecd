/*
 * Serves the chosen config file at the URL from the app's resources, grants the storage permission
 * so the launcher skips its request, then runs the launcher for about three simulated seconds with
 * real sleeps alongside. It then prints the visible view tree of the screen and of any dialog
 * still showing, dumps the "StandIn" log lines, and renders the decor view into a PNG. The server
 * is stopped in a finally block, so a failed launch does not leave the port bound.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavitro.mini.mineexplore.R;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a person would: MainApplication from the manifest, NewMainActivity as the
 * launcher, the stand-in config server answering with -Dconfig=FILE (default the sample). Prints
 * the visible views and the stand-ins' log lines, and saves target/start.png.
 * Run it alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The -Dconfig system property picks the file; without it the sample config is served.
        File config = new File(System.getProperty("config", "stubs/config/config-sample.json"));
        HttpServer server = ConfigServer.start(app.getString(R.string.aws_config_url), config);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            // 30 rounds give 3 s of simulated time, past the 2 s splash timer, while the 100 ms
            // real sleeps let background threads run.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("== Launcher screen (visible views)");
            print(decor, "");
            // The latest dialog may be null or already dismissed; only one still showing is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== Dialog on top");
                print(dialog.getWindow().getDecorView(), "");
            }
            System.out.println("== Stand-in log");
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandIn")) {
                System.out.println(item.msg);
            }
            // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screen saved to " + png.getPath());
        } finally {
            server.stop(0);
        }
    }

    private static void print(View v, String indent) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id are printed as "-".
        String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " #" + id + text
                + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first, each level indented two more spaces than its parent.
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
