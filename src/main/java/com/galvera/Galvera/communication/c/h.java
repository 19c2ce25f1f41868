package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After a download: records whether the new local copy matches the manifest md5, then counts the
 * file down as g does.
 */
final class h implements l {
    final g a_3;

    h(g listener) {
        this.a_3 = listener;
    }

    @Override
    public final void a(String path, String localHash) {
        try {
            JSONObject result = new JSONObject();
            result.put("updated", this.a_3.a_3.equalsIgnoreCase(localHash));
            result.put("file", this.a_3.c);
            result.put("base", this.a_3.d);
            this.a_3.e_3.put(result);
        } catch (JSONException e) {
        }
        if (f.access$3400() && this.a_3.f_2 != null) {
            this.a_3.f_2.a(this.a_3.e_3);
        }
    }
}
