package com.vallenix.customerRobat.model.classes;

import java.util.Calendar;

/**
 * Today's date in the Persian (solar hijri) calendar, with the Gregorian weekday name.
 * Months are 1-based (1 = farvardin). Leap years follow the 33-year rule, counted from
 * 1 farvardin 1403 = 20 March 2024.
 */
public class CalendarTool {

    private static final long DAYS_1403_01_01 = gregorianToDays(2024, 3, 20);
    private static final String[] WEEK_DAYS = {"Sunday", "Monday", "Tuesday", "Wednseday",
            "Thurseday", "Friday", "Saturday"};

    private int iranianYear, iranianMonth, iranianDay;
    private final String weekDayStr;

    public CalendarTool() {
        Calendar today = Calendar.getInstance();
        weekDayStr = WEEK_DAYS[today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
        setIranianDate(gregorianToDays(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)));
    }

    public int getIranianYear() {
        return iranianYear;
    }

    public int getIranianMonth() {
        return iranianMonth;
    }

    public int getIranianDay() {
        return iranianDay;
    }

    /**
     * As the date pickers write it, e.g. "1402/7/5".
     */
    public String getIranianDate() {
        return iranianYear + "/" + iranianMonth + "/" + iranianDay;
    }

    public String getWeekDayStr() {
        return weekDayStr;
    }

    public static boolean isIranianLeap(int year) {
        return (25 * year + 11) % 33 < 8;
    }

    /**
     * Days since 1 January 1970 of a Gregorian date (month 1-based).
     */
    private static long gregorianToDays(int year, int month, int day) {
        long days = 365L * (year - 1970) + (day - 1);
        for (int y = 1970; y < year; y++)
            if (isGregorianLeap(y)) days++;
        for (int y = year; y < 1970; y++)
            days -= isGregorianLeap(y) ? 366 : 365;
        int[] monthDays = {31, isGregorianLeap(year) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        for (int m = 1; m < month; m++)
            days += monthDays[m - 1];
        return days;
    }

    private static boolean isGregorianLeap(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    private void setIranianDate(long days) {
        long dayOfYear = days - DAYS_1403_01_01;
        int year = 1403;
        while (dayOfYear < 0) {
            year--;
            dayOfYear += isIranianLeap(year) ? 366 : 365;
        }
        while (dayOfYear >= (isIranianLeap(year) ? 366 : 365)) {
            dayOfYear -= isIranianLeap(year) ? 366 : 365;
            year++;
        }
        // The first six months have 31 days, the next five 30, and esfand 29 or 30.
        int month = dayOfYear < 186 ? (int) (dayOfYear / 31) + 1 : (int) ((dayOfYear - 186) / 30) + 7;
        int day = dayOfYear < 186 ? (int) (dayOfYear % 31) + 1 : (int) ((dayOfYear - 186) % 30) + 1;
        iranianYear = year;
        iranianMonth = month;
        iranianDay = day;
    }
}
