/*
 * Installs itself as the process-wide default uncaught-exception handler and remembers the handler
 * that was there before.
 */
package com.pet.factory.ola.utils;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions: the stack trace goes to the log, then the system's handler runs.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store the handler itself as mDefaultHandler, and
        // uncaughtException would then call itself forever.
        if (handler != this) {
            mDefaultHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("程序异常 " + thread.getName() + "：" + Log.getStackTraceString(ex));
        // When no handler was set before, the crash is only logged and nothing else runs.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
