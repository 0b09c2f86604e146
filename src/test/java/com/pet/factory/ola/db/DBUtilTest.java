/*
 * Checks that DBUtil's search history keeps one row per keyword, in first-added order, and that
 * deleteHistory empties it. History is cleared first so rows left in the shared instance don't
 * affect the result.
 */
package com.pet.factory.ola.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.pet.factory.ola.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class DBUtilTest {

    @Test
    public void searchHistoryStoresEachKeywordOnce() {
        DBUtil db = DBUtil.get();
        db.init(RuntimeEnvironment.getApplication());
        db.deleteHistory();

        db.addHistory("猫粮");
        db.addHistory("狗绳");
        db.addHistory("猫粮");

        // Adding 猫粮 again neither duplicates it nor moves it after 狗绳.
        assertEquals(Arrays.asList("猫粮", "狗绳"), db.queryHistory());
        db.deleteHistory();
        assertEquals(0, db.queryHistory().size());
    }
}
