package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After a download: records whether the new local copy matches the manifest md5, then counts the
 * file down as g does.
 */
final class h implements l {
    final g listener;

    h(g listener) {
        this.listener = listener;
    }

    @Override
    public final void a(String path, String localHash) {
        try {
            JSONObject result = new JSONObject();
            result.put("updated", this.listener.md5.equalsIgnoreCase(localHash));
            result.put("file", this.listener.file);
            result.put("base", this.listener.base);
            this.listener.results.put(result);
        } catch (JSONException e) {
        }
        if (f.countDown() && this.listener.callback != null) {
            this.listener.callback.a(this.listener.results);
        }
    }
}
