package com.selsaria.labs.Utilites;

import android.content.Context;

import com.selsaria.labs.ImageLoader.Utils;

/**
 * The connectivity check the screens use; Utils already does the work.
 */
public class ConnectionDetector extends Utils {

    public ConnectionDetector(Context context) {
        super(context);
    }
}
