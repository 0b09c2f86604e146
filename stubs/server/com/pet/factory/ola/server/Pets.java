// Stand-in for the app's REST server: pet endpoints (add or edit a pet, a pet's growth timeline).
package com.pet.factory.ola.server;

import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Pets {

    private static final String[] FIELDS = {"name", "sex", "breed", "birtyday", "adoptdate", "other", "weight", "petType", "vaild"};

    static void register(Map<String, Handler> h) {
        h.put("pet/inPetorUpdate", Pets::addOrUpdate);
        h.put("pet/petParticulars", Pets::growth);
    }

    /** Multipart id ("" = new), name, sex, breed, userId, birtyday, adoptdate, other, weight, petType, vaild, petImages. */
    private static Object addOrUpdate(Req r) {
        Store st = r.store;
        String userId = r.p("userId");
        if (st.user(userId) == null) return fail("保存失败：用户不存在");
        Map<String, Object> pet;
        if (r.p("id").isEmpty()) {
            pet = map("userId", userId, "petImage", "");
        } else {
            pet = st.find("pets", "id", r.p("id"), "userId", userId);
            if (pet == null) return fail("保存失败：宠物不存在");
        }
        for (String k : FIELDS) pet.put(k, r.p(k));
        List<Upload> img = r.uploads("petImages");
        if (!img.isEmpty()) pet.put("petImage", st.saveFile(img.get(0)));
        if (r.p("id").isEmpty()) st.insert("pets", pet);
        return done("保存成功", "pet", Store.pet(pet));
    }

    /**
     * GET id: data.map {"yyyy": [GrowthBean {title, image ("u1,u2"), releCreateTime "yyyy-MM-dd"}]}, the posts that
     * tagged the pet (posts.petId, comma-joined), newest first, one group per year.
     */
    private static Object growth(Req r) {
        Map<String, List<Object>> years = new LinkedHashMap<>();
        for (Map<String, Object> post : Store.newestFirst(r.store.table("posts"))) {
            if (!Arrays.asList(s(post, "petId").split(",")).contains(r.p("id"))) continue;
            String day = s(post, "createTime").length() >= 10 ? s(post, "createTime").substring(0, 10) : s(post, "createTime");
            String year = day.length() >= 4 ? day.substring(0, 4) : day;
            Object images = post.get("imagelist");
            String image = images instanceof List ? String.join(",", stringList((List<?>) images)) : s(post, "imagelist");
            String title = s(post, "title").isEmpty() ? s(post, "content") : s(post, "title");
            if (!years.containsKey(year)) years.put(year, new ArrayList<>());
            years.get(year).add(map("title", title, "image", image, "releCreateTime", day));
        }
        return ok("map", years);
    }

    private static List<String> stringList(List<?> l) {
        List<String> out = new ArrayList<>();
        for (Object o : l) out.add(String.valueOf(o));
        return out;
    }
}
