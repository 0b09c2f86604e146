package com.pet.factory.ola.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows that screens outside a test's job would have made, put straight into the stand-in server's store. */
public class ServerRows {

    /** A user with this phone and password; returns {id, token}. */
    public static String[] user(String tel, String password) {
        synchronized (PetServer.class) {
            Store store = PetServer.store();
            Map<String, Object> user = store.userByTel(tel);
            if (user == null) user = store.createUser(tel);
            user.put("password", password);
            return new String[]{Store.s(user, "id"), store.newToken(user)};
        }
    }

    /** An unread message of a kind (sid, com, invite, reply) for a user. */
    public static void notice(String toUserId, String kind) {
        synchronized (PetServer.class) {
            PetServer.store().insert("notices", PetServer.map("toUserId", toUserId, "kind", kind, "read", false));
        }
    }

    /** The server's row of the user with this phone, as it stands now. */
    public static Map<String, Object> userByTel(String tel) {
        synchronized (PetServer.class) {
            return new HashMap<>(PetServer.store().userByTel(tel));
        }
    }

    /** The rows of a table of the server's store, as they stand now. */
    public static List<Map<String, Object>> rows(String table) {
        synchronized (PetServer.class) {
            return new ArrayList<>(PetServer.store().table(table));
        }
    }

    /** A foster home of a host (as CreateFosterHomeActivity makes it), with the given fields; returns its id. */
    public static String fosterHome(String userId, Object... kv) {
        synchronized (PetServer.class) {
            Map<String, Object> home = PetServer.map(kv);
            home.put("userId", userId);
            PetServer.store().user(userId).put("identity", "2");
            return Store.s(PetServer.store().insert("fosterFamilies", home), "id");
        }
    }

    /** A row of a table (a post, question, answer, favourite, follow) as another area's screens make it; returns its id. */
    public static String row(String table, Object... kv) {
        synchronized (PetServer.class) {
            return Store.s(PetServer.store().insert(table, PetServer.map(kv)), "id");
        }
    }

    /** Sets fields of the server's row of the user with this phone (name, signature, ...), as the profile editor does. */
    public static void userFields(String tel, Object... kv) {
        synchronized (PetServer.class) {
            PetServer.store().userByTel(tel).putAll(PetServer.map(kv));
        }
    }

    /** A pet of the user, as the pet editor of an earlier start stored it; returns its id. */
    public static String pet(String userId, String name, String petType, String breed, String vaild) {
        synchronized (PetServer.class) {
            return Store.s(PetServer.store().insert("pets", PetServer.map("userId", userId, "name", name, "sex", "母",
                    "breed", breed, "birtyday", "2023-04-01", "adoptdate", "2023-06-01", "other", "", "weight", "4",
                    "petType", petType, "vaild", vaild, "petImage", "")), "id");
        }
    }

    /** A post of the user that tagged these pets (comma-joined ids), with one picture. */
    public static void taggedPost(String userId, String content, String petIds) {
        synchronized (PetServer.class) {
            List<String> images = new ArrayList<>();
            images.add(PetServer.baseUrl() + "files/seed-post.png");
            PetServer.store().insert("posts", PetServer.map("userId", userId, "channelId", "", "title", "",
                    "content", content, "imagelist", images, "petId", petIds, "city", "北京"));
        }
    }

    /** A post by the user with this phone (another user's, or one made before the test); images are served seed names. */
    public static String post(String tel, String channelId, String content, String... images) {
        synchronized (PetServer.class) {
            Store store = PetServer.store();
            List<String> urls = new ArrayList<>();
            for (String image : images) urls.add(PetServer.baseUrl() + "files/seed-" + image + ".png");
            return Store.s(store.insert("posts", PetServer.map("userId", Store.s(store.userByTel(tel), "id"),
                    "channelId", channelId, "title", "", "content", content, "imagelist", urls, "petId", "", "city", "北京")), "id");
        }
    }

    /** A question of the user with this phone and the user's answer to it; returns the answer's id. */
    public static String answer(String tel, String title, String content) {
        synchronized (PetServer.class) {
            Store store = PetServer.store();
            String userId = Store.s(store.userByTel(tel), "id");
            Object question = store.insert("questions", PetServer.map("userId", userId, "title", title, "content", "<p>" + title + "</p>")).get("id");
            return Store.s(store.insert("answers", PetServer.map("questionId", question, "userId", userId, "content", content,
                    "images", new ArrayList<String>())), "id");
        }
    }

    /** A copy of the newest row of the table whose key has this value, or null. */
    public static Map<String, Object> last(String table, String key, Object value) {
        synchronized (PetServer.class) {
            List<Map<String, Object>> rows = PetServer.store().where(table, key, value);
            return rows.isEmpty() ? null : new HashMap<>(rows.get(rows.size() - 1));
        }
    }

    /** A comment by the user with this phone on the post or answer targetId, or (reply) a reply to the comment targetId. */
    public static String comment(String targetId, String tel, String text, boolean reply) {
        synchronized (PetServer.class) {
            Store store = PetServer.store();
            String userId = Store.s(store.userByTel(tel), "id");
            if (reply) {
                return Store.s(store.insert("replies", PetServer.map("commentId", targetId, "fromUserId", userId,
                        "toUserId", Store.s(store.find("comments", "id", targetId), "userId"), "replyMsg", text)), "id");
            }
            return Store.s(store.insert("comments", PetServer.map("composeId", targetId, "userId", userId, "toUserId", "",
                    "content", text, "voild", store.find("posts", "id", targetId) != null ? "0" : "1")), "id");
        }
    }

    /** A training order of the customer with the trainer (a user id), in a state (vaild), as the booking makes it; returns its id. */
    public static String trainOrder(String userId, String trainerId, int vaild, String petId, String place) {
        synchronized (PetServer.class) {
            Map<String, Object> o = PetServer.store().insert("trainOrders", PetServer.map("userId", userId, "trainerId", trainerId,
                    "userTel", "13700001400", "content", "基础服从", "petRegion", place, "fromTime", "2030-01-02",
                    "petList", new ArrayList<>(java.util.Collections.singletonList(petId)), "vaild", vaild));
            o.put("orderNumber", "T" + Store.s(o, "id"));
            Training.event(PetServer.store(), o, true, "新的训练订单");
            if (vaild == 1) Training.event(PetServer.store(), o, false, "训练订单已接单");
            return Store.s(o, "id");
        }
    }

    /** The trainer moves the training order to a state (vaild) and the customer is told, as the trainer's screens do. */
    public static void trainerSets(String orderId, int vaild, String title) {
        synchronized (PetServer.class) {
            Map<String, Object> o = PetServer.store().find("trainOrders", "id", orderId);
            o.put("vaild", vaild);
            Training.event(PetServer.store(), o, false, title);
        }
    }

    /** The row of a table with this id, as it stands now. */
    public static Map<String, Object> byId(String table, String id) {
        synchronized (PetServer.class) {
            return new HashMap<>(PetServer.store().find(table, "id", id));
        }
    }
    /** A foster order of the customer for one pet at the home, in a state (vaild), as the booking makes it; returns its id. */
    public static String fosterOrder(String customerId, String homeId, String petId, int vaild) {
        synchronized (PetServer.class) {
            Store st = PetServer.store();
            Map<String, Object> home = st.find("fosterFamilies", "id", homeId);
            return Store.s(st.insert("fosterOrders", PetServer.map("familyId", homeId, "familyUserId", home.get("userId"),
                    "orderUserId", customerId, "startTime", "2030-01-02", "endTime", "2030-01-04", "familyPhone", home.get("familyPhone"),
                    "userPhone", st.user(customerId).get("tel"), "vaild", vaild, "cancelCause", "",
                    "pets", new ArrayList<>(java.util.Collections.singletonList(PetServer.map("petId", petId, "menoy", 30,
                            "counts", 2, "menoyCounts", 60))))), "id");
        }
    }
}
