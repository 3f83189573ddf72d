// Stands in for the Google Drive v3 server (www.googleapis.com), which cannot be reached here. A
// small HTTP server on 127.0.0.1 that keeps real files (metadata and content, in a folder on disk)
// and answers the calls the served Drive client (google-api-services-drive) makes for the app:
// create a folder, upload a file (resumable, multipart or media upload), list files by the query
// forms the app builds, download (alt=media) and delete. Requests need a bearer token, as Drive's
// do (the stand-in GoogleAuthUtil hands them out). The app is pointed at it by the system property
// drive.rootUrl (see app.drivesync.DriveRootUrl and the README). Run on its own:
//   java ... com.google.api.services.drive.LocalDriveServer <port> [folder]
package com.google.api.services.drive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer {
    private static final String FOLDER = "application/vnd.google-apps.folder";

    private final HttpServer server;
    private final File folder;
    /** File id to metadata (id, name, mimeType, parents), in creation order. */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    /** Resumable upload id to the metadata sent when it was opened. */
    private final Map<String, JsonObject> uploads = new HashMap<>();

    private LocalDriveServer(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        File[] stored = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (stored != null) {
            for (File meta : stored) {
                JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(meta.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                files.put(file.get("id").getAsString(), file);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: any free one) that keeps its files in folder. */
    public static LocalDriveServer start(int port, File folder) throws IOException {
        return new LocalDriveServer(port, folder);
    }

    /** The root URL to give the Drive client, e.g. http://127.0.0.1:8089/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The names of the stored files (folders included), for a look at what Drive holds. */
    public synchronized List<String> names() {
        List<String> names = new ArrayList<>();
        for (JsonObject file : files.values()) {
            names.add(file.get("name").getAsString());
        }
        return names;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "local-drive");
        LocalDriveServer drive = start(port, folder);
        System.out.println("Drive stand-in at " + drive.rootUrl() + " keeping files in " + folder.getAbsolutePath());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any value after "Bearer " is accepted, while Drive checks the token and answers 401
            // when it is not valid.
            if (auth == null || !auth.startsWith("Bearer ")) {
                error(exchange, 401, "Login Required");
                return;
            }
            // Media downloads come under /download/drive/v3/files/<id>.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = body(exchange);
            if (path.equals("/upload/drive/v3/files")) {
                upload(exchange, method, query, body);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject file = create(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), null);
                json(exchange, 200, fields(file, query.get("fields")));
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                JsonArray found = new JsonArray();
                // All matches come back in one list with no nextPageToken, and the fields
                // parameter is ignored, while Drive pages its results and trims them to fields.
                for (JsonObject file : files.values()) {
                    if (matches(file, query.getOrDefault("q", ""))) {
                        found.add(file);
                    }
                }
                JsonObject list = new JsonObject();
                list.addProperty("kind", "drive#fileList");
                list.add("files", found);
                json(exchange, 200, list);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                JsonObject file = files.get(id);
                if (file == null) {
                    error(exchange, 404, "File not found: " + id);
                } else if (method.equals("DELETE")) {
                    // Deleting a folder removes only its own entry, while Drive's delete also
                    // removes the descendants the user owns.
                    files.remove(id);
                    new File(folder, id + ".json").delete();
                    new File(folder, id).delete();
                    exchange.sendResponseHeaders(204, -1);
                } else if ("media".equals(query.get("alt"))) {
                    byte[] content = Files.readAllBytes(new File(folder, id).toPath());
                    exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(content);
                    }
                } else {
                    // Any other method, PATCH included, only returns the stored metadata, where
                    // Drive would apply an update.
                    json(exchange, 200, fields(file, query.get("fields")));
                }
            } else {
                error(exchange, 404, "Not found: " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void upload(HttpExchange exchange, String method, Map<String, String> query, byte[] body) throws IOException {
        String type = query.get("uploadType");
        if ("resumable".equals(type) && query.containsKey("upload_id")) {
            // The offsets in Content-Range are not checked: each chunk is appended to the bytes
            // already received, in the order it arrives.
            String range = exchange.getRequestHeaders().getFirst("Content-Range");
            ByteArrayOutputStream part = partOf(query.get("upload_id"));
            part.write(body);
            // "bytes a-b/total" or "bytes */total"; an unknown total ("*") means more chunks follow.
            String total = range == null ? String.valueOf(part.size()) : range.substring(range.indexOf('/') + 1);
            if (total.equals("*")) {
                exchange.getResponseHeaders().add("Range", "bytes=0-" + (part.size() - 1));
                exchange.sendResponseHeaders(308, -1);
                return;
            }
            JsonObject meta = uploads.remove(query.get("upload_id"));
            parts.remove(query.get("upload_id"));
            json(exchange, 200, fields(create(meta, part.toByteArray()), query.get("fields")));
        } else if ("resumable".equals(type)) {
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            String host = exchange.getRequestHeaders().getFirst("Host");
            exchange.getResponseHeaders().add("Location", "http://" + host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            exchange.sendResponseHeaders(200, -1);
        } else if ("multipart".equals(type)) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String[] pieces = text.split(java.util.regex.Pattern.quote(boundary));
            String metaPart = pieces[1].substring(pieces[1].indexOf("\r\n\r\n") + 4).trim();
            String mediaPart = pieces[2].substring(pieces[2].indexOf("\r\n\r\n") + 4);
            mediaPart = mediaPart.substring(0, mediaPart.length() - 2);
            JsonObject meta = JsonParser.parseString(new String(metaPart.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
            json(exchange, 200, fields(create(meta, mediaPart.getBytes(StandardCharsets.ISO_8859_1)), query.get("fields")));
        } else {
            json(exchange, 200, fields(create(new JsonObject(), body), query.get("fields")));
        }
    }

    private final Map<String, ByteArrayOutputStream> parts = new HashMap<>();

    private ByteArrayOutputStream partOf(String uploadId) {
        return parts.computeIfAbsent(uploadId, id -> new ByteArrayOutputStream());
    }

    private JsonObject create(JsonObject meta, byte[] content) throws IOException {
        JsonObject file = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "");
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        file.addProperty("name", meta.has("name") ? meta.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", meta.has("mimeType") && !meta.get("mimeType").getAsString().isEmpty()
                ? meta.get("mimeType").getAsString() : "application/octet-stream");
        JsonArray parents = meta.has("parents") ? meta.getAsJsonArray("parents") : new JsonArray();
        if (parents.size() == 0) {
            // Top-level files keep the alias "root" as their parent, while Drive reports the root
            // folder's real id in parents.
            parents.add("root");
        }
        file.add("parents", parents);
        files.put(id, file);
        Files.write(new File(folder, id + ".json").toPath(), new Gson().toJson(file).getBytes(StandardCharsets.UTF_8));
        if (!file.get("mimeType").getAsString().equals(FOLDER)) {
            Files.write(new File(folder, id).toPath(), content == null ? new byte[0] : content);
        }
        return file;
    }

    /**
     * The query forms the app builds: clauses joined by "and", each one of name = 'x',
     * mimeType = 'x', trashed = false, parents in 'id' (the app's form) or 'id' in parents.
     */
    static boolean matches(JsonObject file, String q) {
        for (String clause : splitAnd(q)) {
            clause = clause.trim();
            // Nothing is ever trashed, since DELETE removes a file at once, so trashed = false
            // always holds and trashed = true never matches.
            if (clause.isEmpty() || clause.equals("trashed = false")) {
                continue;
            }
            if (clause.startsWith("name = ")) {
                if (!file.get("name").getAsString().equals(unquote(clause.substring(7)))) return false;
            } else if (clause.startsWith("mimeType = ")) {
                if (!file.get("mimeType").getAsString().equals(unquote(clause.substring(11)))) return false;
            } else if (clause.startsWith("parents in ")) {
                if (!hasParent(file, unquote(clause.substring(11)))) return false;
            } else if (clause.endsWith(" in parents")) {
                if (!hasParent(file, unquote(clause.substring(0, clause.length() - 11)))) return false;
            } else if (clause.equals("trashed = true")) {
                return false;
            } else {
                // Drive's other query operators, such as or, not, contains and !=, are rejected
                // here and end as a 400 response.
                throw new IllegalArgumentException("Invalid Value: " + clause);
            }
        }
        return true;
    }

    private static boolean hasParent(JsonObject file, String parent) {
        for (int i = 0; i < file.getAsJsonArray("parents").size(); i++) {
            if (file.getAsJsonArray("parents").get(i).getAsString().equals(parent)) return true;
        }
        return false;
    }

    private static List<String> splitAnd(String q) {
        List<String> clauses = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '\\') {
                i++;
            } else if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && q.startsWith(" and ", i)) {
                clauses.add(q.substring(start, i));
                start = i + 5;
                i += 4;
            }
        }
        clauses.add(q.substring(start));
        return clauses;
    }

    private static String unquote(String value) {
        value = value.trim();
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < value.length() - 1; i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                c = value.charAt(++i);
            }
            out.append(c);
        }
        return out.toString();
    }

    private static JsonObject fields(JsonObject file, String fields) {
        // With no fields asked for, every stored property comes back, while Drive's default answer
        // has only kind, id, name and mimeType.
        if (fields == null || fields.isEmpty() || fields.equals("*")) {
            return file;
        }
        JsonObject some = new JsonObject();
        for (String field : fields.split(",")) {
            if (file.has(field.trim())) some.add(field.trim(), file.get(field.trim()));
        }
        return some;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static void json(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject wrapper = new JsonObject();
        wrapper.add("error", error);
        json(exchange, code, wrapper);
    }
}
