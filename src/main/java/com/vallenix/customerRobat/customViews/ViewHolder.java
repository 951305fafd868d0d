/*
 * Caches a row's child views in a SparseArray kept as that row's tag, so only the first lookup of
 * an id calls findViewById; the tag must be unset or already such an array.
 */
package com.vallenix.customerRobat.customViews;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    public static <T> T getView(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
