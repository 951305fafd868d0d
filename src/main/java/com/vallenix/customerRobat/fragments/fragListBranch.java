/*
 * Shows a searchable, page-by-page list of branches with a header image, a slide-in detail panel
 * and a jump to a map location. The fragment passes itself to fragListBranchPresenterImpl as its
 * view, asks it for the header image, and the presenter then calls back the view methods here to
 * fill the list, show dialogs and toasts, and supply the display texts. setHashVal has to run
 * before any method that reads hashVal or hashFix. The shared fields isSearch and lastAIDSearch
 * decide whether a load-more request pages the full list or the current search. lstBranch may
 * briefly end with a "load" placeholder item, added in loadMore and removed when setAdapterBranch
 * gets the next page.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.activities.BranchManageMent;
import com.vallenix.customerRobat.adapters.adapterBranch;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.EditTextWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelCheckServer;
import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragListBranchPresenter;
import com.vallenix.customerRobat.presenter.fragListBranchPresenterImpl;
import com.vallenix.customerRobat.view.fragListBranchMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragListBranch extends Fragment implements fragListBranchMvpView, RecyclerItemClickListener.OnItemClickListener, View.OnClickListener
        , ModelBackPressFrg.GetBackAlarm, ModelCheckServer.onCheckServerListener{

    RecyclerView recyclerBranch;
    adapterBranch adapterBranch;
    List<clsBranch> lstBranch;
    HashMap<Integer,clsIDValues> hashVal;
    HashMap<Integer,clsIDValues> hashFix;
    fragListBranchPresenter branchPresenter;
    ImageView imgBackBranch;
    private SpotsDialog spotsDialog;
    private RelativeLayout slideBranch;
    private SlideUp slideUpBranch;
    private ButtonWithCustomFont btnExit;
    private TextviewWithCustomFont txtBranchName,txtBranchManager,txtBranchPhones,txtBranchAddress;
    TextviewWithCustomFont txtBranchManagerTitle,txtBranchPhonesTitle,txtBranchAddressTitle;
    private EditTextWithCustomFont edtSearch;
    private ImageView ic_search,ic_back;
    /**
     * AID of the last item of the most recent search page, read before that page is sorted;
     * loadMore sends it as the search paging point.
     */
    private int lastAIDSearch;
    /**
     * True while the list shows search results; chooses the search paging call in loadMore and
     * turns on sorting in setAdapterBranch.
     */
    private boolean isSearch;
    private boolean cancelCheckingServer = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void cancelCheckingServer(boolean cancel) {
        this.cancelCheckingServer = cancel;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_frag_list_branch, container,
                false);
        // Both listeners are singleton registrations, so after this call back presses and
        // server-check changes reach this fragment instance.
        ModelBackPressFrg.getInstance().setListener(this);
        ModelCheckServer.getInstance().setListener(this);
        imgBackBranch = view.findViewById(R.id.imgbackBranch);
        edtSearch = view.findViewById(R.id.edtSearch);
        ic_search = view.findViewById(R.id.ic_search);
        ic_back = view.findViewById(R.id.ic_back);

        recyclerBranch =view.findViewById(R.id.recyclerBranch);
        slideBranch = view.findViewById(R.id.slideBranch);

        txtBranchManagerTitle = view.findViewById(R.id.txtBranchManagerTitle);
        txtBranchPhonesTitle = view.findViewById(R.id.txtBranchPhonesTitle);
        txtBranchAddressTitle= view.findViewById(R.id.txtBranchAddressTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBranch.setLayoutManager(layoutManager);
        recyclerBranch.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recyclerBranch.addItemDecoration(new ItemOffsetDecoration(recyclerBranch.getContext(), R.dimen.item_decoration));
        recyclerBranch.setItemAnimator(new DefaultItemAnimator());
        recyclerBranch.setHasFixedSize(true);
        ic_back.setOnClickListener(this);
        ic_search.setOnClickListener(this);
        imgBackBranch.setOnClickListener(this);
        // Must follow the lookup of slideBranch, because the slide panel's text views and exit
        // button are found inside it.
        initSliderBranchInfo();

        branchPresenter = new fragListBranchPresenterImpl(this);
        // Starts the chain image, then list: the presenter replies through showUrlBranchBackImage,
        // which in turn asks for the branch list.
        branchPresenter.getBranchImage();

        AddOnTextChangeListenerSearch();
        return view;
    }

    private void AddOnTextChangeListenerSearch() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int l, int i1) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int l, int i1) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit but only reacts once the field is empty, e.g. after the user
                // deletes the last character: search mode ends and the offline list is reloaded
                // without pressing the search icon.
                if(editable.length()<=0){
                    isSearch = false;
                    branchPresenter.getBranchListOffline();
                }
            }
        });
    }

    private void initSliderBranchInfo() {
        txtBranchName = slideBranch.findViewById(R.id.txtBranchName);
        txtBranchManager = slideBranch.findViewById(R.id.txtBranchManager);
        txtBranchPhones = slideBranch.findViewById(R.id.txtBranchPhones);
        txtBranchAddress = slideBranch.findViewById(R.id.txtBranchAddress);
        btnExit = slideBranch.findViewById(R.id.btnExit);
        // Panel starts hidden and slides in from the end edge; the event callbacks are left empty,
        // so only show, hide and toggle calls drive it.
        slideUpBranch = new SlideUpBuilder(slideBranch)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {

                    }
                    @Override
                    public void onVisibilityChanged(int visibility) {

                    }
                })
                .withStartGravity(Gravity.END)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        btnExit.setOnClickListener(this);


    }

    @Override
    public void showDialogProgress() {
        // hashFix key 2 holds the progress message, so setHashVal must already have run.
        spotsDialog = new SpotsDialog(getActivity(),hashFix.get(2).getValue(), R.style.CustomSpotsDialog);
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back can cancel the dialog, but a touch outside it cannot.
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void setAdapterBranch(List<clsBranch> lst,boolean isload) {
        if (!isload) {
            lstBranch = lst;
            if (lstBranch != null && lstBranch.size() > 0) {

                if(isSearch){
                    // The AID is taken before the sort, so it belongs to the last item in the
                    // order the page arrived in, not the highest branch ID.
                    lastAIDSearch = lstBranch.get(lstBranch.size()-1).getAID();
                    //order list by branch id
                    Collections.sort(lstBranch, new Comparator<clsBranch>() {
                        @Override
                        public int compare(clsBranch s1, clsBranch s2) {
                            return Long.valueOf(s1.getBranchID()).compareTo(Long.valueOf(s2.getBranchID()));
                        }
                    });
                }
                // A new adapter is made per full load, so the load-more listener has to be
                // attached to it again on the next line.
                adapterBranch = new adapterBranch(getActivity(), lstBranch,this, hashVal.get(2).getValue());
                recyclerBranch.setAdapter(adapterBranch);
                setAdapterNewsLoadMore(adapterBranch);
                recyclerBranch.setVisibility(View.VISIBLE);
            }else {
                recyclerBranch.setVisibility(View.INVISIBLE);
            }
        } else {
            // Drops the "load" placeholder that loadMore appended, so this branch needs a
            // non-empty list ending in that item.
            lstBranch.remove(lstBranch.size() - 1);
            if(lst!=null && lst.size()>0 ) {
                lstBranch.addAll(lst);

                lastAIDSearch = lstBranch.get(lstBranch.size()-1).getAID();
                //order list by branch id
                Collections.sort(lstBranch, new Comparator<clsBranch>() {
                    @Override
                    public int compare(clsBranch s1, clsBranch s2) {
                        return Long.valueOf(s1.getBranchID()).compareTo(Long.valueOf(s2.getBranchID()));
                    }
                });
            }else {
                // An empty further page marks the end: paging stops and the hashVal 8 text is
                // shown.
                adapterBranch.setMoreDataAvailable(false);
                Toast.makeText(getActivity(), hashVal.get(8).getValue(), Toast.LENGTH_LONG).show();
            }
            adapterBranch.notifyDataChanged();
        }
    }

    private void setAdapterNewsLoadMore(adapterBranch adapterBranch) {
        if (adapterBranch != null) {
            adapterBranch.setLoadMoreListener(new adapterBranch.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Posting defers the list change to a later pass of the main message loop,
                    // outside the adapter callback that fired onLoadMore.
                    recyclerBranch.post(new Runnable() {
                        @Override
                        public void run() {
                            cancelCheckingServer = false;
                            loadMore(lstBranch.size() - 1);
                        }
                    });
                }
            });
        }
    }

    private void loadMore(int itemCount){
        // Placeholder row shown while the next page loads; setAdapterBranch removes it when the
        // presenter answers, whether that page has items or not.
        lstBranch.add(new clsBranch("load"));
        adapterBranch.notifyItemInserted(lstBranch.size() - 1);
        //load more items
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if(!isSearch){
                    //5 تا بعدی خوانده  شوند
                    branchPresenter.onLoad5More(true);
                }else {
                    branchPresenter.onLoad5MoreSearch(true,lastAIDSearch,edtSearch.getText().toString());
                }
            }
        };
        // The request is sent only after 3000 ms, so the placeholder row stays visible at least
        // that long.
        handler.postDelayed(r, 3000);

    }

    @Override
    public void showToast(String message, int toastIcon, int duration, String situation) {
        // Only shown when situation contains "1": "1" shows the toast, "0" shows nothing.
        if(situation.contains("1")){
            new toastCustom(getActivity(),message,toastIcon,duration);
        }
    }

    @Override
    public void DissmissDialogPrg() {
        if (spotsDialog != null && spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
    }

    @Override
    public void showUrlBranchBackImage(String branchImgUrl) {
        // A copy saved from an earlier run takes precedence over the URL; in that case the list is
        // requested straight away.
        if(new File("/mnt/sdcard/.ACE/Branch/b_1.png").exists()){
            File file = new File("/mnt/sdcard/.ACE/Branch/b_1.png");
            Uri imageUri = Uri.fromFile(file);
            Glide.with(MyApplication.getInstance()).load(imageUri)
                    .placeholder(R.drawable.ic_add_a_photo).error(R.drawable.ic_add_a_photo).into(imgBackBranch);
            branchPresenter.getBranchList();
        }else {
            if (branchImgUrl == null || branchImgUrl.equalsIgnoreCase("")) {
                // With no URL yet, the presenter is asked to fetch one instead of loading the
                // list.
                branchPresenter.getUrlBranchBackImage();
            } else {
                Glide.with(getActivity()).load(branchImgUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                       imgBackBranch.setImageBitmap(null);
                        // Returning false leaves Glide's usual failure handling in place after
                        // clearing the image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                        imgBackBranch.setImageBitmap(bitmap);
                        // Saves the downloaded bitmap as a PNG at quality 100 under
                        // .ACE/Branch/b_1.png on external storage, for the cached-file check
                        // above.
                        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, ".ACE/Branch/", "b_1.png"); //save Bitmap to External
                    }
                });
                // Runs right after the image request starts, so the list load does not wait for
                // the download to finish.
                branchPresenter.getBranchList();
            }
        }
    }

    @Override
    public void showToastError() {
        imgBackBranch.setImageResource(R.drawable.no_image);
        Toast.makeText(getActivity(),hashFix.get(5).getValue(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setImgBranchBackEmpty() {
        imgBackBranch.setImageResource(R.drawable.no_image);
    }

    @Override
    public void setHashVal(HashMap<Integer, clsIDValues> lstFix, HashMap<Integer, clsIDValues> lst) {
        // Key use: hashVal 1 search hint, 2 adapter text, 3 manager, 4 phones, 5 address titles, 7
        // no-location toast, 8 no-more-data toast; hashFix 2 progress message, 5 error toast.
        // Each key read here must be present, because the result of get() is dereferenced.
        hashVal = lst;
        hashFix = lstFix ;

        txtBranchPhonesTitle.setText(hashVal.get(4).getValue());
        txtBranchAddressTitle.setText(hashVal.get(5).getValue());
        txtBranchManagerTitle.setText(hashVal.get(3).getValue());
        edtSearch.setHint(hashVal.get(1).getValue());
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongClick) {

    }

    @Override
    public void onItemClick(final View view, final int position) {
          // Branches on the clicked child view: the phone button fills and opens the detail panel,
          // the map icon opens the location fragment.
          switch (view.getId() ){
              case R.id.btnPhoneInfo:
                  txtBranchName.setText(""+ lstBranch.get(position).getBranchName().trim());
                  txtBranchManager.setText(""+ lstBranch.get(position).getBranchManager().trim());
                  txtBranchPhones.setText(""+ lstBranch.get(position).getBranchPhones().trim());
                  txtBranchAddress.setText(lstBranch.get(position).getBranchAddress().trim());
                  slideUpBranch.show();
                  ((showSliderListener) getActivity()).onShowSlide(true);

                  break;
              case R.id.imgMap:
                  // A latitude whose text form is one character or shorter counts as missing and
                  // produces the hashVal 7 toast instead.
                  if(String.valueOf(lstBranch.get(position).getBranchLatitude()).toString().length()>1){
                      // The location fragment is added on top and put on the back stack, so back
                      // returns to this list.
                      getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                              add(R.id.content_frame,new fragBranchLocation(lstBranch.get(position).getBranchLatitude(),lstBranch.get(position).getBranchLongitude())).commit();
                  }else {
                      showToast(hashVal.get(7).getValue(),-1,Toast.LENGTH_LONG,"1");
                  }

                  break;
          }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.imgbackBranch:
               startActivity(new Intent(getActivity(), BranchManageMent.class));
               break;
           case R.id.btnExit:
               ((fragListBranch.showSliderListener) getActivity()).onShowSlide(false);
               slideUpBranch.toggle();
               break;
           case R.id.ic_back:
                // Back first closes an open detail panel; only when the panel is hidden does it
                // cancel pending presenter calls and finish the activity.
                if(slideUpBranch.isVisible()){
                    slideUpBranch.hide();
                }else {
                    if(branchPresenter!=null){
                        branchPresenter.cancelCallBack();
                    }
                    getActivity().finish();
               }
               break;
           case R.id.ic_search:
               if(edtSearch.getText().toString().length()>0){
                   isSearch = true;
                   // A new search starts from paging point "0"; later pages use lastAIDSearch
                   // through loadMore.
                   branchPresenter.searchBranchList("0",edtSearch.getText().toString());
               }else {
                   isSearch = false;
                   branchPresenter.getBranchListOffline();
               }
               break;
       }
    }

    @Override
    public void BackPressed() {
        if(branchPresenter!=null){
            branchPresenter.cancelCallBack();
        }
        if(slideUpBranch.isVisible()){
            slideUpBranch.hide();
        }
    }

    /**
     * Lets the host activity react when the detail panel opens (true) or closes (false).
     */
    public interface showSliderListener{
        public void onShowSlide(boolean flag);
    }


}
