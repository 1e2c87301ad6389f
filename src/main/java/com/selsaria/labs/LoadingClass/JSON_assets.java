/*
 * Builds the patient report list from a JSON file bundled in the app's assets, not from the
 * network, and then opens View_Report_activity. loadJSONFromAsset reads the whole file into a
 * string. doInBackground parses it with the same Data.PatientOrders and PatientOrderDetails layout
 * that JSON_ViewReports reads from the server. onPostExecute stores the result in
 * My_Constants.list_PatientReport. No progress bar is shown.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Model.Model_viewReports;
import com.selsaria.labs.Model.Model_viewReports_Array;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.View_Report_activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_assets extends AsyncTask<String,List<Model_viewReports>,List<Model_viewReports>> {

    List<Model_viewReports> items;
    Model_viewReports item;
    JSONObject jsonMainObj = null;
    JSONObject Data;
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";
    List<Model_viewReports_Array> listmodel_viewReports_Array;
    Model_viewReports_Array model_viewReports_array;
    Context activity;
    public JSON_assets(Context activity) {
        this.activity = activity;
    }

    /**
     * Takes available() as the file size and fills the buffer with a single read() call, decoding
     * the bytes as UTF-8. Returns null when the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("zeenatlab.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * The execute arguments are ignored, because the data always comes from the asset file.
     */
    protected List<Model_viewReports> doInBackground(String... sUrl_Data) {

        try {
            jsonMainObj = new JSONObject(loadJSONFromAsset());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("ViewReport", "json  " + jsonMainObj + "");
        items = new ArrayList<Model_viewReports>();
        items.clear();

        // Orders are built only when Status is true; otherwise an empty list is returned.
        if (jsonMainObj.optBoolean("Status")) {
            try {
                Data = jsonMainObj.getJSONObject("Data");
                // Unlike JSON_ViewReports, this code uses optJSONArray and optJSONObject, which
                // return null for a missing key or index instead of throwing JSONException.
                JSONArray json_array = Data.optJSONArray("PatientOrders");
                for (int i = 0; i < json_array.length(); i++) {
                    item = new Model_viewReports();
                    JSONObject json_result = json_array.optJSONObject(i);
                    // optInt gives 0 for a missing or non-numeric value, so absent counts, ids and
                    // balances read as 0.
                    item.set_ReVerifiedCount(json_result.optInt("ReVerifiedCount"));
                    item.set_PatientOrderId(json_result.optInt("PatientOrderId"));
                    item.set_PatientId(json_result.optInt("PatientId"));
                    item.set_NetBalance(json_result.optInt("NetBalance"));
                    item.set_PatientNo(json_result.optString("PatientNo"));
                    item.set_PatientOrderNo(json_result.optString("PatientOrderNo"));
                    item.set_PatientName(json_result.optString("PatientName"));
                    item.set_Gender(json_result.optString("Gender"));
                     item.set_Age(json_result.optString("Age"));
                    item.set_CreatedOn(json_result.optString("CreatedOn"));


                    JSONArray  json_array_array = json_result.optJSONArray("PatientOrderDetails");
                    // Each order gets its own new detail list, so models never share entries.
                    listmodel_viewReports_Array = new ArrayList<>();
                    listmodel_viewReports_Array.clear();
                    for (int j = 0; j < json_array_array.length(); j++){
                        model_viewReports_array = new Model_viewReports_Array();
                        JSONObject json_result_array = json_array_array.optJSONObject(j);
                        model_viewReports_array.set_ProfilePrefix(json_result_array.optString("ProfilePrefix"));
                        model_viewReports_array.set_ServiceName(json_result_array.optString("ServiceName"));
                        // This is the per-service status of one detail line, not the top-level
                        // Status.
                        model_viewReports_array.set_Status_report(json_result_array.optString("Status"));
                        model_viewReports_array.set_STATUSDate(json_result_array.optString("STATUSDate"));
                        model_viewReports_array.set_PATH(json_result_array.optString("PATH"));
                        listmodel_viewReports_Array.add(model_viewReports_array);
                    }
                    item.setProds(listmodel_viewReports_Array);
                    items.add(item);

                }
            } catch (JSONException j) {
                j.printStackTrace();
            }

        }else {
            Log.i("ViewReport", "Error Come  ");
        }
        return items;
    }

    protected void onPostExecute(List<Model_viewReports> list_PatientReport) {
        // Unlike the network loaders, this replaces the shared list without clearing the old one
        // and starts View_Report_activity with no type extra.
        My_Constants.list_PatientReport = list_PatientReport;
        Intent intent = new Intent(activity, View_Report_activity.class);
        activity.startActivity(intent);
    }

    /**
     * Nothing is shown before loading, so no progress bar is created or hidden.
     */
    protected void onPreExecute() {
        super.onPreExecute();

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
                // Decodes the body as UTF-8 line by line with a newline after each; read errors
                // are swallowed.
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
                    // Parse errors are swallowed and jObj stays null, so the caller gets null for
                    // any download or parse failure.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException e) {
            }

        }

        return jObj;
    }

}
