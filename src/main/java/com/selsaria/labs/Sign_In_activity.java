/*
 * Sign-in screen. Saved credentials prefill the fields when the remember option was stored as on.
 * On sign-in, both fields are checked for text and the connection is checked. JSON_SignIn_Simple
 * then runs with a URL built from My_Constants.url_signIn, the encoded username, "&Password=" and
 * the encoded password, followed by an empty "&LocationId=". A guest button opens
 * Main_View_Activity with is_Login false. A forgotten-password dialog sends an entered email to
 * My_Constants.forgetPasswordURL.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsaria.labs.LoadingClass.JSON_ForgetPassword;
import com.selsaria.labs.LoadingClass.JSON_SignIn_Simple;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.Utilites.ConnectionDetector;
import com.selsaria.labs.Utilites.My_Constants;

public class Sign_In_activity extends Activity implements View.OnClickListener{


  /**
   * checkBoxShowPwd switches the password between hidden and plain text. checkBox is the
   * remember-login option.
   */
  CheckBox checkBoxShowPwd,checkBox;
    EditText ed_username,ed_password;
    String str_username,str_passwordPers;

    ImageView home;
    /**
     * Passed to the sign-in task. The initial true is always replaced in fun_LoadsIds from the
     * stored preference.
     */
    boolean IsSaveLoginData=true;
    MysavePrefs mysavePrefs;
    EditText editText2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        mysavePrefs=new MysavePrefs(this);
        home=(ImageView)findViewById(R.id.imageView2);
        // The home icon opens Main_View_Activity with no extras and leaves this screen on the back
        // stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent j = new Intent(Sign_In_activity.this,
                        Main_View_Activity.class);
                    startActivity(j);
            }
        });

        fun_LoadsIds();
    }

    /**
     * Must run after setContentView, since every findViewById here depends on that layout.
     */
    void fun_LoadsIds()
    {
        checkBoxShowPwd=(CheckBox)findViewById(R.id.chk_showpawword);
        fun_HideShowPassword();

        checkBox=(CheckBox)findViewById(R.id.chk_dunya);
         ed_username=(EditText)findViewById(R.id.ed_username);
        ed_password=(EditText)findViewById(R.id.ed_password);

        // The saved state is applied before the checkbox listener is attached further down. As a
        // result, setChecked here does not write the preference back.
        if (mysavePrefs.getLoginSave())
        {
            ed_username.setText(mysavePrefs.getSaveEmial());
            ed_password.setText(mysavePrefs.getSavePassword());
            checkBox.setChecked(true);
            IsSaveLoginData=true;
        }
        else
        {
            ed_username.setText("");
            ed_password.setText("");
            checkBox.setChecked(false);
            IsSaveLoginData=false;
        }

        findViewById(R.id.btn_signin).setOnClickListener(this);
        findViewById(R.id.gust_signin).setOnClickListener(this);
        findViewById(R.id.forgetpassword).setOnClickListener(this);
        fun_HideShowPassword();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                IsSaveLoginData=isChecked;
                // The remember choice is stored as soon as the box changes, not when sign-in
                // succeeds.
                mysavePrefs.saveLoginSave(isChecked);

            }
        });

    }
   void fun_HideShowPassword()
    {
        checkBoxShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked)
                {
                    // A null transformation method shows the password as plain text.
                    ed_password.setTransformationMethod(null);
                    checkBoxShowPwd.setText("Hide Password");
                }
                else
                {
                    // A fresh PasswordTransformationMethod masks the typed characters again.
                    ed_password.setTransformationMethod(new PasswordTransformationMethod());
                    checkBoxShowPwd.setText("Show Password" );
                }
            }});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_signin:
                fun_SignIN();
                break;
            case R.id.forgetpassword:
                Wellcome_Dialog();
                break;
            case R.id.gust_signin:

                Intent j = new Intent(Sign_In_activity.this,
                        Main_View_Activity.class);
                j.putExtra("is_Login",false);
                // With CLEAR_TOP, an existing Main_View_Activity in the task is brought forward
                // and the activities above it are closed.
                j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(j);
                break;
        }
    }
    void fun_SignIN()
    {
         // Concatenating with "" turns the Editable into a String and yields "" for empty input.
         str_username=""+ed_username.getText();
         str_passwordPers=""+ed_password.getText();
         // An empty username sets the field's error and stops. The password is only checked once a
         // username is present.
         if (str_username.equalsIgnoreCase("") || !(str_username.length()>=0))
         {
             ed_username.setError("Enter User Name");
         }
        else if (str_passwordPers.equalsIgnoreCase("") || !(str_username.length()>=0))
         {
             ed_password.setError("Enter Password");
         }
         else
         {
             ConnectionDetector con=new ConnectionDetector(this);
             if (con.isConnectingToInternet())
             {
                 // Uri.encode percent-escapes reserved characters, so a password like "p&ss" is
                 // sent as "p%26ss" and cannot split the query into extra parameters.
                 new JSON_SignIn_Simple(this,str_username, str_passwordPers,IsSaveLoginData).execute(My_Constants.url_signIn+""+Uri.encode(str_username)+""
                         +"&Password="+""+ Uri.encode(str_passwordPers)
                         +"&LocationId=");
             }
             else {
                 // Without a connection no request is made and the fields keep their text.
                 Toast.makeText(this, "No Internet Connection " , Toast.LENGTH_SHORT).show();

             }
         }

    }
    /**
     * Builds the forgotten-password dialog from the newiponedialoge layout, with a close area and
     * an email field.
     */
    void Wellcome_Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView. Android rejects feature requests
        // once the content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.newiponedialoge);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout rl=(RelativeLayout)dialog.findViewById(R.id.close_email);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        editText2=(EditText)dialog.findViewById(R.id.editText2);
        // The email field is made visible here because this layout is also used for plain message
        // dialogs.
        editText2.setVisibility(View.VISIBLE);


        TextView text = (TextView) dialog.findViewById(R.id.btn_d);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty email only sets an error and keeps the dialog open. Any non-empty text
                // is sent encoded and the dialog closes.
                if(editText2.getText().toString().length()>0){
                    new JSON_ForgetPassword(Sign_In_activity.this).execute(My_Constants.forgetPasswordURL+""+Uri.encode(editText2.getText().toString()));
                    dialog.dismiss();
                }
                else
                {
                    editText2.setError("Enter Email");
                }
            }
        });
        dialog.show();
    }
}
