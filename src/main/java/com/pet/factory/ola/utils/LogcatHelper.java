/*
 * Captures this process's logcat output into a dated file under external storage. getInstance
 * builds one helper from the context passed on the first call; its init sets the shared directory
 * path and creates the directory if missing. start launches a LogDumper thread, which runs a
 * logcat command, reads the output line by line and appends the lines containing the process id to
 * the file. stop flags the thread and drops the reference, so a later start builds a fresh dumper
 * and file stream.
 */
package com.pet.factory.ola.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogcatHelper {
    private static LogcatHelper INSTANCE = null;
    private static String PATH_LOGCAT;
    private LogDumper mLogDumper = null;
    private int mPId;

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    private void init(Context context) {
        // Either branch yields the external storage root followed by "/interprenter/". The mkdirs
        // result is only logged, so a failure to create the directory is not reported to callers.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            PATH_LOGCAT = Environment.getExternalStorageDirectory().getPath() + "/interprenter/";
        } else {
            PATH_LOGCAT = Environment.getExternalStorageDirectory().getPath() + "/interprenter/";
        }
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            LogUtil.e("创建文件夹: " + file.mkdirs());
        }
        LogUtil.e(PATH_LOGCAT);
    }

    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Does nothing while a dumper exists, so repeated calls never start a second thread. After
     * stop, the old thread may still be finishing while a new one starts.
     */
    public void start() {
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
            mLogDumper.start();
        }

    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private class LogDumper extends Thread {
        private Process logcatProc;
        private BufferedReader mReader = null;
        private volatile boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;

        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                // The stream is opened in append mode, so a second dumper on the same day
                // adds to log_yyyy-MM-dd.log. If opening fails, out stays null and lines are
                // read but not written.
                out = new FileOutputStream(new File(dir, "log_" + getFileName() + ".log"), true);
            } catch (FileNotFoundException e) {
                LogUtil.e("日志异常：" + e.toString());
                e.printStackTrace();
            }
            cmds = "logcat *:e *:i *:d *:v | grep \"(" + mPID + ")\"";// 打印所有日志信息
        }

        /**
         * Only sets the flag. run checks it after each readLine returns, so a blocked read ends
         * the thread only when logcat emits another line or its stream closes.
         */
        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream(), "UTF-8"), 1024);
                String line = null;
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // Blank lines were already skipped; this keeps only lines that mention the pid
                    // string, and it writes nothing when the file failed to open.
                    if (out != null && line.contains(mPID)) {
                        out.write((line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Cleanup runs on a normal exit, after stop and after an IOException, so the
                // logcat process is destroyed and both streams are closed however the try ends.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

    public String getFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }
}
