// Stand-in for the persian material date-time picker's DatePickerDialog (a fork not served by any
// registry here), written from the app's calls: newInstance(listener, year, month, day), show(..)
// from android.app.DialogFragment, and OnDateSetListener with both onDateSet forms. Views are built
// in code: three NumberPickers (tags "year", "month", "day") in an AlertDialog.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/** Lets the user pick a Persian (Jalali) date; months are zero-based, as in newInstance. */
public class DatePickerDialog extends DialogFragment {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);

        /** Also gives the Persian name of the picked day's weekday. */
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, String dayName);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /**
     * Builds three number pickers in an alert dialog, unlike the library, which shows a month
     * calendar view to pick from.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = picker("year", year - 100, year + 100, year);
        monthPicker = picker("month", 0, 11, month);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        dayPicker = picker("day", 1, PersianCalendar.getDaysInPersianMonth(year, month), day);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(PersianCalendar.getDaysInPersianMonth(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        row.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        return new AlertDialog.Builder(getActivity())
                .setView(row)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dateSet(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    private void dateSet(int pickedYear, int pickedMonth, int pickedDay) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setPersianDate(pickedYear, pickedMonth, pickedDay);
        if (listener != null) {
            listener.onDateSet(this, pickedYear, pickedMonth, pickedDay, calendar.getPersianWeekDayName());
        }
    }
}
