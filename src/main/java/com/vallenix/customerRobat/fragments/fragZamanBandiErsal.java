/*
 * Lets the user pick a delivery time for an order, either one of the slots listed in the order's
 * delivery string or a custom time built from hour and minute spinners and a Persian date picker,
 * and also picks a payment condition. The order and two label maps arrive through newInstance's
 * arguments, and onCreateView parses the order's delivery string into lss and shows it in the
 * recycler. Payment conditions arrive through SendConditionPay and an access flag through
 * SendAccess. Each selection path (onItemClick, the circle toggle, SelectDate, onDateSet) rewrites
 * the order's delivery string as one entry of the form id&day&time&date followed by a semicolon,
 * and the confirm button hands the order to the host's registerOrder.
 */
package com.vallenix.customerRobat.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterZamanBandi;
import com.vallenix.customerRobat.adapters.spnAdapterDays;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragmentActivities.fragActSendOrder;
import com.vallenix.customerRobat.interfaces.ModelPickDate;
import com.vallenix.customerRobat.interfaces.ModelSendAccess;
import com.vallenix.customerRobat.interfaces.ModelUpdateFragZamanbandi;
import com.vallenix.customerRobat.model.classes.CalendarTool;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.clsDeliveryTime;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragAboutPr;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements several callback interfaces so that one instance receives recycler taps, picked
 * dates, payment conditions and the access flag. The ModelSendAccess and ModelUpdateFragZamanbandi
 * singletons are given this instance as their listener.
 */
public class fragZamanBandiErsal extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener, ModelPickDate.ChooseDate, ModelUpdateFragZamanbandi.onUpdateZamanbandi, DatePickerDialog.OnDateSetListener, ModelSendAccess.onSendAccessListener {
    TextviewWithCustomFont txtCurrentDay;
    List<String> lstDays;
    List<String> lstMin;
    List<String> lstHour;
    ButtonWithCustomFont btnTaeed;
    RecyclerView recyclerTimeDeliver;
    /**
     * Selection mode: 0 means a listed slot (Currenttime) is the choice, and 1 means the custom
     * time from the spinners, txtCurrentDay and txtDate. btnTaeed accepts the order only when this
     * is nonzero or Currenttime is set.
     */
    int TypePishnahadi = 0;
    /**
     * Slot picked in the recycler. onItemClick sets it, and leaving custom mode through the circle
     * resets it to null, so the user must pick again before confirming.
     */
    clsDeliveryTime Currenttime = null;
    private Spinner spinnerHour;
    private Spinner spinnerMin;
    private Spinner spinnerCondition;
    TextviewWithCustomFont txtTitleZamanbandi;
    private TextviewWithCustomFont txtDate;
    private ImageView imgCirclePishnahadi;
    private CalendarTool ct;
    fragAboutPr pr;
    clsOrder order;
    CardView cardView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Packs the order and both label maps under the keys that onCreate reads back, so the keys
     * must stay in step. hashVal supplies visible texts by integer key: 7 is the toolbar title, 6
     * the button text and 8 the section title.
     */
    public static fragZamanBandiErsal newInstance(clsOrder order, HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> hashValDefault) {
        Log.i("btn_search", "newInstance");
        fragZamanBandiErsal fragment = new fragZamanBandiErsal();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putSerializable("hashdef", hashValDefault);
        args.putSerializable("hashVal", hashVal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance, and the
        // casts rely on these same types being stored there.
        order = (clsOrder) getArguments().getSerializable("order");
        hashVal = (HashMap<Integer, clsIDValues>) getArguments().getSerializable("hashVal");
        // The toolbar title set next needs key 7 in hashVal and a host activity of type
        // fragActSendOrder; if either is missing, it throws here.
        hashValDefault = (HashMap<Integer, clsIDValues>) getArguments().getSerializable("hashdef");
        ((fragActSendOrder) getActivity()).setToolBarTitle(hashVal.get(7).getValue());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_zamanbandi_ersal, container, false);
        txtCurrentDay = view.findViewById(R.id.txtCurrentDay);
        txtTitleZamanbandi = view.findViewById(R.id.txtTitleZamanbandi);
        txtDate = view.findViewById(R.id.txtDate);
        ct = new CalendarTool();
        cardView = view.findViewById(R.id.card_view1);
        // The access listener is set before getAccess is requested further down, so SendAccess on
        // this instance can receive the reply.
        ModelSendAccess.getInstance().setListener(fragZamanBandiErsal.this);
        // The date label starts at today's Iranian date from CalendarTool. Each custom delivery
        // entry copies this text as its date field until the picker or SelectDate changes it.
        txtDate.setText(ct.getIranianDate());
        recyclerTimeDeliver = view.findViewById(R.id.recyclerTimeDeliver);
        imgCirclePishnahadi = view.findViewById(R.id.imgCirclePishnahadi);
        btnTaeed = view.findViewById(R.id.btnTaeed);
        spinnerCondition = view.findViewById(R.id.spinnerCondition);
        spinnerMin = view.findViewById(R.id.spinnerMin);
        spinnerHour = view.findViewById(R.id.spinnerHour);
        btnTaeed.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        imgCirclePishnahadi.setOnClickListener(this);
        ((fragActSendOrder) getActivity()).getAccess();

        // Weekday names in Saturday-first order.
        lstDays = new ArrayList<>();
        lstDays.add(getResources().getString(R.string.saturday));
        lstDays.add(getResources().getString(R.string.sunday));
        lstDays.add(getResources().getString(R.string.monday));
        lstDays.add(getResources().getString(R.string.tuseday));
        lstDays.add(getResources().getString(R.string.wednesday));
        lstDays.add(getResources().getString(R.string.turseday));
        lstDays.add(getResources().getString(R.string.friday));


        // Minute labels 00 through 59. A spinner position maps straight to its label, so position
        // 5 gives 05 in the delivery time.
        lstMin = new ArrayList<>();
        lstMin.add("00");
        lstMin.add("01");
        lstMin.add("02");
        lstMin.add("03");
        lstMin.add("04");
        lstMin.add("05");
        lstMin.add("06");
        lstMin.add("07");
        lstMin.add("08");
        lstMin.add("09");
        lstMin.add("10");
        lstMin.add("11");
        lstMin.add("12");
        lstMin.add("13");
        lstMin.add("14");
        lstMin.add("15");
        lstMin.add("16");
        lstMin.add("17");
        lstMin.add("18");
        lstMin.add("19");
        lstMin.add("20");
        lstMin.add("21");
        lstMin.add("22");
        lstMin.add("23");
        lstMin.add("24");
        lstMin.add("25");
        lstMin.add("26");
        lstMin.add("27");
        lstMin.add("28");
        lstMin.add("29");
        lstMin.add("30");
        lstMin.add("31");
        lstMin.add("32");
        lstMin.add("33");
        lstMin.add("34");
        lstMin.add("35");
        lstMin.add("36");
        lstMin.add("37");
        lstMin.add("38");
        lstMin.add("39");
        lstMin.add("40");
        lstMin.add("41");
        lstMin.add("42");
        lstMin.add("43");
        lstMin.add("44");
        lstMin.add("45");
        lstMin.add("46");
        lstMin.add("47");
        lstMin.add("48");
        lstMin.add("49");
        lstMin.add("50");
        lstMin.add("51");
        lstMin.add("52");
        lstMin.add("53");
        lstMin.add("54");
        lstMin.add("55");
        lstMin.add("56");
        lstMin.add("57");
        lstMin.add("58");
        lstMin.add("59");
        spinnerMin.setAdapter(new spnAdapterDays(getActivity(), R.id.txtMablaghKharid, lstMin));
        // Positions here match lstSpinnerPayConditions because SendConditionPay builds the name
        // list in the same order. The guards keep a selection made before any conditions arrive
        // from touching the order.
        spinnerCondition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (lstSpinnerPayConditions != null && lstSpinnerPayConditions.size() > 0) {
                    order.setCunditionPayID(lstSpinnerPayConditions.get(position).getID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (lstSpinnerPayConditions != null && lstSpinnerPayConditions.size() > 0) {
                    order.setCunditionPayID(lstSpinnerPayConditions.get(0).getID());
                }
            }
        });
        // Hour labels 00 through 23, indexed by spinnerHour position the same way as the minutes.
        // Hour position 9 with minute position 30 gives 09:30.
        lstHour = new ArrayList<>();
        lstHour.add("00");
        lstHour.add("01");
        lstHour.add("02");
        lstHour.add("03");
        lstHour.add("04");
        lstHour.add("05");
        lstHour.add("06");
        lstHour.add("07");
        lstHour.add("08");
        lstHour.add("09");
        lstHour.add("10");
        lstHour.add("11");
        lstHour.add("12");
        lstHour.add("13");
        lstHour.add("14");
        lstHour.add("15");
        lstHour.add("16");
        lstHour.add("17");
        lstHour.add("18");
        lstHour.add("19");
        lstHour.add("20");
        lstHour.add("21");
        lstHour.add("22");
        lstHour.add("23");
        spinnerHour.setAdapter(new spnAdapterDays(getActivity(), R.id.txtMablaghKharid, lstHour));

        // The button and title texts come from hashVal keys 6 and 8, which must be present.
        btnTaeed.setText(hashVal.get(6).getValue());
        txtTitleZamanbandi.setText(hashVal.get(8).getValue());
        recyclerTimeDeliver.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerTimeDeliver.addItemDecoration(new ItemOffsetDecoration(recyclerTimeDeliver.getContext(), R.dimen.item_decoration));
        recyclerTimeDeliver.setItemAnimator(new DefaultItemAnimator());
        // Taps on recycler rows arrive in onItemClick(View, int) with the adapter position, which
        // indexes lss.
        recyclerTimeDeliver.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), fragZamanBandiErsal.this));
        // A non-empty delivery string fills the slot list. Otherwise the order goes to
        // registerOrder, and lss and the recycler adapter start empty.
        if (order.getDeliveryTime() != null && order.getDeliveryTime().length() > 0) {
            SplitAndshowZamanBandi(order.getDeliveryTime());
        } else {
            lss = new ArrayList<>();
            recyclerTimeDeliver.setAdapter(new adapterZamanBandi(getActivity(), lss, fragZamanBandiErsal.this));
            ((fragActSendOrder) getActivity()).registerOrder(order);
        }
        // This listener is registered before ReadAllCodition is called, so results routed through
        // ModelUpdateFragZamanbandi can reach this instance.
        ModelUpdateFragZamanbandi.getInstance().setListener(fragZamanBandiErsal.this);
        ((fragActSendOrder) getActivity()).ReadAllCodition();
        // The weekday from CalendarTool is mapped to a localized label. An unmatched name leaves
        // the label empty, and that empty text then becomes the day field of any custom entry.
        String day = ct.getWeekDayStr();
        txtCurrentDay.setText(getPersianDay(day) + "");
        return view;
    }

    /**
     * Compares the input with the exact English spellings in the case labels. Any other text,
     * including a differently spelled day, returns the empty string.
     */
    private String getPersianDay(String day) {
        String persianDay = "";
        switch (day) {
            case "Saturday":
                persianDay = getResources().getString(R.string.saturday);
                break;
            case "Sunday":
                persianDay = getResources().getString(R.string.sundays);
                break;
            case "Monday":
                persianDay = getResources().getString(R.string.mondays);
                break;
            case "Tuesday":
                persianDay = getResources().getString(R.string.tusedays);
                break;
            case "Wednseday":
                persianDay = getResources().getString(R.string.wednesdays);
                break;
            case "Thurseday":
                persianDay = getResources().getString(R.string.tursedays);
                break;
            case "Friday":
                persianDay = getResources().getString(R.string.friday);
                break;
        }
        return persianDay;
    }

    /**
     * Parses entries separated by ';', each with the fields id&day&time&date, into a fresh lss and
     * replaces the recycler adapter. For 5&D&10:30&X; there is one slot with id 5 and time 10:30.
     * The trailing ';' adds no empty entry because split drops trailing empty strings. A
     * non-numeric id throws NumberFormatException, and an entry with fewer than four fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private void SplitAndshowZamanBandi(String strDeliveryTime) {
        lss = new ArrayList<>();
        String[] ss = strDeliveryTime.split("\\;");
        for (int i = 0; i < ss.length; i++) {
            String[] ss1 = ss[i].split("\\&");
            clsDeliveryTime deliveryTime = new clsDeliveryTime();
            deliveryTime.setId(Integer.parseInt(ss1[0]));
            deliveryTime.setDay(ss1[1]);
            deliveryTime.setTime(ss1[2]);
            deliveryTime.setDate(ss1[3]);
            lss.add(deliveryTime);
        }
        recyclerTimeDeliver.setAdapter(new adapterZamanBandi(getActivity(), lss, fragZamanBandiErsal.this));

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtDate:
                PersianCalendar persianCalendar=new PersianCalendar();
                // The picker opens on today's Persian year, month and day, and the chosen date
                // comes back through onDateSet.
                DatePickerDialog persianDatePickerDialog = DatePickerDialog.newInstance(
                        fragZamanBandiErsal.this,
                        persianCalendar.getPersianYear(),
                        persianCalendar.getPersianMonth(),
                        persianCalendar.getPersianDay());

                persianDatePickerDialog.show(getActivity().getFragmentManager(), "DatePickerDialog");
                break;
            case R.id.imgCirclePishnahadi:
                // The circle toggles custom mode. Switching it on clears every slot's selected
                // flag, redraws the list and writes a custom entry with id 0 built from the day
                // label, the spinner time and the date label, for example 0&D&09:30&X;.
                if (TypePishnahadi == 0) {
                    TypePishnahadi = 1;
                    imgCirclePishnahadi.setImageResource(R.drawable.ic_fil);
                    // This handler, SelectDate and onDateSet loop over lss and cast the recycler
                    // adapter. Both are set in onCreateView, by SplitAndshowZamanBandi or as empty.
                    for (clsDeliveryTime deliveryTime : lss) {
                        deliveryTime.setSelected(0);
                    }
                    ((adapterZamanBandi) recyclerTimeDeliver.getAdapter()).notifyDataChanged();
                    order.setDeliveryTime(
                            "0" + "&" +
                                    txtCurrentDay.getText().toString() + "&" + // Day
                                    lstHour.get(spinnerHour.getSelectedItemPosition()) + ":" + //time
                                    lstMin.get(spinnerMin.getSelectedItemPosition()) + "&" +//time
                                    txtDate.getText().toString() //date
                                    + ";");
                } else {
                    // Switching it off drops both choices, so btnTaeed shows the chooseOne toast
                    // until a slot or custom mode is picked again. The delivery string written
                    // earlier is left as it was.
                    TypePishnahadi = 0;
                    Currenttime = null;
                    imgCirclePishnahadi.setImageResource(R.drawable.ic_empt);
                }
                break;
            case R.id.btnTaeed:
                // Confirming requires a slot or custom mode. In custom mode the entry is rebuilt
                // here so that spinner changes made after the mode was switched on reach
                // registerOrder.
                if (Currenttime != null || TypePishnahadi != 0) {
                    if (TypePishnahadi == 1) {
                        order.setDeliveryTime(
                                "0" + "&" + txtCurrentDay.getText().toString() + "&" + // Day
                                        lstHour.get(spinnerHour.getSelectedItemPosition()) + ":" + //time
                                        lstMin.get(spinnerMin.getSelectedItemPosition()) + "&" +//time
                                        txtDate.getText().toString() //date
                                        + ";");
                    }
                    ((fragActSendOrder) getActivity()).registerOrder(order);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.chooseOne), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picking a row leaves custom mode, marks only that row as selected and replaces the
        // delivery string with that slot alone. For example, a row with id 5 and time 10:30 gives
        // 5&D&10:30&X;.
        TypePishnahadi = 0;
        imgCirclePishnahadi.setImageResource(R.drawable.ic_empt);
        Currenttime = lss.get(position);
        for (clsDeliveryTime deliveryTime : lss) {
            deliveryTime.setSelected(0);
        }
        lss.get(position).setSelected(1);
        ((adapterZamanBandi) recyclerTimeDeliver.getAdapter()).notifyDataChanged();
        order.setDeliveryTime(
                lss.get(position).getId() + "&" + lss.get(position).getDay() + "&" + lss.get(position).getTime() + "&" +
                        lss.get(position).getDate()
                        + ";");
        Log.i("fgfg", "gfg");

    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }

    /**
     * Slots shown in the recycler, indexed by adapter position. onCreateView always assigns it,
     * either parsed or empty, so the tap and date handlers find it non-null once the view exists.
     */
    List<clsDeliveryTime> lss;
    /**
     * Payment conditions in the order shown by spinnerCondition. It stays null until
     * SendConditionPay supplies a list.
     */
    List<CunditionPay> lstSpinnerPayConditions;

    /**
     * Label texts keyed by integer id, read in onCreate and onCreateView.
     */
    HashMap<Integer, clsIDValues> hashVal;
    HashMap<Integer, clsIDValues> hashValDefault;

    /**
     * Takes a date string from outside, shows it and switches to custom mode just as the circle
     * does, then writes the custom entry with id 0 using the new date.
     */
    @Override
    public void SelectDate(String selectDate) {

        txtDate.setText(selectDate);
        TypePishnahadi = 1;
        imgCirclePishnahadi.setImageResource(R.drawable.ic_fil);
        for (clsDeliveryTime deliveryTime : lss) {
            deliveryTime.setSelected(0);
        }
        ((adapterZamanBandi) recyclerTimeDeliver.getAdapter()).notifyDataChanged();
        order.setDeliveryTime(
                "0" + "&" +
                        txtCurrentDay.getText().toString() + "&" + // Day
                        lstHour.get(spinnerHour.getSelectedItemPosition()) + ":" + //time
                        lstMin.get(spinnerMin.getSelectedItemPosition()) + "&" +//time
                        txtDate.getText().toString() //date
                        + ";");
    }

    /**
     * Stores the list and fills the spinner only when the list is non-empty; otherwise the
     * previous adapter stays. The order's pay condition defaults to the first entry's ID, or to
     * -100 when the list is null or empty.
     */
    @Override
    public void SendConditionPay(List<CunditionPay> lst) {
        lstSpinnerPayConditions = lst;
        List<String> lstSpinnerPayConditionsNames = new ArrayList<>();
        if (lst != null && lst.size() > 0) {
            for (int i = 0; i < lst.size(); i++) {
                lstSpinnerPayConditionsNames.add(lst.get(i).getName());
            }
            spinnerCondition.setAdapter(new spnAdapterDays(getActivity(),
                    R.id.txtMablaghKharid,
                    lstSpinnerPayConditionsNames));
        }
        if (lstSpinnerPayConditions != null && lstSpinnerPayConditions.size() > 0) {
            order.setCunditionPayID(lstSpinnerPayConditions.get(0).getID());
        } else {
            order.setCunditionPayID(-100);
        }

    }

    /**
     * Left empty; the five-argument overload below updates the labels and the order.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, String dayname) {
        // monthOfYear is zero-based, so index 0 is written as month 1. The fields are not
        // zero-padded, so day 9 stays 9.
        String date = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        txtDate.setText(date);
        // The day label takes the picker's day name, so the custom entry's day field matches the
        // picked date rather than today.
        txtCurrentDay.setText(dayname + "");
        TypePishnahadi = 1;
        imgCirclePishnahadi.setImageResource(R.drawable.ic_fil);
        // Same reset as the circle toggle: no slot stays selected while custom mode is on, and the
        // entry below uses id 0.
        for (clsDeliveryTime deliveryTime : lss) {
            deliveryTime.setSelected(0);
        }
        ((adapterZamanBandi) recyclerTimeDeliver.getAdapter()).notifyDataChanged();
        order.setDeliveryTime(
                "0" + "&" +
                        txtCurrentDay.getText().toString() + "&" + // Day
                        lstHour.get(spinnerHour.getSelectedItemPosition()) + ":" + //time
                        lstMin.get(spinnerMin.getSelectedItemPosition()) + "&" +//time
                        txtDate.getText().toString() //date
                        + ";");
    }

    @Override
    public void SendAccess(int access) {
        // An access of 0 hides cardView, and any other value shows it.
        if (access == 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
