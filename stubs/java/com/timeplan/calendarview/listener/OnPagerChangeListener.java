// Stand-in for calendarview (com.timeplan.calendarview), not served by any registry: told the month shown after a swipe.
package com.timeplan.calendarview.listener;

public interface OnPagerChangeListener {
    /**
     * date is {year, month (1-12)}.
     */
    void onPagerChanged(int[] date);
}
