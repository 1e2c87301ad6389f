/*
 * Sends one user-activity record to the activity-log endpoint as a JSON POST, off the main thread.
 * The constructor stores the values. execute() runs doInBackground on a worker thread, which calls
 * POST with the URL from My_Constants and returns the response body or an empty string. AsyncTask
 * then hands that string to onPostExecute on the UI thread, which logs and parses it. Arguments
 * passed to execute() are never read.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Utilites.My_Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PostUserActivityLog extends AsyncTask<String, Void, String> {

    Context context;
    JSONObject jsonObject;

    String queryString,DoRefNo;
    String ReportName,actionName,userId,menuName,dateTime;
    /**
     * All seven values are Strings, and their order here differs from the field declarations, so
     * swapped arguments compile without error and are sent under the wrong JSON keys.
     */
    public PostUserActivityLog(Context ctx,String ReportName,String dateTime,String DoRefNo,String actionName,
                               String queryString,String userId,String menuName) {
        context=ctx;

        this.ReportName = ReportName;
        this.dateTime = dateTime;
        this.DoRefNo = DoRefNo;
        this.actionName = actionName;
        this.queryString = queryString;
        this.userId = userId;
        this.menuName = menuName;

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return POST(My_Constants.userActivityLogURL);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    public String POST(String url) {
        InputStream inputStream = null;
        // Stays empty if anything below throws, so a failed request returns an empty string rather
        // than null.
        String result = "";
        Log.i("postrespons_url", url);
        try {

            /*create Json Object*/
            // Create a new HttpClient and Post Header
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            JSONObject json = new JSONObject();

            // Each key is added once to a new object, so accumulate stores a single value, not an
            // array; key spellings and casing are sent exactly as written.
            json.accumulate("ReportName", ReportName);
            json.accumulate("UserActivityDateTime", dateTime);
            json.accumulate("docrefno", DoRefNo);
            json.accumulate("actionname", actionName);
            json.accumulate("querystring", queryString);
            json.accumulate("UserId", userId);
            json.accumulate("MenuName", menuName);

            String jsonobj = json.toString();

            Log.i("postrespons_json", jsonobj);

            // The body is encoded as UTF-8 whatever the device default charset is.
            StringEntity se = new StringEntity(jsonobj, "UTF-8");

            // set httpPost Entity
            httpPost.setEntity(se);

            // Set some headers to inform server about the type of the content
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // Execute POST request to the given URL
            HttpResponse httpResponse = httpclient.execute(httpPost);

            // receive response as inputStream
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                // Reached only when the entity gives no stream; this text is not JSON, so the
                // parse in onPostExecute fails on it.
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Catches every exception, including the one thrown when the response has no entity,
            // so the task does not crash; only this log line shows the cause.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        return result;

    }


    @Override
    protected void onPostExecute(String result) {
        Log.i("postrespons", "" + result);

        // An empty or non-JSON result makes the JSONObject constructor throw JSONException, which
        // is caught and printed below; nothing is shown to the user.
        try {

            /****** Creates a new JSONObject with name/value mappings from the JSON string. ********/
            jsonObject = new JSONObject(result);

            jsonObject.optBoolean("Status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * readLine drops line breaks, so lines are joined with nothing between them: the lines
     * {"Status": and true} become {"Status":true}. Bytes are decoded with the platform default
     * charset.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String result = "";
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        inputStream.close();
        return result;

    }
}
