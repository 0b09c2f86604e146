/*
 * Converts dp lengths to pixels using the screen density.
 */
package com.pet.factory.ola.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
