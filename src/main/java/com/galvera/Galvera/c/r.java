package com.galvera.Galvera.c;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The theme the game sets; it is sent with the prefetch request.
 */
public final class r {
    private static HashMap theme;

    public static void a(HashMap theme) {
        r.theme = theme;
    }

    public static HashMap a() {
        return theme;
    }

    public static JSONObject b(HashMap theme) {
        return theme == null ? null : new JSONObject(theme);
    }
}
