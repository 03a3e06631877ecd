/*
 * Fetches the remote config by building a small JSON body from the app's own package info, sending
 * it in one HTTP request, and returning the whole response body decoded as UTF-8. The singleton
 * keeps no fields, so every call is independent and opens and closes its own connection.
 */
package com.unity3d.player.aws;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import unity.template.R;

/** Asks the config function (the aws_config_url setting) for the app's remote config. */
public class AwsLambdaHolder {
    /**
     * Used for both connecting and reading, so a stalled server makes DoLambda throw a timeout
     * after about 10 seconds per phase instead of hanging.
     */
    private static final int TIMEOUT_MS = 10000;
    private static AwsLambdaHolder mInstance;

    public static synchronized AwsLambdaHolder GetInstance() {
        if (mInstance == null) {
            mInstance = new AwsLambdaHolder();
        }
        return mInstance;
    }

    /**
     * POSTs {"packname", "version", "versioncode"} as JSON and returns the answer's body. Blocks,
     * so call it off the main thread. A non-2xx answer throws an IOException.
     */
    @SuppressWarnings("deprecation")
    public String DoLambda(Context context) throws Exception {
        Context app = context.getApplicationContext();
        String packName = app.getPackageName();
        PackageInfo info = app.getPackageManager().getPackageInfo(packName, 0);
        JSONObject body = new JSONObject();
        body.put("packname", packName);
        body.put("version", info.versionName);
        // versionCode is the deprecated field that the @SuppressWarnings covers; it goes into the
        // JSON as a number, while versionName goes in as text.
        body.put("versioncode", info.versionCode);
        byte[] payload = body.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(app.getString(R.string.aws_config_url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Fixed-length mode sends the payload's byte count, not its character count, as
            // Content-Length and streams the body without buffering it; writing any other number
            // of bytes makes the connection throw.
            conn.setFixedLengthStreamingMode(payload.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(payload);
            } finally {
                out.close();
            }
            // Reading the status first turns every non-2xx answer into one IOException carrying
            // the code, instead of the error getInputStream would raise for 4xx and 5xx.
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("config request failed: HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    result.write(buffer, 0, n);
                }
                // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character
                // split across two 4096-byte reads is not garbled.
                return new String(result.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
