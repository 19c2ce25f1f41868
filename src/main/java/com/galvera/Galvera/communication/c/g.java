package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-file result handler that decides whether a prefetched file must be downloaded again.
 */
final class g implements l {
    final String a_3;
    final a b;
    final JSONObject c;
    final String d;
    final JSONArray e_3;
    final j f_2;

    g(String md5, a entry, JSONObject file, String base, JSONArray results, j callback) {
        this.a_3 = md5;
        this.b = entry;
        this.c = file;
        this.d = base;
        this.e_3 = results;
        this.f_2 = callback;
    }

    @Override
    public final void a(String path, String localHash) {
        // A missing local hash means there is no local copy. The md5 comparison ignores case.
        if (localHash == null || !this.a_3.equalsIgnoreCase(localHash)) {
            a entry = this.b;
            h listener = new h(this);
            // The listener queue is shared, so additions happen under its lock.
            synchronized (entry.f) {
                entry.f.add(new b(entry, listener));
            }
            a target = this.b;
            // The entry itself is passed as the response handler of the download.
            target.e_3 = false;
            com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.GET, target.c,
                    null, target);
            return;
        }
        try {
            // This records that the file was unchanged, together with its manifest data and base.
            JSONObject replica = new JSONObject();
            replica.put("updated", false);
            replica.put("file", this.c);
            replica.put("base", this.d);
            this.e_3.put(replica);
        } catch (Exception e) {
        }
        this.b.e_3 = false;
        this.b.c();
        // The countdown runs before the null check, so it is counted even without a callback.
        // Swapping the operands would skip the decrement.
        if (f.access$3400() && this.f_2 != null) {
            this.f_2.a(this.e_3);
        }
    }
}
