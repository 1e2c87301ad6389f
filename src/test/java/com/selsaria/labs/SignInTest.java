/*
 * Tests the sign-in screen and the sign-in task. They cover good and wrong credentials, empty
 * fields, offline use, forgot-password and the saving of the login. The saved state is read back
 * from shared preferences, both through MysavePrefs and under raw file and key names, and from the
 * static My_Constants.all_Login_Data list.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.selsaria.labs.LoadingClass.JSON_SignIn_Location;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.Utilites.My_Constants;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    Sign_In_activity signInScreen() {
        return launch(Sign_In_activity.class, new Intent(app, Sign_In_activity.class));
    }

    @Test
    public void goodCredentialsOpenTheMainScreenSignedInAndRememberThem() {
        Sign_In_activity signIn = signInScreen();
        // The user name is typed with a capital P, yet sign-in must succeed, and the saved email
        // keeps the casing as typed.
        type(signIn, R.id.ed_username, "Patient1");
        type(signIn, R.id.ed_password, "patient123");
        // Ticking chk_dunya asks for the login to be remembered; the preference checks below
        // depend on it.
        tap(signIn.findViewById(R.id.chk_dunya));
        tap(signIn.findViewById(R.id.btn_signin));

        Main_View_Activity main = follow(Main_View_Activity.class);
        assertTrue(main.is_Login);
        assertEquals("Ayesha Khan", My_Constants.all_Login_Data.get(0).get_UserName());
        MysavePrefs prefs = new MysavePrefs(app);
        assertTrue(prefs.getLoginSave());
        assertEquals("Patient1", prefs.getSaveEmial());
        assertTrue(prefs.getLoginDetails().contains("\"Validate\":true"));
        // The stored password must be non-empty and must not contain the plain text. A new sign-in
        // screen must still show the plain password, so the stored form is expected to be turned
        // back into the original.
        String stored = app.getSharedPreferences("LoginDate", Context.MODE_PRIVATE).getString("strPassword", "");
        assertFalse(stored, stored.isEmpty() || stored.contains("patient123"));
        assertEquals("patient123", ((EditText) signInScreen().findViewById(R.id.ed_password)).getText().toString());
    }

    @Test
    public void wrongPasswordToastsInvalidLogin() {
        Sign_In_activity signIn = signInScreen();
        type(signIn, R.id.ed_username, "patient1");
        type(signIn, R.id.ed_password, "wrong");
        tap(signIn.findViewById(R.id.btn_signin));

        // trim() allows for extra whitespace around the toast text.
        assertEquals("Invalid Login", ShadowToast.getTextOfLatestToast().trim());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        Sign_In_activity signIn = signInScreen();
        // First the user name is left empty, then the password is cleared. Each case must set its
        // own field's error and send no request.
        type(signIn, R.id.ed_password, "patient123");
        tap(signIn.findViewById(R.id.btn_signin));
        assertEquals("Enter User Name", ((EditText) signIn.findViewById(R.id.ed_username)).getError().toString());

        type(signIn, R.id.ed_username, "patient1");
        type(signIn, R.id.ed_password, "");
        tap(signIn.findViewById(R.id.btn_signin));
        assertEquals("Enter Password", ((EditText) signIn.findViewById(R.id.ed_password)).getError().toString());
        assertTrue(stub.requests.isEmpty());
    }

    @Test
    public void offlineSignInOnlyToasts() {
        // offline() is called before the screen launches, so sign-in must stop at the toast
        // without any request.
        offline();
        Sign_In_activity signIn = signInScreen();
        type(signIn, R.id.ed_username, "patient1");
        type(signIn, R.id.ed_password, "patient123");
        tap(signIn.findViewById(R.id.btn_signin));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast().trim());
        assertTrue(stub.requests.isEmpty());
    }

    @Test
    public void forgotPasswordSendsTheUserName() {
        Sign_In_activity signIn = signInScreen();
        tap(signIn.findViewById(R.id.forgetpassword));
        Dialog dialog = latestDialog();
        // An empty field sets the error "Enter Email" and sends nothing. Once a user name is
        // entered, the exact request path must carry it and the dialog must close.
        tap(dialog.findViewById(R.id.btn_d));
        assertEquals("Enter Email", ((EditText) dialog.findViewById(R.id.editText2)).getError().toString());
        assertTrue(stub.requests.isEmpty());

        ((EditText) dialog.findViewById(R.id.editText2)).setText("patient1");
        tap(dialog.findViewById(R.id.btn_d));
        assertEquals("/api/ERP/ForgetPassword?UserName=patient1", stub.requests.get(0));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void signInLocationTaskSignsInAndSavesTheLogin() {
        Sign_In_activity signIn = signInScreen();
        // The task is run directly with a URL built from url_signIn, the password and an empty
        // LocationId. It must then open the main screen and save the login under "Login" and
        // "AllLoginData".
        new JSON_SignIn_Location(signIn, "partner1", "partner123")
                .execute(My_Constants.url_signIn + "partner1&Password=partner123&LocationId=");
        idle();

        follow(Main_View_Activity.class);
        assertEquals("301", My_Constants.all_Login_Data.get(0).get_PartyLocationId());
        assertEquals("partner1", app.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("email", ""));
        String stored = app.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("password", "");
        assertFalse(stored, stored.isEmpty() || stored.contains("partner123"));
        assertTrue(app.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("is_save", false));
        assertTrue(app.getSharedPreferences("AllLoginData", Context.MODE_PRIVATE).getString("SaveData", "").contains("partner1"));
    }
}
