package com.galvera.Galvera.e;

import java.util.HashMap;

/**
 * Settings. kGalveraAppAPIURLKey ends in "/"; pages are kGalveraWebURLKey plus a path that starts
 * with "/". The game or a test run may point them elsewhere.
 */
public final class a {
    private static final HashMap<String, String> settings = new HashMap<String, String>();

    static {
        settings.put("kGalveraAppAPIURLKey", "https://api.galvera.com/");
        settings.put("kGalveraWebURLKey", "https://www.galvera.com");
    }

    public static String a(String key) {
        return settings.get(key);
    }

    public static void a(String key, String value) {
        settings.put(key, value);
    }
}
