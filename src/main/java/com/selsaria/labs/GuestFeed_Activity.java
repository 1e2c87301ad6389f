/*
 * Collects feedback from a user who is not signed in (name, contact number, city, subject, message
 * and country) and posts it with Post_Guest_FeedBack. The activity is its own click listener for
 * the send area; onClick routes that view's id to fun_SentFeed, which copies each non-empty field
 * into its string, flags each empty one, and starts the task only when all six strings hold text
 * and a connection is found. The back image has its own listener that ends the activity.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.selsaria.labs.LoadingClass.Post_Guest_FeedBack;
import com.selsaria.labs.Utilites.ConnectionDetector;

public class GuestFeed_Activity extends Activity implements View.OnClickListener {
    EditText et_name, et_contectNo, et_city, et_subject, et_message, et_country;
    /**
     * Starting empty means a field that is never filled counts as missing in the final check.
     */
    String str_name = "", str_contectNo = "", str_city = "", str_subject = "", str_message = "", str_country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_feed_back);
        fun_LoadsIds();
    }

    /************
     * Loads IDs****************************
     ********/
    void fun_LoadsIds() {
        findViewById(R.id.imageView2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        et_name = (EditText) findViewById(R.id.editText);
        et_contectNo = (EditText) findViewById(R.id.editText_2);
        // The view ids do not follow field order: editText_1 is the city and editText_2 is the
        // contact number.
        et_city = (EditText) findViewById(R.id.editText_1);
        et_subject = (EditText) findViewById(R.id.editText_3);
        et_message = (EditText) findViewById(R.id.editText_4);
        et_country = (EditText) findViewById(R.id.editText_5);
        findViewById(R.id.layout_botm).setOnClickListener(this);

    }

    @Override
    public void onClick(View arg0) {

        // The id check means only the send area starts a send through this shared listener.
        if (arg0.getId() == R.id.layout_botm) {
            fun_SentFeed();

        }
    }

    /****************
     * Validate the form and send guest feedback********************
     *****/
    void fun_SentFeed() {
        // Each field is checked on its own, so every empty field shows its error in a single pass
        // instead of stopping at the first. Values from an earlier send are dropped first.
        str_name = str_contectNo = str_city = str_subject = str_message = str_country = "";
        // Length is tested on the raw text, so a field holding only spaces counts as filled and is
        // sent as it is.
        if (et_name.getText().toString().length() > 0) {
            str_name = et_name.getText().toString();
        } else {
            et_name.setError("Enter Name");
        }
        if (et_contectNo.getText().toString().length() > 0) {
            str_contectNo = et_contectNo.getText().toString();
        } else {
            et_contectNo.setError("Enter Number");
        }
        if (et_city.getText().toString().length() > 0) {
            str_city = et_city.getText().toString();
        } else {
            et_city.setError("Enter City");

        }
        if (et_subject.getText().toString().length() > 0) {
            str_subject = et_subject.getText().toString();
        } else {
            et_subject.setError("Enter Subject");

        }
        if (et_message.getText().toString().length() > 0) {
            str_message = et_message.getText().toString();
        } else {
            et_message.setError("Enter Message");
        }

        if (et_country.getText().toString().length() > 0) {
            str_country = et_country.getText().toString();
        } else {
            et_country.setError("Enter Country");
        }
        // Example: with only the city empty, str_city stays empty, so this check fails and nothing
        // is sent, and only the city field shows an error.
        if (str_name.length() > 0 && str_contectNo.length() > 0 && str_city.length() > 0 && str_subject.length() > 0 && str_message.length() > 0 && str_country.length() > 0) {

            ConnectionDetector connectionDetector = new ConnectionDetector(this);
            // Connectivity is checked only after every field passes, so a user who is offline with
            // an incomplete form sees the field errors and not the toast.
            if (connectionDetector.isConnectingToInternet()) {
                new Post_Guest_FeedBack(GuestFeed_Activity.this, str_name, str_contectNo, str_city, str_subject, str_message, str_country).execute();
            } else {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
