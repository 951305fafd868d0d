// Stand-in for the FancyButtons library (mehdi.sakout.fancybuttons), not served by any registry here;
// written from the app's calls (ButtonWithCustomDrawable and its callers): a clickable box that shows a text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private final TextView mTextView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }

    /** Loads the typeface from assets/fonts/<name> (or assets/<name>); keeps the default one if neither exists. */
    public void setCustomTextFont(String fontName) {
        for (String path : new String[]{"fonts/" + fontName, fontName}) {
            try {
                mTextView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
                return;
            } catch (RuntimeException missing) {
                // try the next place
            }
        }
    }
}
