/*
 * Fetches the collection-point list in the background and opens the list screen. onPreExecute
 * shows a progress bar. doInBackground requests the URL held in My_Constants and parses
 * Data.CollectionPoints into models plus a LatLng list. onPostExecute then publishes the models to
 * My_Constants, hides the bar and starts Location_List. The fields is, json and jObj carry state
 * between requestWithRetries and getJSONFromUrl, so each instance fetches once, in line with
 * AsyncTask's single execute.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Location_List;
import com.selsaria.labs.Model.Model_CollectionPoints;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;
import com.google.android.gms.maps.model.LatLng;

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

public class JSON_CollectionsPoints extends AsyncTask<String, ArrayList<Model_CollectionPoints>, ArrayList<Model_CollectionPoints>> {
    Context activity;
    ProgressBarHandler mProgressBarHandler;
    /**
     * Starts null so the retry loop runs; it then holds the response body stream until
     * getJSONFromUrl reads and closes it.
     */
    InputStream is = null;
    JSONObject jObj = null, json_obj;
    /**
     * Raw reply text. If reading fails it stays empty, new JSONObject on it throws, and jObj stays
     * null.
     */
    String json = "";
    ArrayList<Model_CollectionPoints> items;
    Model_CollectionPoints item;
    ArrayList<LatLng> locations;

    public JSON_CollectionsPoints(Context activity) {
        this.activity = activity;
    }
    @Override
    protected ArrayList<Model_CollectionPoints> doInBackground(String... strings) {
        // The URL comes from My_Constants and strings[0] is only logged, yet execute() must still
        // pass one argument or the log line throws ArrayIndexOutOfBoundsException.
        JSONObject json = getJSONFromUrl(My_Constants.collectionPointsUrl);

        Log.i("MyUrl", "Doctors :   "+ strings[0]);

        // Built before parsing, so a failed request still returns an empty, non-null list.
        items = new ArrayList<Model_CollectionPoints>();
        items.clear();
        locations = new ArrayList<LatLng>();
        try {
            // If the request failed or Data is missing, the list stays empty. If CollectionPoints
            // is missing, getJSONArray throws before any item is added.
            json_obj = json != null ? json.optJSONObject("Data") : null;

            if(json_obj != null) {
                JSONArray json_arry = json_obj.getJSONArray("CollectionPoints");

                for (int i = 0; i <json_arry.length() ; i++) {
                    item = new Model_CollectionPoints();

                    JSONObject json_index = json_arry.getJSONObject(i);
                    item.set_PartyName(json_index.optString("PartyName"));
                    item.set_PartyCode(json_index.optString("PartyCode"));
                    item.set_GST(json_index.optString("GST"));
                    item.set_Mobile1(json_index.optString("Mobile1"));
                    item.set_AddressDetail(json_index.optString("AddressDetail"));
                    item.set_AreaName(json_index.optString("AreaName"));
                    item.set_Longitude(json_index.optDouble("Longitude"));
                    item.set_Latitude(json_index.optDouble("Latitude"));
                    item.set_PartyId(json_index.optInt("PartyId"));
                    item.set_PartyLocationId(json_index.optInt("PartyLocationId"));


                    Log.d("near","Latlng"+json_index.optDouble("Longitude")+","+json_index.optDouble("Latitude"));
                    // LatLng takes latitude first, though the log above prints longitude first;
                    // optDouble gives NaN for a missing key.
                    locations.add(new LatLng(json_index.optDouble("Latitude"),json_index.optDouble("Longitude")));

                    items.add(item);
                }

               // Replaced only after every item has parsed, so a failed fetch or a parse error
               // leaves the previous locations in place.
               My_Constants.locations=locations;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<Model_CollectionPoints> as) {
        My_Constants.all_CollectionPoints =as;
        // The handler was created in onPreExecute, which AsyncTask runs before this method.
        mProgressBarHandler.hide();
        // Always true because doInBackground never returns null, so Location_List opens even for
        // an empty list.
        if(My_Constants.all_CollectionPoints !=null){
            Intent ik = new Intent(activity, Location_List.class);
            activity.startActivity(ik);


        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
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
                // Counted only after execute() returns. A non-null stream ends the loop by itself,
                // so the cap of three applies only while the content stays null.
                count = count + 1;
                if (isCancelled() || count == 3) {
                    break;
                }

            } catch (IOException e) {
                // An I/O failure returns at once with is still null, without another attempt.
                break;
            }
        }
        return is;
    }

    public JSONObject getJSONFromUrl(String url) {
        is = requestWithRetries(url);

        if (is != null) {
            try {
                // Decodes the stream as UTF-8 through an 8-char buffer and adds a newline back
                // after each line, so the text keeps its line breaks.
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
                    // A parse failure leaves jObj null, which doInBackground treats as no data.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException ex) {

            }
        }
        return jObj;
    }
}
