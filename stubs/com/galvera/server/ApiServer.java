// Stand-in for the Galvera API and web server, which is not available here. It listens on
// loopback at a free port; its prefetch manifest lists the files of one folder, which it serves
// under files/, and it prints and keeps the events posted to it.
package com.galvera.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {
    public final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<JSONObject>();
    public final String url;
    private final HttpServer server;

    private interface Page {
        byte[] answer(HttpExchange exchange, String path) throws Exception;
    }

    public ApiServer(File folder) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        serve("/api/prefetch", (exchange, path) -> {
            JSONArray files = new JSONArray();
            for (File f : folder.listFiles(File::isFile)) {
                String md5 = HexFormat.of().formatHex(
                        MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath())));
                String mime = URLConnection.guessContentTypeFromName(f.getName());
                files.put(new JSONObject().put("k", f.getName()).put("f", f.getName()).put("md5", md5)
                        .put("mt", mime == null ? "application/octet-stream" : mime));
            }
            return new JSONObject().put("b", url + "files/").put("f", files).toString().getBytes(StandardCharsets.UTF_8);
        });
        serve("/files/", (exchange, path) -> Files.readAllBytes(new File(folder, path.substring("/files/".length())).toPath()));
        serve("/api/event/", (exchange, path) -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("event " + path + ": " + body);
            events.add(new JSONObject(body).put("path", path));
            return new byte[0];
        });
        server.start();
    }

    private void serve(String context, Page page) {
        server.createContext(context, exchange -> {
            int status = 200;
            byte[] body;
            try {
                body = page.answer(exchange, exchange.getRequestURI().getPath());
            } catch (Exception e) {
                status = e instanceof NoSuchFileException ? 404 : 500;
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void stop() {
        server.stop(0);
    }
}
