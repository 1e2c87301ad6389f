/*
 * Sends a guest feedback message as a JSON POST on a background thread and reports the outcome in
 * a toast. The constructor captures the subject, message and name. doInBackground posts them to
 * My_Constants.guestFeedBackURL through POST. onPostExecute parses the reply and closes the screen
 * only when its Status is true.
 */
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

public class PostFeedBack extends AsyncTask<String, Void, String> {

    Context context;
    JSONObject jsonObject;
    String name,str_subject,Message;
    int islogin=0;


    /**
     * context must be an Activity, because the success path casts it in order to finish the
     * screen.
     */
    public PostFeedBack(Context context,int islogin,String Message,String name,String str_subject) {
        this.context = context;
        this.Message = Message;
        this.str_subject = str_subject;
        this.islogin = islogin;
        this.name = name;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        // The execute arguments are ignored; the fields set in the constructor form the body.
        return POST(My_Constants.guestFeedBackURL);

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    // onPostExecute displays the results of the AsyncTask.
    @Override
    protected void onPostExecute(String result) {
        try {
            // Any result that is not a JSON object, such as the "Did not work!" fallback, throws
            // JSONException here and ends in the failure toast.
            jsonObject = new JSONObject(result);
            String postrespons_url =result;
            Log.i("postrespons_url",postrespons_url);
            // optBoolean gives false when Status is missing or not a boolean, which also leads to
            // the failure toast.
            boolean status= jsonObject.optBoolean("Status");
            if(status){
                Toast.makeText(context,"Save successfully",Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
                // Returning here keeps the failure toast from showing after a success.
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Not taken: the screen stays open with what was typed, for another try.
        Toast.makeText(context,"Feedback not sent, please try again",Toast.LENGTH_SHORT).show();
    }

    public String POST(String url) {
        Log.i("postrespons_url", url);
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            JSONObject json = new JSONObject();
            // accumulate on a new object stores each key once, so the body holds exactly these
            // three string fields.
            json.accumulate("SubjectText", str_subject);
            json.accumulate("MessageText", Message);
            json.accumulate("PersonName", name);

            // The JSON is encoded as UTF-8, and the headers declare JSON for both the request and
            // the reply.
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            HttpResponse httpResponse = httpclient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                result = convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception e) {
            Log.d("InputStream", "" + e.getLocalizedMessage());
            // Any exception, a network error included, is logged and turns into an empty result
            // rather than an exception on the UI thread.
            result = "";
        }
        return result;
    }
    /**
     * Joins lines with no separator, so line breaks in the reply are dropped. The reader uses the
     * platform default charset.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) result += line;
        inputStream.close();
        return result;
    }
}
