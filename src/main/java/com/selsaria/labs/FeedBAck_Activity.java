/*
 * Collects a subject and a message as feedback from a signed-in user and posts them with
 * PostFeedBack. The send area calls onButtonClickSend, which checks the subject, then the message,
 * then connectivity, and only then starts the task; the back image ends the activity. The user
 * name sent with the feedback comes from the first entry of My_Constants.all_Login_Data.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsaria.labs.LoadingClass.PostFeedBack;
import com.selsaria.labs.Utilites.ConnectionDetector;
import com.selsaria.labs.Utilites.My_Constants;

public class FeedBAck_Activity extends Activity {
    EditText editTextEmailSubject;
    EditText editTextEmailContent;
    boolean is_Login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to false when the extra is missing; with no extras at all the field keeps
            // its default of false.
            is_Login = bundle.getBoolean("is_Login", false);
        }
        editTextEmailSubject = (EditText) findViewById(R.id.editText);
        editTextEmailContent = (EditText) findViewById(R.id.editText_1);
        findViewById(R.id.layout_botm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickSend();
            }
        });
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    String emailSubject, emailContent;

    public void onButtonClickSend() {
        emailSubject = editTextEmailSubject.getText().toString();
        emailContent = editTextEmailContent.getText().toString();
        // Checks stop at the first empty field: an empty subject is flagged and the message is not
        // looked at until the subject has text.
        if (emailSubject.length() > 0) {
            if (emailContent.length() > 0) {
                ConnectionDetector connectionDetector = new ConnectionDetector(this);
                if (connectionDetector.isConnectingToInternet()) {
                    // My_Constants.all_Login_Data must hold at least one entry here, or get(0)
                    // throws. Joining with an empty string turns a null user name into the text
                    // null rather than failing.
                    new PostFeedBack(FeedBAck_Activity.this, 1, emailContent, "" + My_Constants.all_Login_Data.get(0).get_UserName(), emailSubject).execute();
                } else {
                    Toast.makeText(FeedBAck_Activity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                editTextEmailContent.setError("Enter Message");
            }
        } else {
            editTextEmailSubject.setError("Enter Subject");
        }
    }
}
