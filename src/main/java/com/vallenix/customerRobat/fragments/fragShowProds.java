/*
 * Shows a horizontal strip of product groups above a two-column product grid for one brand, picked
 * by the "Pos" argument as an index into fragActShowProds.LstBrands. onCreateView asks the
 * presenter for that brand's groups. ShowAllGroups selects the first group and requests its
 * products, and ShowAllProducts fills the grid with them. Both lists route taps to the same
 * onItemClick, which tells a product from a group by whether the tapped cell has a price view. A
 * group tap reloads products, moves the highlight and scrolls the strip, while a product tap opens
 * the detail screen.
 */
package com.vallenix.customerRobat.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterGroup;
import com.vallenix.customerRobat.adapters.adapterProduct;
import com.vallenix.customerRobat.fragmentActivities.fragActDetailProduct;
import com.vallenix.customerRobat.fragmentActivities.fragActShowProds;
import com.vallenix.customerRobat.interfaces.ModelAlarmFromChildGroup;
import com.vallenix.customerRobat.interfaces.ModelBackPressFrg;
import com.vallenix.customerRobat.interfaces.ModelTransferToFrgProds;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.presenter.fragShowProdsprImpl;
import com.vallenix.customerRobat.view.fragShowProdsMvpView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class fragShowProds extends Fragment implements fragShowProdsMvpView, ModelTransferToFrgProds.UpdateFrag, RecyclerItemClickListener.OnItemClickListener, ModelAlarmFromChildGroup.SpeakToFragProdsFromChild, ModelBackPressFrg.GetBackAlarm {
    RecyclerView recycleGroups;

    /**
     * Index into fragActShowProds.LstBrands, read from the "Pos" argument in onCreate. The int
     * constructor sets CurrentInd but no arguments, so getArguments() is null there and onCreate
     * would throw.
     */
    private int PoFrag=0;
    private LinearSmoothScroller smoothScroller;
    private LinearLayoutManager linearLayoutManager;
    private fragShowProdsprImpl pr;
    private List<clsProdGroup> ListGroups;
    /**
     * Starts empty so the size check in onItemClick works even before any products arrive.
     */
    private List<clsProduct> ListProducts=new ArrayList<>();
    RecyclerView gridRecyclerProds;
    private int CurrentInd;
    /**
     * Set to the first group by ShowAllGroups and replaced on each group tap. It is the group
     * passed to the detail screen.
     */
    private clsProdGroup CurrentGroup;

    /**
     * The host activity must implement this interface, because GetAllProds casts getActivity() to
     * it.
     */
    public interface AlarmToFragAct{ void ShowBrands();
        void GetGroups(int BrandTyope);
        void GetAllProds();

    }

    public fragShowProds() {}
    public fragShowProds(int currentInd) {
        CurrentInd=currentInd;
    }

    @Override
    public void onItemClick(View view, int position) {


        // A product cell has a price view; otherwise a group was tapped
        if(view.findViewById(R.id.txtGrdPrice)!=null)
        {

            Intent intent = new Intent(getActivity(), fragActDetailProduct.class);
            intent.putExtra("brand", fragActShowProds.LstBrands.get(PoFrag));
            intent.putExtra("prodGroup", CurrentGroup);
            intent.putExtra("position", position);
            // Large lists are not passed through the intent
            if (ListProducts.size() <= 300) {
                intent.putExtra("tooLarge", 0);
                intent.putExtra("listProduct", (Serializable) ListProducts);
            } else {
                intent.putExtra("tooLarge", 1);
            }
            startActivity(intent);
        }
        else
        {
            // The tap position indexes ListGroups directly, since the group adapter was built from
            // that same list.
            pr.ReadAllProducts(fragActShowProds.LstBrands.get(PoFrag), ListGroups.get(position));
            ((adapterGroup) recycleGroups.getAdapter()).setPositionSelected(position);
            CurrentGroup = ListGroups.get(position);
            // SNAP_TO_START scrolls until the tapped group's start lines up with the strip's
            // start.
            smoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(smoothScroller);

        }

    }
    @Override
    public void GetAllProds() {
        ((AlarmToFragAct)getActivity()).GetAllProds();
    }

    @Override
    public void BackPressed() {
        if(pr!=null)
        pr.cancelCallBack();
    }


    @Override
    public void onItemClick(View view, int position,boolean isLongClick) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FragKalaFFFF","1");
        PoFrag = getArguments().getInt("Pos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_show_prods,container,false);
        // Registers with the ModelBackPressFrg singleton so that BackPressed can cancel pending
        // presenter calls.
        ModelBackPressFrg.getInstance().setListener(this);
        recycleGroups=view.findViewById(R.id.recycleGroups);
        linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleGroups.setLayoutManager(linearLayoutManager);
        recycleGroups.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));
        pr=new fragShowProdsprImpl(this);

        gridRecyclerProds=view.findViewById(R.id.gridRecyclerProds);
        // Both lists share this fragment as click handler; onItemClick separates them by the
        // cell's content.
        gridRecyclerProds.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),this));


        gridRecyclerProds.setHasFixedSize(true);
        gridRecyclerProds.setLayoutManager(new GridLayoutManager(getActivity(),2));

        Log.i("FragKalaFFFF","position"+PoFrag);

        smoothScroller  = new LinearSmoothScroller(getActivity()) {
            @Override protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }};
        // Starts the load chain: the groups arrive in ShowAllGroups, which then requests the first
        // group's products.
        pr.getAllGroups(fragActShowProds.LstBrands.get(PoFrag));

        return view;
    }

    /**
     * Progress, brand, group-list and three-argument toast callbacks do nothing here; only
     * showToast, ShowAllGroups and ShowAllProducts change this screen.
     */
    @Override
    public void showDialogProgress() {

    }

    @Override
    public void DissmissDialogPrg() {

    }

    @Override
    public void ShowBrands(List<clsBrand> brands) {

    }

    @Override
    public void ShowToast(String message, int length, int TextSize) {

    }

    @Override
    public void ShowGroups(List<clsProdGroup> groups) {

    }

    @Override
    public void showToast(String message, String display) {
        if(display.contains("1")){
            Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void ShowAllGroups(List<clsProdGroup> groups) {
        ListGroups=groups;
        // A null or empty group list hides the strip and requests no products, so the grid stays
        // empty.
        if(ListGroups!=null&&ListGroups.size()>0) {
            adapterGroup mAdapterGroup = new adapterGroup(getActivity(), groups);
            mAdapterGroup.setPositionSelected(0);
            CurrentGroup = groups.get(0);
            recycleGroups.setAdapter(mAdapterGroup);
            pr.ReadAllProducts(fragActShowProds.LstBrands.get(PoFrag), ListGroups.get(0));
        }
        else
            recycleGroups.setVisibility(View.GONE);
    }

    @Override
    public void ShowAllProducts(List<clsProduct> products) {

        // A null or empty product list hides the grid and leaves ListProducts holding the previous
        // group's products.
        if(products!=null&&products.size()!=0) {
            gridRecyclerProds.setVisibility(View.VISIBLE);
            ListProducts=products;
            gridRecyclerProds.setAdapter(new adapterProduct(getActivity(), ListProducts));
        }
        else{
            gridRecyclerProds.setVisibility(View.GONE);
        }
    }
}
