// Stand-in for AWS's AWSMobileClient: no sign-in service here; initialize(...).execute() only logs.
package com.amazonaws.mobile.client;

import android.content.Context;
import android.util.Log;

public class AWSMobileClient {

    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; nothing is set up from it.
     */
    public InitializeBuilder initialize(Context context) {
        return new InitializeBuilder();
    }

    public static class InitializeBuilder {
        public void execute() {
            Log.i("StandIn", "AWSMobileClient.initialize.execute");
        }
    }
}
