// Stand-in for the app's REST server: foster care (homes, supplies, verification, foster orders and their states).
package com.pet.factory.ola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

/**
 * Tables: fosterFamilies {id, userId, familyName, familyContent, familyPhone, city (the address line the screens show
 * under that name), address (the house number), area (the city the map gave), cat, smallDog, centreDog,
 * bigDog (price text, "" = not taken), catArticle, dogArticle, coverImage, images, lat, lng, createTime};
 * fosterOrders {id, familyId, familyUserId, orderUserId, startTime, endTime, familyPhone, userPhone,
 * vaild (0 booked, 1 accepted, 2 done, 4 cancelled by the customer, 5 by the host, 6 rated through Training.rate),
 * pets [{petId, menoy,
 * counts, menoyCounts}], cancelCause, createTime}.
 */
class Foster {

    static final String[] STATES = {"待接单", "已接单", "待评价", "待评价", "已取消", "商家已取消", "已评价", "已取消"};
    private static final String[] PRICES = {"cat", "smallDog", "centreDog", "bigDog"};
    private static final String[] PET_TYPES = {"cat", "small_dog", "centre_dog", "big_dog"};

    static void register(Map<String, Handler> h) {
        h.put("foster/getFosterFamily", Foster::homes);
        h.put("foster/selectLikeFamily", Foster::search);
        h.put("foster/selectFosterFamilyAll", Foster::home);
        h.put("foster/selectArticle", r -> ok("catList", r.store.seed.getAsJsonObject("fosterTools").get("catList"),
                "dogList", r.store.seed.getAsJsonObject("fosterTools").get("dogList")));
        h.put("home/selectUserVaild", Foster::verified);
        h.put("foster/insertFosterFamily", Foster::saveHome);
        h.put("foster/judgePetFoster", Foster::judgePets);
        h.put("foster/insertFosterOrders", Foster::saveOrder);
        h.put("foster/selectFosterOrderId", Foster::order);
        h.put("foster/updateFosterOrders", Foster::changeState);
    }

    private static String bare(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static int price(Map<String, Object> home, String key) {
        try {
            return Integer.parseInt(s(home, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int minimum(Map<String, Object> home) {
        int min = -1;
        for (String k : PRICES) if (price(home, k) >= 0 && (min < 0 || price(home, k) < min)) min = price(home, k);
        return min;
    }

    private static List<Map<String, Object>> comments(Store st, Map<String, Object> home) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.where("fosterOrders", "familyId", s(home, "id"))) {
            out.addAll(st.where("evaluations", "orderId", s(o, "id")));
        }
        return out;
    }

    private static double distance(Map<String, Object> home, Req r) {
        double lat = Double.parseDouble(r.p("lat").isEmpty() ? "0" : r.p("lat"));
        double lng = Double.parseDouble(r.p("lng").isEmpty() ? "0" : r.p("lng"));
        if (lat == 0 || s(home, "lat").isEmpty()) return -1;
        double hLat = Double.parseDouble(s(home, "lat")), hLng = Double.parseDouble(s(home, "lng"));
        double dy = (hLat - lat) * 111.0, dx = (hLng - lng) * 111.0 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** FosterCareBean.FosterCare, from a fosterFamilies row. */
    static Map<String, Object> fosterCare(Store st, Map<String, Object> home, Req r) {
        Map<String, Object> u = st.user(s(home, "userId"));
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "userId", "familyName", "familyContent", "familyPhone", "city", "address", "area",
                "cat", "smallDog", "centreDog", "bigDog", "catArticle", "dogArticle", "coverImage", "createTime"}) {
            m.put(k, s(home, k));
        }
        m.put("name", s(u, "name"));
        m.put("userImage", s(u, "image"));
        double d = distance(home, r);
        m.put("addressDistance", d < 0 ? "未知" : String.format("%.1fkm", d));
        int min = minimum(home);
        m.put("minimum", min < 0 ? "" : String.valueOf(min));
        List<Object> images = new ArrayList<>();
        if (!s(home, "coverImage").isEmpty()) images.add(s(home, "coverImage"));
        if (home.get("images") instanceof List) images.addAll((List<?>) home.get("images"));
        m.put("images", images);
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : Store.newestFirst(comments(st, home))) {
            Map<String, Object> from = st.user(s(c, "fromUserId"));
            comments.add(map("content", s(c, "content"), "createTime", s(c, "createTime"),
                    "fromUserName", s(from, "name"), "fromUserImage", s(from, "image")));
        }
        m.put("commentCount", String.valueOf(comments.size()));
        m.put("orderComment", list(comments));
        return m;
    }

    /** JSON {city, page, pagesize, lat, lng, district, petType [cat|small_dog|centre_dog|big_dog], state 0..4}. */
    private static Object homes(Req r) {
        Store st = r.store;
        String city = bare(r.p("city"));
        String district = r.p("district");
        JsonElement types = r.json.get("petType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> home : Store.newestFirst(st.table("fosterFamilies"))) {
            if (!bare(s(home, "area")).equals(city) && !s(home, "city").contains(city)) continue;
            if (!district.isEmpty() && !s(home, "city").contains(district)) continue;
            boolean takes = true;
            if (types != null && types.isJsonArray()) {
                for (JsonElement t : types.getAsJsonArray()) {
                    for (int i = 0; i < PET_TYPES.length; i++) {
                        if (PET_TYPES[i].equals(t.getAsString()) && price(home, PRICES[i]) < 0) takes = false;
                    }
                }
            }
            if (takes) rows.add(home);
        }
        int state = r.i("state", 0);
        if (state == 1) rows.sort(Comparator.comparingInt((Map<String, Object> h) -> -comments(st, h).size()));
        if (state == 2) rows.sort(Comparator.comparingDouble((Map<String, Object> h) -> distance(h, r)));
        if (state == 3) rows.sort(Comparator.comparingInt(Foster::minimum));
        if (state == 4) rows.sort(Comparator.comparingInt((Map<String, Object> h) -> -minimum(h)));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> home : Store.page(rows, r.i("page", 1), r.i("pagesize", 10))) out.add(fosterCare(st, home, r));
        return ok("fosterFamilyPageInfo", list(out));
    }

    /** GET field, page, pagesize, lng, lat: homes whose name, address, city or description hold the text. */
    private static Object search(Req r) {
        String field = r.p("field");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> home : Store.newestFirst(r.store.table("fosterFamilies"))) {
            String text = s(home, "familyName") + s(home, "city") + s(home, "area") + s(home, "familyContent");
            if (!field.isEmpty() && text.contains(field)) rows.add(home);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> home : Store.page(rows, r.i("page", 1), r.i("pagesize", 10))) out.add(fosterCare(r.store, home, r));
        return ok("familyPageInfo", list(out));
    }

    /** GET id (a home) or userId (the host's own home), lng, lat: data.fosterFamily, absent when there is none. */
    private static Object home(Req r) {
        Map<String, Object> home = r.p("id").isEmpty() ? r.store.find("fosterFamilies", "userId", r.p("userId"))
                : r.store.find("fosterFamilies", "id", r.p("id"));
        return home == null ? ok() : ok("fosterFamily", fosterCare(r.store, home, r));
    }

    /** GET userId: data.flag, true when the user's profile (name, avatar, sex, city, birthday) is complete. */
    private static Object verified(Req r) {
        Map<String, Object> u = r.store.user(r.p("userId"));
        boolean flag = u != null;
        for (String k : new String[]{"name", "image", "sex", "city", "brityday"}) flag &= !s(u, k).isEmpty();
        return ok("flag", flag);
    }

    /**
     * Multipart userId, familyName, familyContent, familyPhone, city, address, area, cat, smallDog, centreDog, bigDog,
     * catArticle, dogArticle, coverImage (file), images (files): the user's home, made or updated; its host then
     * logs in as a merchant (identity 2).
     */
    private static Object saveHome(Req r) {
        Store st = r.store;
        String userId = r.p("userId");
        if (st.user(userId) == null) return fail("提交失败：用户不存在");
        if (r.p("familyName").isEmpty() || r.p("city").isEmpty()) return fail("提交失败：请填写家庭名称和地址");
        Map<String, Object> home = st.find("fosterFamilies", "userId", userId);
        if (home == null) home = st.insert("fosterFamilies", map("userId", userId, "images", new ArrayList<String>()));
        st.user(userId).put("identity", "2");
        for (String k : new String[]{"familyName", "familyContent", "familyPhone", "city", "address", "area", "cat", "smallDog",
                "centreDog", "bigDog", "catArticle", "dogArticle", "lat", "lng"}) {
            if (r.form.containsKey(k)) home.put(k, r.p(k).startsWith(",") ? r.p(k).substring(1) : r.p(k));
        }
        if (!r.uploads("coverImage").isEmpty()) home.put("coverImage", st.saveFile(r.uploads("coverImage").get(0)));
        if (!r.uploads("images").isEmpty()) {
            List<String> urls = new ArrayList<>();
            for (Upload up : r.uploads("images")) urls.add(st.saveFile(up));
            home.put("images", urls);
        }
        return done("提交成功", "id", s(home, "id"), "fosterFamily", fosterCare(st, home, r));
    }

    private static boolean busy(Store st, String petId, String day, String exceptOrder) {
        for (Map<String, Object> o : st.table("fosterOrders")) {
            int v = ((Number) o.get("vaild")).intValue();
            if (v > 1 || s(o, "id").equals(exceptOrder)) continue;
            if (day.compareTo(s(o, "startTime")) < 0 || day.compareTo(s(o, "endTime")) >= 0) continue;
            for (Object p : (List<?>) o.get("pets")) if (petId.equals(s(cast(p), "petId"))) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** PUT JSON {listId [petId], startTime}: data.petMap {petId: true when already in a foster order that day}. */
    private static Object judgePets(Req r) {
        Map<String, Object> petMap = new LinkedHashMap<>();
        JsonElement ids = r.json.get("listId");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) petMap.put(id.getAsString(), busy(r.store, id.getAsString(), r.p("startTime"), ""));
        }
        return ok("petMap", petMap);
    }

    private static void message(Store st, Map<String, Object> order, boolean toHost, String title, String content) {
        st.insert("orderMessages", map("toUserId", s(order, toHost ? "familyUserId" : "orderUserId"),
                "side", toHost ? "merchant" : "user", "kind", "foster", "orderId", s(order, "id"), "title", title,
                "message", "{\"content\":\"" + content + "\"}", "read", false));
    }

    /**
     * JSON {familyId, familyUserId, orderUserId, startTime, endTime, familyPhone, userPhone,
     * remap [{petId, menoy, counts, menoyCounts, familyId}], id (a change; an empty remap keeps its pets)}.
     */
    private static Object saveOrder(Req r) {
        Store st = r.store;
        Map<String, Object> order = r.p("id").isEmpty() ? null : st.find("fosterOrders", "id", r.p("id"));
        Map<String, Object> home = st.find("fosterFamilies", "id", order != null ? s(order, "familyId") : r.p("familyId"));
        if (home == null) return fail("预约失败：寄养家庭不存在");
        if (order != null && ((Number) order.get("vaild")).intValue() > 1) return fail("修改失败：订单已结束");
        JsonElement remap = r.json.get("remap");
        boolean noPets = remap == null || !remap.isJsonArray() || remap.getAsJsonArray().size() == 0;
        if (noPets && order == null) return fail("预约失败：请选择寄养宠物");
        if (r.p("startTime").compareTo(r.p("endTime")) >= 0) return fail("预约失败：结束日期要晚于开始日期");
        List<Object> pets = new ArrayList<>();
        for (JsonElement e : noPets ? new JsonArray() : (JsonArray) remap) {
            JsonObject p = e.getAsJsonObject();
            String petId = p.get("petId").getAsString();
            if (busy(st, petId, r.p("startTime"), order == null ? "" : s(order, "id"))) return fail("预约失败：宠物已在寄养中");
            pets.add(map("petId", petId, "menoy", p.get("menoy").getAsInt(), "counts", p.get("counts").getAsInt(),
                    "menoyCounts", p.get("menoyCounts").getAsInt()));
        }
        boolean made = order == null;
        if (made) {
            order = st.insert("fosterOrders", map("familyId", s(home, "id"), "familyUserId", s(home, "userId"),
                    "orderUserId", r.p("orderUserId"), "familyPhone", s(home, "familyPhone"), "vaild", 0, "cancelCause", ""));
        }
        order.put("startTime", r.p("startTime"));
        order.put("endTime", r.p("endTime"));
        order.put("userPhone", r.p("userPhone"));
        if (!noPets) order.put("pets", pets);
        message(st, order, true, made ? "寄养订单已预约" : "寄养订单已修改", "订单" + s(order, "id") + " " + r.p("startTime") + " ~ " + r.p("endTime"));
        return done(made ? "预约成功" : "修改成功", "id", s(order, "id"));
    }

    /** GET id, userId: data.fosterOrder (FosterCareBean.FosterOrder) for the order's customer or host. */
    private static Object order(Req r) {
        Store st = r.store;
        Map<String, Object> o = st.find("fosterOrders", "id", r.p("id"));
        if (o == null || !(s(o, "orderUserId").equals(r.p("userId")) || s(o, "familyUserId").equals(r.p("userId")))) return ok();
        Map<String, Object> home = st.find("fosterFamilies", "id", s(o, "familyId"));
        Map<String, Object> customer = st.user(s(o, "orderUserId"));
        List<Object> pets = new ArrayList<>();
        for (Object p : (List<?>) o.get("pets")) {
            Map<String, Object> pet = st.find("pets", "id", s(cast(p), "petId"));
            pets.add(map("id", s(cast(p), "petId"), "petId", s(cast(p), "petId"), "petName", s(pet, "name"),
                    "petImage", s(pet, "petImage"), "sex", s(pet, "sex"), "breed", s(pet, "breed"), "type", s(pet, "petType"),
                    "pet_body", s(pet, "petType"), "menoy", cast(p).get("menoy"), "counts", s(cast(p), "counts"),
                    "menoyCounts", s(cast(p), "menoyCounts"), "is_foster_care", false, "is_suport_foster", true));
        }
        int v = ((Number) o.get("vaild")).intValue();
        return ok("fosterOrder", map("familyId", s(o, "familyId"), "familyUserId", s(o, "familyUserId"),
                "familyName", s(home, "familyName"), "familyPhone", s(o, "familyPhone"), "city", s(home, "city"),
                "coverImage", s(home, "coverImage"), "createTime", s(o, "createTime"), "startTime", s(o, "startTime"),
                "endTime", s(o, "endTime"), "orderNumber", s(o, "id"), "staus", v < STATES.length ? STATES[v] : "",
                "usersId", s(o, "orderUserId"), "usersName", s(customer, "name"), "userPhone", s(o, "userPhone"), "petMap", pets));
    }

    /** JSON {id, is, content}: 1 the host accepts, 2 the customer confirms it done, 4 / 5 customer / host cancels. */
    private static Object changeState(Req r) {
        Store st = r.store;
        Map<String, Object> o = st.find("fosterOrders", "id", r.p("id"));
        if (o == null) return fail("操作失败：订单不存在");
        int is = r.i("is", -1);
        int v = ((Number) o.get("vaild")).intValue();
        boolean allowed = is == 1 ? v == 0 : is == 2 ? v == 1 : (is == 4 || is == 5) && v <= 1;
        if (!allowed) return fail("操作失败：订单状态已变化");
        o.put("vaild", is);
        if (is >= 4) o.put("cancelCause", r.p("content"));
        String[] titles = {"", "寄养订单已接单", "寄养订单已完成", "", "寄养订单已取消", "寄养订单已被商家取消"};
        message(st, o, is == 2 || is == 4, titles[is], "订单" + s(o, "id") + (is >= 4 ? "：" + r.p("content") : ""));
        return done("操作成功");
    }
}
