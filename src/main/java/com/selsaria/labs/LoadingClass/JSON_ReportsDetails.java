/*
 * Fetches report rows over HTTP GET on a background thread and opens the report screen with them.
 * onPreExecute shows a progress bar. doInBackground calls getJSONFromUrl, which gets a stream
 * through requestWithRetries and parses the whole body into one JSONObject; it then turns each
 * PartyOrderDetail entry into a Model_ReportDetails. onPostExecute stores the list in the static
 * My_Constants.list_PatientDetails, hides the bar and starts View_ReportDetails_activity. The
 * fields is, json and jObj carry state between the two request helpers.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.selsaria.labs.Model.Model_ReportDetails;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;
import com.selsaria.labs.View_ReportDetails_activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_ReportsDetails extends AsyncTask<String, ArrayList<Model_ReportDetails>, ArrayList<Model_ReportDetails>> {

	Context activity;
	/**
	 * Shared by requestWithRetries and getJSONFromUrl. The retry loop runs only while this is
	 * still null.
	 */
	InputStream is = null;
	JSONObject jObj = null;
	String json = "";
	ArrayList<Model_ReportDetails> items;
	Model_ReportDetails item;
	JSONObject Data;
	ProgressBarHandler mProgressBarHandler;
	int type = 0;

	public JSON_ReportsDetails(Context activity, int type) {
		this.activity = activity;
		this.type = type;

	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	protected ArrayList<Model_ReportDetails> doInBackground(String... url) {

		// making HTTP request
		JSONObject json = getJSONFromUrl(url[0]);
		Log.i("ViewReport", "" + json);

		items = new ArrayList<Model_ReportDetails>();
		items.clear();

		// optBoolean gives false when Status is absent or not a boolean, so such responses take
		// the error branch and return an empty list.
		if (json != null && json.optBoolean("Status")) {
			// getJSONObject and getJSONArray throw JSONException when Data or PartyOrderDetail is
			// missing or of the wrong type. The catch then returns whatever rows were added before
			// the failure.
			try {
				Data = json.getJSONObject("Data");
				JSONArray jsonarray = null;
				jsonarray = Data.getJSONArray("PartyOrderDetail");

				for (int i = 0; i < jsonarray.length(); i++) {
					item = new Model_ReportDetails();
					JSONObject json_item = jsonarray.getJSONObject(i);

					// optString yields an empty string for a missing key, so every row gets all
					// nine fields even from sparse entries.
					item.set_ProfilePrefix(json_item.optString("ProfilePrefix"));
					item.set_PatientOrderId(json_item.optString("PatientOrderId"));
					item.set_ServiceName(json_item.optString("ServiceName"));
					item.set_STATUS(json_item.optString("STATUS"));
					item.set_UploadFilePath(json_item.optString("UploadFilePath"));

					item.set_NetworkIP(json_item.optString("NetworkIP"));
					item.set_WANIP(json_item.optString("WANIP"));
					item.set_PATH(json_item.optString("PATH"));
					item.setWHPath(json_item.optString("WHPath"));
					items.add(item);


				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Log.i("ViewReport", "Error Come  ");
		}

		return items;
	}


	@Override
	protected void onPostExecute(ArrayList<Model_ReportDetails> result) {

		// Runs on the UI thread after doInBackground. mProgressBarHandler exists here because
		// onPreExecute always runs first. The old list object is cleared before the static field
		// is pointed at the new result.
		My_Constants.list_PatientDetails.clear();
		mProgressBarHandler.hide();
		My_Constants.list_PatientDetails = result;
		Intent homeIntent = new Intent(activity, View_ReportDetails_activity.class);
		// The extra is always the constant 200.
		homeIntent.putExtra("type", 200);
		activity.startActivity(homeIntent);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressBarHandler = new ProgressBarHandler(activity);
		mProgressBarHandler.show();
	}


	// Requests the URL up to three times while no stream is obtained; an I/O error ends the attempts
	private InputStream requestWithRetries(String URL) {
		int count = 0;
		while (is == null) {
			try {
				// Creating HTTP Client
				HttpClient httpClient = new DefaultHttpClient();

				// Creating HTTP Get
				HttpGet httpGet = new HttpGet(URL);

				// Making HTTP Request
				HttpResponse httpResponse;

				httpResponse = httpClient.execute(httpGet);
				if (httpResponse != null) {
					// Getting content of response
					is = httpResponse.getEntity().getContent();
				}

				// Trace: a null response leaves is null while count goes 1, 2, 3, and at 3 the
				// break ends the loop after three calls. A stream ends the loop at the while
				// check. Cancelling stops after the current call.
				if (!this.isCancelled() && ++count != 3) {
					continue;
				}

			} catch (IOException e) {
			}
			break;
		}
		return is;
	}

	public JSONObject getJSONFromUrl(String url) {

		is = requestWithRetries(url);

		if (is != null) {
			try {
				// readLine drops line endings, so each line gets a newline back, which JSON
				// parsing ignores. The reader buffer is 8 chars.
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

			// try parse the string to a JSON object
			try {
				if (json != null) {
					jObj = new JSONObject(json);
				}
			} catch (JSONException e) {
			}
		}

		return jObj;
	}

}
