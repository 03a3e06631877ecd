package com.unity3d.player.aws;

import android.content.Context;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.unity3d.player.UnityApplication;

import unity.template.R;

/**
 * The app's AWS settings (region, Cognito identity pool id, service endpoint) and its Cognito
 * credentials provider. Nothing here calls a service: the provider asks Cognito for an identity
 * only when a client first needs credentials, and then at the endpoint setting (aws_endpoint).
 */
public class AwsHolder {
    private static final String TAG = "AwsHolder";
    private static AwsHolder mInstance;

    private Regions mRegion;
    private String mIdentityPoolId;
    private String mEndpoint;
    private ClientConfiguration mClientConfiguration;
    private CognitoCachingCredentialsProvider mCredentialsProvider;

    public static synchronized AwsHolder GetInstance() {
        if (mInstance == null) {
            mInstance = new AwsHolder();
        }
        return mInstance;
    }

    /** Reads the settings and builds the credentials provider once; later calls do nothing. */
    public synchronized void Init(Context context) {
        if (mCredentialsProvider != null) {
            return;
        }
        Context app = context.getApplicationContext();
        mRegion = Regions.fromName(app.getString(R.string.aws_region));
        mIdentityPoolId = ((UnityApplication) app).GetLambdaId();
        mEndpoint = app.getString(R.string.aws_endpoint);
        mClientConfiguration = new ClientConfiguration();

        // The identity client is made here so its endpoint can be the app's setting; region first,
        // then the endpoint, which wins.
        AmazonCognitoIdentityClient identityClient =
                new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), mClientConfiguration);
        identityClient.setRegion(Region.getRegion(mRegion));
        identityClient.setEndpoint(mEndpoint);
        // No role ARNs: Cognito's enhanced flow (GetId + GetCredentialsForIdentity), no STS client.
        mCredentialsProvider = new CognitoCachingCredentialsProvider(app, null, mIdentityPoolId,
                null, null, identityClient, null);
        Log.d(TAG, "Init region=" + mRegion.getName() + " pool=" + mIdentityPoolId + " endpoint=" + mEndpoint);
    }

    public Regions GetRegion() {
        return mRegion;
    }

    public String GetIdentityPoolId() {
        return mIdentityPoolId;
    }

    public String GetEndpoint() {
        return mEndpoint;
    }

    public ClientConfiguration GetClientConfiguration() {
        return mClientConfiguration;
    }

    public CognitoCachingCredentialsProvider GetCredentialsProvider() {
        return mCredentialsProvider;
    }
}
