// Stand-in for the app's REST server: serves the PetApi paths under /pet/ on 127.0.0.1 from an in-memory Store.
package com.pet.factory.ola.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class PetServer {

    interface Handler {
        /** Returns an envelope (ok/done/fail) or a Raw reply. */
        Object handle(Req r) throws Exception;
    }

    /** Handlers by path relative to /pet/, as PetApi declares them. Each area registers its own. */
    static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        Accounts.register(HANDLERS);
        Tabs.register(HANDLERS);
        Messages.register(HANDLERS);
        People.register(HANDLERS);
        Pets.register(HANDLERS);
        Posts.register(HANDLERS);
        Questions.register(HANDLERS);
        Foster.register(HANDLERS);
        Training.register(HANDLERS);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static Store store;
    private static String base;

    /** Starts the server (port 0 = any free port) and returns its base URL http://127.0.0.1:port/pet/. */
    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/pet/", PetServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "PetServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/pet/";
        store = new Store(base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        store = null;
        base = null;
    }

    /** Empties the store (users, tokens, codes, uploads, rows) and reloads the seed. */
    public static synchronized void reset() {
        if (base != null) store = new Store(base);
    }

    public static synchronized String baseUrl() {
        return base;
    }

    /** The SMS code last sent to this phone and not used yet (null if none). */
    public static synchronized String smsCode(String tel) {
        return store == null ? null : store.smsCodes.get(tel);
    }

    static synchronized Store store() {
        return store;
    }

    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("PetServer listening at " + url);
    }

    // ---- replies ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> envelope(int code, boolean success, String msg, Map<String, Object> data) {
        return map("code", code, "success", success, "msg", msg, "data", data);
    }

    /** A query answered: no "成功" in it. */
    static Map<String, Object> ok(Object... kv) {
        return envelope(20000, true, "ok", map(kv));
    }

    /** An action done: msg (which says 成功) also in data.msg. */
    static Map<String, Object> done(String msg, Object... kv) {
        Map<String, Object> data = map(kv);
        data.put("msg", msg);
        return envelope(20000, true, msg, data);
    }

    static Map<String, Object> fail(String msg, Object... kv) {
        Map<String, Object> data = map(kv);
        data.put("msg", msg);
        return envelope(20001, false, msg, data);
    }

    static Map<String, Object> list(List<?> rows) {
        return map("list", rows);
    }

    /**
     * A value in the FileUtils.decodeStr encoding: the text (a String, or else its JSON) with every character
     * written as \\uXXXX, sent as a JSON string, so the parsed value still holds the escapes for decodeStr.
     */
    static String enc(Object value) {
        String text = value instanceof String ? (String) value : GSON.toJson(value);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) sb.append(String.format("\\u%04x", (int) c));
        return sb.toString();
    }

    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    // ---- requests ----

    static final class Upload {
        final String name;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Req {
        String method;
        String path;
        String token;
        Store store;
        final Map<String, String> query = new HashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, String> form = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();

        /** A parameter from the query, the JSON body or the multipart form, "" when absent. */
        String p(String key) {
            if (query.containsKey(key)) return query.get(key);
            JsonElement e = json.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String f = form.get(key);
            return f == null ? "" : f;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<Upload> uploads(String key) {
            List<Upload> l = files.get(key);
            return l == null ? new ArrayList<Upload>() : l;
        }

        /** The user the "token" header (or token parameter) belongs to, or null. */
        Map<String, Object> tokenUser() {
            Map<String, Object> u = store.userByToken(token);
            return u != null ? u : store.userByToken(p("token"));
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().substring("/pet/".length());
            r.token = ex.getRequestHeaders().getFirst("token");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("multipart/")) {
                parseMultipart(body, ctype, r);
            } else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) r.json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
            Object reply;
            synchronized (PetServer.class) {
                r.store = store;
                Handler h = r.path.startsWith("files/") ? PetServer::file : HANDLERS.get(r.path);
                reply = h == null ? fail("未知接口：" + r.path) : h.handle(r);
            }
            if (reply instanceof Raw) {
                out = ((Raw) reply).bytes;
                type = ((Raw) reply).type;
            } else {
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(fail("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET files/name: an uploaded image, or a generated PNG for the seed's images (seed-*). */
    private static Object file(Req r) {
        String name = r.path.substring("files/".length());
        byte[] b = r.store.files.get(name);
        if (b != null) {
            return new Raw(b, r.store.fileTypes.get(name));
        }
        if (name.startsWith("seed-")) return new Raw(png(name.hashCode() & 0xffffff), "image/png");
        return fail("文件不存在");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String ctype, Req r) {
        String boundary = ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, crlf2, start);
            if (next < 0 || hdrEnd < 0) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
            String contentType = "application/octet-stream";
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) disposition = line.substring(20);
                if (lower.startsWith("content-type:")) contentType = line.substring(13).trim();
            }
            Matcher nm = NAME.matcher(disposition);
            Matcher fm = FILENAME.matcher(disposition);
            String name = nm.find() ? nm.group(1) : "";
            if (fm.find()) {
                List<Upload> l = r.files.get(name);
                if (l == null) r.files.put(name, l = new ArrayList<>());
                l.add(new Upload(name, fm.group(1), contentType, content));
            } else {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 64x64 PNG: the colour fills it, with a lighter band across the middle. */
    static byte[] png(int rgb) {
        int w = 64, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y >= 24 && y < 40 ? (rgb | 0x808080) : rgb;
            for (int x = 0; x < w; x++) {
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }
}
