/*
 * Tests the splash screen: the guest path after its wait thread, the path when storage permissions
 * are denied, and the path that signs in again from a saved login. The screen's mythread field
 * shows which path was taken.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selsaria.labs.Utilites.My_Constants;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void splashWaitsThenOpensTheMainScreenAsAGuest() throws Exception {
        SplashScreen splash = launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        // join() waits for the splash's wait thread to end. idle() then runs the work it left on
        // the main looper.
        splash.mythread.join();
        idle();
        Main_View_Activity main = follow(Main_View_Activity.class);
        assertFalse(main.is_Login);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsAreAskedOnceThenTheSplashGoesOn() throws Exception {
        // With both storage permissions denied, the splash must ask for exactly two. Answering
        // both as denied must still let it go on to the guest main screen.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashScreen splash = launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        splash.onRequestPermissionsResult(SplashScreen.MULTIPLE_PERMISSIONS, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        splash.mythread.join();
        idle();
        assertFalse(follow(Main_View_Activity.class).is_Login);
    }

    @Test
    public void savedLoginSignsInAgainFromTheSplash() throws Exception {
        Sign_In_activity signIn = launch(Sign_In_activity.class, new Intent(app, Sign_In_activity.class));
        type(signIn, R.id.ed_username, "patient1");
        type(signIn, R.id.ed_password, "patient123");
        tap(signIn.findViewById(R.id.chk_dunya));
        tap(signIn.findViewById(R.id.btn_signin));
        follow(Main_View_Activity.class);
        // The static login list is cleared so that the patient id checked below can only come from
        // the splash's own sign-in.
        My_Constants.all_Login_Data.clear();

        SplashScreen splash = launch(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle();
        Main_View_Activity main = follow(Main_View_Activity.class);
        assertTrue(main.is_Login);
        assertEquals("5001", My_Constants.all_Login_Data.get(0).get_PatientId());
        // A null mythread shows the saved-login path never starts the wait thread.
        assertEquals(null, splash.mythread);
    }
}
