package com.galvera.Galvera.communication.c;

/**
 * Run after a download: hashes the fresh local copy for the listener.
 */
final class b implements Runnable {
    final a entry;
    final h listener;

    b(a entry, h listener) {
        this.entry = entry;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.galvera.Galvera.c.i.a(this.entry.path(), this.listener);
    }
}
