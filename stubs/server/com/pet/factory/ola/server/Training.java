// Stand-in for the app's REST server: trainers, training orders (booking, the customer's and the trainer's
// operations, history), order complaints, order ratings, and the order lists of both kinds (training and foster).
package com.pet.factory.ola.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.enc;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.list;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

/**
 * Order states (vaild), as MyOrderChildAdapter reads them: 0 booked, 1 accepted, 2 done (to rate), 4 cancelled
 * by the customer, 5 cancelled by the trainer or host, 6 rated. Table trainOrders: id, userId (customer), trainerId
 * (the trainer's user id), userTel, content, petRegion, fromTime, petList (pet ids), vaild, cancelCause,
 * orderNumber, createTime. Tables complaints and evaluations keep what the screens send.
 */
class Training {

    private static final Gson GSON = new Gson();
    /**
     * The message screens number their rows differently (TrainingOrderAdapter for the trainer: 2 to accept or
     * cancel, 4 to complete, 1 done, 7 cancelled by the customer, 6 hidden; UserOrderAdapter for the customer: 0
     * submitted, 4 in progress, 1 done, 5 done and rated, 6 cancelled): OrderMessageBean.TrainerOrder.vaild by state.
     */
    private static final int[] TRAINER_VIEW = {2, 4, 1, 1, 7, 6, 1, 7};
    private static final int[] USER_VIEW = {0, 4, 1, 1, 6, 6, 5, 6};
    private static final String[] STATES = {"待接单", "已接单", "已完成", "已完成", "用户已取消", "训练师已取消", "已评价", "已取消"};

    static void register(Map<String, Handler> h) {
        h.put("trainer/selectTrainerOrList", Training::trainers);
        h.put("trainer/selectTrainerMsg", r -> ok("petTrainerList", trainerList(r.store)));
        h.put("trainer/selectPetTrainerState", Training::freePets);
        h.put("trainer/insertTrainer", Training::book);
        h.put("trainer/takeOrdersUser", r -> operate(r, false));
        h.put("trainer/takeOrdersTrainer", r -> operate(r, true));
        h.put("trainer/takeUpdateOrder", Training::update);
        h.put("trainer/selectTrainerOrderPage", Training::detail);
        h.put("trainer/selectUserOrTrainer", Training::messageList);
        h.put("trainer/userHistoryMsg", Training::history);
        h.put("feedback/insertReport", Training::complaint);
        h.put("foster/insertOrderComment", Training::rate);
        h.put("foster/selectUserFosterOrder", Training::orders);
    }

    // ---- trainers ----

    /** TrainerBean.Trainer: the screens show userId as the trainer's name. */
    private static List<Object> trainerList(Store st) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.seedArray("trainers")) {
            JsonObject t = e.getAsJsonObject();
            out.add(map("id", t.get("id").getAsString(), "userId", t.get("name").getAsString(),
                    "tel", t.get("tel").getAsString(), "image", t.get("image").getAsString()));
        }
        return out;
    }

    /** GET id: "" → data.petTrainerList; an id → data.petTrainerDetails {userId (name), tel (encoded), content, image}. */
    private static Object trainers(Req r) {
        if (r.p("id").isEmpty()) return ok("petTrainerList", trainerList(r.store));
        for (JsonElement e : r.store.seedArray("trainers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(r.p("id"))) {
                return ok("petTrainerDetails", map("userId", t.get("name").getAsString(), "tel", enc(t.get("tel").getAsString()),
                        "content", t.get("content").getAsString(), "image", t.get("image").getAsString()));
            }
        }
        return fail("训练师不存在");
    }

    /** The user id of the trainer who takes new bookings: the first of the seed's trainers. */
    private static String bookedTrainer(Store st) {
        return st.seedArray("trainers").get(0).getAsJsonObject().get("userId").getAsString();
    }

    // ---- booking and operations ----

    private static List<String> ids(Req r, String key) {
        List<String> out = new ArrayList<>();
        if (r.json.has(key) && r.json.get(key).isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    private static boolean active(Map<String, Object> order) {
        int v = state(order);
        return v == 0 || v == 1;
    }

    private static int state(Map<String, Object> order) {
        return Integer.parseInt(s(order, "vaild"));
    }

    /** JSON {petList: [petId]}: data.tarinerList = the pets not in a booked or accepted training order. */
    private static Object freePets(Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : ids(r, "petList")) {
            boolean busy = false;
            for (Map<String, Object> o : r.store.table("trainOrders")) {
                if (active(o) && ((List<?>) o.get("petList")).contains(id)) busy = true;
            }
            Map<String, Object> pet = r.store.find("pets", "id", id);
            if (!busy && pet != null) out.add(orderPet(pet));
        }
        return ok("petTrainerList", new ArrayList<>(), "tarinerList", out);
    }

    /** JSON {userTel, content, userId, petRegion, fromTime, petList}: a new order for the booked trainer. */
    private static Object book(Req r) {
        if (r.store.user(r.p("userId")) == null) return fail("预约失败：用户不存在");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("userId", r.p("userId"));
        o.put("trainerId", bookedTrainer(r.store));
        fill(o, r);
        o.put("vaild", 0);
        r.store.insert("trainOrders", o);
        o.put("orderNumber", "T" + s(o, "createTime").replaceAll("\\D", "") + s(o, "id"));
        event(r.store, o, true, "新的训练订单");
        return done("预约成功");
    }

    private static void fill(Map<String, Object> o, Req r) {
        for (String k : new String[]{"userTel", "content", "petRegion", "fromTime"}) {
            if (!r.p(k).isEmpty() || !o.containsKey(k)) o.put(k, r.p(k));
        }
        if (r.json.has("petList") || !o.containsKey("petList")) o.put("petList", ids(r, "petList"));
    }

    private static Map<String, Object> order(Store st, String id) {
        return id.isEmpty() ? null : st.find("trainOrders", "id", id);
    }

    /**
     * JSON {id, is, cancelCause}. The customer (takeOrdersUser): is 1 confirms an accepted order (no change), 2
     * confirms done, 4 cancels. The trainer
     * (takeOrdersTrainer): is 1 (or none) accepts, 2 completes, 5 cancels.
     */
    private static Object operate(Req r, boolean trainer) {
        Map<String, Object> o = order(r.store, r.p("id"));
        if (o == null) return fail("操作失败：订单不存在");
        String is = r.p("is").isEmpty() && trainer ? "1" : r.p("is");
        List<String> allowed = trainer ? Arrays.asList("1", "2", "5") : Arrays.asList("1", "2", "4");
        if (!allowed.contains(is)) return fail("操作失败：未知操作");
        int from = state(o);
        if (!trainer && is.equals("1")) return from == 1 ? done("确认成功") : fail("确认失败：订单状态为" + STATES[from]);
        boolean can = is.equals("1") ? from == 0 : is.equals("2") ? from == 1 : from == 0 || from == 1;
        if (!can) return fail("操作失败：订单状态为" + STATES[from]);
        o.put("vaild", Integer.parseInt(is));
        if (!r.p("cancelCause").isEmpty()) o.put("cancelCause", r.p("cancelCause"));
        String[] titles = {"", "训练订单已接单", "训练订单已完成", "", "训练订单已被用户取消", "训练订单已被训练师取消"};
        event(r.store, o, !trainer, titles[Integer.parseInt(is)]);
        return done("操作成功");
    }

    /**
     * PUT JSON {id or orderNumber, userTel, content, userId, petRegion, fromTime, petList}: a booked or accepted
     * order is changed and booked again; an order that has ended is ordered again as a new order.
     */
    private static Object update(Req r) {
        Map<String, Object> o = order(r.store, r.p("id"));
        if (o == null && !r.p("orderNumber").isEmpty()) o = r.store.find("trainOrders", "orderNumber", r.p("orderNumber"));
        if (o == null) return fail("修改失败：订单不存在");
        if (!active(o)) {
            Map<String, Object> again = new LinkedHashMap<>(o);
            again.remove("id");
            again.remove("createTime");
            again.remove("cancelCause");
            o = r.store.insert("trainOrders", again);
            o.put("orderNumber", "T" + s(o, "createTime").replaceAll("\\D", "") + s(o, "id"));
        }
        fill(o, r);
        o.put("vaild", 0);
        event(r.store, o, true, "训练订单已修改");
        return done("修改成功");
    }

    /**
     * Tells the other party: a row in orderMessages and, for the sticky order event, in orderUpdates.
     * toTrainer: the customer acted, so the trainer is told; else the trainer acted and the customer is told.
     */
    static void event(Store st, Map<String, Object> o, boolean toTrainer, String title) {
        String to = s(o, toTrainer ? "trainerId" : "userId");
        String content = title + "：" + s(o, "petRegion") + " " + s(o, "fromTime");
        st.insert("orderMessages", map("toUserId", to, "side", toTrainer ? "merchant" : "user", "kind", "train",
                "orderId", s(o, "id"), "title", title, "message", GSON.toJson(map("content", content)), "read", false));
        Object bean = toTrainer ? trainerOrder(st, o, true) : userOrder(o, title, content);
        st.insert("orderUpdates", map("toUserId", to, "side", toTrainer ? "trainer" : "user", "order", bean));
    }

    // ---- beans ----

    /** TrainingAndFosterOrderBean.OrderPet, from a pets row. */
    private static Map<String, Object> orderPet(Map<String, Object> pet) {
        return map("id", s(pet, "id"), "name", s(pet, "name"), "petImage", s(pet, "petImage"));
    }

    private static List<Object> petMap(Store st, Object petIds) {
        List<Object> out = new ArrayList<>();
        if (petIds instanceof List) {
            for (Object id : (List<?>) petIds) {
                Map<String, Object> pet = st.find("pets", "id", id instanceof Map ? ((Map<?, ?>) id).get("petId") : id);
                if (pet != null) out.add(orderPet(pet));
            }
        }
        return out;
    }

    /** OrderMessageBean.UserOrder */
    private static Map<String, Object> userOrder(Map<String, Object> o, String title, String message) {
        return map("id", s(o, "id"), "createTime", Store.now(), "message", message, "title", title, "voild", state(o));
    }

    /** OrderMessageBean.TrainerOrder */
    private static Map<String, Object> trainerOrder(Store st, Map<String, Object> o, boolean trainerSide) {
        int v = (trainerSide ? TRAINER_VIEW : USER_VIEW)[state(o)];
        Map<String, Object> m = map("id", s(o, "id"), "userTel", s(o, "userTel"), "trainerTel", s(st.user(s(o, "trainerId")), "tel"),
                "content", s(o, "content"), "menoy", "", "week", "", "vaild", v, "voild", v,
                "trainerId", s(o, "trainerId"), "userId", s(o, "userId"), "createTime", s(o, "createTime"));
        List<Object> pets = petMap(st, o.get("petList"));
        Map<?, ?> first = pets.isEmpty() ? null : (Map<?, ?>) pets.get(0);
        Map<String, Object> pet = first == null ? null : st.find("pets", "id", first.get("id"));
        m.put("petVariety", s(pet, "breed"));
        m.put("petAge", s(pet, "birtyday"));
        m.put("petWeight", s(pet, "weight"));
        m.put("petRegion", s(o, "petRegion"));
        m.put("fromTime", s(o, "fromTime"));
        m.put("userMsg", new ArrayList<>());
        return m;
    }

    /** GET orderId: data.petTrainerOrder (TrainerBean.TrainOrder). */
    private static Object detail(Req r) {
        Map<String, Object> o = order(r.store, r.p("orderId"));
        if (o == null) return fail("订单不存在");
        return ok("petTrainerOrder", map("staus", STATES[state(o)], "petRegion", s(o, "petRegion"), "fromTime", s(o, "fromTime"),
                "content", s(o, "content"), "orderNumber", s(o, "orderNumber"), "createTime", s(o, "createTime"),
                "petMap", petMap(r.store, o.get("petList"))));
    }

    /** GET userId → data.list = [TrainerOrder] (the customer's); trainerId, page, pagesize → data.list = {list} (the trainer's). */
    private static Object messageList(Req r) {
        boolean trainer = !r.p("trainerId").isEmpty();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(r.store.where("trainOrders", trainer ? "trainerId" : "userId",
                trainer ? r.p("trainerId") : r.p("userId")))) {
            out.add(trainerOrder(r.store, o, trainer));
        }
        return trainer ? ok("list", list(Store.page(out, r.i("page", 1), r.i("pagesize", 10)))) : ok("list", out);
    }

    /** GET userId, id: data.userMessage = the order's history [UserOrder], oldest first. */
    private static Object history(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : r.store.where("orderMessages", "kind", "train", "orderId", r.p("id"))) {
            Map<String, Object> o = order(r.store, r.p("id"));
            out.add(map("id", r.p("id"), "createTime", s(m, "createTime"), "title", s(m, "title"),
                    "message", JsonParser.parseString(s(m, "message")).getAsJsonObject().get("content").getAsString(), "voild", o == null ? 0 : state(o)));
        }
        return ok("userMessage", out);
    }

    // ---- complaints and ratings ----

    private static List<String> save(Req r, String key) {
        List<String> urls = new ArrayList<>();
        for (Upload up : r.uploads(key)) urls.add(r.store.saveFile(up));
        return urls;
    }

    /** Multipart userId, orderId, content (HTML), token, images (files). */
    private static Object complaint(Req r) {
        if (r.p("content").isEmpty()) return fail("提交失败：内容为空");
        r.store.insert("complaints", map("userId", r.p("userId"), "orderId", r.p("orderId"), "content", r.p("content"),
                "images", save(r, "images")));
        return done("提交成功");
    }

    /**
     * Multipart fromUserId, toUserId, content, goodReputation, voild, orderId, imagesList (files or ""): the rating of a
     * done training or foster order, which then counts as rated (6).
     */
    private static Object rate(Req r) {
        Map<String, Object> o = order(r.store, r.p("orderId"));
        String table = "trainOrders";
        if (o == null && !r.p("orderId").isEmpty()) {
            o = r.store.find("fosterOrders", "id", r.p("orderId"));
            table = "fosterOrders";
        }
        if (o == null) return fail("评价失败：订单不存在");
        if (state(o) != 2 && state(o) != 3) return fail("评价失败：订单状态为" + STATES[state(o)]);
        r.store.insert("evaluations", map("fromUserId", r.p("fromUserId"), "toUserId", r.p("toUserId"), "orderId", r.p("orderId"),
                "content", r.p("content"), "goodReputation", r.p("goodReputation"), "voild", r.p("voild"),
                "images", save(r, "imagesList")));
        o.put("vaild", 6);
        if (table.equals("trainOrders")) {
            event(r.store, o, true, "训练订单已评价");
        } else {
            r.store.insert("orderMessages", map("toUserId", s(o, "familyUserId"), "side", "merchant", "kind", "foster",
                    "orderId", s(o, "id"), "title", "寄养订单已评价", "message", GSON.toJson(map("content", "寄养订单已评价")), "read", false));
        }
        return done("评价成功");
    }

    // ---- the order lists (MyOrderFragment) ----

    /** The states a tab of MyOrderActivity shows: 1 to accept, 2 to complete, 3 to rate, 4 cancelled; 10 (or 0) all. */
    private static boolean inTab(int tab, int state) {
        switch (tab) {
            case 1:
                return state == 0;
            case 2:
                return state == 1;
            case 3:
                return state == 2 || state == 3;
            case 4:
                return state == 4 || state == 5 || state == 7;
            default:
                return true;
        }
    }

    /**
     * GET userId, page, pagesize, identity, vaild (tab): identity 1 → userTrainerOrders, userFosterOrders (the
     * customer's); 2 → merchantTrainerOrders, merchantFosterOrders (made to the trainer or the host); each {list},
     * newest first, one page.
     */
    private static Object orders(Req r) {
        Store st = r.store;
        String me = r.p("userId");
        int tab = r.i("vaild", 10);
        boolean merchant = r.p("identity").equals("2");
        List<Object> train = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(st.where("trainOrders", merchant ? "trainerId" : "userId", me))) {
            if (!inTab(tab, state(o))) continue;
            List<Object> pets = petMap(st, o.get("petList"));
            if (merchant) {
                train.add(map("id", s(o, "id"), "userId", s(o, "userId"), "userName", s(st.user(s(o, "userId")), "name"),
                        "petRegion", s(o, "petRegion"), "fromTime", s(o, "fromTime"), "petCounts", pets.size(),
                        "vaild", state(o), "petMap", pets));
            } else {
                train.add(map("id", s(o, "id"), "trainerId", s(o, "trainerId"), "fromTime", s(o, "fromTime"),
                        "vaild", state(o), "petMap", pets));
            }
        }
        List<Object> foster = new ArrayList<>();
        for (Map<String, Object> o : Store.newestFirst(st.where("fosterOrders", merchant ? "familyUserId" : "orderUserId", me))) {
            int v = Integer.parseInt(s(o, "vaild").isEmpty() ? "0" : s(o, "vaild"));
            if (!inTab(tab, v)) continue;
            List<Object> pets = petMap(st, o.get("pets"));
            if (merchant) {
                foster.add(map("id", s(o, "id"), "userId", s(o, "orderUserId"), "name", s(st.user(s(o, "orderUserId")), "name"),
                        "startTime", s(o, "startTime"), "endTime", s(o, "endTime"), "vaild", v, "petMap", pets));
            } else {
                Map<String, Object> home = st.find("fosterFamilies", "id", s(o, "familyId"));
                foster.add(map("id", s(o, "id"), "familyId", s(o, "familyId"), "familyName", s(home, "familyName"),
                        "familyUserId", s(o, "familyUserId"), "coverImage", s(home, "coverImage"),
                        "startTime", s(o, "startTime"), "endTime", s(o, "endTime"), "vaild", v, "petMap", pets));
            }
        }
        int page = r.i("page", 1), size = r.i("pagesize", 10);
        return ok(merchant ? "merchantTrainerOrders" : "userTrainerOrders", list(Store.page(train, page, size)),
                merchant ? "merchantFosterOrders" : "userFosterOrders", list(Store.page(foster, page, size)));
    }
}
