// Stand-in for citypicker (com.zaaach.citypicker), not served by any registry: the full-screen picker listing the located city and the hot cities, built in code.
package com.zaaach.citypicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

/**
 * Shows only the located city and the hot cities, three to a row; the library's picker also lists
 * every city with a letter index bar and a search box.
 */
public class CityPickerDialogFragment extends DialogFragment {
    private static final int COLUMNS = 3;

    private int animationStyle;
    private City locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    void setUp(int animationStyle, City locatedCity, List<HotCity> hotCities, OnPickListener onPickListener) {
        this.animationStyle = animationStyle;
        this.locatedCity = locatedCity;
        this.hotCities = hotCities;
        this.onPickListener = onPickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(dp(16), dp(12), dp(16), dp(12));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        titleBar.addView(cancel);
        TextView title = new TextView(context);
        title.setText("选择城市");
        title.setTextSize(18);
        titleBar.addView(title);
        root.addView(titleBar);

        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), 0, dp(16), dp(16));
        scrollView.addView(content);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        content.addView(label(context, "当前定位"));
        TextView located = cityButton(context, locatedCity == null ? "点击定位" : locatedCity.getName());
        located.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locatedCity == null) {
                    onPickListener.onLocate();
                } else {
                    pick(0, locatedCity);
                }
            }
        });
        LinearLayout locatedRow = new LinearLayout(context);
        locatedRow.addView(located, cell(1));
        locatedRow.addView(new View(context), cell(COLUMNS - 1));
        content.addView(locatedRow);

        content.addView(label(context, "热门城市"));
        LinearLayout row = null;
        // With no hot cities set, this stub leaves the section empty, while the library falls back
        // to a built-in list of hot cities.
        int size = hotCities == null ? 0 : hotCities.size();
        for (int i = 0; i < size; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            final int position = i;
            final HotCity city = hotCities.get(i);
            TextView button = cityButton(context, city.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(position, city);
                }
            });
            row.addView(button, cell(1));
        }
        if (size % COLUMNS != 0) {
            row.addView(new View(context), cell(COLUMNS - size % COLUMNS));
        }
        return root;
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.GRAY);
        label.setPadding(0, dp(16), 0, dp(8));
        return label;
    }

    private TextView cityButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.parseColor("#f2f2f2"));
        button.setPadding(0, dp(10), 0, dp(10));
        return button;
    }

    private LinearLayout.LayoutParams cell(int weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        return params;
    }

    private void pick(int position, City city) {
        onPickListener.onPick(position, city);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onPickListener.onCancel();
    }
}
