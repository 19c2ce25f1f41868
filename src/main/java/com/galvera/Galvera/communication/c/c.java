package com.galvera.Galvera.communication.c;

import com.galvera.Galvera.c.l;

/**
 * Hands the hash of an entry's local copy on to its check.
 */
final class c implements l {
    final g b;

    c(a entry, g listener) {
        this.b = listener;
    }

    @Override
    public final void a(String path, String localHash) {
        this.b.a(path, localHash);
    }
}
