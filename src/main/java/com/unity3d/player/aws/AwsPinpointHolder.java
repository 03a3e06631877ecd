package com.unity3d.player.aws;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;
import com.amazonaws.services.pinpoint.model.ChannelType;

import unity.template.R;

/** The app's one PinpointManager (app id aws_pinpoint_app_id, AwsHolder's region and credentials). */
public class AwsPinpointHolder {
    private static final String TAG = "AwsPinpointHolder";
    private static AwsPinpointHolder mInstance;

    private volatile PinpointManager mPinpointManager;

    public static synchronized AwsPinpointHolder GetInstance() {
        if (mInstance == null) {
            mInstance = new AwsPinpointHolder();
        }
        return mInstance;
    }

    /** Creates the manager once; later calls do nothing. Makes no service call. */
    public synchronized void Init(Context context) {
        if (mPinpointManager != null) {
            return;
        }
        Context app = context.getApplicationContext();
        AwsHolder aws = AwsHolder.GetInstance();
        aws.Init(app);
        PinpointConfiguration config = new PinpointConfiguration(app,
                app.getString(R.string.aws_pinpoint_app_id), aws.GetRegion(), ChannelType.GCM,
                aws.GetCredentialsProvider())
                .withClientConfiguration(aws.GetClientConfiguration());
        PinpointManager manager = new PinpointManager(config);
        // The SDK's service clients call the endpoint setting, not the region's AWS host. Nothing has
        // been sent yet: the manager's constructor queues no request.
        PinpointContext pinpointContext = manager.getPinpointContext();
        pinpointContext.getPinpointServiceClient().setEndpoint(aws.GetEndpoint());
        pinpointContext.getAnalyticsServiceClient().setEndpoint(aws.GetEndpoint());
        mPinpointManager = manager;
        Log.d(TAG, "PinpointManager ready, app id " + config.getAppId());
    }

    public PinpointManager GetPinpointManager() {
        return mPinpointManager;
    }
}
