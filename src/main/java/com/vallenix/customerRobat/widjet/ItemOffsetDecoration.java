/*
 * Adds the same pixel gap to all four sides of every RecyclerView item. Neighbouring items each
 * get the offset, so the gap between two items is double the value while an outer edge gets it
 * once; with 8 px that is 16 px between items and 8 px at the edges.
 */
package com.vallenix.customerRobat.widjet;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        // getDimensionPixelSize turns the dimension resource into whole pixels before delegating
        // to the int constructor.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set overwrites all four sides of outRect, so whatever the super call wrote is replaced.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
