/*
 * Supplies province items to a zone-map adapter: label, map coordinates, anchor point and a bitmap
 * that depends on whether the province is selected. A click on a province is forwarded to the
 * context, which must implement ProvinceClick, and then the map is told to redraw.
 */
package com.vallenix.customerRobat.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.vallenix.customerRobat.model.classes.clsProvince;

import demopersonna.com.libzonemap.adapter.NoteImageAdapter;
import demopersonna.com.libzonemap.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class adapterProvince extends NoteImageAdapter<clsProvince> {

    private final List<clsProvince> provinces = new ArrayList<>();
    private Set<clsProvince> selected = new HashSet<>();

    public adapterProvince(Set<clsProvince> provinces, final Context applicationContext) {
        // The set is copied into a list so items can be fetched by position, in the set's
        // iteration order.
        this.provinces.addAll(provinces);
        setItemClickListener(new ItemClickListener<clsProvince>() {
            @Override
            public void onMapItemClick(clsProvince item) {
              ((ProvinceClick)applicationContext).ClckItemProvince(item);
               // Because the set is replaced before the check, the clicked province is always
               // added, so after each click it is the only selected province.
               selected = new HashSet<>();
                if (selected.contains(item)) {
                    selected.remove(item);
                } else {
                    selected.add(item);
                }
                notifyDataSetHasChanged();
            }

        });
    }

    @Override
    public String getLabel(clsProvince item) {
        return item.label;
    }

    @Override
    public PointF getItemCoordinates(clsProvince item) {
        return item.location;
    }

    @Override
    public clsProvince getItemAtPosition(int position) {
        return provinces.get(position);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Bitmap getItemBitmap(clsProvince item) {
        // Selection is looked up with HashSet.contains, so it relies on clsProvince's equals and
        // hashCode.
        if (selected.contains(item)) {
            return item.selectedBitmap;
        }
        return item.unselectedBitmap;
    }

    @Override
    public PointF getAnchor(clsProvince item) {
        return item.anchor;
    }

    public interface ProvinceClick{
        void ClckItemProvince(clsProvince clsProvince);
    }
}
