/*
 * Writes error messages to the Android log under the tag "Galvera".
 */
package com.galvera.Galvera.d;

import android.util.Log;

public final class e {

    public static void b(String message) {
        Log.e("Galvera", message);
    }
}
