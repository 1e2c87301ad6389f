/*
 * Shows the error_activity layout and nothing else: it reads no extras and sets no listeners.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.os.Bundle;

public class ErrorActivity  extends Activity{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_activity);
    }
}
