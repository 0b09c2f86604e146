// Stand-in for the app's REST server: the Messages tab's lists (comments and replies, invitations, new followers, order notices).
package com.pet.factory.ola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Messages {

    static void register(Map<String, Handler> h) {
        h.put("UserMessage/selectUserMessage", Messages::selectUserMessage);
        h.put("UserMessage/deleteInvite", Messages::deleteInvite);
        h.put("foster/selectUserOrderMessageAll", Messages::orderMessages);
        h.put("foster/selectUserOrderMessage", Messages::orderHistory);
    }

    /**
     * GET userId, is, page, pagesize. is 0: the invitations to me (data.userMessagePageInfo.list [UserMessage]);
     * is 1: comments on my answers and posts and replies to me (data.userMessQuestions / userMessRelease /
     * userPetRelpyVo, each {list}); is 2: my followers (data.userMessagePageInfo.list [User]). Opening a list
     * marks its notices read.
     */
    private static Object selectUserMessage(Req r) {
        Store st = r.store;
        String me = r.p("userId");
        int page = r.i("page", 1), size = r.i("pagesize", 10);
        if (r.p("is").equals("1")) {
            markRead(st, me, "com", "reply");
            List<Object> questions = new ArrayList<>(), releases = new ArrayList<>(), replies = new ArrayList<>();
            for (Map<String, Object> c : Store.newestFirst(st.table("comments"))) {
                if (s(c, "userId").equals(me)) continue;
                Map<String, Object> answer = st.find("answers", "id", s(c, "composeId"));
                Map<String, Object> post = st.find("posts", "id", s(c, "composeId"));
                Map<String, Object> from = st.user(s(c, "userId"));
                if (answer != null && s(answer, "userId").equals(me)) {
                    Map<String, Object> m = comment(c, from);
                    m.put("title", s(st.find("questions", "id", s(answer, "questionId")), "title"));
                    m.put("questionId", s(answer, "questionId"));
                    questions.add(m);
                } else if (post != null && s(post, "userId").equals(me)) {
                    Map<String, Object> m = comment(c, from);
                    m.put("content", s(post, "title").isEmpty() ? s(post, "content") : s(post, "title"));
                    m.put("images", post.get("imagelist") == null ? new ArrayList<String>() : post.get("imagelist"));
                    releases.add(m);
                }
            }
            for (Map<String, Object> rp : Store.newestFirst(st.table("replies"))) {
                Map<String, Object> c = st.find("comments", "id", s(rp, "commentId"));
                boolean toMe = s(rp, "toUserId").equals(me) || s(c, "userId").equals(me);
                if (!toMe || s(rp, "fromUserId").equals(me)) continue;
                Map<String, Object> from = st.user(s(rp, "fromUserId"));
                Map<String, Object> to = st.user(s(rp, "toUserId"));
                replies.add(map("id", s(rp, "id"), "commentId", s(rp, "commentId"), "fromUserId", s(rp, "fromUserId"),
                        "fromUserName", s(from, "name"), "fromUserImage", s(from, "image"), "toUserName", s(to, "name"),
                        "toUserImage", s(to, "image"), "comtent", s(c, "content"), "replyMsg", s(rp, "replyMsg"),
                        "createTime", s(rp, "createTime")));
            }
            return ok("userMessQuestions", list(Store.page(questions, page, size)),
                    "userMessRelease", list(Store.page(releases, page, size)),
                    "userPetRelpyVo", list(Store.page(replies, page, size)));
        }
        List<Object> out = new ArrayList<>();
        if (r.p("is").equals("2")) {
            markRead(st, me, "sid");
            for (Map<String, Object> f : Store.newestFirst(st.where("follows", "userBid", me))) {
                Map<String, Object> u = st.user(s(f, "userAid"));
                if (u == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"id", "name", "city", "brityday", "signature"}) m.put(k, s(u, k));
                m.put("userId", s(u, "id"));
                m.put("userImage", s(u, "image"));
                m.put("flag", People.follows(st, me, s(u, "id")));
                out.add(m);
            }
        } else {
            markRead(st, me, "invite");
            for (Map<String, Object> inv : invitations(st, me)) out.add(userMessage(st, inv));
        }
        return ok("userMessagePageInfo", list(Store.page(out, page, size)));
    }

    /** The invitations to the user, newest first, without those the user set aside (table invitesDismissed). */
    private static List<Map<String, Object>> invitations(Store st, String me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inv : Store.newestFirst(st.where("invitations", "toUserId", me))) {
            if (st.count("invitesDismissed", "userId", me, "invitationId", s(inv, "id")) == 0) out.add(inv);
        }
        return out;
    }

    /** UserMessagePageInfo.UserMessage, from an invitations row: who invited me to which question. */
    private static Map<String, Object> userMessage(Store st, Map<String, Object> inv) {
        Map<String, Object> from = st.user(s(inv, "fromUserId"));
        String title = s(inv, "title").isEmpty() ? s(st.find("questions", "id", s(inv, "questionId")), "title") : s(inv, "title");
        return map("id", s(inv, "id"), "name", s(from, "name"), "title", title, "productionId", s(inv, "questionId"),
                "toUserId", s(inv, "toUserId"), "userImage", s(from, "image"), "createTime", s(inv, "createTime"));
    }

    /** MessageQuestions / MessageRelease common part, from a comments row. */
    private static Map<String, Object> comment(Map<String, Object> c, Map<String, Object> from) {
        return map("fromUserId", s(c, "userId"), "name", s(from, "name"), "comtentId", s(c, "id"),
                "productionId", s(c, "composeId"), "comtent", s(c, "content"), "createTime", s(c, "createTime"),
                "userImage", s(from, "image"));
    }

    private static void markRead(Store st, String me, String... kinds) {
        for (String kind : kinds) {
            for (Map<String, Object> n : st.where("notices", "toUserId", me, "kind", kind)) n.put("read", true);
        }
    }

    /** GET userId, id (invitation id): "不感兴趣", the invitation leaves the user's list; the list's shape comes back. */
    private static Object deleteInvite(Req r) {
        Store st = r.store;
        String me = r.p("userId");
        if (st.count("invitations", "id", r.p("id"), "toUserId", me) > 0) {
            st.insert("invitesDismissed", map("userId", me, "invitationId", r.p("id")));
            for (Map<String, Object> n : st.where("notices", "toUserId", me, "kind", "invite", "targetId", r.p("id"))) {
                n.put("read", true);
            }
        }
        return done("删除成功", "userMessagePageInfo", list(new ArrayList<>()));
    }

    /**
     * GET userId, state (0 foster customer, 1 training customer, 2 foster host, 3 trainer): data.orderMessageList,
     * the latest notice of each order of that kind and side, newest first; they count as read from now on.
     */
    private static Object orderMessages(Req r) {
        String state = r.p("state");
        String side = state.equals("0") || state.equals("1") ? "user" : "merchant";
        String kind = state.equals("1") || state.equals("3") ? "train" : "foster";
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> m : Store.newestFirst(r.store.where("orderMessages", "toUserId", r.p("userId"), "side", side, "kind", kind))) {
            m.put("read", true);
            if (!latest.containsKey(s(m, "orderId"))) latest.put(s(m, "orderId"), m);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : latest.values()) out.add(orderMessage(m));
        return ok("orderMessageList", out);
    }

    /** GET userId, orderId: data.orderMessage, every notice of that order to the user, oldest first. */
    private static Object orderHistory(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : r.store.where("orderMessages", "toUserId", r.p("userId"), "orderId", r.p("orderId"))) {
            out.add(orderMessage(m));
        }
        return ok("orderMessage", out);
    }

    /** OrderMessageBean.OrderMessage, from an orderMessages row (its message is JSON text {"content": ...}). */
    private static Map<String, Object> orderMessage(Map<String, Object> m) {
        String text = s(m, "message");
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject() && e.getAsJsonObject().has("content")) text = e.getAsJsonObject().get("content").getAsString();
        } catch (RuntimeException ignored) {
        }
        return map("createTime", s(m, "createTime"), "orderId", s(m, "orderId"), "title", s(m, "title"),
                "message", map("familyName", s(m, "familyName"), "coverImage", s(m, "coverImage"), "message", text));
    }
}
