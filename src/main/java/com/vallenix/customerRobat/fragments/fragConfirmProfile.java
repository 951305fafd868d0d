/*
 * Shows the customer's first name, last name, address, fixed phone and mobile inside the order
 * flow of fragActSendOrder, and lets the first four be edited before the order is registered. On
 * creation, the presenter is asked for the screen labels, which arrive in setHashVal as maps keyed
 * by integer ids, and for the profile, which arrives in fillUserProfile. Edits go into the shared
 * userProfile and are sent with sendProfileToServer; updateView then refreshes the label that
 * witchUpdate selects. Address edits can also come from ActEditUserAddress through
 * ModelUpdateAddressInProfile and UpdateAddress.
 */
package com.vallenix.customerRobat.fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.ActEditUserAddress;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.fragmentActivities.fragActSendOrder;
import com.vallenix.customerRobat.interfaces.ModelUpdateAddressInProfile;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.presenter.fragConfirmProfilePr;
import com.vallenix.customerRobat.presenter.fragConfirmProfilePrImpl;
import com.vallenix.customerRobat.view.fragConfirmProfileMvpView;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import dmax.dialog.SpotsDialog;

public class fragConfirmProfile extends Fragment implements View.OnClickListener , fragConfirmProfileMvpView , ModelUpdateAddressInProfile.ModelUpdateAddressInProfileListener {
    ImageView imgEditCustomerNickName;
    TextviewWithCustomFont txtCustomerNickName;
    TextviewWithCustomFont txtCustomrMobileTitle;
    CircleImageView imgEditCustomerName;
    TextviewWithCustomFont txtCustomerName;
    TextviewWithCustomFont txtCustomerAddressTitle;
    CircleImageView imgEditAddress;
    TextviewWithCustomFont txtCustomerAddress;
    ButtonWithCustomFont btnAddressOnMap;
    CircleImageView imgEditCustomerPhone;
    TextviewWithCustomFont txtCustomerPhone;
    TextviewWithCustomFont txtCustomerPhoneTitle;
    ButtonWithCustomFont btnRegisterorder;
    private ButtonWithCustomFont btnConfirmEdit;
    private SlideUp slideUpEditColumn;
    private View slideEditColumn;
    private TextviewWithCustomFont txtTitleEdit;
    private EditTextWithCustomFont edtValueEdit;
    TextviewWithCustomFont txtCustomrMobile;
    private fragConfirmProfilePr pr;
    private SpotsDialog spotsDialog;

    //this variable is to identify which value of user is changed
    int witchUpdate = -1;
    // To define profile info with respect to specific id
    //which are id,name,value
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Fallback labels from the presenter; only key 2 is read here, as the progress dialog message,
     * so setHashVal must run before showDialogProgress.
     */
    HashMap<Integer, clsIDValues> hashValDefault ;
    TextviewWithCustomFont txtTitle;
    
    /**
     * Profile from fillUserProfile. Every edit writes into this object and the whole object is
     * sent to the server, so changing one field also resends the others.
     */
    clsProfile userProfile ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ly_frag_confirm_profile,container,false);

        imgEditCustomerNickName=view.findViewById(R.id.imgEditCustomerNickName);
        txtCustomerNickName=view.findViewById(R.id.txtCustomerNickName);
        txtCustomrMobileTitle=view.findViewById(R.id.txtCustomrMobileTitle);
        imgEditCustomerName=view.findViewById(R.id.imgEditCustomerName);
        txtCustomerName=view.findViewById(R.id.txtCustomerName);
        txtCustomerAddressTitle=view.findViewById(R.id.txtCustomerAddressTitle);
        imgEditAddress=view.findViewById(R.id.imgEditAddress);
        txtCustomerAddress=view.findViewById(R.id.txtCustomerAddress);
        btnAddressOnMap=view.findViewById(R.id.btnAddressOnMap);
        imgEditCustomerPhone=view.findViewById(R.id.imgEditCustomerPhone);
        txtCustomerPhone=view.findViewById(R.id.txtCustomerPhone);
        txtCustomerPhoneTitle=view.findViewById(R.id.txtCustomerPhoneTitle);
        btnRegisterorder=view.findViewById(R.id.btnRegisterorder);
        txtCustomerPhone=view.findViewById(R.id.txtCustomerPhone);
        txtCustomrMobile=view.findViewById(R.id.txtCustomrMobile);

        // The edit panel's views are looked up inside this container, so it must be bound before
        // initSliderEdit runs.
        slideEditColumn=view.findViewById(R.id.slideEditColumn);

        //init Edit Slider View
        initSliderEdit();
        //On Click Listener
        imgEditCustomerName.setOnClickListener(this);
        imgEditAddress.setOnClickListener(this);
        btnAddressOnMap.setOnClickListener(this);
        imgEditCustomerPhone.setOnClickListener(this);
        btnRegisterorder.setOnClickListener(this);
        imgEditCustomerNickName.setOnClickListener(this);


        // Both requests are issued after the views and the panel are ready, because their replies
        // write labels and values into them. Labels and profile must both have arrived before any
        // edit control is tapped.
        pr=new fragConfirmProfilePrImpl(this);
        pr.getIDValues();
        pr.getProfile();
        return view;
    }

    /**
     * One panel serves all four editable fields, and its title tells which field is open. It binds
     * the title, input and confirm button, and wraps the container in a SlideUp that starts hidden
     * and slides in from the bottom.
     */
    private void initSliderEdit(){
        txtTitleEdit=slideEditColumn.findViewById(R.id.txtColumn);
        btnConfirmEdit=slideEditColumn.findViewById(R.id.btnConfirm);
        edtValueEdit=slideEditColumn.findViewById(R.id.edtMoshakhasat);
        txtTitle=slideEditColumn.findViewById(R.id.txtTitle);

        btnConfirmEdit.setOnClickListener(this);

        // Both listener callbacks are empty, so showing or hiding the panel triggers nothing else
        // here.
        slideUpEditColumn=new SlideUpBuilder(slideEditColumn)
                .withListeners(
                        new SlideUp.Listener.Events() {
                            @Override
                            public void onSlide(float percent) {
                            }

                            @Override
                            public void onVisibilityChanged(int visibility) {

                            }

                        }
                )
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            //In this section after confirm ,code check which item is changes by comparing the txtTitleEdit with  value of hashVal in specific item
            case R.id.btnConfirm:
                // With empty input, nothing is changed and the panel stays open, yet updateProfile
                // below still sends the current profile.
                if (edtValueEdit.getText().toString().length()>0){
                    // The target field is found by matching the panel title against the labels the
                    // edit buttons put there. Label 5 means first name, label 6 last name, and a
                    // title containing label 8 means address; anything else, such as label 7 set
                    // by the phone button, falls through to fixed phone. For example, tapping
                    // imgEditCustomerName sets the title to label 6, fails the first test and
                    // updates the last name. The first two tests trim the stored label and ignore
                    // case.
                    if (txtTitleEdit.getText().toString().equalsIgnoreCase(""+hashVal.get(5).getValue().trim().toString())){
                        userProfile.getPersonalProfile().setName(""+edtValueEdit.getText().toString());

                    }else if (txtTitleEdit.getText().toString().equalsIgnoreCase(""+hashVal.get(6).getValue().trim().toString())){
                        userProfile.getPersonalProfile().setLName(""+edtValueEdit.getText().toString());

                    }else if (txtTitleEdit.getText().toString().contains(""+hashVal.get(8).getValue())){
                        userProfile.getPersonalProfile().setAddress(""+edtValueEdit.getText().toString());

                    }else{
                        userProfile.getPersonalProfile().setFixedPhone(""+edtValueEdit.getText().toString());

                    }
                    slideUpEditColumn.hide();
                }
                updateProfile();
                break;
            //when btnRegisterorder is clicked get clicked on register btn and continue process in fragActSendOrder
            case R.id.btnRegisterorder:
                ((fragActSendOrder)getActivity()).registerOrder(null);
                break;
            case R.id.imgBack:
                getActivity().finish();
                break;
            //to edit user address this event will call 
            case R.id.imgEditAddress:
                // witchUpdate is what updateView reads later: 1 first name, 2 last name, 3
                // address, 4 fixed phone. It differs from the label key; the address uses 3 here
                // but label 8.
                witchUpdate = 3 ;
                txtTitleEdit.setText(""+hashVal.get(8).getValue());
                edtValueEdit.setText(userProfile.getPersonalProfile().getAddress());
                slideUpEditColumn.show();
                break;
            case R.id.imgEditCustomerName:
                witchUpdate = 2 ;
                txtTitleEdit.setText(""+hashVal.get(6).getValue());
                edtValueEdit.setText(userProfile.getPersonalProfile().getLName());
                slideUpEditColumn.show();
                break;
            case R.id.imgEditCustomerNickName:
                witchUpdate = 1 ;

                txtTitleEdit.setText(""+hashVal.get(5).getValue());
                edtValueEdit.setText(userProfile.getPersonalProfile().getName());
                slideUpEditColumn.show();
                break;
            //address will be updated and called in below function UpdateAddress
            case R.id.btnAddressOnMap:

                // Set to 3 so that updateView refreshes the address text after UpdateAddress sends
                // the new address.
                witchUpdate = 3 ;
                // Registers for the address picked in ActEditUserAddress before that screen is
                // launched; onDestroyView clears the registration.
                ModelUpdateAddressInProfile.getInstance().setListener(this);
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                String rationale = MyApplication.getAppContext().getResources().getString(R.string.permissionIsNeeededLocation);
                Permissions.Options options = new Permissions.Options()
                        .setSettingsDialogTitle(MyApplication.getAppContext().getResources().getString(R.string.warning)).setRationaleDialogTitle(MyApplication.getAppContext().getResources().getString(R.string.info));

                // Both coarse and fine location are requested. ActEditUserAddress starts only from
                // onGranted, prefilled with the current address under the "Address" extra.
                Permissions.check(getActivity(), permissions, rationale, options, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent=new Intent(getActivity(),ActEditUserAddress.class);
                        intent.putExtra("Address",userProfile.getPersonalProfile().getAddress());
                        startActivity(intent);
                    }
                });

                break;
            case R.id.imgEditCustomerPhone:
                witchUpdate = 4 ;

                txtTitleEdit.setText(""+hashVal.get(7).getValue());
                edtValueEdit.setText(userProfile.getPersonalProfile().getFixedPhone());
                slideUpEditColumn.show();
                break;


        }

    }

    @Override
    public void fillUserProfile(clsProfile profile) {
        // Kept for later edits. The mobile number is displayed, but no control on this screen
        // edits it.
        userProfile = profile ;
        txtCustomerName.setText(""+profile.getPersonalProfile().getLName());
        txtCustomerAddress.setText(""+profile.getPersonalProfile().getAddress());
        txtCustomerPhone.setText(""+profile.getPersonalProfile().getFixedPhone());
        txtCustomrMobile.setText(""+profile.getCellNo());
        txtCustomerNickName.setText(""+profile.getPersonalProfile().getName());

    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog!=null){
            if (spotsDialog.isShowing()){
                spotsDialog.dismiss();
            }
        }
    }

    @Override
    public void ShowToast(String message, String type) {
        if (type.contains("1")){
            new toastCustom(getActivity(),""+message,0,Toast.LENGTH_LONG);
        }
    }

    @Override
    public void showDialogProgress() {

        // Reads the fallback label map, so setHashVal must have run first.
        spotsDialog= new SpotsDialog (getActivity(), ""+hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);

        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal, HashMap<Integer, clsIDValues> defaultHashVal) {
        // The maps are kept for the edit handlers, which read keys 5 to 8, and for
        // showDialogProgress. The toolbar title, key 17, is set through a cast of the host to
        // fragActSendOrder, so this fragment only works inside that activity; key 15 labels both
        // the register and the confirm button.
        this.hashVal=hashVal;
        this.hashValDefault=defaultHashVal;

         ((fragActSendOrder)getActivity()).setToolBarTitle(""+hashVal.get(17).getValue());

        txtCustomerAddressTitle.setText(""+hashVal.get(8).getValue());
        btnAddressOnMap.setText(""+hashVal.get(12).getValue());
        txtCustomerPhoneTitle.setText(""+hashVal.get(13).getValue());
        txtCustomrMobileTitle.setText(""+hashVal.get(14).getValue());
        btnRegisterorder.setText(""+hashVal.get(15).getValue());

        txtTitle.setText(""+hashVal.get(16).getValue());
        btnConfirmEdit.setText(""+hashVal.get(15).getValue());
    }

    @Override
    public void UpdateAddress(String address, double lat, double lng) {
        // witchUpdate was set to 3 when the map button was tapped, so updateView then refreshes
        // the address text. The coordinates are stored alongside the address and go out in the
        // same request.
        userProfile.getPersonalProfile().setAddress(address);
        userProfile.getPersonalProfile().setLat(lat);
        userProfile.getPersonalProfile().setLng(lng);
        updateProfile();
    }

    @Override
    public void onDestroyView() {
        // Unregisters so that an address delivered after the view is gone no longer reaches this
        // fragment.
        ModelUpdateAddressInProfile.getInstance().setListener(null);
        super.onDestroyView();
    }

    @Override
    public void updateView() {
        // Refreshes only the field last chosen for editing; the initial -1, or any other value,
        // matches no case and leaves the screen unchanged.
        switch (witchUpdate){
            case 1:
                txtCustomerNickName.setText(userProfile.getPersonalProfile().getName());

                break;
            case 2:
                txtCustomerName.setText(userProfile.getPersonalProfile().getLName());

                break;
            case 3:
                txtCustomerAddress.setText(userProfile.getPersonalProfile().getAddress());

                break;
            case 4:
                txtCustomerPhone.setText(userProfile.getPersonalProfile().getFixedPhone());

                break;
            default:
         
        }
    }

    /**
     * Single sending point: both the edit panel and the map address path pass the whole
     * userProfile to the presenter.
     */
    private void updateProfile()
    {
        pr.sendProfileToServer(userProfile);

    }
}
