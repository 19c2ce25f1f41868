/*
 * Builds query strings and runs HTTP requests with HttpURLConnection on a new thread per request.
 * The body, if any, is written with its content type. The response is read whole and passed to the
 * handler's a on the main looper. Any exception, including a status of 400 or more, goes to its b
 * instead.
 */
package com.galvera.Galvera.communication.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * HTTP requests. Each runs on a thread of its own; its handler is called on the main looper, so
 * the callers' state is only touched from one thread.
 */
public final class a {

    // Example: ("https://x/api/prefetch", {v=2}) gives "https://x/api/prefetch?v=2".
    public static String a(String url, HashMap params) {
        StringBuilder sb = new StringBuilder(url);
        // A URL that already has a query gets & before the first parameter, so ("u?x=1", {v=2})
        // gives "u?x=1&v=2"; an empty map returns the URL unchanged.
        char separator = url.contains("?") ? '&' : '?';
        for (Object o : params.entrySet()) {
            Map.Entry p = (Map.Entry) o;
            sb.append(separator).append(URLEncoder.encode(String.valueOf(p.getKey()), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(p.getValue()), StandardCharsets.UTF_8));
            separator = '&';
        }
        return sb.toString();
    }

    // The body is sent when not null; a null handler ignores the outcome.
    public static void a(final e method, final String url, final HttpEntity body, final c handler) {
        // Bound to the main looper whatever thread calls a, so both outcomes reach the handler on
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method.name());
                if (body != null) {
                    connection.setDoOutput(true);
                    if (body.getContentType() != null) {
                        connection.setRequestProperty("Content-Type", body.getContentType().getValue());
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        body.writeTo(out);
                    }
                }
                // Checked before reading, because getInputStream throws on error statuses; this
                // way the handler gets a message with the code and the URL.
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                final byte[] response;
                try (InputStream in = connection.getInputStream()) {
                    response = in.readAllBytes();
                }
                if (handler != null) {
                    main.post(() -> handler.a(response));
                }
            } catch (Exception error) {
                if (handler != null) {
                    main.post(() -> handler.b(error));
                }
            }
        }).start();
    }
}
