/*
 * Signs a user in over HTTP GET and, on a valid response, saves or clears remembered login data
 * through MysavePrefs before opening the main screen. doInBackground fetches and parses the body
 * through getJSONFromUrl and requestWithRetries and sets the Validate field. When Validate is
 * true, it maps the Data object to a single Model_Login. onPostExecute reads Validate and
 * json_Response from the worker thread, which AsyncTask makes visible on the UI thread. It
 * publishes the list in My_Constants.all_Login_Data and then either navigates or shows a toast.
 */
package com.selsaria.labs.LoadingClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selsaria.labs.Main_View_Activity;
import com.selsaria.labs.Model.Model_Login;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_SignIn_Simple extends AsyncTask<String, List<Model_Login>, List<Model_Login>> {

	Context activity;
	InputStream is = null;
	JSONObject jObj = null;
	String json = "";
	List<Model_Login> items;
	Model_Login item;
	JSONObject obj, json_Response;

	/**
	 * IsSaveLoginData comes from the caller and decides whether credentials are remembered.
	 * Validate is written in doInBackground and read in onPostExecute.
	 */
	boolean IsSaveLoginData = false, Validate = false;
	String str_usernamr, str_passwordPers;
	String url_coming;

	private ArrayAdapter<String> listAdapter; // list view adapter
	ListView listView_d;
	ProgressBarHandler mProgressBarHandler;
	MysavePrefs mysavePrefs;

	public JSON_SignIn_Simple(Context activity, String str_usernamr, String str_passwordPers, boolean IsSaveLoginData) {
		this.str_passwordPers = str_passwordPers;
		this.str_usernamr = str_usernamr;
		this.IsSaveLoginData = IsSaveLoginData;
		this.activity = activity;
		mysavePrefs = new MysavePrefs(this.activity);
	}

	@Override
	protected List<Model_Login> doInBackground(String... url) {

		// making HTTP request
		json_Response = getJSONFromUrl(url[0]);
		url_coming = url[0];
		Log.i("MyUrl", "Sign In");
		items = new ArrayList<Model_Login>();
		items.clear();

		// False when there is no response, or when Validate is absent or not a boolean, since
		// optBoolean then returns false.
		Validate = json_Response != null && json_Response.optBoolean("Validate");

		if (json_Response != null) {

			// Only a valid response adds an item. Otherwise the returned list is empty, never
			// null.
			if (Validate) {
				item = new Model_Login();
				obj = json_Response.optJSONObject("Data");

				item.set_PatientId(obj.optString("PatientId"));
				item.set_UserId(obj.optString("UserId"));
				item.set_UserName(obj.optString("UserName"));
				item.set_UserShortName(obj.optString("UserShortName"));
				item.set_LoginName(obj.optString("LoginName"));
				item.set_SecretQuestion(obj.optString("SecretQuestion"));
				item.set_SecretAnswer(obj.optString("SecretAnswer"));
				item.set_LocationId(obj.optString("LocationId"));
				item.set_PatientId(obj.optString("PatientId"));
				item.set_PartyLocationId(obj.optString("PartyLocationId"));
				item.set_RolePrefix(obj.optString("RolePrefix"));

				items.add(item);
			}

		}

		return items;
	}

	@Override
	protected void onPostExecute(List<Model_Login> result) {

		My_Constants.all_Login_Data = result;
		mProgressBarHandler.hide();


		if (Validate) {
			// The remember choice is stored either way. Keeping it saves the email, the password
			// and the full response text through saveLoginDetails.
			if (IsSaveLoginData) {
				mysavePrefs.saveLoginSave(IsSaveLoginData);
				mysavePrefs.saveEmailPassword(str_usernamr, str_passwordPers);
				mysavePrefs.saveLoginDetails("" +  json_Response);
			} else {
				mysavePrefs.saveLoginSave(IsSaveLoginData);
				// Not remembering blanks the saved credentials and replaces the saved details with
				// a fixed text whose Validate is false.
				mysavePrefs.saveEmailPassword("", "");
				mysavePrefs.saveLoginDetails("{Validate = false }");
			}

			// Reached only with Validate true, when doInBackground added one item, so index 0
			// exists. Both branches start Main_View_Activity the same way and finish the calling
			// Activity.
			if (!My_Constants.all_Login_Data.get(0).get_PartyLocationId().equalsIgnoreCase("null") && My_Constants.all_Login_Data.get(0).get_PartyLocationId() != null) {

				Intent homeIntent = new Intent(activity, Main_View_Activity.class);
				homeIntent.putExtra("is_Login", true);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(homeIntent);

				((Activity) activity).finish();

			} else {

				Intent homeIntent = new Intent(activity, Main_View_Activity.class);
				homeIntent.putExtra("is_Login", true);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(homeIntent);
				((Activity) activity).finish();

			}
		} else {
			// A null response means no stream or an unparseable body. Any other response failed
			// the Validate check.
			Toast.makeText(activity, json_Response == null ? "Could not reach the server" : "Invalid Login ", Toast.LENGTH_SHORT).show();
		}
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

				// Same three-call limit as the other tasks: count reaches 3 only after three
				// responses that gave no stream.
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
				// The body text is kept in the json field, and jObj changes only when parsing
				// succeeds.
				if (json != null) {
					jObj = new JSONObject(json);
				}
			} catch (JSONException e) {
			}
		}

		return jObj;
	}
}
