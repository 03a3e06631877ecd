// Stand-in for Google Play services' InstanceID (GCM push tokens): no push service here; the token is made locally from the sender id and the package.
package com.google.android.gms.iid;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class InstanceID {

    private final String mPackageName;

    private InstanceID(Context context) {
        mPackageName = context.getPackageName();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String token = "standin-" + UUID.nameUUIDFromBytes(
                (authorizedEntity + "/" + mPackageName).getBytes(StandardCharsets.UTF_8));
        Log.i("StandIn", "InstanceID.getToken " + authorizedEntity + " " + scope + " -> " + token);
        return token;
    }
}
