/*
 * Downloads a patient's orders, each with its list of ordered services, and routes them to one of
 * two report screens. onPreExecute shows a progress bar. doInBackground fetches JSON from the
 * first execute argument through getJSONFromUrl and requestWithRetries and builds a
 * Model_viewReports per Data.PatientOrders entry, each holding Model_viewReports_Array items from
 * its PatientOrderDetails. onPostExecute replaces My_Constants.list_PatientReport and uses the
 * constructor's type to pick what happens next.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.selsaria.labs.Model.Model_viewReports;
import com.selsaria.labs.Model.Model_viewReports_Array;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;
import com.selsaria.labs.View_ReportDetails_activity;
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

public class JSON_ViewReports extends AsyncTask<String, List<Model_viewReports>, List<Model_viewReports>> {
    List<Model_viewReports> items;
    Model_viewReports item;
    JSONObject Data;
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";
    ProgressBarHandler mProgressBarHandler;
    List<Model_viewReports_Array> listmodel_viewReports_Array;
    Model_viewReports_Array model_viewReports_array;
    Context activity;
    int type = 0;


    /**
     * type selects the next step: 0 opens View_Report_activity, 101 opens
     * View_ReportDetails_activity, and any other value requires activity to be a
     * View_Report_activity that refreshes in place.
     */
    public JSON_ViewReports(Context activity, int type) {
        this.activity = activity;
        this.type = type;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected List<Model_viewReports> doInBackground(String... sUrl_Data) {
        // sUrl_Data[0] is required; with no arguments this throws ArrayIndexOutOfBoundsException.
        JSONObject json = getJSONFromUrl(sUrl_Data[0]);
        Log.i("MyUrl", "View Reports :   " + sUrl_Data[0] + "");
        Log.i("ViewReport", "url  " + sUrl_Data[0] + "");
        Log.i("ViewReport", "json  " + json + "");
        items = new ArrayList<Model_viewReports>();
        items.clear();
        // The list is parsed only when Status is true; otherwise an empty list is returned and the
        // else branch logs it.
        if (json != null && json.optBoolean("Status")) {
            try {
                Data = json.getJSONObject("Data");

                JSONArray json_array = Data.getJSONArray("PatientOrders");
                for (int i = 0; i < json_array.length(); i++) {
                    item = new Model_viewReports();
                    JSONObject json_result = json_array.getJSONObject(i);
                    // optInt returns 0 when a key is missing or not numeric, so an absent count,
                    // id or balance reads the same as a real 0.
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


                    // getJSONArray throws when PatientOrderDetails is missing, which ends the
                    // whole parse at this order. Earlier orders stay in items; this one is
                    // dropped, because it is added only after its details are read.
                    JSONArray json_array_array = json_result.getJSONArray("PatientOrderDetails");
                    // Each order gets a new list, so the models do not share detail entries.
                    listmodel_viewReports_Array = new ArrayList<>();
                    listmodel_viewReports_Array.clear();
                    for (int j = 0; j < json_array_array.length(); j++) {
                        model_viewReports_array = new Model_viewReports_Array();
                        JSONObject json_result_array = json_array_array.getJSONObject(j);
                        model_viewReports_array.set_ProfilePrefix(json_result_array.optString("ProfilePrefix"));
                        model_viewReports_array.set_ServiceName(json_result_array.optString("ServiceName"));
                        // This Status is the per-service status of one detail line, separate from
                        // the top-level Status checked above.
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

        } else {
            Log.i("ViewReport", "Error Come  ");
        }
        return items;
    }

    protected void onPostExecute(List<Model_viewReports> list_PatientReport) {
        // Clearing before reassigning empties the old list object, so anything else still holding
        // it sees it empty too.
        My_Constants.list_PatientReport.clear();
        mProgressBarHandler.hide();
        My_Constants.list_PatientReport = list_PatientReport;
        // Both activity launches pass type 200; 101 only changes which screen opens.
        if (type == 0) {
            Intent intent = new Intent(activity, View_Report_activity.class);
            intent.putExtra("type", 200);
            activity.startActivity(intent);
        } else if (type == 101) {
            Intent intent = new Intent(activity, View_ReportDetails_activity.class);
            intent.putExtra("type", 200);
            activity.startActivity(intent);
        } else {
            ((View_Report_activity) activity).CusomerDataAdopter();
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
                    // Parse errors are swallowed, leaving jObj null, so doInBackground takes its
                    // else branch.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException e) {
            }
        }
        return jObj;
    }

}
