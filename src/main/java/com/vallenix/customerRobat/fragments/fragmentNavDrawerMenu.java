/*
 * Drives a navigation drawer: a header with the user's photo, name and phone, plus a column of
 * rowNavDrawer rows. In onCreateView the fragment registers as the CustomModelReceiveProfile
 * listener, and onDestroyView unregisters it, so ProfileReceived only updates views that exist.
 * Tapping the rowNavHamkari, rowNavAbout, rowNavUserSound or rowNavHelp row first closes the
 * drawer through the host activity, which must implement CloseDrawer, and then starts a screen or
 * opens a link. The photo and the warning icon both open the profile screen. Static helpers read
 * and write strings in the private preferences file named Pref_Fragment_Name.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActAboutUs;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.rowNavDrawer;
import com.vallenix.customerRobat.fragmentActivities.fragActProfile;
import com.vallenix.customerRobat.fragmentActivities.fragActVoiceCust;
import com.vallenix.customerRobat.interfaces.CustomModelReceiveProfile;
import com.vallenix.customerRobat.model.classes.clsProfile;

import de.hdodenhof.circleimageview.CircleImageView;

public class fragmentNavDrawerMenu extends Fragment implements View.OnClickListener, CustomModelReceiveProfile.onReceiveProfileListener {
    /**
     * Preference key for mUserLearnedDrawer, read in onCreate through ReadPreferences.
     */
    public static String Key_UserLearnedDrawer = "User_Learned_Drawer";
    public static final String Pref_Fragment_Name = "Pref_Frag";
    private View ContainerView;
    private boolean mFragmentSavedInstance;
    private int mUserLearnedDrawer = 0;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle toggleButton;
    private rowNavDrawer rowNavUserSound, rowNavComment, rowNavHamkari, rowNavAbout, rowNavHelp;
    View v;
    CircleImageView imgUserPhoto;
    TextviewWithCustomFont txtUserName, txtUsertel;
    CloseDrawer cl;
    private ImageView imgWarning;
    RelativeLayout relWraning;

    /**
     * The host activity must implement this; each row handler casts getActivity() to it, and a
     * host that does not implement it throws ClassCastException on the first row tap.
     */
    public interface CloseDrawer {
        void close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "0" when the key is absent; Integer.parseInt throws NumberFormatException
        // if the stored string is not an integer.
        mUserLearnedDrawer = Integer.parseInt(ReadPreferences(getActivity(), Key_UserLearnedDrawer, "0"));
        // A non-null Bundle means the fragment is being recreated rather than created for the
        // first time.
        if (savedInstanceState != null) {
            mFragmentSavedInstance = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_drawer_menu, container, false);
        // Registers before the views below are looked up; a profile delivered back within this
        // call would reach ProfileReceived while txtUserName and txtUsertel are still null.
        CustomModelReceiveProfile.getInstance().setListenerReceiveProfile(this);
        imgUserPhoto = v.findViewById(R.id.imgUserPhoto);
        imgUserPhoto.setOnClickListener(this);
        rowNavUserSound = v.findViewById(R.id.rowNavUserSound);
        rowNavComment = v.findViewById(R.id.rowNavComment);
        rowNavHamkari = v.findViewById(R.id.rowNavHamkari);
        rowNavAbout = v.findViewById(R.id.rowNavAbout);
        rowNavHelp = v.findViewById(R.id.rowNavHelp);

        rowNavUserSound.initView(getResources().getString(R.string.userSound), R.drawable.ic_contact_phone);
        rowNavComment.initView(getResources().getString(R.string.comment), R.drawable.ic_assignment);
        rowNavHamkari.initView(getResources().getString(R.string.hamkari), R.drawable.ic_group_add);

        rowNavAbout.initView(getResources().getString(R.string.about), R.drawable.ic_info);
        rowNavHelp.initView(getResources().getString(R.string.help), R.drawable.ic_live_help);

        imgWarning = v.findViewById(R.id.imgWarning);
        imgWarning.setOnClickListener(this);
        txtUserName = v.findViewById(R.id.txtUserName);
        txtUsertel = v.findViewById(R.id.txtUsertel);

        // The click listener goes on the row's inner material_ripple view, not on the row itself.
        rowNavHamkari.findViewById(R.id.material_ripple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl = (CloseDrawer) getActivity();
                cl.close();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://careers.example/")));
            }
        });
        rowNavAbout.findViewById(R.id.material_ripple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl = (CloseDrawer) getActivity();
                cl.close();
                Intent intent = new Intent(getActivity(), ActAboutUs.class);
                // rowNavAbout and rowNavHelp open the same ActAboutUs screen and differ only in
                // the TypePdf extra, 2 here and 3 below.
                intent.putExtra("TypePdf", 2);
                startActivity(intent);

            }
        });
        rowNavUserSound.findViewById(R.id.material_ripple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl = (CloseDrawer) getActivity();
                cl.close();
                fragActVoiceCust.startActivity(getActivity(), false);
            }
        });

        rowNavHelp.findViewById(R.id.material_ripple).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl = (CloseDrawer) getActivity();
                cl.close();
                Intent intent = new Intent(getActivity(), ActAboutUs.class);
                intent.putExtra("TypePdf", 3);
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        // Clears the singleton's listener so profile callbacks stop once this view is destroyed.
        CustomModelReceiveProfile.getInstance().setListenerReceiveProfile((CustomModelReceiveProfile.onReceiveProfileListener) null);
        super.onDestroyView();
    }

    public void setUp(int id, DrawerLayout drawer, Toolbar toolbar) {
        // Looks the id up in the host activity's view tree, so the activity layout holding that id
        // must be set before this is called; otherwise ContainerView is null.
        ContainerView = getActivity().findViewById(id);
        mDrawer = drawer;
    }

    public static void SavedToPreferences(Context context, String Key, String Value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Pref_Fragment_Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Key, Value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a ReadPreferences call right after sees the new value.
        editor.apply();
    }

    public static String ReadPreferences(Context context, String Key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Pref_Fragment_Name, Context.MODE_PRIVATE);
        // Returns defaultValue when Key has never been saved.
        return sharedPreferences.getString(Key, defaultValue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgUserPhoto:
                startActivity(new Intent(getActivity(), fragActProfile.class));
                break;
            case R.id.imgWarning:
                startActivity(new Intent(getActivity(), fragActProfile.class));
                break;
        }
    }

    @Override
    public void ProfileReceived(clsProfile clsProfile) {

        // A null personal profile clears both text fields but leaves the current photo as it is.
        if (clsProfile.getPersonalProfile() != null) {
            Log.i("ygygygyg", "1");
            // The photo is replaced only when a bitmap is present, so an earlier photo stays when
            // the new profile has none.
            if (clsProfile.getBmpImag() != null) {
                Log.i("ygygygyg", "2");
                imgUserPhoto.setImageBitmap(clsProfile.getBmpImag());
                Log.i("ygygygyg", "12");
            }

            Log.i("ygygygyg", "13");
            // Name and last name are joined with one space after nulls become empty, so a name "A"
            // with a null last name shows as "A ".
            txtUserName.setText("" + nullToEmpty(clsProfile.getPersonalProfile().getName()) + " " + nullToEmpty(clsProfile.getPersonalProfile().getLName()));
            Log.i("ygygygyg", "14");
            txtUsertel.setText("" + nullToEmpty(clsProfile.getPersonalProfile().getFixedPhone()));
        } else {
            txtUserName.setText("");
            txtUsertel.setText("");
        }

    }

    /**
     * Maps null to "" so that null parts don't show up as the text "null" in the concatenations
     * above.
     */
    private String nullToEmpty(String pName) {
        String temp = "";
        if (pName != null)
            temp = pName;
        return temp;
    }
}
