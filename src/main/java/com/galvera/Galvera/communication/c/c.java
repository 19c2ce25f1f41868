package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

/**
 * Hands the hash of an entry's local copy on to its check.
 */
final class c implements l {
    final g listener;

    c(a entry, g listener) {
        this.listener = listener;
    }

    @Override
    public final void a(String path, String localHash) {
        this.listener.a(path, localHash);
    }
}
