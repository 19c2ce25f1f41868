/*
 * Receives the local hash of one prefetched file and compares it with the manifest's MD5. On a
 * mismatch it queues a follow-up request on the entry and fetches the file with the entry as
 * response handler; on a match it records an unchanged result, runs the entry's queue and counts
 * down the shared pending total.
 */
package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

import org.json.JSONArray;
import org.json.JSONObject;

final class g implements l {
    final String md5;
    final a entry;
    final JSONObject file;
    final String base;
    final JSONArray results;
    final j callback;

    g(String md5, a entry, JSONObject file, String base, JSONArray results, j callback) {
        this.md5 = md5;
        this.entry = entry;
        this.file = file;
        this.base = base;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final void a(String path, String localHash) {
        // Case is ignored in the comparison, and a null hash counts as a mismatch.
        if (localHash == null || !this.md5.equalsIgnoreCase(localHash)) {
            h listener = new h(this);
            synchronized (this.entry.queue) {
                this.entry.queue.add(new b(this.entry, listener));
            }
            this.entry.checking = false;
            com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.GET, this.entry.url,
                    null, this.entry);
            // This path returns without counting down, so the shared total is not reduced here.
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("updated", false);
            result.put("file", this.file);
            result.put("base", this.base);
            this.results.put(result);
        } catch (Exception e) {
        }
        this.entry.checking = false;
        this.entry.runQueue();
        if (f.countDown() && this.callback != null) {
            this.callback.a(this.results);
        }
    }
}
