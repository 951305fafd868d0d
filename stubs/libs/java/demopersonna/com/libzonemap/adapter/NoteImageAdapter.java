// Stand-in for the private "libzonemap" module (not served by any registry), written from the
// app's subclass adapterProvince: the items drawn on a NoteImageView, each a bitmap at a point.
package demopersonna.com.libzonemap.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.PointF;

import demopersonna.com.libzonemap.listener.ItemClickListener;

public abstract class NoteImageAdapter<T> {

    private final DataSetObservable observable = new DataSetObservable();
    private ItemClickListener<T> itemClickListener;

    public abstract String getLabel(T item);

    /** Where the item sits on the image, in view pixels. */
    public abstract PointF getItemCoordinates(T item);

    public abstract T getItemAtPosition(int position);

    public abstract int getCount();

    public abstract Bitmap getItemBitmap(T item);

    /** The point of the bitmap (in bitmap pixels) placed on the item's coordinates. */
    public abstract PointF getAnchor(T item);

    public void setItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /** Called by the view when the item is tapped. */
    public void performItemClick(T item) {
        if (itemClickListener != null) itemClickListener.onMapItemClick(item);
    }

    /** Redraws the views showing this adapter. */
    public void notifyDataSetHasChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
