/*
 * Fetches the test price list on a background thread and opens the price list screen with it.
 * onPreExecute shows a progress bar, doInBackground downloads JSON from a fixed URL through
 * getJSONFromUrl and requestWithRetries and turns each entry under Data.Services into a
 * Model_TestPoints, and onPostExecute stores the list in the shared My_Constants.all_TestPrice,
 * hides the progress bar and starts PriceTest_List. The stream, raw text and parsed object are
 * kept in fields that these helper methods read and write in turn.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.selsaria.labs.Model.Model_TestPoints;
import com.selsaria.labs.PriceTest_List;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;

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

public class JSON_TestPoints extends AsyncTask<String, ArrayList<Model_TestPoints>, ArrayList<Model_TestPoints>> {
    ArrayList<Model_TestPoints> items;
    /**
     * Shared with requestWithRetries, whose loop sends a request only while this is null;
     * getJSONFromUrl then reads and closes it.
     */
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";
    ProgressBarHandler mProgressBarHandler;
    Model_TestPoints item;
    JSONObject json_obj;
    Context activity;


    public JSON_TestPoints(Context activity) {
        this.activity = activity;

    }



    /**
     * The varargs are ignored, and the URL always comes from My_Constants.testListURL. A failed
     * download or a missing Data object yields an empty list. A JSONException partway through the
     * array keeps the entries added before it.
     */
    protected ArrayList<Model_TestPoints> doInBackground(String... strings) {
        JSONObject json = getJSONFromUrl(My_Constants.testListURL);
        items = new ArrayList<>();
        items.clear();
        try {
            json_obj = json != null ? json.optJSONObject("Data") : null;
           if (json_obj !=null) {
               JSONArray json_array = json_obj.getJSONArray("Services");
               for (int i = 0; i < json_array.length(); i++) {
                   item = new Model_TestPoints();
                   JSONObject json_result = json_array.getJSONObject(i);
                   item.set_TESTNAME(json_result.optString("TESTNAME"));
                   item.set_SPECIMEN(json_result.optString("SPECIMEN"));
                   // optDouble gives NaN when PRICE is absent or not numeric, so the model can
                   // hold NaN rather than zero.
                   item.set_PRICE(json_result.optDouble("PRICE"));
                   item.setReportTime(json_result.optString("ReportTime"));
                   items.add(item);
               }
           }
        }catch (JSONException j){
            j.printStackTrace();
        }
        return items;
    }

    protected void onPostExecute(ArrayList<Model_TestPoints> all_TestPrice) {
        // The list is created in doInBackground before any parsing, so it is not null here, and
        // PriceTest_List opens even when no tests were loaded.
        My_Constants.all_TestPrice = all_TestPrice;
        // mProgressBarHandler is assigned only in onPreExecute, which the framework runs before
        // this method.
        mProgressBarHandler.hide();
        if (My_Constants.all_TestPrice !=null){
            Intent intent = new Intent(activity,PriceTest_List.class);
            activity.startActivity(intent);
        }

    }

    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
        mProgressBarHandler.show();
    }

    /**
     * At most three GETs are sent. The loop ends when a content stream is obtained, when the task
     * is cancelled, after the third pass, or at the first IOException, which is never retried.
     */
    private InputStream requestWithRetries(String url) {
        int loopcounter = 0;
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
                // Decodes the body as UTF-8 one line at a time and adds a newline after each line.
                // Read errors are swallowed, leaving json unchanged.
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
                    // A parse failure is swallowed and jObj stays null, so the caller cannot tell
                    // bad JSON from a failed download.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException e) {
            }
        }
        return jObj;
    }

}
