package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selsaria.labs.Utilites.My_Constants;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void splashWaitsThenOpensTheMainScreenAsAGuest() throws Exception {
        SplashScreen splash = launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        splash.mythread.join();
        idle();
        Main_View_Activity main = follow(Main_View_Activity.class);
        assertFalse(main.is_Login);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginSignsInAgainFromTheSplash() throws Exception {
        Sign_In_activity signIn = launch(Sign_In_activity.class, new Intent(app, Sign_In_activity.class));
        type(signIn, R.id.ed_username, "patient1");
        type(signIn, R.id.ed_password, "patient123");
        tap(signIn.findViewById(R.id.chk_dunya));
        tap(signIn.findViewById(R.id.btn_signin));
        follow(Main_View_Activity.class);
        My_Constants.all_Login_Data.clear();

        SplashScreen splash = launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle();
        Main_View_Activity main = follow(Main_View_Activity.class);
        assertTrue(main.is_Login);
        assertEquals("5001", My_Constants.all_Login_Data.get(0).get_PatientId());
        assertEquals(null, splash.mythread);
    }
}
