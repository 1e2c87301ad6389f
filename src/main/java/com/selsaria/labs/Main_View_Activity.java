/*
 * Shows the main menu as a grid built from the parallel MENU labels and ICONS drawables, and
 * funMenu turns a tapped position into an action. Services, doctors, test prices, collection
 * points and reports start a LoadingClass task on a URL from My_Constants, but only after isOnline
 * confirms a connection. Feedback, About Us and sign-in open a screen directly. Reports and
 * feedback behave differently for a signed-in user, decided once in onCreate.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.selsaria.labs.Adopter.Adapter_MainManu;
import com.selsaria.labs.LoadingClass.JSON_CollectionsPoints;
import com.selsaria.labs.LoadingClass.JSON_GoogleMapLocation;
import com.selsaria.labs.LoadingClass.JSON_OurDoctors;
import com.selsaria.labs.LoadingClass.JSON_OurServices;
import com.selsaria.labs.LoadingClass.JSON_TestPoints;
import com.selsaria.labs.LoadingClass.JSON_ViewAdminReports;
import com.selsaria.labs.LoadingClass.JSON_ViewReports;
import com.selsaria.labs.Model.Model_Login;
import com.selsaria.labs.Utilites.ConnectionDetector;
import com.selsaria.labs.Utilites.GPSTracker;
import com.selsaria.labs.Utilites.My_Constants;

/**
 * The main menu. is_Login tells a signed-in user (true) from a guest; each entry opens its screen.
 */
public class Main_View_Activity extends Activity {
    boolean is_Login;
    /**
     * MENU, ICONS and the cases in funMenu are all matched by position, so reordering one means
     * reordering the others; the tests also tap by these positions, for example 5 for feedback.
     */
    static final String[] MENU = {"Our Services", "Our Doctors", "Test Price", "Collection Points",
            "View Reports", "Feedback", "About Us", "Sign In"};
    static final int[] ICONS = {R.drawable.menu_services, R.drawable.menu_doctors, R.drawable.menu_prices,
            R.drawable.menu_points, R.drawable.menu_reports, R.drawable.menu_feedback,
            R.drawable.menu_about, R.drawable.menu_signin};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view_activity);
        // Both the extra and a non-empty all_Login_Data are required. A true extra with no stored
        // login still gives guest behaviour, which also keeps get(0) in case 4 from failing on an
        // empty list.
        is_Login = getIntent().getBooleanExtra("is_Login", false) && My_Constants.all_Login_Data.size() > 0;

        GridView gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new Adapter_MainManu(this, MENU, ICONS));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs from 0 to 7, one per MENU entry, and funMenu's cases use the same
                // numbering.
                funMenu(position);
            }
        });
    }

    void funMenu(int position) {
        switch (position) {
            case 0:
                if (isOnline()) new JSON_OurServices(this).execute(My_Constants.ourServicesUrl);
                break;
            case 1:
                if (isOnline()) new JSON_OurDoctors(this).execute(My_Constants.ourDoctorsUrl);
                break;
            case 2:
                if (isOnline()) new JSON_TestPoints(this).execute(My_Constants.testListURL);
                break;
            case 3:
                if (isOnline()) {
                    GPSTracker gpsTracker = new GPSTracker(this);
                    // canGetLocation is true only when GPSTracker found a last known fix;
                    // otherwise the other loader runs without coordinates against the same URL.
                    if (gpsTracker.canGetLocation()) {
                        new JSON_GoogleMapLocation(this, gpsTracker.getLatitude(), gpsTracker.getLongitude()).execute(My_Constants.collectionPointsUrl);
                    } else {
                        new JSON_CollectionsPoints(this).execute(My_Constants.collectionPointsUrl);
                    }
                }
                break;
            case 4:
                // A guest who taps View Reports is sent to sign in, and no connectivity check is
                // made on that path.
                if (!is_Login) {
                    startActivity(new Intent(this, Sign_In_activity.class));
                } else if (isOnline()) {
                    Model_Login login = My_Constants.all_Login_Data.get(0);
                    // The same patient check View_Report_activity makes; empty dates mean every order.
                    if (login.get_PatientId() != null && !login.get_PatientId().equalsIgnoreCase("null")) {
                        // The patient id is appended after "PatientId=". With id 7 and the URL set
                        // in StartApp, the request ends
                        // "PatientReport/?PatientId=7&PartyLocationId=&FromDate=&ToDate=".
                        new JSON_ViewReports(this, 0).execute(My_Constants.viewClientReportsUrl + login.get_PatientId() + "&PartyLocationId=&FromDate=&ToDate=");
                    } else {
                        // The party location id is appended after "PartyLocationId=", and the date
                        // and search filters are left empty.
                        new JSON_ViewAdminReports(this, 0).execute(My_Constants.viewAdminReportsUrl + login.get_PartyLocationId() + "&fromDate=&toDate=&ExtRef&IntRef&PatientOrderNo=&PatientName=&Mobile=");
                    }
                }
                break;
            case 5:
                if (is_Login) {
                    Intent intent = new Intent(this, FeedBAck_Activity.class);
                    // Passes the signed-in state on to the feedback screen.
                    intent.putExtra("is_Login", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, GuestFeed_Activity.class));
                }
                break;
            case 6:
                startActivity(new Intent(this, AboutUs_Activity.class));
                break;
            case 7:
                startActivity(new Intent(this, Sign_In_activity.class));
                break;
        }
    }

    /**
     * When there is no connection it shows a toast and returns false, so each menu case only needs
     * to skip its work.
     */
    boolean isOnline() {
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            return true;
        }
        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        return false;
    }
}
