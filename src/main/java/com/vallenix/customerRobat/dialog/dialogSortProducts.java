/*
 * Shows five product sort options in a dialog and reports the one the user taps. The constructor
 * builds the option labels from string resources and remembers the currently chosen position.
 * onCreate sets up a RecyclerView whose adapter receives both, and row taps arrive through a
 * RecyclerItemClickListener. Each tap passes the row index and its label to the ManageSorting
 * callback and closes the dialog.
 */
package com.vallenix.customerRobat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.adapterSortItem;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;
import com.vallenix.customerRobat.view.SpeedyLinearLayoutManager;
import com.vallenix.customerRobat.widjet.ItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class dialogSortProducts extends Dialog implements
        RecyclerItemClickListener.OnItemClickListener {

 String MyTitle;
  String MyText;
  String MyBtnText;
 public  Dialog d;
   public Activity c;
    /**
     * Labels in display order. A row's position is also its index here, so the position sent to
     * the callback picks the label with the same index.
     */
    List<String> lst=null;
    private ManageSorting itemExecuteSorting;
    RecyclerView recyclerItemSort;
    /**
     * Index of the option chosen before the dialog opened; the adapter receives it.
     */
    private int posCurrent;


    public dialogSortProducts(Activity a, int posCurrent,ManageSorting itemExecuteSorting) {
        super(a);
        this.c = a;
        this.posCurrent = posCurrent;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        this.itemExecuteSorting=itemExecuteSorting;
        // Order matters because callers get an index. Index 0 is the first label added here, 1 the
        // second, and so on up to 4.
        lst = new ArrayList<>();
        lst.add(this.c.getResources().getString(R.string.jadidTarin));
        lst.add(this.c.getResources().getString(R.string.gheymatAzKam));
        lst.add(this.c.getResources().getString(R.string.gheymatAzZiad));
        lst.add(this.c.getResources().getString(R.string.takhfifAzKam));
        lst.add(this.c.getResources().getString(R.string.takhfifAzZiad));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_sort_item);
        recyclerItemSort=findViewById(R.id.recyclerItemSort);
        recyclerItemSort.setLayoutManager(new SpeedyLinearLayoutManager(c, LinearLayoutManager.VERTICAL, false));
        recyclerItemSort.addItemDecoration(new ItemOffsetDecoration(recyclerItemSort.getContext(), R.dimen.item_decoration));
        recyclerItemSort.setItemAnimator(new DefaultItemAnimator());
        // The touch listener calls back into this dialog's onItemClick methods with the tapped
        // row's position.
        recyclerItemSort.addOnItemTouchListener(new RecyclerItemClickListener(c, this));
        recyclerItemSort.setAdapter(new adapterSortItem(c, lst,posCurrent));

    }

    @Override
    public void onItemClick(View childView, int position) {
        itemExecuteSorting.setSortingItemPos(position,lst.get(position));
        dismiss();
    }

    @Override
    public void onItemClick(View childView, int position, boolean isLongPress) {
        itemExecuteSorting.setSortingItemPos(position,lst.get(position));
        dismiss();
    }

    /**
     * Callback that receives the chosen index together with its label.
     */
    public interface ManageSorting {
        void setSortingItemPos(int posSelect, String title);
    }
}
