package com.galvera.Galvera.communication.c;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One prefetched file: a_3 its mime type, b its key, c its URL, e_3 set while it is being
 * checked, f the work to run once its download has ended. It is its own download's handler.
 */
final class a implements com.galvera.Galvera.communication.b.c {
    String a_3;
    String b;
    String c;
    boolean e_3;
    final LinkedList<b> f = new LinkedList<b>();

    // The local copy is named after the key, in the prefetch folder.
    String a() {
        return new File(com.galvera.Galvera.c.i.d(), this.b).getPath();
    }

    void c() {
        List<b> queue;
        synchronized (this.f) {
            queue = new ArrayList<b>(this.f);
            this.f.clear();
        }
        for (b item : queue) {
            item.run();
        }
    }

    WebResourceResponse d() {
        if (this.e_3) {
            return null;
        }
        try {
            return new WebResourceResponse(this.a_3, null, new FileInputStream(a()));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public final void a(byte[] body) {
        try (FileOutputStream out = new FileOutputStream(a())) {
            out.write(body);
        } catch (IOException e) {
            com.galvera.Galvera.d.e.b("ERROR: cannot write " + a() + ": " + e);
        }
        c();
    }

    // A failed download still runs the queue, so the countdown of f reaches zero.
    @Override
    public final void b(Exception error) {
        com.galvera.Galvera.d.e.b("ERROR: download of " + this.c + " failed: " + error);
        c();
    }
}
