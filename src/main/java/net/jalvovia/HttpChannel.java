/*
 * Base for HTTP transports that report their outcome through ResponseCallback. It splits a URL
 * into its address and its query pairs, and subclasses supply the actual GET and POST calls.
 */
package net.jalvovia;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpChannel {

    /** Returns the part of the url before the query string. */
    public String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        String[] pices = url.split("\\?");
        if (pices != null && pices.length > 0) {
            return pices[0];
        } else {
            return url;
        }
    }

    /** Parses the query string of the url into name/value pairs. */
    public Map<String, String> parseQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Map<String, String> result = null;

        String[] pices = url.split("\\?");
        // A missing query, an empty query or more than one "?" yields null, so callers must handle
        // a null map.
        if (pices.length == 2 && !TextUtils.isEmpty(pices[1])) {
            result = new HashMap<String, String>();
            String[] params = pices[1].split("&");
            for (String p : params) {
                if (!TextUtils.isEmpty(p)) {
                    // Pairs without exactly one "=" are dropped, and values stay URL-encoded. For
                    // example, "a=1&b&c=2" gives {a=1, c=2}, and a repeated name keeps its last
                    // value.
                    String[] param = p.split("=");
                    if (param.length == 2) {
                        result.put(param[0], param[1]);
                    }
                }

            }
        }

        return result;
    }

    public abstract void doPost(String url, Map<String, String> params, ResponseCallback callback);

    public abstract void doGet(String url, ResponseCallback callback);

    public void get(String url, ResponseCallback callback) {

    }

}
