package com.galvera.Galvera.c;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The theme the game sets; it is sent with the prefetch request.
 */
public final class r {
    private static HashMap a_3;

    public static void a(HashMap theme) {
        a_3 = theme;
    }

    public static HashMap a() {
        return a_3;
    }

    public static JSONObject b(HashMap theme) {
        return theme == null ? null : new JSONObject(theme);
    }
}
