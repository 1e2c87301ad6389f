package com.selsaria.labs.LoadingClass;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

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

/**
 * Posts the guest feedback form as JSON on a background thread and closes the calling screen once
 * the server has taken it. The execute() arguments are ignored.
 */
public class Post_Guest_FeedBack extends AsyncTask<String, Void, String> {

    Context context;
    JSONObject jsonObject;
    String str_city,str_contectNo,str_name,str_subject,str_country,str_message;
    /**
     * ctx must be an Activity, because onPostExecute casts it in order to finish it. Country is
     * the last parameter here, but it is sent before city.
     */
    public Post_Guest_FeedBack(Context ctx, String str_name,String str_contectNo,String str_city,String str_subject,String str_message
    ,String str_country) {
        context=ctx;
        this.str_city = str_city;
        this.str_contectNo = str_contectNo;
        this.str_name = str_name;
        this.str_subject = str_subject;
        this.str_country = str_country;
        this.str_message = str_message;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        return POST(My_Constants.guestFeedBackURL);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Returns the raw response body. It returns "Did not work!" when there is no content stream,
     * and "" when any step throws.
     */
    public String POST(String url) {
        InputStream inputStream = null;
        String result = "";
        Log.i("postrespons_url", url);
        try {

            /*create Json Object*/
            // Create a new HttpClient and Post Header
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            JSONObject json = new JSONObject();

            // Each key is added once to a fresh object, so accumulate acts like put.
            json.accumulate("PersonName", str_name);
            json.accumulate("PersonContactNo", str_contectNo);
            json.accumulate("PersonCountry", str_country);
            json.accumulate("PersonCity", str_city);
            json.accumulate("SubjectText", str_subject);
            json.accumulate("MessageText", str_message);

            String jsonobj = json.toString();

            Log.i("postrespons_json", jsonobj);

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
                result = "Did not work!";
            }
        } catch (Exception e) {
            // Any failure leaves result as "", which onPostExecute then fails to parse.
            Log.d("InputStream", "" + e.getLocalizedMessage());
        }
        return result;

    }


    /**
     * Runs on the UI thread, so the Toast and finish() calls are allowed here.
     */
    @Override
    protected void onPostExecute(String result) {
        Log.i("postrespons", "" + result);

        // The screen closes only on a true Status. A false one or an unparsable reply leaves it open
        // with what was typed, and says so.
        try {

            /****** Creates a new JSONObject with name/value mappings from the JSON string. ********/
            jsonObject = new JSONObject(result);

            // optBoolean gives false when Status is missing or not a boolean, so only an explicit
            // true shows the toast.
            boolean isValid = jsonObject.optBoolean("Status");
            if(isValid) {
                Toast.makeText(context,"Save successfully.",Toast.LENGTH_SHORT).show();
                ((Activity)context).finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(context,"Feedback not sent, please try again",Toast.LENGTH_SHORT).show();
    }

    /**
     * readLine drops line breaks, so a multi-line body is joined with no separator. An empty body
     * gives "".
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
