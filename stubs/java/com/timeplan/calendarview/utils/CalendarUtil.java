// Stand-in for calendarview (com.timeplan.calendarview), not served by any registry: today's date.
package com.timeplan.calendarview.utils;

import java.util.Calendar;

public class CalendarUtil {

    /**
     * Today as {year, month (1-12), day}.
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
