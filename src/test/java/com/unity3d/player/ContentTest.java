/*
 * Checks the content loader and list adapter against the contents.json asset, and that a bad or
 * missing asset leaves an empty list instead of throwing. It also opens UnityPdfViewActivity with
 * a page URI and title and checks its toolbar, web view, banner, navigation-bar colour and single
 * interstitial request. ContentLoader is a process-wide instance, so each LoadContent call
 * replaces what the previous one left.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.adaper.ListTestAdapter;
import com.unity3d.player.content.ContentItem;
import com.unity3d.player.content.ContentLoader;
import com.unity3d.player.events.ShowBigEvent;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import unity.template.R;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * The relay flag of each interstitial request received while the test object is registered.
     */
    final List<Boolean> bigs = new ArrayList<>();

    @Subscribe
    public void on(ShowBigEvent e) { bigs.add(e.isRelay); }

    @Test
    public void contentListRowsAndMalformedConfig() {
        Application app = RuntimeEnvironment.getApplication();
        ContentLoader loader = ContentLoader.GetInstance();
        loader.LoadContent(app, "contents.json", "");
        List<ContentItem> items = loader.GetConents();
        assertEquals(2, items.size());
        assertEquals("chapter1.html", items.get(0).filePath);
        ListTestAdapter adapter = new ListTestAdapter(app, items);
        String[][] rows = {{"1", "Getting started", "Build your first shelter before night falls."},
                {"2", "Crafting", "Combine wood and stone into tools."}};
        // Colours apply only to the name and content columns (j > 0), never to the index column.
        int[] colors = {0xFF2E7D32, 0xFF1565C0}, ids = {R.id.app_index, R.id.chapter_name, R.id.chapter_content};
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter inflate a fresh row.
            View row = adapter.getView(i, null, new FrameLayout(app));
            for (int j = 0; j < 3; j++) {
                TextView t = row.findViewById(ids[j]);
                assertEquals(rows[i][j], t.getText().toString());
                if (j > 0) assertEquals(colors[i], t.getCurrentTextColor());
            }
        }
        // a non-JSON asset, then a missing one: the list is emptied, nothing thrown
        loader.LoadContent(app, "images/android-logo-mask.png", "");
        assertEquals(0, loader.GetContentsSize());
        // Reloading a valid file first shows that a missing file also empties a list that was not
        // empty.
        loader.LoadContent(app, "contents.json", "");
        loader.LoadContent(app, "no-such.json", "");
        assertEquals(0, loader.GetContentsSize());
    }

    @Test
    public void pdfViewShowsPageBannerAndInterstitial() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UnityPdfViewActivity.class)
                .putExtra("imageUri", "file:///android_asset/chapter1.html").putExtra("title", "Crafting");
        // Registered before setup so that the request posted while the activity is created is
        // caught.
        EventBus.getDefault().register(this);
        ActivityController<UnityPdfViewActivity> c = Robolectric.buildActivity(UnityPdfViewActivity.class, intent);
        try {
            UnityPdfViewActivity a = c.setup().get();
            // Runs the tasks posted during setup before the views are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            Toolbar bar = a.findViewById(R.id.gamecontent_tool_bar);
            assertEquals("Crafting", bar.getTitle().toString());
            assertTrue((a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            WebView web = a.findViewById(R.id.gamecontent_descriptions);
            assertEquals("file:///android_asset/chapter1.html", shadowOf(web).getLastLoadedUrl());
            ViewGroup ads = a.findViewById(R.id.ads_view);
            assertEquals(1, ads.getChildCount());
            assertTrue(ads.getChildAt(0) instanceof AdView);
            // Exactly one request, and not a relay request.
            assertEquals(List.of(false), bigs);
            assertEquals(a.getColor(R.color.primary_pp), a.getWindow().getNavigationBarColor());
        } finally {
            // Unregisters and destroys even when an assertion fails, so the bus and activity don't
            // leak into other tests.
            EventBus.getDefault().unregister(this);
            c.destroy();
        }
    }
}
