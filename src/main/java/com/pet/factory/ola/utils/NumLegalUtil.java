package com.pet.factory.ola.utils;

import java.util.regex.Pattern;

public class NumLegalUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * A password of 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isNumLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkPwd(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
