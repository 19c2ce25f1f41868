package com.galvera.Galvera;

import android.app.Activity;

/**
 * The library's start: keeps the game's Activity, the context of the cache, the device info and
 * everything that opens a page or an app.
 */
public final class Galvera {
    private static Activity activity;

    public static void a(Activity activity) {
        Galvera.activity = activity;
    }

    public static Activity a() {
        return activity;
    }
}
