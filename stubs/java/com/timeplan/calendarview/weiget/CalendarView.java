// Stand-in for calendarview (com.timeplan.calendarview), not served by any registry: a month grid that pages by month, with one chosen day and days outside the enabled range greyed out.
package com.timeplan.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.timeplan.calendarview.bean.DateBean;
import com.timeplan.calendarview.listener.OnPagerChangeListener;
import com.timeplan.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int[] startDate = {1900, 1};
    private int[] endDate = {2049, 12};
    private int[] disableStartDate;
    private int[] disableEndDate;
    private int[] initDate;
    private int[] singleDate;
    private int count;
    private int rowHeight;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(monthAt(position));
                }
            }
        });
    }

    /**
     * Dates are dotted and unpadded: "yyyy.M" for months, "yyyy.M.d" for days.
     */
    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    public CalendarView setStartEndDate(String start, String end) {
        startDate = parse(start);
        endDate = parse(end);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStartDate = parse(start);
        disableEndDate = parse(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = parse(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        singleDate = parse(date);
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void init() {
        count = (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1;
        setAdapter(new MonthAdapter());
        int[] first = initDate != null ? initDate : startDate;
        setCurrentItem((first[0] - startDate[0]) * 12 + first[1] - startDate[1], false);
    }

    private int[] monthAt(int position) {
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private boolean isDisabled(int year, int month, int day) {
        int key = key(year, month, day);
        return (disableStartDate != null && key < key(disableStartDate[0], disableStartDate[1], disableStartDate[2]))
                || (disableEndDate != null && key > key(disableEndDate[0], disableEndDate[1], disableEndDate[2]));
    }

    private boolean isChosen(int year, int month, int day) {
        return singleDate != null && singleDate[0] == year && singleDate[1] == month && singleDate[2] == day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = rowHeight * 7 + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = new MonthView(getContext(), monthAt(position));
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class MonthView extends LinearLayout {
        private final int year;
        private final int month;
        private final TextView[] cells = new TextView[42];

        MonthView(Context context, int[] yearMonth) {
            super(context);
            year = yearMonth[0];
            month = yearMonth[1];
            setOrientation(VERTICAL);
            LinearLayout header = newRow();
            for (String day : WEEK) {
                TextView cell = newCell(header);
                cell.setText(day);
                cell.setTextColor(Color.GRAY);
            }
            for (int week = 0; week < 6; week++) {
                LinearLayout row = newRow();
                for (int i = 0; i < 7; i++) {
                    cells[week * 7 + i] = newCell(row);
                }
            }
            bind();
        }

        private LinearLayout newRow() {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            return row;
        }

        private TextView newCell(LinearLayout row) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            return cell;
        }

        void bind() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < cells.length; i++) {
                TextView cell = cells[i];
                // Each cell shows only the solar day number, without the lunar date that the
                // library shows below it by default.
                final int day = i - offset + 1;
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                if (day < 1 || day > days) {
                    // This stub leaves the days of neighbouring months blank, where the library by
                    // default shows them in the grid.
                    cell.setText("");
                    continue;
                }
                cell.setText(String.valueOf(day));
                if (isDisabled(year, month, day)) {
                    cell.setTextColor(Color.LTGRAY);
                    continue;
                }
                if (isChosen(year, month, day)) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    // The chosen-day colour is fixed in this stub, and the constructor reads no
                    // attrs, while the library takes such styling from the view's XML attributes.
                    circle.setColor(Color.parseColor("#cfaa71"));
                    cell.setBackground(circle);
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setTextColor(Color.BLACK);
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleDate = new int[]{year, month, day};
                        for (int j = 0; j < CalendarView.this.getChildCount(); j++) {
                            ((MonthView) CalendarView.this.getChildAt(j)).bind();
                        }
                        if (singleChooseListener != null) {
                            singleChooseListener.onSingleChoose(v, new DateBean(year, month, day));
                        }
                    }
                });
            }
        }
    }
}
