// Stand-in for the app's REST server: search and people (hot words, search, follows, fans and followings, favourites).
package com.pet.factory.ola.server;

import com.google.gson.JsonElement;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class People {

    static void register(Map<String, Handler> h) {
        h.put("UserMessage/hotword", People::hotWords);
        h.put("search/selectLikeName", People::search);
        h.put("UserAttention/selectAttention", r -> ok("flag", follows(r.store, r.p("userAid"), r.p("userBid"))));
        h.put("UserAttention/insertPetSid", People::follow);
        h.put("UserAttention/deletePetSid", People::unfollow);
        h.put("UserAttention/selectPetSid", People::fansOrFollowings);
        h.put("enshrine/selectUserComRele", People::favourites);
    }

    /** data.list: the seed's hot words. */
    private static Object hotWords(Req r) {
        List<String> words = new ArrayList<>();
        for (JsonElement e : r.store.seedArray("hotwords")) words.add(e.getAsString());
        return ok("list", words);
    }

    /**
     * JSON {allname | name | quename | relename, page, pagesize}: the key tells which search. allname: data
     * {listUser, listQuestions, listRelease}, each {list}; the others: data.list {list} of users, questions or posts.
     * Users match by name, questions and posts by title or content; flags are for the token's user.
     */
    private static Object search(Req r) {
        Store st = r.store;
        String viewer = s(r.tokenUser(), "id");
        int page = r.i("page", 1), size = r.i("pagesize", 10);
        if (r.json.has("allname")) {
            String w = r.p("allname");
            return ok("listUser", list(Store.page(users(st, w, viewer), page, size)),
                    "listQuestions", list(Store.page(questions(st, w, viewer), page, size)),
                    "listRelease", list(Store.page(posts(st, w, viewer), page, size)));
        }
        List<Map<String, Object>> rows = r.json.has("name") ? users(st, r.p("name"), viewer)
                : r.json.has("quename") ? questions(st, r.p("quename"), viewer) : posts(st, r.p("relename"), viewer);
        return ok("list", list(Store.page(rows, page, size)));
    }

    private static boolean matches(String word, String... texts) {
        if (word.trim().isEmpty()) return false;
        for (String t : texts) if (t.contains(word.trim())) return true;
        return false;
    }

    private static List<Map<String, Object>> users(Store st, String word, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Store.newestFirst(st.table("users"))) {
            if (matches(word, s(u, "name"))) out.add(user(st, u, viewer));
        }
        return out;
    }

    private static List<Map<String, Object>> questions(Store st, String word, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.newestFirst(st.table("questions"))) {
            if (matches(word, s(q, "title"), s(q, "content"))) out.add(Questions.question(st, q, viewer));
        }
        return out;
    }

    private static List<Map<String, Object>> posts(Store st, String word, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.newestFirst(st.table("posts"))) {
            if (matches(word, s(p, "title"), s(p, "content"))) out.add(Posts.petRelease(st, p, viewer));
        }
        return out;
    }

    static boolean follows(Store st, String a, String b) {
        return !a.isEmpty() && st.count("follows", "userAid", a, "userBid", b) > 0;
    }

    /** JSON {userAid, userBid}: a follows row and a "sid" notice to the followed user. */
    private static Object follow(Req r) {
        Store st = r.store;
        String a = r.p("userAid"), b = r.p("userBid");
        if (st.user(a) == null || st.user(b) == null) return fail("关注失败：用户不存在");
        if (a.equals(b)) return fail("不能关注自己");
        if (!follows(st, a, b)) {
            Map<String, Object> f = st.insert("follows", map("userAid", a, "userBid", b));
            st.insert("notices", map("toUserId", b, "kind", "sid", "fromUserId", a, "targetId", f.get("id"), "read", false));
        }
        return done("关注成功");
    }

    /** JSON {userAid, userBid}: the follows row goes. */
    private static Object unfollow(Req r) {
        String a = r.p("userAid"), b = r.p("userBid");
        for (Iterator<Map<String, Object>> it = r.store.table("follows").iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (s(f, "userAid").equals(a) && s(f, "userBid").equals(b)) it.remove();
        }
        return done("取消关注成功");
    }

    /** GET userId, page, pagesize, is ("0" whom the user follows, "1" the user's fans): data.list.list [User], newest first. */
    private static Object fansOrFollowings(Req r) {
        Store st = r.store;
        String id = r.p("userId");
        boolean fans = r.p("is").equals("1");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.newestFirst(st.where("follows", fans ? "userBid" : "userAid", id))) {
            Map<String, Object> u = st.user(s(f, fans ? "userAid" : "userBid"));
            if (u != null) out.add(user(st, u, id));
        }
        return ok("list", list(Store.page(out, r.i("page", 1), r.i("pagesize", 10))));
    }

    /**
     * GET userid, page, pagesize, is ("0" posts, "1" questions, "2" answers): the user's favourites, newest first,
     * as data.petReleaselist, data.petQuestionslist or data.listAnswer, each {list}.
     */
    private static Object favourites(Req r) {
        Store st = r.store;
        String id = r.p("userid");
        String is = r.p("is");
        String kind = is.equals("1") ? "question" : is.equals("2") ? "answer" : "post";
        String table = kind + "s";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : Store.newestFirst(st.where("favourites", "userId", id, "kind", kind))) {
            Map<String, Object> row = st.find(table, "id", s(f, "targetId"));
            if (row == null) continue;
            out.add(kind.equals("post") ? Posts.petRelease(st, row, id) : kind.equals("question") ? Questions.question(st, row, id) : st.answer(row, id));
        }
        Object page = list(Store.page(out, r.i("page", 1), r.i("pagesize", 10)));
        return ok(kind.equals("post") ? "petReleaselist" : kind.equals("question") ? "petQuestionslist" : "listAnswer", page);
    }

    // ---- entity JSON ----

    /** UserBean.User: id and userId both the user's id; flag = the viewer follows the user. */
    static Map<String, Object> user(Store st, Map<String, Object> u, String viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(u, "id"));
        m.put("userId", s(u, "id"));
        for (String k : new String[]{"name", "city", "signature", "brityday"}) m.put(k, s(u, k));
        m.put("userImage", s(u, "image"));
        m.put("flag", follows(st, viewer, s(u, "id")));
        return m;
    }
}
