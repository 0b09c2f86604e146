// Stand-in for the app's REST server: posts (publish, detail, mine, delete, like), comments and replies on posts and
// answers, favourites of posts and questions, reports.
package com.pet.factory.ola.server;

import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Posts {

    static void register(Map<String, Handler> h) {
        h.put("petrelease/insertPetRelease", Posts::publish);
        h.put("petrelease/selectReleaseId", Posts::detail);
        h.put("petrelease/selectPetReleaseUser", Posts::mine);
        h.put("petrelease/deletePetReleaseId", Posts::delete);
        h.put("petrelease/likeOrUn", Posts::like);
        h.put("compose/selectFromReply", Posts::comments);
        h.put("compose/insertComOrReply", Posts::comment);
        h.put("enshrine/insertComOrRelease", r -> favourite(r, true));
        h.put("enshrine/deleteComOrRelease", r -> favourite(r, false));
        h.put("reportAll", Posts::report);
    }

    /** Multipart title, petId, channelId, content, city, userId, imagesList (files, or one empty text part). */
    private static Object publish(Req r) {
        Store st = r.store;
        String userId = r.p("userId");
        if (st.user(userId) == null) return fail("用户不存在");
        List<String> images = new ArrayList<>();
        for (Upload up : r.uploads("imagesList")) images.add(st.saveFile(up));
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("userId", userId);
        post.put("channelId", r.p("channelId"));
        post.put("title", r.p("title"));
        post.put("content", r.p("content"));
        post.put("imagelist", images);
        post.put("petId", r.p("petId"));
        post.put("city", r.p("city"));
        st.insert("posts", post);
        return done("发布成功", "id", post.get("id"));
    }

    /** GET id, userId (viewer): data.petRelease with the first page (10) of its comments. */
    private static Object detail(Req r) {
        Map<String, Object> post = r.store.find("posts", "id", r.p("id"));
        if (post == null) return fail("动态不存在");
        Map<String, Object> m = petRelease(r.store, post, r.p("userId"));
        m.put("commentVoList", commentPage(r.store, r.p("id"), 1, 10));
        return ok("petRelease", m);
    }

    /** GET userId: data.petReleaseVolist, the user's posts newest first. */
    private static Object mine(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Store.newestFirst(r.store.where("posts", "userId", r.p("userId")))) {
            out.add(petRelease(r.store, p, r.p("userId")));
        }
        return ok("petReleaseVolist", out);
    }

    /** DELETE ?id=: removes the post, question or answer with that id (and a post's comments, likes, favourites). */
    private static Object delete(Req r) {
        String id = r.p("id");
        for (String table : new String[]{"posts", "questions", "answers"}) {
            Map<String, Object> row = r.store.find(table, "id", id);
            if (row != null) {
                r.store.table(table).remove(row);
                for (String t : new String[]{"likes", "favourites"}) r.store.table(t).removeAll(r.store.where(t, "targetId", id));
                r.store.table("comments").removeAll(r.store.where("comments", "composeId", id));
                r.store.table("answers").removeAll(r.store.where("answers", "questionId", id));
                return done("删除成功");
            }
        }
        return fail("删除失败，内容不存在");
    }

    /** GET userid, releaseid, is (1 like, 0 unlike). */
    private static Object like(Req r) {
        String userId = r.p("userid");
        String target = r.p("releaseid");
        if (r.store.user(userId) == null) return fail("请先登录");
        List<Map<String, Object>> had = r.store.where("likes", "userId", userId, "targetId", target);
        if (r.p("is").equals("1")) {
            if (had.isEmpty()) r.store.insert("likes", map("userId", userId, "targetId", target));
            return done("点赞成功", "givelike", r.store.count("likes", "targetId", target));
        }
        r.store.table("likes").removeAll(had);
        return done("取消点赞成功", "givelike", r.store.count("likes", "targetId", target));
    }

    /** GET page, pagesize, id (post or answer): data.list {list [Comment] newest first, total}. */
    private static Object comments(Req r) {
        return ok("list", commentPage(r.store, r.p("id"), r.i("page", 1), r.i("pagesize", 10)));
    }

    /**
     * JSON, a comment {composeId, composeType, comtent, toUserId, fromUserid, voild} or a reply {commentId,
     * composeId: "", replyMsg, toUserId, fromUserId}; writes the notice for the one it goes to.
     */
    private static Object comment(Req r) {
        Store st = r.store;
        if (!r.p("commentId").isEmpty()) {
            Map<String, Object> c = st.find("comments", "id", r.p("commentId"));
            String from = r.p("fromUserId");
            if (c == null) return fail("评论不存在");
            if (r.p("replyMsg").trim().isEmpty()) return fail("回复内容不能为空");
            String to = r.p("toUserId").isEmpty() ? s(c, "userId") : r.p("toUserId");
            Map<String, Object> reply = st.insert("replies", map("commentId", s(c, "id"), "fromUserId", from,
                    "toUserId", to, "replyMsg", r.p("replyMsg")));
            notice(st, s(c, "userId"), "reply", from, reply.get("id"));
            return done("回复成功", "id", reply.get("id"));
        }
        String target = r.p("composeId");
        String from = r.p("fromUserid");
        if (r.p("comtent").trim().isEmpty()) return fail("评论内容不能为空");
        Map<String, Object> post = st.find("posts", "id", target);
        Map<String, Object> answer = post == null ? st.find("answers", "id", target) : null;
        String author = post != null ? s(post, "userId") : answer != null ? s(answer, "userId") : r.p("toUserId");
        String voild = post != null ? "0" : answer != null ? "1" : r.p("voild");
        Map<String, Object> c = st.insert("comments", map("composeId", target, "userId", from, "toUserId", author,
                "content", r.p("comtent"), "voild", voild));
        notice(st, author, "com", from, c.get("id"));
        return done("评论成功", "id", c.get("id"));
    }

    /** JSON userid and releaseid (a post) or answerid (a question's id, from QuestionDetailActivity). */
    private static Object favourite(Req r, boolean add) {
        String userId = r.p("userid");
        boolean post = !r.p("releaseid").isEmpty();
        String target = post ? r.p("releaseid") : r.p("answerid");
        String kind = post ? "post" : "question";
        if (r.store.user(userId) == null || target.isEmpty()) return fail("收藏失败");
        List<Map<String, Object>> had = r.store.where("favourites", "userId", userId, "targetId", target, "kind", kind);
        if (add) {
            if (had.isEmpty()) r.store.insert("favourites", map("userId", userId, "targetId", target, "kind", kind));
            return done("收藏成功");
        }
        r.store.table("favourites").removeAll(had);
        return done("取消收藏成功");
    }

    /** JSON reportId (post, question, answer or user), reportUserId (the reporter), reportReason, token. */
    private static Object report(Req r) {
        if (r.p("reportId").isEmpty() || r.p("reportReason").trim().isEmpty()) return fail("举报内容不能为空");
        r.store.table("reports").add(map("reportId", r.p("reportId"), "reportUserId", r.p("reportUserId"),
                "reportReason", r.p("reportReason")));
        return done("举报成功");
    }

    // ---- mappers ----

    private static void notice(Store st, String to, String kind, String from, Object targetId) {
        if (to.isEmpty() || to.equals(from)) return;
        st.insert("notices", map("toUserId", to, "kind", kind, "fromUserId", from, "targetId", targetId, "read", false));
    }

    /** DymanicBean.PetRelease, from a posts row. */
    static Map<String, Object> petRelease(Store st, Map<String, Object> post, String viewerId) {
        Map<String, Object> u = st.user(s(post, "userId"));
        Object id = post.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(post, "id"));
        m.put("channelId", s(post, "channelId"));
        m.put("userId", s(post, "userId"));
        m.put("name", s(u, "name"));
        m.put("userImage", s(u, "image"));
        m.put("content", s(post, "content"));
        m.put("createTime", s(post, "createTime"));
        m.put("givelike", String.valueOf(st.count("likes", "targetId", id)));
        m.put("imagelist", post.get("imagelist") == null ? new ArrayList<String>() : post.get("imagelist"));
        m.put("flag", st.liked(viewerId, id));
        m.put("attentionflag", People.follows(st, viewerId, s(post, "userId")));
        m.put("collectflag", !viewerId.isEmpty() && st.count("favourites", "userId", viewerId, "targetId", id, "kind", "post") > 0);
        return m;
    }

    /** CommentBean.CommentPage {list [Comment with petReplyVos], total} of a post or answer, newest first. */
    static Map<String, Object> commentPage(Store st, String composeId, int page, int pagesize) {
        List<Map<String, Object>> all = Store.newestFirst(st.where("comments", "composeId", composeId));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Store.page(all, page, pagesize)) {
            Map<String, Object> u = st.user(s(c, "userId"));
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> rp : st.where("replies", "commentId", s(c, "id"))) {
                Map<String, Object> from = st.user(s(rp, "fromUserId"));
                Map<String, Object> to = st.user(s(rp, "toUserId"));
                replies.add(map("id", s(rp, "id"), "fromUserId", s(rp, "fromUserId"), "fromUserName", s(from, "name"),
                        "toUserName", s(to, "name"), "toUserImage", s(to, "image"), "replyMsg", s(rp, "replyMsg"),
                        "createTime", s(rp, "createTime"), "givelike", "0"));
            }
            out.add(map("id", s(c, "id"), "fromUserid", s(c, "userId"), "name", s(u, "name"), "userImage", s(u, "image"),
                    "comtent", s(c, "content"), "createTime", s(c, "createTime"), "givelike", "0", "petReplyVos", replies));
        }
        return map("list", out, "total", all.size());
    }
}
