/*
 * Pins the rules of the app's static helpers: NumLegalUtil's phone and password checks, TimeUtil's
 * day counts and its age and relative-time labels, and the FileUtils steps that turn the login
 * reply's escaped petUser into a UserInfo.PetUser. Dates the labels depend on are built from the
 * current clock, so the expectations hold on any day the tests run.
 */
package com.pet.factory.ola.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pet.factory.ola.entities.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pet.factory.ola.AppTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class UtilRulesTest {

    @Test
    public void phoneAndPasswordChecks() {
        // Eleven digits starting with 1 pass; ten digits, a leading 2, a trailing letter or an
        // empty string fail.
        assertTrue(NumLegalUtil.isNumLegal("13800138000"));
        assertFalse(NumLegalUtil.isNumLegal("1380013800"));
        assertFalse(NumLegalUtil.isNumLegal("23800138000"));
        assertFalse(NumLegalUtil.isNumLegal("1380013800a"));
        assertFalse(NumLegalUtil.isNumLegal(""));
        // Six characters pass and five fail, a space fails, and null gives false without throwing.
        assertTrue(NumLegalUtil.checkPwd("abc123"));
        assertFalse(NumLegalUtil.checkPwd("abc12"));
        assertFalse(NumLegalUtil.checkPwd("abc 123"));
        assertFalse(NumLegalUtil.checkPwd(null));
    }

    @Test
    public void fosterDaysCountCalendarDays() {
        // March 28 to 31 is 3, across the year end is 1, and an end before the start gives -2.
        assertEquals(3, TimeUtil.daysBetweenTwoDate("2026-03-28", "2026-03-31", "yyyy-MM-dd"));
        assertEquals(1, TimeUtil.daysBetweenTwoDate("2026-12-31", "2027-01-01", "yyyy-MM-dd"));
        assertEquals(-2, TimeUtil.daysBetweenTwoDate("2026-05-03", "2026-05-01", "yyyy-MM-dd"));
        // An empty start date gives 0 rather than an exception.
        assertEquals(0, TimeUtil.daysBetweenTwoDate("", "2026-05-01", "yyyy-MM-dd"));
    }

    @Test
    public void ageAndTimeAgoLabels() {
        Calendar birthday = Calendar.getInstance();
        // Three years back plus one day puts the third birthday tomorrow, so the age is still 2岁.
        birthday.add(Calendar.YEAR, -3);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("2岁", TimeUtil.age(new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime())));
        assertEquals("", TimeUtil.age(null));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.dateArrange(format.format(new Date(now - 5000))));
        // The extra 5 seconds keeps the time off the 5-minute boundary; 49 hours back falls in the
        // days band, and a date in 2020 falls back to the bare yyyy-MM-dd date.
        assertEquals("5分钟前", TimeUtil.dateArrange(format.format(new Date(now - 5 * 60000 - 5000))));
        assertEquals("2天前", TimeUtil.dateArrange(format.format(new Date(now - 49 * 3600000L))));
        assertEquals("2020-01-02", TimeUtil.dateArrange("2020-01-02 10:00:00"));
    }

    /** The login reply carries petUser as \\uXXXX text; the screen's parse path must give the user back. */
    @Test
    public void loginReplyDecodesPetUser() throws Exception {
        // The escaped quote in the name checks that decoding keeps a quote inside the JSON intact.
        String json = "{\"id\":\"7\",\"tel\":\"13800138000\",\"name\":\"阿\\\"花\"}";
        StringBuilder encoded = new StringBuilder();
        for (char c : json.toCharArray()) encoded.append(String.format("\\\\u%04x", (int) c));
        String body = "{\"code\":20000,\"data\":{\"token\":\"t/1\",\"petUser\":\"" + encoded + "\"}}";

        String data = FileUtils.JSONTokener(new JSONObject(body).getJSONObject("data").toString());
        JSONObject object = new JSONObject(data.replace("\\", "\\\\"));
        UserInfo.PetUser user = new Gson().fromJson(FileUtils.decodeStr(object.get("petUser").toString()), UserInfo.PetUser.class);

        assertEquals("7", user.getId());
        assertEquals("阿\"花", user.getName());
        assertEquals("t/1", object.getString("token"));
        // Text with no escapes comes back unchanged.
        assertEquals("plain {text}", FileUtils.decodeStr("plain {text}"));
    }
}
