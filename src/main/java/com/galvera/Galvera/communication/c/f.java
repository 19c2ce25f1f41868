package com.galvera.Galvera.communication.c;

import android.webkit.WebResourceResponse;

import com.galvera.Galvera.c.r;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prefetch registry shared by all callers: entries are keyed by their epkey value, and pending
 * holds the number of manifest files still being checked.
 */
public final class f {
    static JSONObject manifest;
    static int pending = 0;
    private static HashMap entries = new HashMap();

    /**
     * Only keys already in the map are served, so an unknown key returns null and no entry is
     * created for it.
     */
    public static WebResourceResponse a(String url) {
        String key = keyOf(url);
        if (key != null && entries.containsKey(key)) {
            return entryFor(key).response();
        }
        return null;
    }

    public static void a() {
        com.galvera.Galvera.c.i.b(com.galvera.Galvera.c.i.d());
        requestManifest(null);
    }

    /**
     * A null callback is allowed; the final results are then not reported to anyone.
     */
    public static void a(j callback) {
        com.galvera.Galvera.c.i.b(com.galvera.Galvera.c.i.d());
        requestManifest(callback);
    }

    // Returns the epkey/ep_key query value of an galvera.com URL, or null.
    private static String keyOf(String url) {
        URL urlObject;
        try {
            urlObject = new URL(url);
        } catch (Exception e) {
            return null;
        }
        // The host must end with galvera.com, and the key name must appear somewhere in the URL
        // before the query is parsed.
        if (urlObject.getHost().endsWith("galvera.com") && (url.contains("epkey") || url.contains("ep_key"))) {
            // Example: a query of "a=1&epkey=abc" returns "abc"; the first matching pair wins.
            for (String p : urlObject.getQuery().split("&")) {
                String[] v = p.split("=");
                String name = v[0];
                if (name.equals("epkey") || name.equals("ep_key")) {
                    return v.length > 1 ? v[1] : null;
                }
            }
        }
        return null;
    }

    // Registers every file of the prefetch manifest and checks whether its local copy is current.
    static void checkFiles(j callback) {
        try {
            String base = manifest.getString("b");
            JSONArray results = new JSONArray();
            JSONArray files = manifest.getJSONArray("f");
            // The count is set before any check starts, so the countdown in countDown reaches
            // zero only after the last file. Example: 3 files means the callback fires on the
            // third completion. An empty list ends at once.
            pending = files.length();
            if (pending == 0 && callback != null) {
                callback.a(results);
            }
            for (int index = 0; index < files.length(); index++) {
                JSONObject file = files.getJSONObject(index);
                String md5 = file.getString("md5");
                String mimeType = file.getString("mt");
                String fileUrl = file.getString("f");
                // A relative file name gets the manifest base prepended. Example: base
                // ".../static/" plus "img/a.png".
                if (!fileUrl.startsWith("http:") && !fileUrl.startsWith("https")) {
                    fileUrl = base + fileUrl;
                }
                String key = file.getString("k");
                a entry = entryFor(key);
                // This marks the entry as being checked; g clears the flag when the check
                // finishes.
                entry.checking = true;
                entry.mimeType = mimeType;
                entry.url = fileUrl;
                // The listener compares the manifest md5 against the hash of the local copy.
                g listener = new g(md5, entry, file, base, results, callback);
                com.galvera.Galvera.c.i.a(entry.path(), new c(entry, listener));
            }
        } catch (JSONException e) {
        }
    }

    // Counts down the pending files; true once the last one is done.
    static boolean countDown() {
        // This is a pre-decrement, so exactly one caller sees true: the one that brings the count
        // from 1 to 0.
        return --pending == 0;
    }

    /**
     * Get-or-create. A new entry records its own key so it can be found from the entry.
     */
    private static a entryFor(String key) {
        a e;
        if (!entries.containsKey(key)) {
            e = new a();
            e.key = key;
            entries.put(key, e);
        } else {
            e = (a) entries.get(key);
        }
        return e;
    }

    /**
     * Builds the prefetch request URL from the API base plus a device description.
     */
    private static String prefetchUrl() {
        String apiUrl = com.galvera.Galvera.e.a.a("kGalveraAppAPIURLKey");
        StringBuilder sb = new StringBuilder();
        sb.append(apiUrl);
        sb.append("api/prefetch");
        JSONObject fp = com.galvera.Galvera.e.f.e();
        HashMap params = new HashMap();
        try {
            params.put("build", fp.getString("build"));
            params.put("platform", fp.getString("platform"));
            params.put("platformVersion", fp.getString("platformVersion"));
            params.put("deviceType", fp.getString("deviceType"));
            params.put("tablet", fp.getBoolean("tablet") ? "true" : "false");
            params.put("sandbox", fp.getBoolean("sandbox") ? "true" : "false");
            params.put("v", "2");
            if (fp.has("installerPackageName")) {
                params.put("ipn", fp.getString("installerPackageName"));
            }
            JSONObject theme = r.b(r.a());
            if (theme != null) {
                params.put("theme", theme.toString());
            }
        } catch (JSONException e) {
            // After a JSON error, the parameters collected so far are still sent.
            com.galvera.Galvera.d.e.b("ERROR: settings object contains invalid data");
        }
        return com.galvera.Galvera.communication.b.a.a(sb.toString(), params);
    }

    private static void requestManifest(j callback) {
        // This is a GET with no body; i receives the manifest and hands the callback on.
        com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.GET, prefetchUrl(),
                null, new i(callback));
    }
}
