/*
 * Lists titled field values, each row holding a title, an editable value in txtItem and an edit
 * icon. Binding sets the value field's input type from the item's code, fills both texts and wires
 * the icon to pass the row's item to the settings fragment's edit method. setEdit stores a counter
 * whose parity decides whether the icons appear, then rebinds every row so the change shows at
 * once.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.adapters.holders.viewHolderMoshakhasat;
import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.fragments.fragSettings;
import com.vallenix.customerRobat.model.clsMoshakhasat;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;


public class adapterMoshakhasat extends RecyclerView.Adapter<viewHolderMoshakhasat> {
    private List<clsMoshakhasat> dataList;
    private LayoutInflater mInflater;

    private Picasso picasso;
    private boolean VisH;
    private Context ctx;
    private fragSettings myFrag;
    int editSetting;
    private int Edt;

    /**
     * Used without a fragment, so myFrag stays null and tapping an edit icon does nothing.
     */
    public adapterMoshakhasat(Context ctx, List<clsMoshakhasat> data) {
        this.mInflater = LayoutInflater.from(ctx);
        this.dataList = data;

        this.VisH = false;
        this.ctx = ctx;
        picasso = MyApplication.getPicasso();
    }

    public interface EditVal {

        void edit(clsMoshakhasat item);
    }

    /**
     * Accepts any integer. setEdit(1) or setEdit(3) shows the icons, and setEdit(0) or setEdit(2)
     * hides them. Edt starts at 0, so the icons stay hidden until an odd value arrives.
     */
    public void setEdit(int Edt1) {
        Edt = Edt1;
        this.notifyDataSetChanged();
    }


    /**
     * Links the adapter to a settings fragment so edit taps reach it; Edt still starts at 0 here.
     */
    public adapterMoshakhasat(Context ctx, List<clsMoshakhasat> data, fragSettings frg) {
        this.mInflater = LayoutInflater.from(ctx);
        this.dataList = data;
        this.myFrag = frg;
    }


    @Override
    public viewHolderMoshakhasat onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.row_moshakhast, parent, false);

        viewHolderMoshakhasat holder = new viewHolderMoshakhasat(view);
        holder.imgEdit = view.findViewById(R.id.imgEdit);
        holder.txtItem = view.findViewById(R.id.txtItem);
        holder.txtTitle = view.findViewById(R.id.txtTitle);


        return holder;
    }

    @Override
    public void onBindViewHolder(final viewHolderMoshakhasat holder, final int pos) {

        final int type = dataList.get(pos).getInputType();
        // Code 1 gives a numeric keyboard, 2 gives plain text and 3 gives masked password text;
        // any other code leaves whatever input type the recycled view already had.
        switch (type) {
            case 1:
                holder.txtItem.setInputType(InputType.TYPE_CLASS_NUMBER);

                break;
            case 2:
                holder.txtItem.setInputType(InputType.TYPE_CLASS_TEXT);

                break;
            case 3:
                holder.txtItem.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                break;
        }
        holder.txtItem.setText(dataList.get(pos).getItemValue());
        holder.txtTitle.setText(dataList.get(pos).getTitle());
        // The listener captures pos when the row is bound and is replaced on every bind, so a
        // recycled view always edits its current item.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myFrag != null) {
                    myFrag.edit(dataList.get(pos));
                }


            }
        });
        Log.i("onBindViewHolder", "1**********************");
        // Edit buttons are shown only when the edit counter is odd
        if (Edt % 2 == 0) {

            Log.i("onBindViewHolder", "AAAAAA");
            holder.imgEdit.setVisibility(View.GONE);
        } else {
            Log.i("onBindViewHolder", "BBBBBBB");
            holder.imgEdit.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return (dataList != null ? dataList.size() : 0);
    }
}
