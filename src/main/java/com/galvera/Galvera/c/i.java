/*
 * Finds the prefetch folder under the cache directory of the Activity stored by Galvera.a, creates
 * folders, and hashes a file for a listener. Galvera.a must hold an Activity before d is called.
 */
package com.galvera.Galvera.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class i {

    public static String d() {
        return new File(com.galvera.Galvera.Galvera.a().getCacheDir(), "galvera_prefetch").getPath();
    }

    public static void b(String path) {
        new File(path).mkdirs();
    }

    // Hands the listener the lower-case hex md5 of the file, or null when it cannot be read.
    public static void a(String path, l listener) {
        String hash = null;
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            // Signum 1 keeps the digest positive and %032x pads with leading zeros, so a digest
            // that starts with zero bytes still gives exactly 32 hex digits.
            hash = String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
        }
        // Reached after a read error too, so the listener is always called once, with a null hash
        // when the file could not be read.
        listener.a(path, hash);
    }
}
