/*
 * Parses the manifest response as UTF-8 JSON, stores it in f.manifest and only then calls
 * f.checkFiles with the caller's callback. On invalid JSON or a failed request it only logs, so
 * that callback is never called.
 */
package com.galvera.Galvera.communication.c;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler of the prefetch manifest request: keeps the manifest in f and starts the file checks.
 */
final class i implements com.galvera.Galvera.communication.b.c {
    private final j callback;

    i(j callback) {
        this.callback = callback;
    }

    @Override
    public final void a(byte[] body) {
        try {
            f.manifest = new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            com.galvera.Galvera.d.e.b("ERROR: invalid prefetch manifest: " + e.getMessage());
            return;
        }
        f.checkFiles(this.callback);
    }

    @Override
    public final void b(Exception error) {
        com.galvera.Galvera.d.e.b("ERROR: prefetch manifest request failed: " + error);
    }
}
