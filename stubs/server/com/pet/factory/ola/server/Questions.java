// Stand-in for the app's REST server: questions and answers (lists, ask, answer, details, likes and favourites of
// answers) and invitations to answer.
package com.pet.factory.ola.server;

import com.google.gson.JsonElement;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.enc;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Questions {

    static void register(Map<String, Handler> h) {
        h.put("PetQuestions/selectPetQuestionsList", Questions::questions);
        h.put("PetQuestions/insertQuestions", Questions::ask);
        h.put("PetQuestions/selectQueUserOrIdAll", Questions::questionOrMine);
        h.put("PetQuestions/insertAnswer", Questions::answer);
        h.put("PetQuestions/getPetAnswerAll", Questions::answersOf);
        h.put("PetQuestions/selectDetails", Questions::answerDetail);
        h.put("PetQuestions/selectUserComQue", Questions::answersBy);
        h.put("PetQuestions/likeOrPetAnswer", Questions::like);
        h.put("enshrine/insertOrUpPetAnswer", Questions::favourite);
        h.put("home/inviterList", Questions::inviters);
        h.put("UserMessage/inviteReply", Questions::invite);
    }

    /** GET userId, is (1 hot: most answers and likes first; 2 latest), page, pagesize: data.userlist.list [Question]. */
    private static Object questions(Req r) {
        Store st = r.store;
        List<Map<String, Object>> rows = Store.newestFirst(st.table("questions"));
        if (r.p("is").equals("1")) rows.sort(Comparator.comparingInt((Map<String, Object> q) -> -heat(st, q)));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : Store.page(rows, r.i("page", 1), r.i("pagesize", 20))) out.add(question(st, q, r.p("userId")));
        return ok("userlist", list(out));
    }

    /** Multipart title, content (HTML; its <img> sources are local paths, in the order of the files), userId, images. */
    private static Object ask(Req r) {
        Store st = r.store;
        if (st.user(r.p("userId")) == null) return fail("请先登录");
        if (r.p("title").trim().isEmpty() || r.p("content").trim().isEmpty()) return fail("标题和内容不能为空");
        List<String> images = save(r);
        Map<String, Object> q = st.insert("questions", map("userId", r.p("userId"), "title", r.p("title"),
                "content", withUrls(r.p("content"), images)));
        return done("发布成功", "id", q.get("id"));
    }

    /**
     * JSON {userId (viewer), id}: data.list = the Question (counts = its favourites). Without id, JSON {userId,
     * page, pagesize}: data.userlist = [Question] that user asked, newest first.
     */
    private static Object questionOrMine(Req r) {
        Store st = r.store;
        if (r.p("id").isEmpty()) {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> rows = Store.newestFirst(st.where("questions", "userId", r.p("userId")));
            for (Map<String, Object> q : Store.page(rows, r.i("page", 1), r.i("pagesize", 10))) out.add(question(st, q, r.p("userId")));
            return ok("userlist", out);
        }
        Map<String, Object> q = st.find("questions", "id", r.p("id"));
        if (q == null) return fail("问题不存在");
        Map<String, Object> m = question(st, q, r.p("userId"));
        m.put("counts", String.valueOf(st.count("favourites", "targetId", q.get("id"))));
        return ok("list", m);
    }

    /** Multipart questionId, title, content (HTML as for questions), userId, images. */
    private static Object answer(Req r) {
        Store st = r.store;
        if (st.user(r.p("userId")) == null) return fail("请先登录");
        if (st.find("questions", "id", r.p("questionId")) == null) return fail("问题不存在");
        if (r.p("content").trim().isEmpty()) return fail("内容不能为空");
        List<String> images = save(r);
        Map<String, Object> a = st.insert("answers", map("questionId", r.p("questionId"), "userId", r.p("userId"),
                "content", withUrls(r.p("content"), images), "images", images));
        return done("发布成功", "id", a.get("id"));
    }

    /** GET userId, is (1 default: most liked first; 0 latest), id (question), page, pagesize: data.petAnswer.list. */
    private static Object answersOf(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : Store.page(answerRows(r.store, r.p("id"), r.p("is").equals("1")), r.i("page", 1), r.i("pagesize", 20))) {
            out.add(r.store.answer(a, r.p("userId")));
        }
        return ok("petAnswer", list(out));
    }

    /**
     * GET id (answer), userId (viewer): data.petAnswerVo with the first page of its comments, and data.petAnswer.list
     * the question's other answers.
     */
    private static Object answerDetail(Req r) {
        Store st = r.store;
        String viewer = r.p("userId");
        Map<String, Object> a = st.find("answers", "id", r.p("id"));
        if (a == null) return fail("回答不存在");
        Map<String, Object> u = st.user(s(a, "userId"));
        Object id = a.get("id");
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", s(a, "id"));
        vo.put("title", s(st.find("questions", "id", s(a, "questionId")), "title"));
        vo.put("content", s(a, "content"));
        vo.put("createTime", s(a, "createTime"));
        vo.put("name", s(u, "name"));
        vo.put("signature", s(u, "signature"));
        vo.put("userId", s(a, "userId"));
        vo.put("userImage", s(u, "image"));
        vo.put("flag", st.liked(viewer, id));
        vo.put("attentionflag", People.follows(st, viewer, s(a, "userId")));
        vo.put("enshrineflag", !viewer.isEmpty() && st.count("favourites", "userId", viewer, "targetId", id) > 0);
        vo.put("commentVoPageInfo", Posts.commentPage(st, s(a, "id"), 1, 10));
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> o : answerRows(st, s(a, "questionId"), true)) {
            if (!s(o, "id").equals(s(a, "id"))) others.add(st.answer(o, viewer));
        }
        return ok("petAnswerVo", vo, "petAnswer", list(others));
    }

    /** GET userId (author), page, pagesize: data.userlist.list [Answer], newest first. */
    private static Object answersBy(Req r) {
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> rows = Store.newestFirst(r.store.where("answers", "userId", r.p("userId")));
        for (Map<String, Object> a : Store.page(rows, r.i("page", 1), r.i("pagesize", 10))) out.add(r.store.answer(a, r.p("userId")));
        return ok("userlist", list(out));
    }

    /** GET userid, answerid, is (1 like, 0 unlike). */
    private static Object like(Req r) {
        return toggle(r, "likes", null, "点赞");
    }

    /** GET userid, answerid, is (1 add, 0 remove). */
    private static Object favourite(Req r) {
        return toggle(r, "favourites", "answer", "收藏");
    }

    /** GET userId, page, pagesize: data.petUserVos = encoded {list [User]}, every user but the asker, newest first, flag = followed. */
    private static Object inviters(Req r) {
        Store st = r.store;
        String me = r.p("userId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : Store.newestFirst(st.table("users"))) if (!s(u, "id").equals(me)) rows.add(u);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : Store.page(rows, r.i("page", 1), r.i("pagesize", 10))) {
            Map<String, Object> m = Store.petUserVos(u);
            m.remove("sex");
            m.put("flag", People.follows(st, me, s(u, "id")));
            out.add(m);
        }
        return ok("petUserVos", enc(list(out)));
    }

    /** JSON {fromUserImage, fromUserId, fromUserName, message (title), productionId (question), toUserIds}. */
    private static Object invite(Req r) {
        Store st = r.store;
        String from = r.p("fromUserId");
        if (st.user(from) == null) return fail("请先登录");
        if (st.find("questions", "id", r.p("productionId")) == null) return fail("问题不存在");
        if (!r.json.has("toUserIds") || !r.json.get("toUserIds").isJsonArray() || r.json.getAsJsonArray("toUserIds").size() == 0) {
            return fail("没有邀请人");
        }
        for (JsonElement e : r.json.getAsJsonArray("toUserIds")) {
            String to = e.getAsString();
            if (st.user(to) == null || !st.where("invitations", "toUserId", to, "questionId", r.p("productionId")).isEmpty()) continue;
            Map<String, Object> inv = st.insert("invitations", map("fromUserId", from, "toUserId", to,
                    "questionId", r.p("productionId"), "title", r.p("message")));
            if (!to.equals(from)) {
                st.insert("notices", map("toUserId", to, "kind", "invite", "fromUserId", from, "targetId", inv.get("id"), "read", false));
            }
        }
        return done("邀请成功");
    }

    // ---- helpers ----

    /** QuestionBean.Question, from a questions row; counts = its answers. */
    static Map<String, Object> question(Store st, Map<String, Object> q, String viewerId) {
        Map<String, Object> u = st.user(s(q, "userId"));
        Object id = q.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(q, "id"));
        m.put("title", s(q, "title"));
        m.put("content", s(q, "content"));
        m.put("counts", String.valueOf(st.count("answers", "questionId", id)));
        m.put("givelike", String.valueOf(st.count("likes", "targetId", id)));
        m.put("userId", s(q, "userId"));
        m.put("userImage", s(u, "image"));
        m.put("userName", s(u, "name"));
        m.put("flag", st.liked(viewerId, id));
        m.put("attentionflag", People.follows(st, viewerId, s(q, "userId")));
        m.put("collectflag", !viewerId.isEmpty() && st.count("favourites", "userId", viewerId, "targetId", id) > 0);
        return m;
    }

    private static int heat(Store st, Map<String, Object> q) {
        return st.count("answers", "questionId", q.get("id")) + st.count("likes", "targetId", q.get("id"));
    }

    /** A question's answers: most liked first (oldest first among equals), or newest first. */
    private static List<Map<String, Object>> answerRows(Store st, String questionId, boolean byLikes) {
        List<Map<String, Object>> rows = st.where("answers", "questionId", questionId);
        if (byLikes) rows.sort(Comparator.comparingInt((Map<String, Object> a) -> -st.count("likes", "targetId", a.get("id"))));
        return byLikes ? rows : Store.newestFirst(rows);
    }

    private static Object toggle(Req r, String table, String kind, String what) {
        Store st = r.store;
        String userId = r.p("userid");
        Map<String, Object> a = st.find("answers", "id", r.p("answerid"));
        if (st.user(userId) == null) return fail("请先登录");
        if (a == null) return fail("回答不存在");
        List<Map<String, Object>> had = st.where(table, "userId", userId, "targetId", a.get("id"));
        if (r.p("is").equals("1")) {
            if (had.isEmpty()) {
                Map<String, Object> row = map("userId", userId, "targetId", a.get("id"));
                if (kind != null) row.put("kind", kind);
                st.table(table).add(row);
            }
            return done(what + "成功");
        }
        st.table(table).removeAll(had);
        return done("取消" + what + "成功");
    }

    private static List<String> save(Req r) {
        List<String> urls = new ArrayList<>();
        for (Upload up : r.uploads("images")) urls.add(r.store.saveFile(up));
        return urls;
    }

    private static final Pattern IMG_SRC = Pattern.compile("(<img[^>]*?src=\")([^\"]*)(\")");

    /** The HTML with its <img> sources, in order, replaced by the uploaded images' URLs. */
    private static String withUrls(String html, List<String> urls) {
        Matcher m = IMG_SRC.matcher(html);
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (m.find()) {
            String src = i < urls.size() ? urls.get(i++) : m.group(2);
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + src + m.group(3)));
        }
        m.appendTail(out);
        return out.toString();
    }
}
