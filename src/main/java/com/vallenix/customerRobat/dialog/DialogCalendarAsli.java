/*
 * Shows a month grid of the Iranian calendar and returns the day the user taps. PrepareCalender
 * works out today's month and year and the weekday column of the month's first day, held in First
 * (1 for Saturday to 7 for Friday). Each move by month or year shifts First by the length of the
 * months crossed, then builds a new GridCellAdapter that reads First, months and daysOfMonth from
 * the activity. The adapter lays days out in weeks of seven, fills the edges with grey cells from
 * the neighbouring months, and reverses each week. Tapping a cell passes its year/month/day to
 * ModelPickDate and finishes the activity.
 */
package com.vallenix.customerRobat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.interfaces.ModelPickDate;
import com.vallenix.customerRobat.model.classes.CalendarTool;
import com.vallenix.customerRobat.model.classes.DBConnect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The activity handles clicks on the prev/next month arrows itself, while the two year buttons get
 * their own listeners in onCreate.
 */
public class DialogCalendarAsli extends Activity implements View.OnClickListener {
    private static final String dateTemplate = "MMMM yyyy";
    public TextView txt_analize_Title;
    private Rect anchorRect;
    private WindowManager mWindowManager;
    private int rootWidth;
    private int rootHeight;
    private int Scr_height;
    private int arrowPos;
    private boolean mDidAction;
    private int yPos;
    private int xPos;
    private boolean onTop;
    private PopupWindow popupWindow;
    private int dyTop;
    private int dyBottom;
    private int screenWidth;
    private int screenHeight;



    private GridCellAdapter adapter_grid;
    private Calendar _calendar;
    private int month, year;
    private final DateFormat dateFormatter = new DateFormat();

    /**
     * Month lengths indexed from 0 for the first Iranian month; the last month is 29 here, and
     * printMonth and the prev-month branch add the leap day when CalendarTool.isIranianLeap says
     * so.
     */
    private final int[] daysOfMonth = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29 };



    private Button selectedDayMonthYearButton;
    private ImageView nextMonth;
    private ImageView prevMonth;
    private GridView calendarView;
    private CalendarTool ct;


    private List<String> months = null;
    private Typeface face;

    private TextView txt_az_tirikh;
    private TextView txt_ta_tirikh;

    private int day;
    private int month1;


    private Button btn_day1,btn_day2,btn_day3,btn_day4,btn_day5,btn_day6,btn_day7 ,btn_down_next,btn_up_next,btn_confirm;
    /**
     * Weekday column, 1 to 7, of day 1 of the shown month; every navigation step updates it before
     * the new adapter is built, because printMonth reads it to count the leading blanks.
     */
    private int First = 0;
    /**
     * Column of day 7 of the shown month, worked out only while stepping back a month.
     */
    int Last = 0;
    private DBConnect db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_persiancalender);

        // Cleared here; a tapped cell later stores its tag in it.
        date_month_year = "";
        db = new DBConnect(this, "db");




        // Must run before the adapter is built: it fills months, First, month and year and finds
        // calendarView, all of which the next lines and printMonth use.
        PrepareCalender();

        adapter_grid = new GridCellAdapter(this, R.id.day_gridcell, month, ct.getIranianYear());
        adapter_grid.notifyDataSetChanged();
        calendarView.setAdapter(adapter_grid);


        btn_up_next = findViewById(R.id.btn_up_next);
        btn_down_next = findViewById(R.id.btn_down_next);
        btn_up_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same month a year on starts 365 days later, 366 if the esfand passed was a
                // leap one, so the start column moves by 1 or 2. The grid is rebuilt for the new
                // year.
                year++;
                // Example: First 7 with a non-leap year passed gives (7 + 1 - 1) % 7 + 1 = 1,
                // wrapping Friday round to Saturday.
                First = (First + (CalendarTool.isIranianLeap(year - 1) ? 2 : 1) - 1) % 7 + 1;
                selectedDayMonthYearButton.setText(months.get(month) + " " + year);
                adapter_grid = new GridCellAdapter(getApplicationContext(), R.id.day_gridcell, month, year);
                calendarView.setAdapter(adapter_grid);

            }
        });
        btn_down_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year--;
                // Going back a year moves the start column back 1 or 2 days, written as adding 6
                // or 5 so the modulo stays positive; the leap test is on the year now shown.
                // Example: First 1 in a non-leap year gives (1 + 6 - 1) % 7 + 1 = 7.
                First = (First + (CalendarTool.isIranianLeap(year) ? 5 : 6) - 1) % 7 + 1;
                selectedDayMonthYearButton.setText(months.get(month) + " " + year);
                adapter_grid = new GridCellAdapter(getApplicationContext(), R.id.day_gridcell, month, year);
                calendarView.setAdapter(adapter_grid);

            }
        });
    }

    /**
     * Index i of months must be the name of 0-based month i, because printMonth looks names up by
     * index and getView looks indexes up by name.
     */
    private void PrepareCalender() {
        Log.i("PrepareCalender","PrepareCalender1");
        ct = new CalendarTool();

        months = new ArrayList<String>();
        months.add(getResources().getString(R.string.far));
        months.add(getResources().getString(R.string.ord));
        months.add(getResources().getString(R.string.khor));
        months.add(getResources().getString(R.string.tir));
        months.add(getResources().getString(R.string.mor));
        months.add(getResources().getString(R.string.shah));
        months.add(getResources().getString(R.string.mehr));
        months.add(getResources().getString(R.string.aban));
        months.add(getResources().getString(R.string.azar));
        months.add(getResources().getString(R.string.dey));
        months.add(getResources().getString(R.string.bah));
        months.add(getResources().getString(R.string.esfand));


        // Today's weekday and day of month are enough to place day 1, so no date arithmetic across
        // months is needed at start.
        First = calc_First_DayOfWeek(ct.getWeekDayStr(),ct.getIranianDay(),ct.getIranianMonth());
        _calendar = Calendar.getInstance(Locale.getDefault());
        // month is kept 0-based to index months and daysOfMonth, while CalendarTool reports
        // 1-based months.
        month = ct.getIranianMonth() - 1;
        year = ct.getIranianYear();
        Log.i("PrepareCalender","PrepareCalender2");
        selectedDayMonthYearButton = findViewById(R.id.selectedDayMonthYear);
        Log.i("PrepareCalender","PrepareCalender21");
        btn_day1 = findViewById(R.id.btn_day1);
        btn_day2 = findViewById(R.id.btn_day2);
        btn_day3 = findViewById(R.id.btn_day3);
        btn_day4 = findViewById(R.id.btn_day4);
        btn_day5 = findViewById(R.id.btn_day5);
        btn_day6 = findViewById(R.id.btn_day6);
        btn_day7 = findViewById(R.id.btn_day7);


        Log.i("PrepareCalender","PrepareCalender22");
        prevMonth = findViewById(R.id.prevMonth);
        calendarView = findViewById(R.id.calendar);
        prevMonth.setOnClickListener(this);
        Log.i("PrepareCalender","PrepareCalender23");
        nextMonth = findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);

        Log.i("PrepareCalender","PrepareCalender3");
        selectedDayMonthYearButton.setText(ct.getIranianDate());
        Log.i("PrepareCalender","PrepareCalender_end");
    }

    /**
     * Counts back from today to day 1, which lies (iranianDay - 1) % 7 days before weekDayStr;
     * each branch holds that offset already applied to its weekday's column. Example: Monday
     * (column 3) on day 10 gives 10 % 7 = 3, which returns 1, so day 1 was a Saturday. A
     * weekDayStr that matches no branch falls through to 4.
     */
    private int calc_First_DayOfWeek(String weekDayStr, int iranianDay, int iranianMonth) {
        Log.i("calc_First_DayOfWeek","weekDayStr:"+weekDayStr +"  iranianDay:"+iranianDay);
        if(weekDayStr.equalsIgnoreCase("Saturday")){
            Log.i("calc_First_DayOfWeek","Saturday");
            if(iranianDay%7 == 0)
                return 2;
            else if(iranianDay%7 == 1)
                return 1;
            else if(iranianDay%7 == 2)
                return 7;
            else if(iranianDay%7 == 3)
                return 6;
            else if(iranianDay%7 == 4)
                return 5;
            else if(iranianDay%7 == 5)
                return 4;
            else if(iranianDay%7 == 6)
                return 3;
        }else if(weekDayStr.equalsIgnoreCase("Sunday")){
            if(iranianDay%7 == 0)
                return 3;
            else if(iranianDay%7 == 1)
                return 2;
            else if(iranianDay%7 == 2)
                return 1;
            else if(iranianDay%7 == 3)
                return 7;
            else if(iranianDay%7 == 4)
                return 6;
            else if(iranianDay%7 == 5)
                return 5;
            else if(iranianDay%7 == 6)
                return 4;
        }else if(weekDayStr.equalsIgnoreCase("Monday")){
            if(iranianDay%7 == 0)
                return 4;
            else if(iranianDay%7 == 1)
                return 3;
            else if(iranianDay%7 == 2)
                return 2;
            else if(iranianDay%7 == 3)
                return 1;
            else if(iranianDay%7 == 4)
                return 7;
            else if(iranianDay%7 == 5)
                return 6;
            else if(iranianDay%7 == 6)
                return 5;
        }else if(weekDayStr.equalsIgnoreCase("Tuesday")){
            if(iranianDay%7 == 0)
                return 5;
            else if(iranianDay%7 == 1)
                return 4;
            else if(iranianDay%7 == 2)
                return 3;
            else if(iranianDay%7 == 3)
                return 2;
            else if(iranianDay%7 == 4)
                return 1;
            else if(iranianDay%7 == 5)
                return 7;
            else if(iranianDay%7 == 6)
                return 6;
        }else if(weekDayStr.equalsIgnoreCase("Wednseday")){
            if(iranianDay%7 == 0)
                return 6;
            else if(iranianDay%7 == 1)
                return 5;
            else if(iranianDay%7 == 2)
                return 4;
            else if(iranianDay%7 == 3)
                return 3;
            else if(iranianDay%7 == 4)
                return 2;
            else if(iranianDay%7 == 5)
                return 1;
            else if(iranianDay%7 == 6)
                return 7;
        }else if(weekDayStr.equalsIgnoreCase("Thurseday")){
            if(iranianDay%7 == 0)
                return 7;
            else if(iranianDay%7 == 1)
                return 6;
            else if(iranianDay%7 == 2)
                return 5;
            else if(iranianDay%7 == 3)
                return 4;
            else if(iranianDay%7 == 4)
                return 3;
            else if(iranianDay%7 == 5)
                return 2;
            else if(iranianDay%7 == 6)
                return 1;
        }else if(weekDayStr.equalsIgnoreCase("Friday")){
            if(iranianDay%7 == 0)
                return 1;
            else if(iranianDay%7 == 1)
                return 7;
            else if(iranianDay%7 == 2)
                return 6;
            else if(iranianDay%7 == 3)
                return 5;
            else if(iranianDay%7 == 4)
                return 4;
            else if(iranianDay%7 == 5)
                return 3;
            else if(iranianDay%7 == 6)
                return 2;
        }


        return 4;
    }


    /**
     * Handles both month arrows: each updates month and year, moves First by the length of the
     * month crossed, then swaps in a fresh adapter. Any exception in either branch is caught and
     * dropped.
     */
    @Override
    public void onClick(View view) {

        try {


            switch (view.getId()) {
                case R.id.prevMonth:
                    // At the first month, stepping back wraps to the last month of the previous
                    // year.
                    if (month < 1) {
                        month = 11;
                        year--;
                    } else{
                        month--;
                        }

                    Log.i("FFRRTTT","month:"+month);
                    Log.i("FFRRTTT","First:"+First);
                    Log.i("FFRRTTT","Last:"+Last);
                    // Last is First + 6 wrapped into 1..7; for example, First 2 gives 8, which
                    // becomes 1.
                    Last = (First + 7 - 1);
                    if(Last>7)
                        Last = Last % 7;
                    if(First>7)
                        First = First%7;
                    // month now names the month being entered, so its length sets how far back its
                    // day 1 lies. A 31-day month shifts 3 columns (Last + 5), a 30-day month or a
                    // leap last month shifts 2 (Last + 6), and a 29-day month shifts 1 (Last).
                    // Example: First 1 gives Last 7, and a 31-day month then gives (7 + 5) % 7 =
                    // 5.
                    if(daysOfMonth[month] == 31)
                        First = (Last +7 -2) % 7;
                    else if(daysOfMonth[month] == 30 || (month == 11 && CalendarTool.isIranianLeap(year)))
                        First = (Last +7 -1) % 7;
                    else if(daysOfMonth[month] == 29)
                        First = (Last +7 -0) % 7;
                    // The modulo gives 0 for the seventh column, so 0 is mapped back to 7.
                    if(First ==0)
                        First=7;
                    selectedDayMonthYearButton.setText(months.get(month) + " " + year);

                    // A new adapter is needed because month and year are final in GridCellAdapter,
                    // and its list is built only once, in the constructor.
                    adapter_grid = new GridCellAdapter(getApplicationContext(), R.id.day_gridcell, month, year);
                    _calendar.set(year, month, _calendar.get(Calendar.DAY_OF_MONTH));
                    adapter_grid.notifyDataSetChanged();
                    calendarView.setAdapter(adapter_grid);
                    break;
                case R.id.nextMonth:
                    // Past the last month, stepping forward wraps to the first month of the next
                    // year.
                    if (month >= 11) {
                        month = 0;
                        year++;
                    } else{
                        month++;
                        }


                    selectedDayMonthYearButton.setText(months.get(month) + " " + year);
                    // The new day 1 falls as many columns later as the previous month's length mod
                    // 7; on entering the first month, the previous year's last month gets its leap
                    // day. Example: First 6 after a 30-day month gives 6 + 2 = 8, which the next
                    // check wraps to 1.
                    if(month == 0)
                        First = (First + (daysOfMonth[11] + (CalendarTool.isIranianLeap(year - 1) ? 1 : 0))% 7);
                    else
                        First = (First + (daysOfMonth[month-1] )% 7);

                    // First plus a shift of 1 to 3 is at most 10, so one modulo brings it back
                    // into 1..7 and never gives 0.
                    if(First>7)
                        First = First%7;
                    adapter_grid = new GridCellAdapter(getApplicationContext(), R.id.day_gridcell, month, year);
                    _calendar.set(year, month, _calendar.get(Calendar.DAY_OF_MONTH));
                    adapter_grid.notifyDataSetChanged();
                    calendarView.setAdapter(adapter_grid);
                    break;

            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds one month's cells at construction and serves them to the GridView. It reads First,
     * months and daysOfMonth from the enclosing activity, so those must be set before an instance
     * is created.
     */
    public class GridCellAdapter extends BaseAdapter implements
            View.OnClickListener {
        int daysInMonth;
        private static final String tag = "GridCellAdapter";
        private final Context _context;

        private final List<String> list;
        private final int month;
        private final int year;
        private int selected_month;
        private final int currentDayOfMonth;
        private CalendarTool ct;
        private ArrayList<String> lstSwapped;
        private TextviewWithCustomFont gridcell;
        public GridCellAdapter(Context context, int textViewResourceId, int month, int year)
{
            _context = context;
            list = new ArrayList<String>();
            this.month = month;
            this.year = year;
            Calendar.getInstance();
            ct = new CalendarTool();
            // Today's Iranian day, which getView uses to mark today's cell.
            currentDayOfMonth = ct.getIranianDay();

            printMonth(month, year);
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Fills list with entries of the form day-COLOR-monthName-year: leading grey days of the
         * previous month, white days of this month and trailing grey days of the next. It then
         * builds lstSwapped from that list.
         */
        private void printMonth(int month, int year) {
            int PrevMonth = 0, PrevYear = 0, NextMonth = 0, NextYear = 0;
            ct= new CalendarTool();

            daysInMonth = daysOfMonth[month];
            // Works out the neighbouring months so that grey cells carry the right name and year
            // across the year boundary.
            if (month == 11) {
                PrevMonth = 10;
                PrevYear = year;
                NextMonth = 0;
                NextYear = year + 1;
            } else if (month == 0) {
                PrevMonth = 11;
                PrevYear = year - 1;
                NextMonth = 1;
                NextYear = year;

            } else {
                PrevMonth = month - 1;
                PrevYear = year;
                NextMonth = month + 1;
                NextYear = year;
            }


            // leadingSpaces is First - 1, the number of blanks before day 1 in its week; a First
            // outside 1..7 leaves it at 0.
            int leadingSpaces = 0;
            if(First == 1)
                leadingSpaces = 0;
            else if(First == 2)
                leadingSpaces = 1;
            else if(First == 3)
                leadingSpaces = 2;
            else if(First == 4)
                leadingSpaces = 3;
            else if(First == 5)
                leadingSpaces = 4;
            else if(First == 6)
                leadingSpaces = 5;
            else if(First == 7)
                leadingSpaces = 6;
            _calendar = Calendar
                    .getInstance(Locale.getDefault());

            // Only the last month gets the extra day in a leap year.
            if(CalendarTool.isIranianLeap(year))
            {
                if (month == 11 )
                    ++daysInMonth;
            }



            for (int i = 0; i < leadingSpaces; i++) {

                // Grey cells count up to the previous month's last day; for example, 3 blanks
                // after a 31-day month give 29, 30 and 31.
                list.add(String.valueOf((daysOfMonth[PrevMonth] - (leadingSpaces - 1))
                        + i)
                        + "-GREY-"
                        + months.get(PrevMonth)
                        + "-"
                        + PrevYear);
            }

            // Day numbers start at 1 and are stored as text, which getView splits back apart on
            // '-'.
            for (int i = 1; i <= daysInMonth; i++) {

                list.add(String.valueOf(i) + "-WHITE-" + months.get(month)
                        + "-" + year );
            }

            // Pads the last week; the bound grows with the list until it is a multiple of 7
            for (int i = 0; i < list.size() % 7; i++) {

                list.add(String.valueOf(i + 1) + "-GREY" + "-"
                        + months.get(NextMonth) + "-" + NextYear);
            }

            //Swap the numbers
            lstSwapped = new ArrayList<String>();
            // Reverses each week of seven into lstSwapped, so grid positions 0..6 show list cells 6..0.
            // lstSwapped has the same size as list, which getCount reports.
            for (int i = 0; i < list.size()/7; i++) {
                for (int j = 6; j >= 0; j--) {
                    lstSwapped.add(list.get((i*7) + j));
                }
            }
        }
        /**
         * Reads lstSwapped, not list, so each grid row shows its week reversed; row views are
         * reused whenever the grid passes a convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) _context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.day_gridcell_popup, parent, false);
            }
            gridcell = row
                    .findViewById(R.id.day_gridcell);
                     gridcell.setOnClickListener(this);

            // Splits an entry into day, colour, month name and year; this relies on none of those
            // parts containing '-'.
            String[] day_color = lstSwapped.get(position).split("-");
            String theday = day_color[0];

            gridcell.setText(theday);
            ct = new CalendarTool();


            // Every cell, grey ones included, is tagged with the year and 1-based month of the
            // month it belongs to.
            selected_month = months.indexOf(day_color[2]) + 1;
                gridcell.setTag(day_color[3] + "-" + (selected_month) + "-" + theday);


            if (day_color[1].equals("GREY")) {

                gridcell.setTextColor(Color.LTGRAY);

            }
            if (day_color[1].equals("WHITE")) {


                gridcell.setTextColor(Color.WHITE);
            }

            // Only a white cell can be marked yellow as today; the adapter's 0-based month is
            // compared with CalendarTool's 1-based month minus 1.
            if (day_color[1].equals("WHITE") && month == ct.getIranianMonth() - 1
                    && year == ct.getIranianYear() && theday.equals(String.valueOf(currentDayOfMonth))) {
                gridcell.setTextColor(Color.YELLOW);

            }



            return row;
        }

        /**
         * The tag set in getView, for example year-5-12, is handed to ModelPickDate as year/5/12.
         * The activity then closes, so any tap ends the screen, whether the cell is grey or white.
         */
        @Override
        public void onClick(View view) {
            Log.i("faragf","onClick");
            date_month_year = (String) view.getTag();
            ModelPickDate.getInstance().SabtDate(date_month_year.replace("-", "/"));
            DialogCalendarAsli.this.finish();

        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }




    /**
     * Last date picked from the grid, in tag form year-month-day.
     */
    private String date_month_year;


    /**
     * True only when an active network exists and reports itself connected; the log line is
     * written either way.
     */
    private boolean internetConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        Log.i("TAG","Internet Connected");

        return isConnected;
    }

    /**
     * Turns year-month-day, with '-' or '/' separators, into year/MM/DD; for example, year-5-3
     * becomes year/05/03. Input with fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public String ConvertToSlash(String str){

        str = str.replace('-', '/');

        // Convert dash date to slash date with two-digit month and day
        String sdate[] = str.split("/");

        str = sdate[0]+"/"+TwoDigit(sdate[1])+"/"+TwoDigit(sdate[2]);

        return str;
    }

    /**
     * Pads by value, not by length: a number under 10 gets a leading 0, so "05" becomes "005".
     * Text that is not an integer throws NumberFormatException.
     */
    private String TwoDigit(String s){

        int d = Integer.parseInt(s);
        if(d<10)
            s = "0"+s;
        return s;
    }


}
