package com.pet.factory.ola.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DialogUtil {

    /**
     * Shows a date picker that starts at today and writes the chosen date into textView as
     * "yyyy-MM-dd".
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView textView) {
        showDatePickerDialog(activity, themeResId, textView, null);
    }

    /** As above, then runs onDateSet (when given) once the chosen date is in textView. */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView textView, final Runnable onDateSet) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                textView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                if (onDateSet != null) onDateSet.run();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
