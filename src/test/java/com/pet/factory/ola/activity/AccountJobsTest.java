/*
 * Runs the account screens end to end against PetServer. Each test seeds users through ServerRows
 * or AppTestRunner.signIn, builds a screen with Robolectric, types and taps through it, and then
 * checks three places: the latest toast or started activity, the Preferences values uuid, username
 * and token, and the server rows read back through ServerRows. Every wait hands a condition to
 * AppTestRunner.idleUntil. The tests that care then assert its boolean result, so a state that
 * never comes fails at that step.
 */
package com.pet.factory.ola.activity;

import static com.pet.factory.ola.AppTestRunner.click;
import static com.pet.factory.ola.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.AppTestRunner;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.server.PetServer;
import com.pet.factory.ola.server.ServerRows;
import com.pet.factory.ola.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * Sets the text with setText rather than key events. The cast to TextView also covers EditText
     * fields, since EditText extends TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the most recent toast is compared, so a stale toast with the same text would also pass.
     * inputChecksShowTheirMessages orders its cases so that each expected message differs from the
     * one before it.
     */
    private static boolean toasted(final String text) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a later next(...) call can still take
     * the same screen. The match is on the component's class name.
     */
    private static boolean started(final Class<?> cls) {
        return AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return intent != null && cls.getName().equals(intent.getComponent().getClassName());
            }
        });
    }

    /** The guest's way to the login screen: the Me tab of the start. */
    private static LoginActivity openLogin() {
        // Callers use this with no prior signIn, and the tests rely on the Me tab then leading to
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        return next(LoginActivity.class);
    }

    /**
     * Types the phone into phoneId and taps sendId on whichever screen asks for a code.
     * VerifyLoginActivity uses acount and login_btn; ForgetPasswordActivity uses password and
     * submit. It then waits until PetServer holds a code for that phone so callers can read it
     * with smsCode. This wait's result is not asserted here.
     */
    private static VerifyAcitivity codeSentTo(String phone, Activity screen, int phoneId, int sendId) {
        type(screen, phoneId, phone);
        click(screen.findViewById(sendId));
        VerifyAcitivity verify = next(VerifyAcitivity.class);
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PetServer.smsCode(phone) != null;
            }
        });
        return verify;
    }

    @Test
    public void logInWithPassword() {
        // Element 0 of the row returned by ServerRows.user is the user id, which is later compared
        // with the saved uuid.
        String id = ServerRows.user("13900000001", "abc123")[0];
        LoginActivity login = openLogin();

        type(login, R.id.acount, "13900000001");
        type(login, R.id.password, "abc123");
        click(login.findViewById(R.id.login_btn));

        assertTrue(started(MainActivity.class));
        assertTrue(login.isFinishing());
        // A successful login must store the server id, the phone as username, and a non-empty
        // token.
        assertEquals(id, Preferences.get().getString("uuid", ""));
        assertEquals("13900000001", Preferences.get().getString("username", ""));
        assertFalse(Preferences.get().getString("token", "").isEmpty());
        // The profile loads after the login. Its expected name is 宠友 followed by the phone's last
        // four digits, here 0001.
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        }));
        assertEquals("宠友0001", MyApp.getMyApp().getUserInfo().getData().getPetUserVos().getName());
    }

    @Test
    public void logInWithSmsCodeMakesTheAccount() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.verify_login));
        // No row is seeded for 13900000002, so the row that userByTel finds afterwards exists only
        // if the code login created it.
        VerifyAcitivity verify = codeSentTo("13900000002", next(VerifyLoginActivity.class), R.id.acount, R.id.login_btn);

        // The code is read back from PetServer, so the test does not depend on any fixed code
        // value.
        type(verify, R.id.et_sms_code, PetServer.smsCode("13900000002"));
        click(verify.findViewById(R.id.login_btn));

        assertTrue(started(MainActivity.class));
        assertEquals(ServerRows.userByTel("13900000002").get("id"), Preferences.get().getString("uuid", ""));
        assertEquals("13900000002", Preferences.get().getString("username", ""));
    }

    @Test
    public void codeScreenMasksTheMiddleFourDigits() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.verify_login));
        VerifyAcitivity verify = codeSentTo("13900000000", next(VerifyLoginActivity.class), R.id.acount, R.id.login_btn);

        // Masking keeps the first three and last four digits: 13900000000 becomes 139, four stars,
        // then 0000.
        assertEquals("139****0000", ((TextView) verify.findViewById(R.id.phone_tv)).getText().toString());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        // The old password is seeded so the later check can tell that new456 replaced old123 on
        // the server.
        ServerRows.user("13900000003", "old123");
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forget_password));
        VerifyAcitivity verify = codeSentTo("13900000003", next(ForgetPasswordActivity.class), R.id.password, R.id.submit);

        type(verify, R.id.et_sms_code, PetServer.smsCode("13900000003"));
        click(verify.findViewById(R.id.login_btn));
        // started only peeks, so next then takes the same UpdatePasswordActivity intent.
        assertTrue(started(UpdatePasswordActivity.class));
        UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
        type(update, R.id.new_password_et, "new456");
        type(update, R.id.confirm_password_et, "new456");
        click(update.findViewById(R.id.submit_btn));

        // The reset returns to LoginActivity. The final login with new456 shows that the server
        // accepted the new password.
        assertTrue(started(LoginActivity.class));
        assertEquals("new456", ServerRows.userByTel("13900000003").get("password"));
        LoginActivity again = next(LoginActivity.class);
        type(again, R.id.acount, "13900000003");
        type(again, R.id.password, "new456");
        click(again.findViewById(R.id.login_btn));
        assertTrue(started(MainActivity.class));
    }

    @Test
    public void changePasswordFromTheProfile() {
        AppTestRunner.signIn("13900000004", "old123");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();

        click(edit.findViewById(R.id.update_password_rl));
        UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
        type(update, R.id.new_password_et, "new789");
        type(update, R.id.confirm_password_et, "new789");
        click(update.findViewById(R.id.submit_btn));

        // The expected toast tells the user the change succeeded and asks them to log in again.
        assertTrue(toasted("修改成功，请重新登录"));
        assertEquals("new789", ServerRows.userByTel("13900000004").get("password"));
    }

    @Test
    public void editNicknameBeforeTheProfileHasLoaded() {
        AppTestRunner.signIn("13900000010", "abc123");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();

        // Nothing waits for the profile here, so the nickname dialog's field is still empty and is
        // found by the empty text.
        click(edit.findViewById(R.id.nickname_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) AppTestRunner.withText(dialog.getWindow().getDecorView(), "")).setText("小黑");
        click(AppTestRunner.withText(dialog.getWindow().getDecorView(), "确定"));
        click(edit.findViewById(R.id.save_btn));

        // The edit screen finishing marks the end of the save round trip, and the server row is
        // read only after that.
        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        }));
        assertEquals("小黑", ServerRows.userByTel("13900000010").get("name"));
    }

    @Test
    public void editProfileIsSavedAndShownOnTheMeTab() throws Exception {
        String id = AppTestRunner.signIn("13900000005", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        // Waiting for the user info lets the nickname dialog open prefilled with 宠友0005, the text
        // that withText looks for below.
        AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApp.getMyApp().getUserInfo().getData() != null;
            }
        });
        click(main.findViewById(R.id.setting_btn));
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings.findViewById(R.id.edit_data));
        EditUserInfoActivity edit = next(EditUserInfoActivity.class);

        click(edit.findViewById(R.id.nickname_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) AppTestRunner.withText(dialog.getWindow().getDecorView(), "宠友0005")).setText("小白");
        click(AppTestRunner.withText(dialog.getWindow().getDecorView(), "确定"));
        click(edit.findViewById(R.id.sex_rl));
        // choice_txt2 in the sex popup is the option expected to store 女 in the sex column.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sex.getContentView().findViewById(R.id.choice_txt2));
        click(edit.findViewById(R.id.city_rl));
        // The city picker is a DialogFragment found by its tag CityPicker, and tapping a city's
        // text selects it.
        DialogFragment city = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CityPicker");
        click(AppTestRunner.withText(city.getDialog().getWindow().getDecorView(), "杭州"));
        // updateDate takes a zero-based month, so (2020, 4, 6) is expected to be stored in
        // brityday as 2020-05-06.
        click(edit.findViewById(R.id.birthday_rl));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2020, 4, 6);
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE));
        // Tapping the avatar row starts an activity for result. The test writes four bytes to a
        // cache file and answers that request with RESULT_OK and a select_result list holding the
        // file's path.
        click(edit.findViewById(R.id.avatar_img_rl));
        File avatar = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(avatar.getPath());
        // getNextStartedActivityForResult returns the pending request, so receiveResult can
        // deliver the reply under that request's code.
        Intent ask = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        click(edit.findViewById(R.id.save_btn));

        assertTrue(AppTestRunner.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        }));
        Map<String, Object> user = ServerRows.userByTel("13900000005");
        assertEquals("小白", user.get("name"));
        assertEquals("女", user.get("sex"));
        assertEquals("杭州", user.get("city"));
        assertEquals("2020-05-06", user.get("brityday"));
        // The uploaded avatar is expected as a URL under BASE_URL plus files/.
        assertTrue(String.valueOf(user.get("image")).startsWith(Contras.BASE_URL + "files/"));
        // The cached user info must keep the same id and carry the new name. A freshly built
        // MainActivity's Me tab must also show that name.
        assertEquals(id, MyApp.getMyApp().getUserInfo().getData().getPetUserVos().getId());
        assertEquals("小白", MyApp.getMyApp().getUserInfo().getData().getPetUserVos().getName());
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(shown.findViewById(R.id.personal_page_rl));
        assertEquals("小白", ((TextView) shown.findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void logOutFinishesTheScreensAndForgetsTheUser() {
        AppTestRunner.signIn("13900000006", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        click(main.findViewById(R.id.setting_btn));
        SettingsActivity settings = next(SettingsActivity.class);

        click(settings.findViewById(R.id.login_out_btn));

        // Logging out must finish both SettingsActivity and the MainActivity beneath it.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // The default x tells a cleared value (an empty string) apart from a removed key, which
        // would return x and fail.
        assertEquals("", Preferences.get().getString("uuid", "x"));
        assertEquals("", Preferences.get().getString("token", "x"));
        assertTrue(started(LoginActivity.class));
    }

    @Test
    public void sendFeedback() {
        String id = AppTestRunner.signIn("13900000007", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.personal_page_rl));
        click(main.findViewById(R.id.feedback_rl));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // Submit stays disabled until some feedback text is entered.
        assertFalse(feedback.findViewById(R.id.submit_btn).isEnabled());

        type(feedback, R.id.suggest_tv, "希望增加猫咪疫苗提醒");
        click(feedback.findViewById(R.id.submit_btn));

        assertTrue(toasted("提交成功"));
        assertTrue(feedback.isFinishing());
        // The newest feedback row is the last one in the list, and it must carry the text and the
        // signed-in user's id.
        Map<String, Object> row = ServerRows.rows("feedback").get(ServerRows.rows("feedback").size() - 1);
        assertEquals("希望增加猫咪疫苗提醒", row.get("content"));
        assertEquals(id, row.get("userId"));
    }

    @Test
    public void privacyAgreementAndGuidePagesLoadTheirAddress() {
        AppTestRunner.signIn("13900000008", "abc123");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.privicy_rl));
        ProtocolWebActivity privacy = next(ProtocolWebActivity.class);
        // The WebView shadow's getLastLoadedUrl shows the page each row loads: privacy.html and
        // user.html under IMAGES_URL, and the guide at BASE_URL plus homepages?is=0.
        assertEquals(Contras.IMAGES_URL + "privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        click(settings.findViewById(R.id.protocol_rl));
        ProtocolWebActivity agreement = next(ProtocolWebActivity.class);
        assertEquals(Contras.IMAGES_URL + "user.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.new_hands_help));
        WebViewActivity guide = next(WebViewActivity.class);
        assertEquals(Contras.BASE_URL + "homepages?is=0", shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void inputChecksShowTheirMessages() {
        ServerRows.user("13900000009", "abc123");
        LoginActivity login = openLogin();
        // Each case is {account, password, expected toast}: empty phone, a ten-digit phone, empty
        // password, the three-letter abc, and a wrong password for the seeded account. Passing
        // check[2] as the assertion message names the case that failed.
        String[][] logins = {{"", "abc123", "手机号未填写"}, {"1390000000", "abc123", "手机号码格式不正确"},
                {"13900000009", "", "密码未填写"}, {"13900000009", "abc", "密码格式不正确"}, {"13900000009", "wrong1", "错误:手机号或密码错误"}};
        for (String[] check : logins) {
            type(login, R.id.acount, check[0]);
            type(login, R.id.password, check[1]);
            click(login.findViewById(R.id.login_btn));
            assertTrue(check[2], toasted(check[2]));
        }

        // Both code screens refuse an empty phone before sending anything, each with its own
        // wording.
        click(login.findViewById(R.id.verify_login));
        VerifyLoginActivity verifyLogin = next(VerifyLoginActivity.class);
        click(verifyLogin.findViewById(R.id.login_btn));
        assertTrue(toasted("手机号未填写"));
        click(verifyLogin.findViewById(R.id.acount_login));
        click(next(LoginActivity.class).findViewById(R.id.forget_password));
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        click(forget.findViewById(R.id.submit));
        assertTrue(toasted("电话号码未填写"));

        VerifyAcitivity verify = codeSentTo("13900000009", forget, R.id.password, R.id.submit);
        // A three-digit code is refused with 请正确填写验证码, and a six-digit code that is not
        // PetServer's code is refused with 验证码错误.
        type(verify, R.id.et_sms_code, "123");
        click(verify.findViewById(R.id.login_btn));
        assertTrue(toasted("请正确填写验证码"));
        // Chooses whichever of 000000 and 111111 differs from the real code, so the typed code is
        // wrong whatever code was sent.
        String wrong = PetServer.smsCode("13900000009").equals("000000") ? "111111" : "000000";
        type(verify, R.id.et_sms_code, wrong);
        click(verify.findViewById(R.id.login_btn));
        assertTrue(toasted("验证码错误"));

        // Built directly with the extras phone and type 2, so its own input checks can run without
        // first getting a code.
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class,
                new Intent().putExtra("phone", "13900000009").putExtra("type", 2)).setup().get();
        // The cases are: empty new password, a password that is too short, a missing confirmation,
        // and a confirmation that does not match.
        String[][] updates = {{"", "", "新密码未填写"}, {"abc", "abc", "密码格式不正确"}, {"abc123", "", "请再次输入新密码"},
                {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] check : updates) {
            type(update, R.id.new_password_et, check[0]);
            type(update, R.id.confirm_password_et, check[1]);
            click(update.findViewById(R.id.submit_btn));
            assertTrue(check[2], toasted(check[2]));
        }
    }
}
