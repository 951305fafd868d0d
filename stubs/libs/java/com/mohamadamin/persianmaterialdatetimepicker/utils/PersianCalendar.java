// Stand-in for the persian material date-time picker's PersianCalendar (a fork not served by any
// registry here), written from the app's calls: new PersianCalendar() (now) and
// getPersianYear/Month/Day. Months are zero-based, like the picker's onDateSet monthOfYear.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reports its date in the Solar Hijri (Jalali) calendar, using the
 * 33-year arithmetic rule for leap years.
 */
public class PersianCalendar extends GregorianCalendar {

    private static final String[] WEEKDAY_NAMES = {
            "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toJalali()[0];
    }

    /** 0 = Farvardin ... 11 = Esfand. */
    public int getPersianMonth() {
        return toJalali()[1] - 1;
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    /** Moves this calendar to the given Jalali date (month zero-based). */
    public void setPersianDate(int year, int month, int day) {
        int[] g = toGregorian(year, month + 1, day);
        set(g[0], g[1] - 1, g[2]);
    }

    /** The Persian name of this date's weekday. */
    public String getPersianWeekDayName() {
        return WEEKDAY_NAMES[get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Days in the given Jalali month (month zero-based). */
    public static int getDaysInPersianMonth(int year, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        int[] g = toGregorian(year, 12, 30);
        int[] back = toJalali(g[0], g[1], g[2]);
        return back[1] == 12 ? 30 : 29;
    }

    private int[] toJalali() {
        return toJalali(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH));
    }

    /** Gregorian (month 1..12) to Jalali {year, month 1..12, day}. */
    static int[] toJalali(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + GREGORIAN_DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm, jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /** Jalali (month 1..12) to Gregorian {year, month 1..12, day}. */
    static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668L + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, gd};
    }
}
