/*
 * Callback that receives a clicked View and an int position.
 */
package com.selsaria.labs.Interface;

import android.view.View;

public interface RecyclerviewClickListner {
        void onViewClicked(View v, int pos);
}
