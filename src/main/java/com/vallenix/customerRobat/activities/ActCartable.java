/*
 * Shows a message conversation and lets the user send text or photo messages through a presenter.
 * On open, it clears the launcher badge and the notification whose id came in NotifID. It then
 * asks the presenter for label maps, the user profile and the message list; the list callback also
 * triggers a server read. Text is sent either from the send row or through the CustomModelCartable
 * singleton. Photos follow a chain of steps: storage permission check, the slide-up picker,
 * gallery or camera chosen by the presenter, decode and resize, crop with UCrop, and finally
 * addMessage with currentMessage. currentMessage, lstMessage and the two label maps are the state
 * these steps share.
 */
package com.vallenix.customerRobat.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterCartable;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.buttonCustom;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.CustomModelCartable;
import com.vallenix.customerRobat.interfaces.ModelCameraPermission;
import com.vallenix.customerRobat.interfaces.ModelRefreshUnreadMsg;
import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsMessage;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.actCartablePresenter;
import com.vallenix.customerRobat.presenter.actCartablePresenterImpl;
import com.vallenix.customerRobat.view.actCartableMvpview;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.vallenix.customerRobat.model.classes.ImageResizer;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

import me.leolin.shortcutbadger.ShortcutBadger;

import permissions.dispatcher.PermissionRequest;

public class ActCartable extends AppCompatActivity implements actCartableMvpview,
        RecyclerItemClickListener.OnItemClickListener,CustomModelCartable.onSendNewMessageClickListener,View.OnClickListener,
        ModelCameraPermission.onStartCameraListener{


    private MainActivityPermissionsDispatcher dispatcher;
    String cellNo;
    private List<clsMessage> lstMessage;
    private adapterCartable adapterCartable;
    actCartablePresenter cartablePresenter;
    /**
     * Intent extra key for the id of the notification that opened this screen.
     */
    public static final String NOTIFID = "NotifID";
    /**
     * 0 when no notification id was passed. The same value is handed to every getMessages call.
     */
    private int notifID;
    LinearLayout linSend,rowSendMessage;
    Toolbar mToolbar;

    EditTextWithCustomFont edtNewMessage;
    RecyclerView recycleCartable;
    private Bitmap yourSelectedImage;
    private ImageView imgAttach;
    private SlideUp slideUpPhoto;
    View slideButtonPic;
    private buttonCustom btnGallery,btnCamera;
    private SpotsDialog spotsDialog;
    /**
     * Screen labels looked up by integer key: 2 gives the input hint, 3 gives the toolbar title.
     */
    HashMap<Integer, clsIDValues> hashVal;
    /**
     * Shared labels looked up by integer key: 2 for the progress text, 55 and 56 for the camera
     * and gallery buttons, 50, 3 and 1 for the permission dialogs. Every one of these lookups
     * assumes setHashVal has already run.
     */
    HashMap<Integer, clsIDValues> hashValDefault;
    /**
     * Request codes that tell gallery and camera results apart in onActivityResult. They differ
     * from UCrop.REQUEST_CROP, so the branches there cannot overlap.
     */
    private static final int RequestGallery = 2;
    private static final int RequestCamera = 1;
    Uri uriUserPhoto;
    /**
     * Photo message being built. It is set by the gallery and camera callbacks, and its file path
     * is used as the camera output, the decode source and the crop input.
     */
    private clsMessage currentMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_fragment_cartable);

        setToolbar();
        try {
            // The launcher badge is cleared on every open, whether or not a notification id came
            // with the intent.
            ShortcutBadger.removeCount(MyApplication.getAppContext());
            // With no extras this throws, and the catch sets notifID to 0.
            notifID = getIntent().getExtras().getInt(NOTIFID);
            // Only a positive id cancels a notification, so the 0 fallback leaves notifications
            // alone.
            if (notifID > 0)
            { NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
              notificationManager.cancel(notifID);   }
        } catch (Exception err)  {notifID =0;}
        rowSendMessage =findViewById(R.id.rowSendMessage);
        linSend = findViewById(R.id.linSend);
        linSend.setOnClickListener(this);
        imgAttach=findViewById(R.id.imgAttach);
        imgAttach.setOnClickListener(this);
        edtNewMessage = findViewById(R.id.edtNewMessage);
        recycleCartable= findViewById(R.id.recycleCartable);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages at the bottom, in view.
        mLayoutManager.setStackFromEnd(true);
        recycleCartable.setLayoutManager(mLayoutManager);
        recycleCartable.addItemDecoration(new ItemOffsetDecoration(recycleCartable.getContext(), R.dimen.item_decoration));
        recycleCartable.setItemAnimator(new DefaultItemAnimator());
        recycleCartable.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        initSliderPic();
        cartablePresenter=new actCartablePresenterImpl(this);
        // The label maps are requested first, because showDialogProgress, the attach flow and the
        // button texts read them.
        cartablePresenter.getIDValues();
        // The profile supplies uriUserPhoto, which setCartableList passes into each new adapter.
        cartablePresenter.getUserProfile();
        cartablePresenter.getMessages(notifID);
        // The two singletons route send clicks and camera starts to this instance until onDestroy
        // releases them.
        CustomModelCartable.getInstance().setListener(this);
        ModelCameraPermission.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        // A new ActCartable (notification with CLEAR_TOP) registers before this one is destroyed.
        if (CustomModelCartable.getInstance().getListener() == this)
            CustomModelCartable.getInstance().setListener(null);
        // Each singleton is cleared only while it still points here. Clearing it unconditionally
        // would detach a newer instance that has already registered.
        if (ModelCameraPermission.getInstance().getListener() == this)
            ModelCameraPermission.getInstance().setListener(null);
        super.onDestroy();
    }

    private void initSliderPic() {
        slideButtonPic=findViewById(R.id.slideButtonPic);
        btnGallery=slideButtonPic.findViewById(R.id.btnGallery);
        btnCamera=slideButtonPic.findViewById(R.id.btnCamera);
        // The picker panel starts hidden at the bottom. It is shown only after the storage
        // permission check in onClick succeeds.
        slideUpPhoto=new SlideUpBuilder(slideButtonPic)
        .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        btnGallery.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the request code and, as shown, answers through
                // onPicPhotoFromGallery or onPicPhotoFromCamera with the message to fill.
                cartablePresenter.onReadyPhotoPic(RequestGallery);

            }
        });
        btnCamera.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartablePresenter.onReadyPhotoPic(RequestCamera);
           }
        });
    }


    @Override
    public void setCartableList(List<clsMessage> lstMessage) {
        this.lstMessage=lstMessage;
        // An empty list attaches no adapter. refreshOnInserting then creates one when the first
        // message is added.
        if(this.lstMessage.size()>0)
        {
            adapterCartable=new adapterCartable(this.lstMessage,this,uriUserPhoto,this);
            recycleCartable.setAdapter(adapterCartable);
        }
        // The server read is started even when the local list is empty.
        cartablePresenter.ReadMessagesFromServer();
    }

    @Override
    public void setUserPhoto(Uri uriUserPhoto) {
        this.uriUserPhoto=uriUserPhoto;
    }
    @Override
    public void setUserCellNo(String cellNo) {
        this.cellNo=cellNo;
    }

    @Override
    public void RefreshMessage(int status) {
         // Requires an adapter to be attached already, from setCartableList with at least one
         // message or from refreshOnInserting.
         adapterCartable adapter = (adapterCartable) recycleCartable.getAdapter();
         adapter.SetSendStatus(status);
         recycleCartable.smoothScrollToPosition(lstMessage.size()-1);
    }

    @Override
    public void onPicPhotoFromGallery(clsMessage currentMessage) {
        this.currentMessage=currentMessage;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picked image comes back to onActivityResult under RequestGallery.
        startActivityForResult(photoPickerIntent, RequestGallery);

    }
    @Override
    public void setResizedPhoto(Bitmap bmResize){
        this.yourSelectedImage=bmResize;
      // The crop runs on the file of currentMessage. The resized bitmap is only kept in the field.
      cartablePresenter.CropImage(Uri.fromFile(new File(currentMessage.getMessageFile())),this);
    }

    @Override
    public void onPicPhotoFromCamera(clsMessage currentMessage) {
        this.currentMessage=currentMessage;
        // The camera permission check runs through a new dispatcher given this activity.
        // startCamera below builds the capture intent.
        new MainActivityPermissionsDispatcher().startCameraWithCheck(this);

    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> hashVal,HashMap<Integer, clsIDValues> hashValDefault) {
        this.hashVal=hashVal;
        this.hashValDefault=hashValDefault;
        // Throws if key 2 or 3 is missing from hashVal, or if key 55 or 56 is missing from
        // hashValDefault.
        edtNewMessage.setHint(hashVal.get(2).getValue());
        ((TextviewWithCustomFont) mToolbar.findViewById(R.id.toolbarTitle)).setText(hashVal.get(3).getValue());
        btnCamera.SetText(hashValDefault.get(55).getValue());
        btnGallery.SetText(hashValDefault.get(56).getValue());
    }

    @Override
    public void DissmissDialogPrg() {

    }

    @Override
    public void showDialogProgress()
    {
        // Needs hashValDefault to be set already, and key 2 to be present.
        spotsDialog =new SpotsDialog(this, hashValDefault.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void showToast(String errorMessage,int toastIcon,int duration,String alert) {
        // A toast appears only when alert contains "1". toastIcon is not used here.
        if (alert.contains("1")) {
            new toastCustom(this,errorMessage,-1,duration);}
    }

    @Override
    public void refreshOnInserting(List<clsMessage> lstMessage) {
        // The picker panel is closed once a message has been inserted.
        if(slideUpPhoto.isVisible())
        {slideUpPhoto.hide();}
        this.lstMessage=lstMessage;
        edtNewMessage.setText("");
        // A list longer than 1 means an earlier message already caused an adapter to be attached.
        // For example, in an empty conversation the first send gives size 1 and builds a new
        // adapter; the second send gives size 2 and goes through onNewItemInserted.
        if(this.lstMessage.size()>1)
        { ((adapterCartable) recycleCartable.getAdapter()).onNewItemInserted(this.lstMessage);
          recycleCartable.smoothScrollToPosition(this.lstMessage.size()-1);
        }
        else
        {   adapterCartable = new adapterCartable(this.lstMessage,this,uriUserPhoto,this);
            recycleCartable.setAdapter(adapterCartable);
        }

    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {

    }

    @Override
    public void onSendNewMessageClick() {
        // Builds the same text message as the send row in onClick: id -1 and type 2, with "-" in
        // both string slots.
        cartablePresenter.addMessage(new clsMessage(-1L,edtNewMessage.getText().toString(),2,"-","-",false),cellNo);

    }
    @Override
    public void onReceivedMessage() {
        // An incoming message reloads the whole list with the same notifID.
        cartablePresenter.getMessages(notifID);
           }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This runs for every key, not only back, and clears all four unread counters.
        ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageProfile();
        ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageStore();
        ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageStore1();
        ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageStore2();
        // While the panel is open, a key press only hides it. super is skipped, so the activity
        // stays open.
        if(slideUpPhoto.isVisible())
        {slideUpPhoto.hide();}
        else{
            return super.onKeyDown(keyCode, event);
        }
        // Returning false reports the event as unhandled to the caller, but the default back
        // behaviour was already bypassed above.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // A gallery image is decoded from its content stream, saved through the presenter,
            // then resized.
            if (requestCode ==RequestGallery && resultCode == Activity.RESULT_OK)
            {
                Uri selectedImage = data.getData();
                yourSelectedImage = ImageResizer.decodeAndClose(getContentResolver().openInputStream(selectedImage));
                cartablePresenter.saveImage(yourSelectedImage);
                cartablePresenter.resizeImage();
            }
            else  if (resultCode==RESULT_OK && requestCode ==UCrop.REQUEST_CROP)
            {
                final Uri resultUri = UCrop.getOutput(data);
                cartablePresenter.addMessage(currentMessage,cellNo);
            }
            else if (requestCode ==RequestCamera && resultCode == Activity.RESULT_OK)
            {
                // The camera has already written the photo to currentMessage's file through
                // EXTRA_OUTPUT, so it is decoded from there, and no saveImage call is made on this
                // path.
                yourSelectedImage = ImageResizer.decodeAndClose(new FileInputStream(new File(currentMessage.getMessageFile())));
                cartablePresenter.resizeImage();

            }

            else if (resultCode == UCrop.RESULT_ERROR) {
                // The crop error's message is shown with alert "1", so the toast always appears.
                final Throwable cropError = UCrop.getError(data);
                showToast(cropError.getMessage(),-1,0,"1");

            }

        }

        catch (FileNotFoundException err)
        {
            // Failures, including a null data intent, are only printed; nothing is sent and no
            // toast is shown.
            err.printStackTrace();
        }
        catch (Exception err)
        {
            err.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if(view.getId()==R.id.imgCartable)
        {   final int positionSelected=position;
            // Type 3 messages keep their image path in the message itself. Type 1 messages are
            // looked up in a cache named by message id. Other types do nothing.
            if(lstMessage.get(position).getMessageType()==3)
            {
                File file = new File((lstMessage.get(position).getMessageFile()));
                if(file.exists())
                {
                    Intent i=new Intent(this, ActShowImage.class);
                    i.putExtra("uri",lstMessage.get(positionSelected).getMessageFile());
                    startActivity(i);
                }
            }
            else if(lstMessage.get(position).getMessageType()==1)
            {
                // For example, message id 42 maps to "/mnt/sdcard/.<folder>/ImgCartable/42.jpg",
                // and the viewer opens only if that file exists.
                final File file = new File("/mnt/sdcard/."+MyApplication.getInstance().getMyFolder()+"/ImgCartable/" + lstMessage.get(position).getMessageID() + ".jpg");
                if(file.exists())
                {
                    Intent i=new Intent(this, ActShowImage.class);
                    i.putExtra("uri",file.toString());
                    startActivity(i);

                }
            }


        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.linSend:
                clsMessage cl = new clsMessage(-1l,edtNewMessage.getText().toString(),2,"-","-",false);
                cartablePresenter.addMessage(cl,cellNo);
                break;
            case R.id.imgAttach:
                if(slideUpPhoto.isVisible())
                {slideUpPhoto.hide();}
                else
                {
                    // The panel opens only in onGranted. A denial leaves it hidden, because no
                    // other handler method is overridden.
                    Permissions.check(this,
                            new String[] {"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"},
                            hashValDefault.get(50).getValue(),
                            new Permissions.Options().setSettingsDialogTitle(hashValDefault.get(3).getValue()).setRationaleDialogTitle(hashValDefault.get(1).getValue()),
                            new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    // The photo folder is created before the panel offers gallery
                                    // or camera.
                                    cartablePresenter.createPath("CartablePhotos");
                                    slideUpPhoto.show();
                                }
                            });

                }
                 break;
            // Only the profile and store counters are cleared here; onKeyDown also clears the two
            // numbered store counters.
            case R.id.imgBack:
                ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageProfile();
                ModelRefreshUnreadMsg.getInstance().clearTxtCntMessageStore();
                finish();
                break;
        }

    }
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.findViewById(R.id.imgBack).setOnClickListener(this);
    }

    @Override
    public void startCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle image capture, nothing happens and no result arrives.
        if (intent.resolveActivity(this.getPackageManager()) != null){
            Uri photoURI = null;
            // Content URI through FileProvider from API 23 on, plain file URI below
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The authority has to match the app's FileProvider, or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getApplicationContext()
                                .getPackageName() + ".provider", new File(currentMessage.getMessageFile()));
            }
            else{photoURI =Uri.fromFile(new File(currentMessage.getMessageFile()));}
            // Tells the camera to write the full image to currentMessage's file instead of
            // returning only a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(intent, RequestCamera);
        }

    }

    @Override
    public void showRationaleForCamera(final PermissionRequest request) {
        // proceed continues the pending camera permission request; cancel abandons it.
        new AlertDialog.Builder(this)
                .setMessage("Access to External Storage is required")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {request.proceed();}
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {request.cancel();}
                })
                .show();
    }
    public interface cancelBadgeListener { void cancelBadge();}

}
