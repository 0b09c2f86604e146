/*
 * Thin wrapper over android.util.Log that writes verbose, debug and error messages under one fixed
 * tag with a "---" prefix, and drops every message while DEBUG is false or when the content is
 * null.
 */
package com.pet.factory.ola.utils;

import android.util.Log;

public class LogUtil {
    public static final String LOGTAG = "PetFactory";
    public static boolean DEBUG = true;

    public static void setDEBUG(boolean DEBUG) {
        LogUtil.DEBUG = DEBUG;
    }

    public static void v(String content) {
        if (DEBUG && content != null) {
            Log.v(LOGTAG, "---" + content);
        }
    }

    public static void d(String content) {
        if (DEBUG && content != null) {
            Log.d(LOGTAG, "---" + content);
        }
    }

    public static void e(String content) {
        if (DEBUG && content != null) {
            Log.e(LOGTAG, "---" + content);
        }
    }
}
