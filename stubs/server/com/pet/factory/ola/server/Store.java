// Stand-in for the app's REST server: its in-memory store (users, tokens, SMS codes, uploads, tables of rows, seed).
package com.pet.factory.ola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    static final String SEED_PATH = "stubs/server/com/pet/factory/ola/server/seed.json";

    final String base;
    final JsonObject seed;
    /** Rows by table name: users, pets, posts, questions, answers, comments, likes, follows, notices, ... */
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedTels = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long nextId = 10000;

    Store(String base) {
        this.base = base;
        this.seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seedArray("users")) insert("users", new com.google.gson.Gson().fromJson(e, LinkedHashMap.class));
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            File f = new File(SEED_PATH);
            if (!f.exists()) f = new File(System.getProperty("basedir", "."), SEED_PATH);
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    // ---- tables ----

    List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds the row with a fresh id (unique over all tables) and a createTime unless it has them. */
    Map<String, Object> insert(String name, Map<String, Object> row) {
        if (!row.containsKey("id")) row.put("id", String.valueOf(nextId++));
        if (!row.containsKey("createTime")) row.put("createTime", now());
        table(name).add(row);
        return row;
    }

    /** Rows whose values equal the given key/value pairs (compared as text), oldest first. */
    List<Map<String, Object>> where(String name, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            boolean match = true;
            for (int i = 0; i < kv.length; i += 2) {
                if (!String.valueOf(kv[i + 1]).equals(String.valueOf(row.get((String) kv[i])))) {
                    match = false;
                    break;
                }
            }
            if (match) out.add(row);
        }
        return out;
    }

    Map<String, Object> find(String name, Object... kv) {
        List<Map<String, Object>> rows = where(name, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    int count(String name, Object... kv) {
        return where(name, kv).size();
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    /** One page (1-based) of the list. */
    static <T> List<T> page(List<T> all, int page, int pagesize) {
        if (page < 1) page = 1;
        if (pagesize < 1) return new ArrayList<>(all);
        int from = Math.min((page - 1) * pagesize, all.size());
        int to = Math.min(from + pagesize, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    // ---- users and tokens ----

    Map<String, Object> user(String id) {
        return find("users", "id", id);
    }

    Map<String, Object> userByTel(String tel) {
        return find("users", "tel", tel);
    }

    Map<String, Object> userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    Map<String, Object> createUser(String tel) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("tel", tel);
        u.put("password", "");
        u.put("name", "宠友" + tel.substring(Math.max(0, tel.length() - 4)));
        u.put("sex", "");
        u.put("signature", "");
        u.put("city", "");
        u.put("image", "");
        u.put("brityday", "");
        return insert("users", u);
    }

    String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        return token;
    }

    // ---- uploads ----

    /** Keeps an uploaded image and returns its absolute URL on this server. */
    String saveFile(PetServer.Upload up) {
        String ext = "";
        String fn = up.filename;
        try {
            fn = java.net.URLDecoder.decode(fn, "UTF-8");
        } catch (Exception ignored) {
        }
        int dot = fn.lastIndexOf('.');
        if (dot >= 0 && fn.length() - dot <= 6) ext = fn.substring(dot).toLowerCase();
        String name = "u" + (nextId++) + ext;
        String type = up.contentType;
        if (type.contains("*") || !type.startsWith("image/")) {
            type = ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : ext.equals(".webp") ? "image/webp" : "image/jpeg";
        }
        files.put(name, up.bytes);
        fileTypes.put(name, type);
        return base + "files/" + name;
    }

    // ---- seed ----

    JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    // ---- entity JSON (keys = the app's bean fields) ----

    /** UserInfo.PetUser */
    static Map<String, Object> petUser(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "tel", "name", "sex", "signature", "city", "image", "brityday"}) {
            m.put(k, s(u, k));
        }
        m.put("identity", s(u, "identity").equals("2") ? 2 : 1);
        return m;
    }

    /** UserInfo.PetUserVos */
    static Map<String, Object> petUserVos(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "sex", "signature", "city", "brityday"}) {
            m.put(k, s(u, k));
        }
        m.put("userImage", s(u, "image"));
        return m;
    }

    /** UserInfo.Pet */
    static Map<String, Object> pet(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "sex", "breed", "birtyday", "adoptdate", "other", "weight", "petType", "petImage"}) {
            m.put(k, s(p, k));
        }
        String v = s(p, "vaild");
        m.put("vaild", v.isEmpty() ? 0 : Integer.parseInt(v));
        return m;
    }

    boolean liked(String userId, Object targetId) {
        return !userId.isEmpty() && count("likes", "userId", userId, "targetId", targetId) > 0;
    }

    /** StandardBean.Standard, from a posts row. */
    Map<String, Object> standard(Map<String, Object> post, String viewerId) {
        Map<String, Object> u = user(s(post, "userId"));
        Object id = post.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(post, "id"));
        m.put("channelId", s(post, "channelId"));
        m.put("userId", s(post, "userId"));
        m.put("title", s(post, "title").isEmpty() ? s(post, "content") : s(post, "title"));
        m.put("content", s(post, "content"));
        m.put("name", s(u, "name"));
        m.put("userName", s(u, "name"));
        m.put("userImage", s(u, "image"));
        m.put("givelike", String.valueOf(count("likes", "targetId", id)));
        m.put("counts", String.valueOf(count("comments", "composeId", id)));
        m.put("imagelist", post.get("imagelist") == null ? new ArrayList<String>() : post.get("imagelist"));
        m.put("flag", liked(viewerId, id));
        m.put("createTime", s(post, "createTime"));
        return m;
    }

    /** AnswerBean.Answer, from an answers row. */
    Map<String, Object> answer(Map<String, Object> a, String viewerId) {
        Map<String, Object> u = user(s(a, "userId"));
        Map<String, Object> q = find("questions", "id", s(a, "questionId"));
        Object id = a.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(a, "id"));
        m.put("questionId", s(a, "questionId"));
        m.put("title", s(q, "title"));
        m.put("content", s(a, "content"));
        m.put("name", s(u, "name"));
        m.put("userId", s(a, "userId"));
        m.put("userImage", s(u, "image"));
        m.put("givelike", String.valueOf(count("likes", "targetId", id)));
        m.put("commentCount", String.valueOf(count("comments", "composeId", id)));
        m.put("images", a.get("images") == null ? new ArrayList<String>() : a.get("images"));
        m.put("flag", liked(viewerId, id));
        m.put("createTime", s(a, "createTime"));
        return m;
    }
}
