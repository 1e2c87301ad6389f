/*
 * Fetches the service list in the background and opens Services_List. onPreExecute shows a
 * progress bar. doInBackground requests strings[0] through requestWithRetries and getJSONFromUrl,
 * then maps Data.Services into Model_Services items. onPostExecute stores them in
 * My_Constants.all_ourServices, hides the bar and starts the screen. The fields is, json and jObj
 * pass state between the request helpers, so an instance fetches once.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Model.Model_Services;
import com.selsaria.labs.Services_List;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_OurServices extends AsyncTask<String, ArrayList<Model_Services>, ArrayList<Model_Services>> {
    Context activity;
    ProgressBarHandler mProgressBarHandler;
    /**
     * Starts null so the retry loop runs; it holds the response body until getJSONFromUrl closes
     * it.
     */
    InputStream is = null;
    JSONObject jObj = null, json_obj;
    /**
     * Raw reply text. A failed read leaves it empty, which then fails to parse and leaves jObj
     * null.
     */
    String json = "";
    ArrayList<Model_Services> items;
    Model_Services item;

    public JSON_OurServices(Context activity) {
        this.activity = activity;
    }
    @Override
    protected ArrayList<Model_Services> doInBackground(String... strings) {
        // This local hides the json field, which still holds the raw text.
        JSONObject json = getJSONFromUrl(strings[0]);

        Log.i("MyUrl", "Services :   "+ strings[0]);

        // Created before parsing, so a failed request still returns an empty, non-null list.
        items = new ArrayList<Model_Services>();
        items.clear();

        try {
            // getJSONObject throws JSONException when Data is missing. It is caught below, and the
            // empty list is returned, as it is when the request failed.
            json_obj = json != null ? json.getJSONObject("Data") : null;

            if(json_obj != null) {
                // getJSONArray throws when Services is missing, which is caught below with the
                // same empty result.
                JSONArray json_arry = json_obj.getJSONArray("Services");

                for (int i = 0; i <json_arry.length() ; i++) {
                    item = new Model_Services();

                    // The reply-level Message and Status are repeated in every item.
                    item.set_Message(json.optString("Message"));
                    item.set_Status(json.optBoolean("Status"));

                    JSONObject json_index = json_arry.getJSONObject(i);
                    item.set_ServiceName(json_index.optString("ServiceName"));
                    item.set_ShortText(json_index.optString("ShortText"));
                    item.set_LongText(json_index.optString("LongText"));
                    // ImageString is kept as text; no decoding happens here.
                    item.set_ImageString(json_index.optString("ImageString"));
                    item.set_Path(json_index.optString("Path"));
                    // optInt yields 0 for a missing or non-numeric id.
                    item.set_OrginizationServiceId(json_index.optInt("OrginizationServiceId"));


                    items.add(item);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<Model_Services> as) {
        My_Constants.all_ourServices = as;
        mProgressBarHandler.hide();
        // Always true because doInBackground never returns null, so Services_List opens even for
        // an empty list.
        if(My_Constants.all_ourServices !=null){
            Intent ik = new Intent(activity, Services_List.class);
            activity.startActivity(ik);


        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
        // Shown before doInBackground starts; onPostExecute hides it.
        mProgressBarHandler.show();
    }

    // tries the request up to three times; stops on cancel or on an I/O error
    private InputStream requestWithRetries(String url){
        int count = 0;
        while (is == null) {
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse != null) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    is = httpEntity.getContent();
                }
                // A returned stream ends the loop by itself; the counter caps at three only the
                // attempts whose content stayed null.
                count = count + 1;
                if (isCancelled() || count == 3) {
                    break;
                }

            } catch (IOException e) {
                // The first I/O error ends the attempts with is still null.
                break;
            }
        }
        return is;
    }

    public JSONObject getJSONFromUrl(String url) {
        is = requestWithRetries(url);

        if (is != null) {
            try {
                // Reads UTF-8 through an 8-char buffer, adding a newline back after each line.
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
            // create JSON object
            try {
                if (json != null) {
                    // A JSONException leaves jObj null, which doInBackground reads as no data.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException ex) {

            }
        }
        return jObj;
    }
}
