/*
 * Downloads order reports from the URL passed as the first execute argument and hands them to the
 * report screen. onPreExecute shows a progress bar. doInBackground fetches JSON through
 * getJSONFromUrl and requestWithRetries and turns each entry of Data.PartyOrders into a
 * Model_Admin_Reports. onPostExecute then publishes the list in My_Constants.list_Admin_Reports.
 * The type given to the constructor decides whether a new View_Report_activity is started or the
 * calling screen refreshes itself.
 */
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
    ArrayList<Model_Admin_Reports> items;
    Model_Admin_Reports item;
    JSONObject Data;
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";
    Context activity;
    int type=0;
    ProgressBarHandler mProgressBarHandler;


    /**
     * A type of 0 starts View_Report_activity. Any other value requires activity to actually be a
     * View_Report_activity, because onPostExecute casts it.
     */
    public JSON_ViewAdminReports(Context activity, int type) {
        this.activity = activity;
        this.type=type;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected ArrayList<Model_Admin_Reports> doInBackground(String... sUrl_Data) {
        Log.d("AdvanceFilter","do in background");

        // sUrl_Data[0] must be supplied; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        JSONObject json = getJSONFromUrl(sUrl_Data[0]);

        Log.d("AdvanceFilter","View Reports :   " + sUrl_Data[0] + "");
        Log.d("AdvanceFilter","json  " + json + "");

        items = new ArrayList<Model_Admin_Reports>();
        items.clear();

        // Only a response whose Status is true gets parsed. A failed download, unparsable text or
        // a false or missing Status all return an empty list, never null.
        if (json != null && json.optBoolean("Status")) {
            try {
                Data = json.getJSONObject("Data");

                JSONArray json_array = Data.getJSONArray("PartyOrders");

                for (int i = 0; i < json_array.length(); i++) {
                    item = new Model_Admin_Reports();

                    JSONObject json_result = json_array.getJSONObject(i);

                    // Server keys and setter names differ here. PatientLabReportAlertId goes into
                    // the alerts field, and ServiceOrderRefNo goes into the internal ref number.
                    item.setAlerts(json_result.optString("PatientLabReportAlertId"));
                    item.set_PatientOrderId(json_result.optString("PatientOrderId"));
                    item.set_PatientOrderNo(json_result.optString("PatientOrderNo"));
                    item.set_PatientOrderOn(json_result.optString("PatientOrderOn"));
                    item.set_PartyRefNo(json_result.optString("PartyRefNo"));
                    item.setInternalRefNo(json_result.optString("ServiceOrderRefNo"));
                    item.set_PatientName(json_result.optString("PatientName"));
                    item.set_TotalAmount(json_result.optString("TotalAmount"));
                    item.set_Tests(json_result.optString("Tests"));
                    item.set_PatientAge(json_result.optString("PatientAge"));

                    item.setPath(json_result.optString("Path"));
                    item.setWHPath(json_result.optString("WHPath"));

                    Log.d("jordanUpdate","Path :" +json_result.optString("Path"));
                    Log.d("jordanUpdate","WHPath :" +json_result.optString("WHPath"));

                    items.add(item);

                    Log.d("AdvanceFilter","Tests :" + json_result.optString("Tests"));
                }

            } catch (JSONException j) {
                // A JSONException stops the loop but keeps the orders already added, so a partly
                // filled list is returned.
                j.printStackTrace();
            }

        }
        return items;
    }

    protected void onPostExecute(ArrayList<Model_Admin_Reports> list_Admin_Reports) {
        // clear() empties the list object currently held in My_Constants before the field is
        // replaced, so any other holder of that same object also sees it emptied.
        My_Constants.list_Admin_Reports.clear();
        mProgressBarHandler.hide();
        My_Constants.list_Admin_Reports = list_Admin_Reports;

        if(type==0){
            Log.d("AdvanceFilter","type 0");

            Intent intent = new Intent(activity, View_Report_activity.class);
            // Extra type 100 marks admin reports for View_Report_activity; JSON_ViewReports passes
            // 200 for patient reports.
            intent.putExtra("type", 100);
            activity.startActivity(intent);
        }else {
            // Here no activity is started: the calling screen is cast and told to rebuild from the
            // list just stored.
            Log.d("AdvanceFilter","type 1");

            ((View_Report_activity)activity).funAdminReports();
        }
    }


    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
        mProgressBarHandler.show();
    }

    private InputStream requestWithRetries(String url) {
        int loopcounter = 0;

        // At most three GETs are sent. The loop ends when a content stream is obtained, when the
        // task is cancelled, after the third pass, or at the first IOException, which is never
        // retried.
        while (is == null) {
            try {
                HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(url));

                if (httpResponse != null) {
                    is = httpResponse.getEntity().getContent();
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
        is = requestWithRetries(url);
        if (is != null) {
            try {
                // Decodes the body as UTF-8 line by line with a newline after each line. Any read
                // error is swallowed, so json keeps its earlier value.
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
                    // Parse errors are swallowed, leaving jObj null, which doInBackground treats
                    // like a failed request.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException e) {
            }

        }

        return jObj;
    }

}
