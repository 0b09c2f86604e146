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

    /** A pet of a user (as the pet editor makes it); returns its id. */
    public static String pet(String userId, String name, String petType) {
        synchronized (PetServer.class) {
            return Store.s(PetServer.store().insert("pets", PetServer.map("userId", userId, "name", name, "sex", "母",
                    "breed", "", "petType", petType, "petImage", "", "vaild", "0")), "id");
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

    /** A pet of the user, as the pet editor makes it; returns its id. */
    public static String pet(String userId, String name) {
        synchronized (PetServer.class) {
            return Store.s(PetServer.store().insert("pets", PetServer.map("userId", userId, "name", name, "sex", "公",
                    "breed", "柯基", "petType", "狗", "petImage", "", "vaild", "0")), "id");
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

    /** The row of a table with this id, as it stands now. */
    public static Map<String, Object> row(String table, String id) {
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
