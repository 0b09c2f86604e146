/*
 * Static Android helpers that open the dialer, read the current display size in pixels, and load
 * an asset file as UTF-8 text. None of them keeps any state.
 */
package com.pet.factory.ola.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number and needs no call permission. A null phone becomes
        // "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Throws ActivityNotFoundException when no app handles dialing.
        activity.startActivity(intent);
    }

    public static int getScreenWidth(Context context) {
        // Width and height come from the current display metrics, so they swap when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The asset file of that name as UTF-8 text, or "" when it cannot be read.
     */
    public static String readAssetsTxt(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4096 bytes at a time until read returns -1, so files of any size are read in
            // full.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.e("读取assets失败：" + e.toString());
            // The same "" comes back for a missing asset and an empty one, so callers cannot tell
            // them apart.
            return "";
        } finally {
            // Closing in finally releases the stream on both the success and the error path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
