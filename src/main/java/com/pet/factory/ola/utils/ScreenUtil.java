/*
 * Returns the full display height in pixels through getRealMetrics, which includes areas such as
 * the system bars, or 0 when no WindowManager is available.
 */
package com.pet.factory.ola.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getScreenHeightPx(Context context) {
        int height=0;
        WindowManager windowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics =  new DisplayMetrics();
        if(windowManager!=null){
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
            height= outMetrics.heightPixels;
        }
        return height;
    }
}
