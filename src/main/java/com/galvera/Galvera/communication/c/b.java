package com.galvera.Galvera.communication.c;

/**
 * Run after a download: hashes the fresh local copy for the listener.
 */
final class b implements Runnable {
    final a a_3;
    final h b;

    b(a entry, h listener) {
        this.a_3 = entry;
        this.b = listener;
    }

    @Override
    public final void run() {
        com.galvera.Galvera.c.i.a(this.a_3.a(), this.b);
    }
}
