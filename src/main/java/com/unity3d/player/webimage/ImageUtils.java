/*
 * Downloads images over HTTP into a cache folder under the app's cache directory, naming each file
 * by a hash of its url so that a url always maps to the same file. getCacheFile computes that
 * path, and downloadImage fills it, skipping urls that are already cached. cacheName hashes the
 * url with MD5 and falls back to the string hash code if MD5 cannot be used. The
 * temp-file-then-rename step means that an existing cache file is always a complete download.
 */
package com.unity3d.player.webimage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils {

    private static final String CACHE_DIR = "webimage";
    /**
     * Applied separately as the connect timeout and the read timeout, and a read timeout limits
     * each read, so a slow but steady transfer can take longer than 10 seconds in total.
     */
    private static final int TIMEOUT_MS = 10000;

    /** The file an image url is cached in: getCacheDir()/webimage/<md5 of the url>. */
    public static File getCacheFile(Context context, String url) {
        return new File(new File(context.getCacheDir(), CACHE_DIR), cacheName(url));
    }

    /**
     * Downloads the url into its cache file, unless that file already exists. The data goes to a
     * temp file first and is renamed when complete, so a partial download is never in the cache.
     */
    public static void downloadImage(Context context, String url) throws IOException {
        if (url == null || url.trim().length() == 0) {
            throw new IOException("empty image url");
        }
        File target = getCacheFile(context, url);
        if (target.exists()) {
            return;
        }
        File dir = target.getParentFile();
        // The second isDirectory check covers mkdirs returning false because another thread
        // created the folder first.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }

        // The temp file is made in the cache folder itself, so renameTo stays on one file system.
        File tmp = File.createTempFile(target.getName(), ".tmp", dir);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            int code = conn.getResponseCode();
            // Any status outside 2xx, such as 304 or 404, throws; the finally block then deletes
            // the empty temp file.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Nested finally blocks make sure out is closed even when in.close throws.
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
            // Another thread may have finished the same url meanwhile; its file is as good.
            if (!tmp.renameTo(target) && !target.exists()) {
                throw new IOException("cannot rename " + tmp + " to " + target);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // After a successful rename the temp file is gone, so this only removes leftovers from
            // a failed or redundant download.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * Turns the url into 32 lowercase hex characters, two for each of the 16 digest bytes.
     */
    private static String cacheName(String url) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes a negative byte unsigned before formatting, so byte -1 becomes
                // 255 and prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Fallback name from the url's hash code; a hash code of -1 gives ffffffff.
            return Integer.toHexString(url.hashCode());
        }
    }
}
