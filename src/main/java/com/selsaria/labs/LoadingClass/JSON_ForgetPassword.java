/*
 * Sends one GET request in the background and shows the reply's Message field as a toast.
 * getJSONFromUrl uses requestWithRetries to get the response stream, reads it into the json field
 * and parses it into jObj. Unlike the list loaders, it shows no progress bar.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the request at strings[0] and then shows the reply's message in a toast.
 */
public class JSON_ForgetPassword extends AsyncTask<String, String, String> {
    Context activity;
    /**
     * Shared by requestWithRetries and getJSONFromUrl; starting null is what lets the retry loop
     * run.
     */
    InputStream is = null;
    JSONObject jObj = null;
    String json = "";

    public JSON_ForgetPassword(Context activity) {
        this.activity = activity;
    }
    @Override
    protected String doInBackground(String... strings) {

        // With no readable reply the toast says that the server could not be reached.
        JSONObject reply = getJSONFromUrl(strings[0]);

        Log.i("MyUrl", "Sign In :   "+ strings[0]);
        // optString returns an empty string when the reply has no Message, so the toast can be
        // blank.
        return reply != null ? reply.optString("Message") : "Could not reach the server";
    }

    @Override
    protected void onPostExecute(String str) {
        // Runs on the UI thread, so the toast can be shown here.
        Toast.makeText(activity,""+str,Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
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
                // A returned stream ends the loop by itself; the counter limits only the attempts
                // whose content stayed null, to three at most.
                count = count + 1;
                if (isCancelled() || count == 3) {
                    break;
                }

            } catch (IOException e) {
                // Gives up at the first I/O error, leaving is null.
                break;
            }
        }
        return is;
    }

    public JSONObject getJSONFromUrl(String url) {
        is = requestWithRetries(url);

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
            // create JSON object
            try {
                if (json != null) {
                    // Unparseable text leaves jObj null, which doInBackground turns into the
                    // fallback message.
                    jObj = new JSONObject(json);
                }
            } catch (JSONException ex) {

            }
        }
        return jObj;
    }
}
