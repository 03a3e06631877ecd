/*
 * Before each test it clears the static mInstance of the three AWS holders through reflection, so
 * each test builds them fresh. It also installs a default ProxySelector that records each URI the
 * code tries to open. After each test it restores the previous selector and asserts that every
 * recorded host is 127.0.0.1. waitFor polls with real sleeps and main-looper idling, and
 * EventRecorder.logs reads the recorded lines by tag.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.game.NewMainActivity;
import com.unity3d.player.aws.*;
import com.unity3d.player.events.AnalyticsEvent;
import java.lang.reflect.Field;
import java.net.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

// AWS set-up at the launcher's start, and an analytics event's two destinations.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAwsTest {
    final List<URI> asked = new CopyOnWriteArrayList<>(); // each URL opened
    /**
     * Captured when the test object is built and put back in down().
     */
    ProxySelector old = ProxySelector.getDefault();

    @Before
    public void up() throws Exception {
        // process singletons: afresh for this app
        for (Class<?> c : new Class<?>[] {AwsHolder.class, AwsPinpointHolder.class, AwsAnalyticsHolder.class}) {
            // Each holder class must declare a static field named exactly mInstance, or the lookup
            // throws before the test runs.
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI u) {
                asked.add(u);
                // Every URI is recorded and then connected directly, with no proxy.
                return List.of(Proxy.NO_PROXY);
            }
            // Connection failures are ignored here; the host check in down() is the only assertion
            // on traffic.
            public void connectFailed(URI u, SocketAddress a, java.io.IOException e) {}
        });
    }

    @After
    public void down() {
        ProxySelector.setDefault(old);
        // The failure message is the full URI, so a stray request names its target.
        for (URI u : asked) assertEquals(u.toString(), "127.0.0.1", u.getHost());
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // At most 50 rounds of 100 ms real sleep plus running pending main-thread tasks, about 5 s
        // in all.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherStartsAws() throws Exception {
        ActivityController<NewMainActivity> c = Robolectric.buildActivity(NewMainActivity.class).setup();
        try {
            PinpointManager pm = AwsPinpointHolder.GetInstance().GetPinpointManager();
            // The device token is set asynchronously after the launcher starts.
            waitFor(() -> pm.getNotificationClient().getDeviceToken() != null);
            String token = pm.getNotificationClient().getDeviceToken();
            // Exactly one token request is logged, and it names the token the notification client
            // ended up with.
            assertEquals(List.of("InstanceID.getToken YOUR_GCM_SENDER_ID GCM -> " + token), EventRecorder.logs("Instance"));
            assertEquals(List.of("AWSMobileClient.initialize.execute"), EventRecorder.logs("AWS"));
        } finally {
            c.destroy();
        }
    }

    @Test
    public void analyticsEventReachesFirebaseAndPinpoint() throws Exception {
        AwsAnalyticsHolder.GetInstance().Init(RuntimeEnvironment.getApplication());
        EventRecorder.post(new AnalyticsEvent("app", "start"));
        JSONObject[] got = new JSONObject[1];
        waitFor(() -> {
            // Scans every stored event; the last one whose type is "app" wins.
            for (JSONObject e : AwsPinpointHolder.GetInstance().GetPinpointManager().getAnalyticsClient().getAllEvents())
                if (e.optString("event_type").equals("app")) got[0] = e;
            return got[0] != null;
        });
        // The category becomes the attribute key and the value its value.
        assertEquals("{\"app\":\"start\"}", got[0].getJSONObject("attributes").toString());
        // The same event also produces exactly one Firebase log line.
        assertEquals(List.of("Firebase logEvent Client value=start item_category=app"), EventRecorder.logs("Firebase"));
    }
}
