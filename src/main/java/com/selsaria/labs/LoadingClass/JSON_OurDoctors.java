/*
 * Fetches the doctor list in the background and opens Doctors_List. onPreExecute shows a progress
 * bar. doInBackground requests strings[0] through requestWithRetries and getJSONFromUrl, then maps
 * Data.Doctors into Model_Doctors items. onPostExecute stores them in My_Constants.all_Doctors,
 * hides the bar and starts the screen. The fields is, json and jObj pass state between the two
 * request helpers, so an instance fetches once.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Doctors_List;
import com.selsaria.labs.Model.Model_Doctors;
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

public class JSON_OurDoctors extends AsyncTask<String, ArrayList<Model_Doctors>, ArrayList<Model_Doctors>> {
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
    ArrayList<Model_Doctors> items;
    Model_Doctors item;



    public JSON_OurDoctors(Context activity) {
        this.activity = activity;
    }
    @Override
    protected ArrayList<Model_Doctors> doInBackground(String... strings) {
        // This local hides the json field, which still holds the raw text.
        JSONObject json = getJSONFromUrl(strings[0]);

        Log.i("MyUrl", "Doctors :   "+ strings[0]);
        // Logs the parsed reply, or null when the request or the parse failed.
        Log.i("MyUrl", "JSON watch:   "+ json);
        // Created before parsing, so a failed request still returns an empty, non-null list.
        items = new ArrayList<Model_Doctors>();
        items.clear();

        try {
            // If the request failed or Data is missing, the list stays empty and no exception is
            // thrown.
            json_obj = json != null ? json.optJSONObject("Data") : null;

            if(json_obj != null) {
                // getJSONArray throws when Doctors is missing, and the catch returns the list with
                // nothing added.
                JSONArray json_arry = json_obj.getJSONArray("Doctors");

                for (int i = 0; i <json_arry.length() ; i++) {
                    item = new Model_Doctors();

                    // The reply-level Message and Status are repeated in every item.
                    item.set_Message(json.optString("Message"));
                    item.set_Status(json.optBoolean("Status"));

                    JSONObject json_index = json_arry.getJSONObject(i);
                    item.set_Name(json_index.optString("Name"));
                    item.set_Gender(json_index.optString("Gender"));
                    item.set_Signature(json_index.optString("Signature"));
                    item.set_Mobile1(json_index.optString("Mobile1"));
                    item.set_SignPictureFilePath(json_index.optString("SignPictureFilePath"));
                    item.set_PictureFilePath(json_index.optString("PictureFilePath"));
                    item.set_Path(json_index.optString("Path"));
                    item.set_Speciality(json_index.optString("Speciality"));
                    item.set_Qualification(json_index.optString("Qualification"));
                    item.set_EmployeeCategoryName(json_index.optString("EmployeeCategoryName"));
                    // optInt yields 0 for a missing or non-numeric id.
                    item.set_EmployeeId(json_index.optInt("EmployeeId"));
                    item.set_EmployeeTypeProfileId(json_index.optInt("EmployeeTypeProfileId"));
                    item.set_EmployeeCategoryId(json_index.optInt("EmployeeCategoryId"));


                    items.add(item);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<Model_Doctors> as) {
        My_Constants.all_Doctors = as;
        mProgressBarHandler.hide();
        // size() cannot meet null here, as doInBackground never returns null.
        Log.i("Location", "" + My_Constants.all_Doctors.size());
        // Always true, so Doctors_List opens even when the list is empty.
        if(My_Constants.all_Doctors !=null){
            Intent ik = new Intent(activity, Doctors_List.class);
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
