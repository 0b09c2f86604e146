package com.pet.factory.ola.server;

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
}
