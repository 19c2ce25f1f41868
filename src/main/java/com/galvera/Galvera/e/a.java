package com.galvera.Galvera.e;

import java.util.HashMap;

/**
 * Settings. kGalveraAppAPIURLKey ends in "/"; pages are kGalveraWebURLKey plus a path that starts
 * with "/". The game or a test run may point them elsewhere.
 */
public final class a {
    private static final HashMap<String, String> a_3 = new HashMap<String, String>();

    static {
        a_3.put("kGalveraAppAPIURLKey", "https://api.galvera.com/");
        a_3.put("kGalveraWebURLKey", "https://www.galvera.com");
    }

    public static String a(String key) {
        return a_3.get(key);
    }

    public static void a(String key, String value) {
        a_3.put(key, value);
    }
}
