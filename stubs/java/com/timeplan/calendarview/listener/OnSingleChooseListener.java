// Stand-in for calendarview (com.timeplan.calendarview), not served by any registry: told the day tapped.
package com.timeplan.calendarview.listener;

import android.view.View;

import com.timeplan.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
