package com.unity3d.player.aws;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;

/**
 * Records custom events with the Pinpoint analytics client. The SDK keeps them in its local
 * event store until they are submitted; nothing here submits them.
 */
public class AwsAnalyticsHolder {
    private static final String TAG = "AwsAnalyticsHolder";
    private static AwsAnalyticsHolder mInstance;

    private volatile AnalyticsClient mAnalyticsClient;

    public static synchronized AwsAnalyticsHolder GetInstance() {
        if (mInstance == null) {
            mInstance = new AwsAnalyticsHolder();
        }
        return mInstance;
    }

    public synchronized void Init(Context context) {
        AwsPinpointHolder.GetInstance().Init(context);
        mAnalyticsClient = AwsPinpointHolder.GetInstance().GetPinpointManager().getAnalyticsClient();
    }

    /** Called from EventBus background threads, possibly before Init: then it only logs. */
    public void LogEvent(String name, String key, String value) {
        AnalyticsClient client = mAnalyticsClient;
        if (client == null) {
            Log.d(TAG, "not initialised, event dropped: " + name);
            return;
        }
        try {
            AnalyticsEvent event = client.createEvent(name);
            event.addAttribute(key, value);
            client.recordEvent(event);
            Log.d(TAG, "recorded " + name + " " + key + "=" + value);
        } catch (Exception e) {
            // e.g. an empty or over-long event name, which the SDK rejects
            Log.w(TAG, "event not recorded: " + name, e);
        }
    }
}
