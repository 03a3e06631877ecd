package com.unity3d.player.aws;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;
import com.google.android.gms.iid.InstanceID;

/** Registers the device's push token for the app's sender id with Pinpoint. */
public class AwsNotificationHolder {
    private static final String TAG = "AwsNotificationHolder";
    // GoogleCloudMessaging.INSTANCE_ID_SCOPE
    private static final String INSTANCE_ID_SCOPE = "GCM";
    private static AwsNotificationHolder mInstance;

    public static synchronized AwsNotificationHolder GetInstance() {
        if (mInstance == null) {
            mInstance = new AwsNotificationHolder();
        }
        return mInstance;
    }

    /**
     * Gets the token on a new thread (the push service's call blocks) and hands it to the
     * manager's notification client, which then updates the Pinpoint endpoint in the background.
     */
    public void Init(Context context, final String senderId) {
        final Context app = context.getApplicationContext();
        AwsPinpointHolder.GetInstance().Init(app);
        final NotificationClient notificationClient =
                AwsPinpointHolder.GetInstance().GetPinpointManager().getNotificationClient();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = InstanceID.getInstance(app).getToken(senderId, INSTANCE_ID_SCOPE);
                    notificationClient.registerDeviceToken(token);
                    Log.d(TAG, "device token registered for sender " + senderId);
                } catch (Exception e) {
                    Log.e(TAG, "device token not registered", e);
                }
            }
        }, "AwsNotificationHolder").start();
    }
}
