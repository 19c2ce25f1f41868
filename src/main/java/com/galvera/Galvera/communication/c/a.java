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
 * One prefetched file: its mime type, key and URL, checking set while it is being checked,
 * queue the work to run once its download has ended. It is its own download's handler.
 */
final class a implements com.galvera.Galvera.communication.b.c {
    String mimeType;
    String key;
    String url;
    boolean checking;
    final LinkedList<b> queue = new LinkedList<b>();

    // The local copy is named after the key, in the prefetch folder.
    String path() {
        return new File(com.galvera.Galvera.c.i.d(), this.key).getPath();
    }

    void runQueue() {
        List<b> items;
        synchronized (this.queue) {
            items = new ArrayList<b>(this.queue);
            this.queue.clear();
        }
        for (b item : items) {
            item.run();
        }
    }

    WebResourceResponse response() {
        if (this.checking) {
            return null;
        }
        try {
            return new WebResourceResponse(this.mimeType, null, new FileInputStream(path()));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public final void a(byte[] body) {
        try (FileOutputStream out = new FileOutputStream(path())) {
            out.write(body);
        } catch (IOException e) {
            com.galvera.Galvera.d.e.b("ERROR: cannot write " + path() + ": " + e);
        }
        runQueue();
    }

    // A failed download still runs the queue, so the countdown of f reaches zero.
    @Override
    public final void b(Exception error) {
        com.galvera.Galvera.d.e.b("ERROR: download of " + this.url + " failed: " + error);
        runQueue();
    }
}
