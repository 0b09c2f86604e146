// Stand-in for the app's REST server: account endpoints (SMS code, logins, password, token, user info, feedback).
package com.pet.factory.ola.server;

import com.pet.factory.ola.server.PetServer.Handler;
import com.pet.factory.ola.server.PetServer.Req;
import com.pet.factory.ola.server.PetServer.Upload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.pet.factory.ola.server.PetServer.done;
import static com.pet.factory.ola.server.PetServer.enc;
import static com.pet.factory.ola.server.PetServer.fail;
import static com.pet.factory.ola.server.PetServer.map;
import static com.pet.factory.ola.server.PetServer.ok;
import static com.pet.factory.ola.server.Store.s;

class Accounts {

    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> h) {
        h.put("home/userMsm", Accounts::userMsm);
        h.put("home/login", Accounts::login);
        h.put("home/register", Accounts::register);
        h.put("home/userJudge", r -> ok("flag", r.store.userByTel(r.p("username")) != null));
        h.put("home/updateUserPassWord", Accounts::updatePassword);
        h.put("home/reshToken", Accounts::reshToken);
        h.put("UserMessage/getUserIdAll", Accounts::userAll);
        h.put("home/updateUser", Accounts::updateUser);
        h.put("feedback/insertFeedBack", Accounts::feedback);
    }

    /** JSON {is, phone, code}: is 1 sends a code, is 0 logs in with it (account made on first use), is 2 checks it. */
    private static Object userMsm(Req r) {
        Store st = r.store;
        String is = r.p("is");
        String tel = r.p("phone");
        if (tel.isEmpty()) return fail("手机号未填写");
        if (is.equals("1")) {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(tel, code);
            System.out.println("SMS code for " + tel + ": " + code);
            return done("验证码发送成功");
        }
        String code = r.p("code");
        boolean right = !code.isEmpty() && code.equals(st.smsCodes.get(tel));
        if (!right) return fail("验证码错误", "flag", false);
        st.smsCodes.remove(tel);
        st.verifiedTels.add(tel);
        if (is.equals("0")) {
            Map<String, Object> u = st.userByTel(tel);
            if (u == null) u = st.createUser(tel);
            return done("登录成功", "token", st.newToken(u), "petUser", enc(Store.petUser(u)));
        }
        return done("验证成功", "flag", true);
    }

    /** GET phone, password. */
    private static Object login(Req r) {
        Map<String, Object> u = r.store.userByTel(r.p("phone"));
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.p("password"))) {
            return fail("手机号或密码错误");
        }
        return done("登录成功", "token", r.store.newToken(u), "petUser", enc(Store.petUser(u)));
    }

    /** JSON {phone, password, code}; the code, when given, must be the one sent to the phone. */
    private static Object register(Req r) {
        Store st = r.store;
        String tel = r.p("phone");
        String code = r.p("code");
        if (tel.isEmpty() || r.p("password").isEmpty()) return fail("手机号或密码未填写");
        if (!code.isEmpty() && !code.equals(st.smsCodes.get(tel))) return fail("验证码错误");
        if (st.userByTel(tel) != null) return fail("该手机号已注册");
        st.smsCodes.remove(tel);
        Map<String, Object> u = st.createUser(tel);
        u.put("password", r.p("password"));
        return done("注册成功", "token", st.newToken(u), "petUser", enc(Store.petUser(u)));
    }

    /** GET phone, password (new), token: allowed for the token's own user or a phone that passed an SMS code. */
    private static Object updatePassword(Req r) {
        Store st = r.store;
        String tel = r.p("phone");
        Map<String, Object> u = st.userByTel(tel);
        if (u == null) return fail("修改失败：用户不存在", "flag", false);
        Map<String, Object> byToken = r.tokenUser();
        if (byToken != u && !st.verifiedTels.contains(tel)) return fail("修改失败：未验证", "flag", false);
        if (r.p("password").isEmpty()) return fail("修改失败：密码为空", "flag", false);
        u.put("password", r.p("password"));
        return done("修改成功", "flag", true);
    }

    /** GET userId, phone: a new token, encoded. */
    private static Object reshToken(Req r) {
        Map<String, Object> u = r.store.user(r.p("userId"));
        if (u == null || !s(u, "tel").equals(r.p("phone"))) return fail("用户不存在");
        return ok("token", enc(r.store.newToken(u)));
    }

    /** GET id: UserInfo.data {petUserVos, pet, fs (fans), s (following)}. */
    private static Object userAll(Req r) {
        Store st = r.store;
        String id = r.p("id");
        Map<String, Object> u = st.user(id);
        List<Object> pets = new ArrayList<>();
        for (Map<String, Object> p : st.where("pets", "userId", id)) pets.add(Store.pet(p));
        return ok("petUserVos", u == null ? null : Store.petUserVos(u), "pet", pets,
                "fs", st.count("follows", "userBid", id), "s", st.count("follows", "userAid", id));
    }

    /** Multipart id, name, signature, sex, city, brityday, imsi, imei, token, userImage (file or ""). */
    private static Object updateUser(Req r) {
        Map<String, Object> u = r.store.user(r.p("id"));
        if (u == null) return fail("修改失败：用户不存在");
        for (String k : new String[]{"name", "signature", "sex", "city", "brityday", "imsi", "imei"}) {
            if (r.form.containsKey(k)) u.put(k, r.p(k));
        }
        List<Upload> img = r.uploads("userImage");
        if (!img.isEmpty()) u.put("image", r.store.saveFile(img.get(0)));
        return done("修改成功", "petUser", enc(Store.petUser(u)));
    }

    /** Multipart content, tel, image, token; the sender is the token's user. */
    private static Object feedback(Req r) {
        Map<String, Object> u = r.tokenUser();
        r.store.insert("feedback", map("userId", s(u, "id"), "content", r.p("content"),
                "tel", r.p("tel"), "image", r.p("image")));
        return done("提交成功");
    }
}
