// Stand-in for mbanje.kurt.fabbutton (FabButton), not served by any registry here; written from the app's calls
// (crmPhotoViewHolder, questionPhotoViewHolder, through the app's ProgressHelper): a round clickable icon with a
// progress bar over it that is shown, hidden, made indeterminate or given a value 0..100.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class FabButton extends FrameLayout {

    private final ImageView mIcon;
    private final ProgressBar mProgressBar;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mIcon = new ImageView(context);
        mIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showProgress(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIndeterminate(boolean indeterminate) {
        mProgressBar.setIndeterminate(indeterminate);
    }

    public void setProgress(float progress) {
        mProgressBar.setProgress(Math.round(progress));
    }

    /** Back to the plain icon: progress hidden and cleared. */
    public void resetIcon() {
        mProgressBar.setIndeterminate(false);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
    }
}
