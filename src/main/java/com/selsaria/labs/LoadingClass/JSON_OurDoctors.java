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

/**
 * Loads the doctor list into My_Constants.all_Doctors and then opens Doctors_List.
 */
public class JSON_OurDoctors extends AsyncTask<String, ArrayList<Model_Doctors>, ArrayList<Model_Doctors>> {
    Context activity;
    ProgressBarHandler mProgressBarHandler;
    InputStream is = null;
    JSONObject jObj = null, json_obj;
    String json = "";
    ArrayList<Model_Doctors> mynwatchlist_json;
    Model_Doctors watch_json;



    public JSON_OurDoctors(Context activity) {
        this.activity = activity;
    }
    @Override
    protected ArrayList<Model_Doctors> doInBackground(String... strings) {
        // strings[0] is the request URL.
        JSONObject json = getJSONFromUrl(strings[0]);

        Log.i("MyUrl", "Doctors :   "+ strings[0]);
        Log.i("MyUrl", "JSON watch:   "+ json);
        mynwatchlist_json = new ArrayList<Model_Doctors>();
        mynwatchlist_json.clear();

        try {
            // If the request failed or Data is missing, the list stays empty and no exception is
            // thrown.
            json_obj = json != null ? json.optJSONObject("Data") : null;

            if(json_obj != null) {
                // If Doctors is missing, this throws before any item is added. The catch below
                // then returns the empty list.
                JSONArray json_arry = json_obj.getJSONArray("Doctors");

                for (int i = 0; i <json_arry.length() ; i++) {
                    watch_json = new Model_Doctors();

                    // Message and Status are read from the top-level object and copied into every
                    // doctor.
                    watch_json.set_Message(json.optString("Message"));
                    watch_json.set_Status(json.optBoolean("Status"));

                    JSONObject json_index = json_arry.getJSONObject(i);
                    watch_json.set_Name(json_index.optString("Name"));
                    watch_json.set_Gender(json_index.optString("Gender"));
                    watch_json.set_Signature(json_index.optString("Signature"));
                    watch_json.set_Mobile1(json_index.optString("Mobile1"));
                    watch_json.set_SignPictureFilePath(json_index.optString("SignPictureFilePath"));
                    watch_json.set_PictureFilePath(json_index.optString("PictureFilePath"));
                    watch_json.set_Path(json_index.optString("Path"));
                    watch_json.set_Speciality(json_index.optString("Speciality"));
                    watch_json.set_Qualification(json_index.optString("Qualification"));
                    watch_json.set_EmployeeCategoryName(json_index.optString("EmployeeCategoryName"));
                    // optInt returns 0 when the field is missing or not a number.
                    watch_json.set_EmployeeId(json_index.optInt("EmployeeId"));
                    watch_json.set_EmployeeTypeProfileId(json_index.optInt("EmployeeTypeProfileId"));
                    watch_json.set_EmployeeCategoryId(json_index.optInt("EmployeeCategoryId"));


                    mynwatchlist_json.add(watch_json);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mynwatchlist_json;
    }

    @Override
    protected void onPostExecute(ArrayList<Model_Doctors> as) {
        // The list is stored before the activity starts, so it is already set when Doctors_List
        // opens.
        My_Constants.all_Doctors = as;
        mProgressBarHandler.hide();
        Log.i("Location", "" + My_Constants.all_Doctors.size());
        if(My_Constants.all_Doctors !=null){
            Intent ik = new Intent(activity, Doctors_List.class);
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
    private InputStream my_loop(String url){
        int count = 0;
        // is is a field, so a second call on the same task returns the earlier stream. The loop
        // ends on success, after three completed attempts, on cancel, or on an IOException.
        while (is == null) {
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet httpPost = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse != null) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    is = httpEntity.getContent();
                }
                count = count + 1;
                if (isCancelled() || count == 3) {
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
                // The stream is decoded as UTF-8 and a newline is appended to every line read.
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
                // An empty or malformed body leaves jObj null.
                if (json != null) {
                    jObj = new JSONObject(json);
                }
            } catch (JSONException ex) {

            }
        }
        return jObj;
    }
}
