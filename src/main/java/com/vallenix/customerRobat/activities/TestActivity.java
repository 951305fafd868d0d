/*
 * Displays the row_nav_bar layout as a full screen, with no behaviour beyond inflating it.
 */
package com.vallenix.customerRobat.activities;

import android.app.Activity;
import android.os.Bundle;

import com.vallenix.customerRobat.R;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_nav_bar);
    }
}
