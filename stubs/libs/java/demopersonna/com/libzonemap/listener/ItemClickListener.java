// Stand-in for the private "libzonemap" module (not served by any registry), written from the
// app's calls: the listener an adapter gets for taps on a map item.
package demopersonna.com.libzonemap.listener;

public interface ItemClickListener<T> {
    void onMapItemClick(T item);
}
