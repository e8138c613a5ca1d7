// Stand-in for the game's log collection server: takes POSTed JSON arrays of log records, keeps them and prints each with its path.
package com.rendario.logserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LogServer {
    public final Map<String, List<JsonElement>> records = new LinkedHashMap<>();
    public final List<String> encodings = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public LogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        for (String path : new String[] {"/log", "/tga/log"}) {
            records.put(path, Collections.synchronizedList(new ArrayList<>()));
            server.createContext(path, this::handle);
        }
        server.setExecutor(null);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    protected int accept(String path, JsonArray records) {
        for (JsonElement record : records) {
            this.records.get(path).add(record);
            System.out.println(path + " " + record);
        }
        return 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        encodings.add(encoding == null ? "" : encoding);
        JsonElement body;
        try {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(encoding)) {
                in = new GZIPInputStream(in);
            }
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            body = null;
        }
        String reply;
        if (body != null && body.isJsonArray()) {
            int state = accept(exchange.getHttpContext().getPath(), body.getAsJsonArray());
            reply = "{\"state\":" + state + ",\"msg\":\"" + (state == 0 ? "ok" : "rejected") + "\"}";
        } else {
            reply = "{\"state\":1,\"msg\":\"body is not a JSON array\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new LogServer(port);
        System.out.println("LogServer listening on http://localhost:" + port + "/log and /tga/log");
    }
}
