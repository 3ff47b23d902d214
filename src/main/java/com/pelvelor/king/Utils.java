/*
 * Fetches a URL's whole reply body as text. The finally block disconnects the connection whether
 * the read succeeds or throws, and a failed connection or a non-success status throws to the
 * caller.
 */
package com.pelvelor.king;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    /**
     * GETs the url and returns the reply's body as UTF-8 text. A failure throws.
     */
    public static String getURLContent(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream, and each pass copies just the len bytes it
            // got, up to 4096, so a short final chunk adds no stale bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
