package com.pet.factory.ola.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>(\\s*</img>)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Splits html into its text pieces and its img tags, in order. Blank text between tags is
     * dropped.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = IMG_TAG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            String text = html.substring(start, matcher.start());
            if (text.trim().length() > 0) {
                list.add(text);
            }
            list.add(matcher.group());
            start = matcher.end();
        }
        String text = html.substring(start);
        if (text.trim().length() > 0) {
            list.add(text);
        }
        return list;
    }

    /**
     * The src value of an img tag, or "" when it has none.
     */
    public static String getImgSrc(String imgTag) {
        Matcher matcher = SRC.matcher(imgTag);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }
}
