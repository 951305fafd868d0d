/*
 * Lists the clsTypeCRM entries from the presenter and opens a fragCRMCustomerSound for the one the
 * user taps. onCreateView sets up a vertical RecyclerView with a touch-based click listener and
 * asks the presenter for all types. The list arrives in ShowLstTypeCRM, which keeps it and binds
 * an adapter with no row selected. A tap marks that row, gives its description to the activity as
 * the toolbar title, and swaps the content frame. Progress and messages go through a SpotsDialog
 * and two toast variants, and BackPressed cancels the presenter's pending callback.
 */
package com.vallenix.customerRobat.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterCrm;
import com.vallenix.customerRobat.customViews.ButtonWithCustomDrawable;
import com.vallenix.customerRobat.customViews.justifyTextView;
import com.vallenix.customerRobat.customViews.toastCustom;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsTypeCRM;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragFirstVoicePr;
import com.vallenix.customerRobat.presenter.fragFirstVoicePrImpl;
import com.vallenix.customerRobat.view.fragFirstVoiceMvpView;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.HashMap;
import java.util.List;

import dmax.dialog.SpotsDialog;

public class fragFirstVoice extends Fragment implements View.OnClickListener , fragFirstVoiceMvpView,
        RecyclerItemClickListener.OnItemClickListener, ModelBackPressFrg.GetBackAlarm
{
    ButtonWithCustomDrawable btnShekayat , btnPishnahad;
    justifyTextView txtTitle , txtVoice;
    fragFirstVoicePr pr;
    private HashMap<Integer, clsIDValues> hashFix;
    private HashMap<Integer, clsIDValues> hashVal;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView recycleCRM;
    private List<clsTypeCRM> lstTypeCrm;
    private SpotsDialog spotsDialog;
    DBConnect db = null;



    /**
     * The hosting activity must implement this, because onItemClick casts getActivity() to it
     * without a check and would throw a ClassCastException otherwise.
     */
    public interface toolbarChangedTitleListener
    {
        void onTitleChanged(String title);
    }

    public fragFirstVoice()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.frag_first_voice, container, false);
        recycleCRM = rootView.findViewById(R.id.recycleCRM);



        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleCRM.setLayoutManager(linearLayoutManager);
        // Taps on rows reach this fragment's onItemClick through the touch listener, not through
        // listeners on each row.
        recycleCRM.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        recycleCRM.addItemDecoration(new ItemOffsetDecoration(recycleCRM.getContext(), R.dimen.item_decoration));
        recycleCRM.setItemAnimator(new DefaultItemAnimator());

        txtTitle = rootView.findViewById(R.id.txtTitle);
        txtVoice = rootView.findViewById(R.id.txtVoice);





        // The outcome of getAllTypeCRM is expected through the fragFirstVoiceMvpView methods, with
        // ShowLstTypeCRM supplying the list.
        pr = new fragFirstVoicePrImpl(this);

        pr.getAllTypeCRM();



        return rootView;


    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showDialogProgress()
    {
        // A new dialog is built on every call. The back key can cancel it, but a touch outside it
        // cannot.
        spotsDialog = new SpotsDialog(getActivity(), getResources().getString(R.string.waiting), R.style.CustomSpotsDialog) ;
        spotsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(false);
        spotsDialog.show();
    }

    @Override
    public void ShowLstTypeCRM(List<clsTypeCRM> lstTypeCrm) {
        // onItemClick indexes into this list by adapter position; the two line up because the
        // adapter is built from this same list.
        this.lstTypeCrm = lstTypeCrm;
        final adapterCrm adapter = new adapterCrm(getActivity(), lstTypeCrm);
        recycleCRM.setAdapter(adapter);
        ((adapterCrm)recycleCRM.getAdapter()).setPositionSelected(-1);

    }

    @Override
    public void showToast(String strMessage, String showMessage)
    {
        // A toast is shown only when showMessage contains "1"; for example "1" shows it and "0"
        // does not.
        if (showMessage.contains("1"))
            Toast.makeText(getActivity(), strMessage + "", Toast.LENGTH_LONG).show();

    }

    @Override
    public void ShowToast(String strMessage,  String showMessage)
    {
        // Same "1" gate as above, but it uses the custom toast view instead of the platform Toast.
        if (showMessage.contains("1"))
            new toastCustom(getActivity(), strMessage, -1, Toast.LENGTH_LONG);
    }

    @Override
    public void setHashVals(HashMap<Integer, clsIDValues> hf, HashMap<Integer, clsIDValues> hv) {

    }

    @Override
    public void DissmissDialogPrg()
    {
        // Both checks are needed: the dialog is null before the first showDialogProgress, and
        // dismissing is skipped when it is already closed.
        if (spotsDialog != null && spotsDialog.isShowing())
            spotsDialog.dismiss();
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {

    }

    /**
     * The rows, and so these positions, only exist after ShowLstTypeCRM has set both the adapter
     * and lstTypeCrm.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        // mark the chosen type, update the toolbar title and open its form
            ((adapterCrm)recycleCRM.getAdapter()).setPositionSelected(position);
            ((toolbarChangedTitleListener) getActivity()).onTitleChanged(lstTypeCrm.get(position).getTypeDesc());
            // The transaction is not added to the back stack, so the fragment manager will not
            // bring this list back on a back press.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new fragCRMCustomerSound(lstTypeCrm.get(position))).commit();


    }

    @Override
    public void BackPressed()
    {
        // pr is created in onCreateView, so a back press before then does nothing.
        if (pr != null)
        pr.cancelCallBack();

    }
}
