/*
 * Launch screen that first asks for storage and location permissions. It then either starts an
 * automatic sign-in with saved data or waits briefly and opens the main screen as a guest. The
 * same decision runs in funCling and, after the permission prompt is answered, in
 * onRequestPermissionsResult. The permissionsAsked flag keeps the prompt to a single request. The
 * guest path runs a background thread that sleeps until a counter reaches its limit, then starts
 * Main_View_Activity and finishes this screen.
 */
package com.selsaria.labs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.selsaria.labs.LoadingClass.JSON_SignIn_SaveData;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.Utilites.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends Activity {
    /**
     * Advanced by 2 every 50 ms up to limts. 150 / 2 = 75 steps of 50 ms, so the wait is about
     * 3.75 s.
     */
    private int counter_thrad=0;
    private long limts=150;
    Thread mythread;
    MysavePrefs mysavePrefs;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;
    String[] permissionsList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Collects the permission names, one per line, when the first requested permission comes back
     * denied.
     */
    String permissionss = "";
    boolean permissionsAsked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        mysavePrefs=new MysavePrefs(this);

        funCling();
    }

    void funCling()
    {
        // On the first run with permissions missing, this launches the system prompt and returns
        // false. The toast below then shows while the prompt is open, and the flow resumes in
        // onRequestPermissionsResult.
        if(checkPermissions())
        {
            boolean value=mysavePrefs.getLoginSave();
            if (value)
            {

                // With saved login data, JSON_SignIn_SaveData is started and this branch starts no
                // timer of its own.
                ConnectionDetector con=new ConnectionDetector(this);
                if (con.isConnectingToInternet())
                {

                    new JSON_SignIn_SaveData(this).execute();
                }
                else {
                    // Offline with saved login, only the toast is shown and the splash screen
                    // stays open.
                    Toast.makeText(this, "No Internet Connection " , Toast.LENGTH_SHORT).show();
                }
            }
            else {
                start_one();

            }

        }
        else {
            Toast.makeText(getApplicationContext(), "Permissions Not Granted", Toast.LENGTH_LONG).show();
        }
    }



    void start_one()
    {
        try {

            // The wait runs off the main thread so the splash layout keeps drawing while the
            // counter climbs.
            mythread=new Thread(){
                public void run() {

                    try {
                        while (counter_thrad < limts){
                            counter_thrad=counter_thrad+2;
                            sleep(50);

                        }
                    }catch (Exception e){
                        // An interruption ends the loop early. finish is called, and the finally
                        // block still opens the main screen.
                        finish();
                    }finally {
                        // The finally block runs whether the loop ends normally or by exception,
                        // so the guest main screen always opens, with is_Login false and is_start
                        // 0.
                        Intent ii=new Intent(getApplicationContext(),Main_View_Activity.class);
                        ii.putExtra("is_Login",false);
                        ii.putExtra("is_start",0);
                        startActivity(ii);
                        finish();

                    }
                }
            };
            mythread.start();
        } catch (Exception e) {
            errorActivity();
        }

    }



    /**
     * Opens ErrorActivity and passes "Splash screen" as the error text.
     */
    void errorActivity()
    {
        Intent k = new Intent(getApplicationContext(),ErrorActivity.class);
        k.putExtra("errorMassage", "Splash screen");
          startActivity(k);
    }




    /**
     * Returns true if all four permissions are granted, or once they have been asked for. Otherwise
     * it requests just the missing ones, once, and returns false.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissionsList) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty() && !permissionsAsked) {
            permissionsAsked = true;
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSIONS: {
                // The user has answered the one request, so checkPermissions asks no more and the
                // app goes on with what was granted.
                if (checkPermissions()) {
                    boolean value=mysavePrefs.getLoginSave();
                    if (value)
                    {

                        ConnectionDetector con=new ConnectionDetector(this);
                        if (con.isConnectingToInternet())
                        {

                            new JSON_SignIn_SaveData(this).execute();
                        }
                        else {
                            Toast.makeText(this, "No Internet Connection " , Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // The guest wait starts before the grant result is read, so it runs
                        // whether or not permission was given.
                        start_one();
                        // Only the first entry of grantResults is checked. The length test covers
                        // a prompt that was dismissed and returned no results.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        } else {
                            for (String s : permissionsList) {
                                permissionss = permissionss + "\n" + s;
                            }
                        }
                    }
                }
                }
        }
    }
}
