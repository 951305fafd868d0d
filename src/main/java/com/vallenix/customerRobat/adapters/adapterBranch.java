/*
 * Lists branches with endless scrolling. Entries whose type is "branch" render as a branch card
 * and any other type renders as a loading row. When the last row is bound and more data is
 * allowed, the adapter sets isLoading and calls the registered OnLoadMoreListener. The caller then
 * appends data and calls notifyDataChanged, which refreshes the list and clears isLoading so the
 * next load can trigger. Taps on a card's phone button or map image go to the supplied item click
 * listener together with the adapter position.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.customerRobat.R;
import com.vallenix.customerRobat.customViews.ButtonWithCustomFont;
import com.vallenix.customerRobat.customViews.TextviewWithCustomFont;
import com.vallenix.customerRobat.model.classes.clsBranch;
import com.vallenix.customerRobat.presenter.RecyclerItemClickListener;

import java.util.List;

public class adapterBranch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so all instances share it and the most recently constructed adapter's value wins;
     * the constructor stores the application context, not the one passed in.
     */
    static Context context;
    List<clsBranch> lstBranch;
    private final String strButton;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public final int TYPE_BRANCH = 0;
    public final int TYPE_LOAD = 1;
    /**
     * Blocks repeated onLoadMore calls while a load is pending; it is set in onBindViewHolder and
     * cleared only by notifyDataChanged.
     */
    boolean isLoading;
    /**
     * The caller clears this through setMoreDataAvailable once no further pages exist, which stops
     * load-more from triggering.
     */
    boolean isMoreDataAvailable = true;
    OnLoadMoreListener loadMoreListener;
    RecyclerItemClickListener.OnItemClickListener RecyclerOnItemClickListener;

    public adapterBranch(Context context, List<clsBranch> lstBranch, RecyclerItemClickListener.OnItemClickListener recyclerOnItemClickListener1, String strButton)

    {
        this.context = context.getApplicationContext();
        this.lstBranch = lstBranch;
        this.RecyclerOnItemClickListener = recyclerOnItemClickListener1;
        this.strButton = strButton;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two handled, though getItemViewType returns
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_BRANCH:
                viewHolder = new branchViewHolder(inflater.inflate(R.layout.row_branch, parent, false));
                break;
            case TYPE_LOAD:
                viewHolder = new LoadHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Check if more data available and not already loading

        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Reached when the last row is bound. For example, with 20 items, binding position 19
            // fires a single load until isLoading is reset.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        switch (getItemViewType(position)) {
            case TYPE_BRANCH:
                ((branchViewHolder) holder).bindData(lstBranch.get(position));
                break;


            case TYPE_LOAD:
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Any type other than the exact string "branch" is shown as the loading placeholder.
        if (lstBranch.get(position).type.equals("branch"))
            return TYPE_BRANCH;
        else
            return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return lstBranch.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable){
        isMoreDataAvailable=moreDataAvailable;
    }

    /* notifyDataChanged - Call this method whenever performing changes in the bound dataset
  * e.g dataSet.clear() , dataSet.addAll()  etc.
  * */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        // isLoading is reset after the refresh so that binding the new last row can trigger the
        // next page.
        isLoading=false;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Swaps in the new list reference and announces only its last index as inserted, so it fits
     * appending one item at the end.
     */
    public void onNewItemInserted(List<clsBranch> lst) {
        lstBranch = lst;
        notifyItemInserted(lstBranch.size() - 1);

    }
    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller has to trigger a
     * refresh itself, for example through notifyDataChanged.
     */
    public void onNewItemInserted1(List<clsBranch> lst) {
        lstBranch = lst;

    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    class branchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextviewWithCustomFont txtBranchName;
        public TextviewWithCustomFont txtBranchDescription;
        public ButtonWithCustomFont btnPhoneInfo;
        public ImageView imgMap;

        public branchViewHolder(View itemView)
        {
            super(itemView);
            txtBranchName = itemView.findViewById(R.id.txtBranchName);
            txtBranchDescription = itemView.findViewById(R.id.txtBranchDescription);
            btnPhoneInfo = itemView.findViewById(R.id.btnPhoneInfo);
            imgMap = itemView.findViewById(R.id.imgMap);
            btnPhoneInfo.setOnClickListener(this);
            imgMap.setOnClickListener(this);

            // The button label is fixed for each adapter, so it is set once when the holder is
            // created rather than on every bind.
            btnPhoneInfo.setText(strButton);
        }

        void bindData(clsBranch Branch) {
            // A name longer than 30 characters after trimming is cut to its first 30 characters
            // plus "...": a 35-character name shows 30 characters and then the ellipsis. The
            // description below uses the same rule with a limit of 60.
            if(Branch.getBranchName().trim().length() > 30) {
                txtBranchName.setText(Branch.getBranchName().trim().substring(0, 30) + "...");
            } else{
                txtBranchName.setText(Branch.getBranchName().trim());
            }


            if(Branch.getBranchDescription().trim().length() > 60) {
                txtBranchDescription.setText(Branch.getBranchDescription().trim().substring(0, 60) + "...");
            } else{
                txtBranchDescription.setText(Branch.getBranchDescription().trim());
            }


            // The marker is shown as on when the latitude's string form is longer than one
            // character; a one-character or empty form shows the off marker.
            if (String.valueOf(Branch.getBranchLatitude()).toString().length() > 1)
                imgMap.setImageResource(R.drawable.ic_marker);
            else
                imgMap.setImageResource(R.drawable.ic_marker_off);

        }

        @Override
        public void onClick(View view){
            // getAdapterPosition reports the row's current position, which stays right after
            // inserts, where a position captured at bind time would not.
            RecyclerOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Implemented by the owner to fetch the next page; it is called from onBindViewHolder at most
     * once per notifyDataChanged cycle.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
