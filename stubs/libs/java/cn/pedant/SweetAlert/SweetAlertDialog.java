// Stand-in for the SweetAlert dialog library (the served 1.3 has no (Context, int, boolean)
// constructor), written from the app's calls: the chained setTitleText / setContentText /
// setConfirmText / setCancelText / setConfirmClickListener / setCancelClickListener, show() and
// dismissWithAnimation(). Views are built in code; the buttons have the tags "confirm" and "cancel".
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView titleView, contentView;
    private final Button confirmButton, cancelButton;
    private OnSweetClickListener confirmListener, cancelListener;

    /** rightToLeft lays the dialog out right to left (the stand-in's reading of the third argument). */
    public SweetAlertDialog(Context context, int alertType, boolean rightToLeft) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutDirection(rightToLeft ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        TextView mark = new TextView(context);
        mark.setTextSize(36);
        switch (alertType) {
            case ERROR_TYPE: mark.setText("\u2716"); mark.setTextColor(Color.rgb(0xF2, 0x74, 0x74)); break;
            case SUCCESS_TYPE: mark.setText("\u2714"); mark.setTextColor(Color.rgb(0xA5, 0xDC, 0x86)); break;
            case WARNING_TYPE: mark.setText("!"); mark.setTextColor(Color.rgb(0xF8, 0xBB, 0x86)); break;
            // Any other type, including the library's progress and custom-image types, shows no
            // mark in this stub. The library draws a spinner or the supplied image for those
            // types.
            default: mark.setVisibility(View.GONE);
        }
        root.addView(mark);

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setTag("cancel");
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onClick(SweetAlertDialog.this);
                else cancel();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setTag("confirm");
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) confirmListener.onClick(SweetAlertDialog.this);
                else dismiss();
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Dismisses the dialog (the stand-in does not animate). */
    public void dismissWithAnimation() {
        dismiss();
    }
}
