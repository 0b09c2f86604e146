// Stand-in for the app's REST server: what the start loads (home, community, message and Me tabs, the service's counters).
package com.pet.factory.ola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Raw;
import com.pet.factory.ola.server.PetServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Tabs {

    static void register(Map<String, Handler> h) {
        h.put("UserMessage/getBanner", r -> ok("petBanners", r.store.seedArray("banners")));
        h.put("selectChannel", Tabs::selectChannel);
        h.put("petrelease/selectUserName", Tabs::homeScroll);
        h.put("PetQuestions/selectDetailsList", Tabs::answers);
        h.put("homepages", Tabs::homepages);
        h.put("images/user.html", r -> html(r.store.seed.getAsJsonObject("pages").getAsJsonObject("user")));
        h.put("images/privacy.html", r -> html(r.store.seed.getAsJsonObject("pages").getAsJsonObject("privacy")));
        h.put("petrelease/selectPetRelease", Tabs::channelPosts);
        h.put("trainer/getUserMessage", Tabs::latestOrderMessage);
        h.put("UserMessage/pullUnreadMessage", Tabs::pullUnread);
        h.put("UserMessage/selectTimemessage", Tabs::newOrderUpdates);
    }

    /** JSON is "1": data.channel = [{id, model}]; is "0": data.channel = {list: [PetKnowledge {name, image, uri}]} paged. */
    private static Object selectChannel(Req r) {
        List<Object> out = new ArrayList<>();
        if (r.p("is").equals("1")) {
            for (JsonElement e : r.store.seedArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                out.add(map("id", c.get("id").getAsString(), "model", c.get("model").getAsString()));
            }
            return ok("channel", out);
        }
        for (JsonElement e : r.store.seedArray("knowledge")) {
            JsonObject k = e.getAsJsonObject();
            out.add(map("name", k.get("name").getAsString(), "image", k.get("image").getAsString(),
                    "uri", r.store.base + "homepages?id=" + k.get("id").getAsString()));
        }
        return ok("channel", list(Store.page(out, r.i("page", 1), r.i("pagesize", 10))));
    }

    /** GET homepages?is=0|2 (WebViewActivity) or ?id=knowledge id (PetWebViewActivity): an HTML page from the seed. */
    private static Object homepages(Req r) {
        JsonObject page = null;
        if (!r.p("id").isEmpty()) {
            for (JsonElement e : r.store.seedArray("knowledge")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("id"))) page = e.getAsJsonObject();
            }
        } else if (r.store.seed.getAsJsonObject("pages").has(r.p("is"))) {
            page = r.store.seed.getAsJsonObject("pages").getAsJsonObject(r.p("is"));
        }
        if (page == null) return fail("页面不存在");
        return html(page);
    }

    private static Object html(JsonObject page) {
        String title = page.get(page.has("title") ? "title" : "name").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + page.get("text").getAsString() + "</p></body></html>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Home flipper and post banner: data.list = the names of the latest posts' authors, data.imageList = their first images. */
    private static Object homeScroll(Req r) {
        List<String> texts = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (Map<String, Object> p : Store.newestFirst(r.store.table("posts"))) {
            if (texts.size() < 5) texts.add(s(r.store.user(s(p, "userId")), "name"));
            Object imgs = p.get("imagelist");
            if (images.size() < 5 && imgs instanceof List && !((List<?>) imgs).isEmpty()) {
                images.add(String.valueOf(((List<?>) imgs).get(0)));
            }
        }
        return ok("list", texts, "imageList", images);
    }

    /** GET userId, page, pagesize, answerId: data.petAnswerPageInfo.list, newest first (answerId, if given, first). */
    private static Object answers(Req r) {
        List<Map<String, Object>> rows = Store.newestFirst(r.store.table("answers"));
        String first = r.p("answerId");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : rows) {
            if (s(a, "id").equals(first)) out.add(0, r.store.answer(a, r.p("userId")));
            else out.add(r.store.answer(a, r.p("userId")));
        }
        return ok("petAnswerPageInfo", list(Store.page(out, r.i("page", 1), r.i("pagesize", 10))));
    }

    /** JSON channelId, page, pagesize, userId: data.list.list [Standard], newest first. */
    private static Object channelPosts(Req r) {
        Store st = r.store;
        String channelId = r.p("channelId");
        String viewer = r.p("userId");
        String kind = "";
        for (JsonElement e : st.seedArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(channelId) && c.has("kind")) kind = c.get("kind").getAsString();
        }
        Set<String> followed = new HashSet<>();
        for (Map<String, Object> f : st.where("follows", "userAid", viewer)) followed.add(s(f, "userBid"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Store.newestFirst(st.table("posts"))) {
            boolean in = kind.equals("all") || (kind.equals("follow") ? followed.contains(s(p, "userId"))
                    : s(p, "channelId").equals(channelId));
            if (in) out.add(st.standard(p, viewer));
        }
        return ok("list", list(Store.page(out, r.i("page", 1), r.i("pagesize", 20))));
    }

    /**
     * GET userId: the message tab's order rows. data.map {title: latest customer-side order message or "null",
     * oldTitle: latest unread one or ""}; data.trainerMap {message, createTime} for the latest merchant-side one.
     * Rows of table orderMessages: toUserId, side ("user"/"merchant"), title, message (JSON text {"content":..}), read.
     */
    private static Object latestOrderMessage(Req r) {
        String userId = r.p("userId");
        Map<String, Object> latest = null, unread = null, merchant = null;
        for (Map<String, Object> m : r.store.where("orderMessages", "toUserId", userId)) {
            if (s(m, "side").equals("merchant")) {
                merchant = m;
            } else {
                latest = m;
                if (!Boolean.TRUE.equals(m.get("read"))) unread = m;
            }
        }
        return ok("map", map("title", latest == null ? "null" : s(latest, "title"), "oldTitle", unread == null ? "" : s(unread, "title")),
                "trainerMap", merchant == null ? null : map("message", s(merchant, "message"), "createTime", s(merchant, "createTime")));
    }

    /**
     * GET userId: MessageNumber {sidCount, comCount, inviteCount, replyCount}, the user's unread notices (rows of
     * table notices: toUserId, kind sid/com/invite/reply, read; the message lists mark them read).
     */
    private static Object pullUnread(Req r) {
        int[] n = new int[4];
        String[] kinds = {"sid", "com", "invite", "reply"};
        for (Map<String, Object> m : r.store.where("notices", "toUserId", r.p("userId"))) {
            if (Boolean.TRUE.equals(m.get("read"))) continue;
            for (int i = 0; i < 4; i++) if (kinds[i].equals(s(m, "kind"))) n[i]++;
        }
        return ok("sidCount", n[0], "comCount", n[1], "inviteCount", n[2], "replyCount", n[3]);
    }

    /**
     * GET startTime, endTime (yyyy-MM-dd HH:mm:ss; empty = open), userId: the order updates for the user in
     * (startTime, endTime] as OrderMessageData: userResult.userResult [UserOrder], trainerResult.trainerResult
     * [TrainerOrder], trainerMessage [TrainerOrder], each key only when it has rows. Rows of table orderUpdates:
     * toUserId, side ("user", "trainer" or "trainerMessage"), order (the bean's fields), createTime.
     */
    private static Object newOrderUpdates(Req r) {
        String from = r.p("startTime");
        String to = r.p("endTime");
        List<Object> user = new ArrayList<>();
        List<Object> trainer = new ArrayList<>();
        List<Object> trainerMessage = new ArrayList<>();
        for (Map<String, Object> m : r.store.where("orderUpdates", "toUserId", r.p("userId"))) {
            String t = s(m, "createTime");
            if ((from.isEmpty() || t.compareTo(from) > 0) && (to.isEmpty() || t.compareTo(to) <= 0)) {
                String side = s(m, "side");
                (side.equals("trainer") ? trainer : side.equals("trainerMessage") ? trainerMessage : user).add(m.get("order"));
            }
        }
        return ok("userResult", user.isEmpty() ? null : map("userResult", user),
                "trainerResult", trainer.isEmpty() ? null : map("trainerResult", trainer),
                "trainerMessage", trainerMessage.isEmpty() ? null : trainerMessage);
    }
}
