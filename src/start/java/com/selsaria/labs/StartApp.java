/*
 * Launches the app in Robolectric the way a launcher would. It starts the ErpApiStub server and
 * grants permissions, then builds the package's launch activity, SplashScreen. It waits for the
 * splash screen's worker thread and drains the main looper. Finally it builds whichever activity
 * the splash started and prints its class name and each grid label. AppTestBase reuses
 * startErpApi, so the tests and this run send requests to the same URLs.
 */
package com.selsaria.labs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.selsaria.labs.Utilites.My_Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import erpapi.ErpApiStub;

/**
 * The start: runs the app in Robolectric (the Android stand-in here) as its users' launcher does,
 * against the ERP API stand-in from stubs/, and prints the screen it lands on with its menu.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the ERP API stand-in on a free local port and points every URL of My_Constants at it. */
    public static ErpApiStub startErpApi() throws Exception {
        // Port 0 lets the server take any free port; baseUrl then reports the address it actually
        // bound.
        ErpApiStub stub = ErpApiStub.start(0);
        String erp = stub.baseUrl() + "/api/ERP/";
        // URLs ending in "=" have a value appended by the caller, as Main_View_Activity does with
        // a patient id. These fields are static, so they keep pointing at this server until
        // reassigned.
        My_Constants.url_signIn = erp + "login?UserName=";
        My_Constants.viewClientReportsUrl = erp + "PatientReport/?PatientId=";
        My_Constants.viewAdminReportsUrl = erp + "GetPartyOrders?PartyLocationId=";
        My_Constants.partyOrderDetail = erp + "GetPartyOrderDetail?PatientOrderId=";
        My_Constants.collectionPointsUrl = erp + "CollectionPoints";
        My_Constants.ourDoctorsUrl = erp + "Doctors";
        My_Constants.ourServicesUrl = erp + "Services";
        My_Constants.forgetPasswordURL = erp + "ForgetPassword?UserName=";
        My_Constants.testListURL = erp + "TestListForLab";
        My_Constants.guestFeedBackURL = erp + "FeedBack";
        My_Constants.userActivityLogURL = erp + "UserActivityLog";
        return stub;
    }

    @Test
    public void start() throws Exception {
        ErpApiStub stub = startErpApi();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the splash screen is built, so its permission checks find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // join waits until the splash screen's worker has finished. Idling the looper then runs
        // what that worker posted to the main thread, including the start of the next screen.
        splash.mythread.join();
        shadowOf(Looper.getMainLooper()).idle();

        // The next screen's class is read from the recorded intent and loaded by name. The same
        // intent is passed on, so extras such as is_Login reach it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Expects the landing screen to contain the gridView; any other screen would make this
        // null.
        GridView menu = (GridView) screen.findViewById(R.id.gridView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each label.
            TextView label = (TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.grid_item_label);
            System.out.println("  " + label.getText());
        }
        stub.stop();
    }
}
