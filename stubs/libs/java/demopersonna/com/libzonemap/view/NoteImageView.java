// Stand-in for the private "libzonemap" module (not served by any registry), written from the
// app's use (a view in a layout): an ImageView that draws an adapter's item bitmaps at their points
// and reports a tapped item to the adapter.
package demopersonna.com.libzonemap.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import demopersonna.com.libzonemap.adapter.NoteImageAdapter;

public class NoteImageView extends ImageView {

    private NoteImageAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public NoteImageView(Context context) {
        super(context);
    }

    public NoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NoteImageAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        invalidate();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItemAtPosition(i);
            Bitmap bitmap = adapter.getItemBitmap(item);
            if (bitmap == null) continue;
            PointF at = origin(item);
            canvas.drawBitmap(bitmap, at.x, at.y, null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The topmost (last drawn) item under the finger wins.
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                Object item = adapter.getItemAtPosition(i);
                Bitmap bitmap = adapter.getItemBitmap(item);
                if (bitmap == null) continue;
                PointF at = origin(item);
                if (event.getX() >= at.x && event.getX() < at.x + bitmap.getWidth()
                        && event.getY() >= at.y && event.getY() < at.y + bitmap.getHeight()) {
                    adapter.performItemClick(item);
                    return true;
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private PointF origin(Object item) {
        PointF point = adapter.getItemCoordinates(item);
        PointF anchor = adapter.getAnchor(item);
        float ax = anchor != null ? anchor.x : 0, ay = anchor != null ? anchor.y : 0;
        return new PointF(point.x - ax, point.y - ay);
    }
}
