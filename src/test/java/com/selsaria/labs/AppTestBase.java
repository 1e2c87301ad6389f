/*
 * Robolectric test base. The @Before method restarts the ErpApiStub server and resets the static
 * state that the app keeps in My_Constants, and the @After method stops the server. Helpers drive
 * the UI as a user would. launch takes an activity through setup, and follow opens the activity
 * the app last started. menu and tap click, then idle the main looper, so work queued by the click
 * and its UI callbacks finish before the test continues.
 */
package com.selsaria.labs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.selsaria.labs.Utilites.My_Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;

import erpapi.ErpApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Each test gets its own ERP API stand-in with My_Constants pointed at it, fresh shared lists, the
 * permissions SplashScreen asks for, a stand-in Android Keystore, and AsyncTasks that run as soon
 * as the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    ErpApiStub stub;
    Application app;

    @Before
    public void setUpApp() throws Exception {
        stub = StartApp.startErpApi();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Runnable::run runs each submitted task on the thread that submits it. AsyncTask
        // background work therefore completes inline in a fixed order instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestKeyStore.install();
        // FileProvider keeps the roots it resolved in a static cache; each test has new storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // My_Constants fields are static and outlive a single test. A login left over from one
        // test would make the next one signed in, because Main_View_Activity checks the size of
        // all_Login_Data.
        My_Constants.all_Login_Data = new ArrayList<>();
        My_Constants.list_PatientReport = new ArrayList<>();
        My_Constants.list_Admin_Reports = new ArrayList<>();
        My_Constants.list_PatientDetails = new ArrayList<>();
        My_Constants.all_LocationData = new ArrayList<>();
        My_Constants.all_CollectionPoints = new ArrayList<>();
        My_Constants.without_Header = false;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that the app asked for last, checking that it is the expected one. */
    <T extends Activity> T follow(Class<T> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Checked first, so a missing start fails with this message rather than a
        // NullPointerException on getComponent.
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Reuses the recorded intent, so the extras the app set, such as is_Login, reach the new
        // activity.
        return launch(expected, next);
    }

    Main_View_Activity guestMain() {
        // With is_Login false, the main screen acts as a guest whatever all_Login_Data holds.
        return launch(Main_View_Activity.class, new Intent(app, Main_View_Activity.class).putExtra("is_Login", false));
    }

    /** Signs in through the sign-in screen and returns the main screen it opens. */
    Main_View_Activity signIn(String user, String password) {
        Sign_In_activity signIn = launch(Sign_In_activity.class, new Intent(app, Sign_In_activity.class));
        type(signIn, R.id.ed_username, user);
        type(signIn, R.id.ed_password, password);
        // tap idles the looper, so the sign-in request to the server and its result finish before
        // follow looks for the started main screen.
        tap(signIn.findViewById(R.id.btn_signin));
        return follow(Main_View_Activity.class);
    }

    static void menu(Main_View_Activity main, int entry) {
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        // funMenu needs only the position, so a null view and id 0 are enough to reach the grid's
        // item click listener.
        grid.performItemClick(null, entry, 0);
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Only sets text; nothing runs, so there is no idle.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Each network the ConnectivityManager knows is replaced, under its own type, by one
            // that is disconnected and unavailable.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    static Dialog latestDialog() {
        // Returns the last dialog shown anywhere in the current test, not only one from a given
        // screen.
        return ShadowDialog.getLatestDialog();
    }
}
