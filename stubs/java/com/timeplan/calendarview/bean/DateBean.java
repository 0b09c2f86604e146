// Stand-in for calendarview (com.timeplan.calendarview), not served by any registry: one day of the calendar.
package com.timeplan.calendarview.bean;

public class DateBean {
    private int[] solar;

    public DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /**
     * {year, month (1-12), day}.
     */
    public int[] getSolar() {
        return solar;
    }
}
