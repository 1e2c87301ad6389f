package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.selsaria.labs.Model.Model_Admin_Reports;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;
import com.selsaria.labs.View_Report_activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_ViewAdminReports extends AsyncTask<String, ArrayList<Model_Admin_Reports>, ArrayList<Model_Admin_Reports>> {
    ArrayList<Model_Admin_Reports> mynwatchlist_json;
    Model_Admin_Reports watch_json;
    JSONObject Data;
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";
    Context activity;
    int type=0;
    ProgressBarHandler mProgressBarHandler;


    public JSON_ViewAdminReports(Context activity, int type) {
        this.activity = activity;
        this.type=type;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected ArrayList<Model_Admin_Reports> doInBackground(String... sUrl_Data) {
        Log.d("AdvanceFilter","do in background");

        JSONObject json = getJSONFromUrl(sUrl_Data[0]);

        Log.d("AdvanceFilter","View Reports :   " + sUrl_Data[0] + "");
        Log.d("AdvanceFilter","json  " + json + "");

        mynwatchlist_json = new ArrayList<Model_Admin_Reports>();
        mynwatchlist_json.clear();

        if (json != null && json.optBoolean("Status")) {
            try {
                Data = json.getJSONObject("Data");

                JSONArray json_array = Data.getJSONArray("PartyOrders");

                for (int i = 0; i < json_array.length(); i++) {
                    watch_json = new Model_Admin_Reports();

                    JSONObject json_result = json_array.getJSONObject(i);

                    watch_json.setAlerts(json_result.optString("PatientLabReportAlertId"));
                    watch_json.set_PatientOrderId(json_result.optString("PatientOrderId"));
                    watch_json.set_PatientOrderNo(json_result.optString("PatientOrderNo"));
                    watch_json.set_PatientOrderOn(json_result.optString("PatientOrderOn"));
                    watch_json.set_PartyRefNo(json_result.optString("PartyRefNo"));
                    watch_json.setInternalRefNo(json_result.optString("ServiceOrderRefNo"));
                    watch_json.set_PatientName(json_result.optString("PatientName"));
                    watch_json.set_TotalAmount(json_result.optString("TotalAmount"));
                    watch_json.set_Tests(json_result.optString("Tests"));
                    watch_json.set_PatientAge(json_result.optString("PatientAge"));

                    watch_json.setPath(json_result.optString("Path"));
                    watch_json.setWHPath(json_result.optString("WHPath"));

                    Log.d("jordanUpdate","Path :" +json_result.optString("Path"));
                    Log.d("jordanUpdate","WHPath :" +json_result.optString("WHPath"));

                    mynwatchlist_json.add(watch_json);

                    Log.d("AdvanceFilter","Tests :" + json_result.optString("Tests"));
                }

            } catch (JSONException j) {
                j.printStackTrace();
            }

        }
        return mynwatchlist_json;
    }

    protected void onPostExecute(ArrayList<Model_Admin_Reports> list_Admin_Reports) {
        My_Constants.list_Admin_Reports.clear();
        mProgressBarHandler.hide();
        My_Constants.list_Admin_Reports = list_Admin_Reports;

        if(type==0){
            Log.d("AdvanceFilter","type 0");

            Intent intent = new Intent(activity, View_Report_activity.class);
            intent.putExtra("type", 100);
            activity.startActivity(intent);
        }else {
            Log.d("AdvanceFilter","type 1");

            ((View_Report_activity)activity).funAdminReports();
        }
    }


    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
        mProgressBarHandler.show();
    }

    private InputStream my_loop(String url) {
        int loopcounter = 0;

        while (is == null) {
            try {
                HttpResponse temp = new DefaultHttpClient().execute(new HttpGet(url));

                if (temp != null) {
                    is = temp.getEntity().getContent();
                }
                if (isCancelled()) {
                    break;
                }
                loopcounter++;
                if (loopcounter == 3) {
                    break;
                }
            } catch (IOException e) {
                break;
            }
        }
        return is;
    }

    public JSONObject getJSONFromUrl(String url) {
        is = my_loop(url);
        if (is != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF8"), 8);
                StringBuilder sb = new StringBuilder();

                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                json = sb.toString();
            } catch (Exception e) {
            }
            try {
                if (json != null) {
                    jObj = new JSONObject(json);
                }
            } catch (JSONException e) {
            }

        }

        return jObj;
    }

}
