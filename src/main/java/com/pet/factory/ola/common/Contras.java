/*
 * Central constants: server base URLs, the keys used with Preferences for the logged-in user,
 * request codes, and named keys for list timestamps, pet body sizes and training or foster roles.
 * The one method checks whether a user id has been stored.
 */
package com.pet.factory.ola.common;

import android.text.TextUtils;

import com.pet.factory.ola.utils.Preferences;

public class Contras {
    /**
     * Read once from a JVM system property when the class loads, falling back to the built-in
     * default; the field is not final, so code may also reassign it at runtime.
     */
    public static String BASE_URL = System.getProperty("pet.base.url", "http://203.0.113.10:7096/pet/");
    public static String IMAGES_URL = System.getProperty("pet.images.url", "http://203.0.113.10:8072/images/");

    /**
     * Preference keys: USERID is the key that hashUserId looks up.
     */
    public static final String USERNAME = "username";

    public static final String USERID = "uuid";

    public static final String TOKEN = "token";


    //动态点击时
    public static final int DYNAMIC_CODE = 111;
    public static final int AMSWER_CODE = 112;
    public static final int QUESTUON_CODE = 113;

    public static final String TOP_SCROLL_TIME = "top_scroll_time";

    public static final String HOME_SCROLL_TIME = "home_scroll_time";

    public static final String PET_KNOWLEDGE_TIME = "pet_knowledge_time";

    public static final String BIG_DOG_BODY = "big_dog_body";

    public static final String MID_DOG_BODY = "mid_dog_body";

    public static final String SMALL_DOG_BODY = "small_dog_body";

    public static final String CAT_BODY = "cat_body";

    public static final String CUSTOMER_TRAINING = "customer_training";

    public static final String CUSTOMER_FOSTER = "customer_foster";

    public static final String MERCHANT_TRAINING = "merchant_training";

    public static final String MERCHANT_FOSTER = "merchant_foster";

    public static final String IDENTITY = "identity";

    public static final String TRAINER_LIST_TIME = "trainer_list_time";

    public static final String TRAINER_DETAIL_TIME = "trainer_detail_time";

    /**
     * Returns true only when Preferences holds a non-empty string under "uuid"; a missing key
     * yields the "" default and so returns false.
     */
    public static boolean hashUserId(){
        if (TextUtils.isEmpty(Preferences.get().getString(USERID,""))){
            return false;
        }else {
            return true;
        }
    }
}
