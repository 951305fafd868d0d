// Stand-in for the amirarcane lock-screen library's EnterPinActivity (not served by any registry
// here), written from the app's calls: started for a result with the extra "passPin"; answers
// RESULT_OK once the user types that PIN. Views are built in code (no resources).
package com.amirarcane.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Asks for the PIN given in the extra "passPin": on the right PIN it sets RESULT_OK and finishes;
 * on a wrong one it shows a message, clears the field and stays. Back leaves with RESULT_CANCELED.
 * The field has the tag "pin" and the button the tag "enter".
 */
public class EnterPinActivity extends Activity {

    public static final String EXTRA_PIN = "passPin";

    private EditText pinField;
    private String pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pin = getIntent().getStringExtra(EXTRA_PIN);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        pinField = new EditText(this);
        pinField.setTag("pin");
        pinField.setGravity(Gravity.CENTER);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(pinField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button enter = new Button(this);
        enter.setTag("enter");
        enter.setText(android.R.string.ok);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPin();
            }
        });
        root.addView(enter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    private void checkPin() {
        String typed = pinField.getText().toString();
        if (pin != null && pin.equals(typed)) {
            setResult(RESULT_OK);
            finish();
        } else {
            pinField.setText("");
            Toast.makeText(this, "Wrong PIN", Toast.LENGTH_SHORT).show();
        }
    }
}
