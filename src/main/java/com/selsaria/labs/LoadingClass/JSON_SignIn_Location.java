/*
 * Signs a user in over HTTP GET on a background thread, records the outcome in SharedPreferences,
 * and moves to the main screen on success. doInBackground fetches and parses the response through
 * getJSONFromUrl and requestWithRetries. It builds one Model_Login from the top-level flags and
 * the Data object; when Status is true it also stores the raw response and an is_save flag.
 * onPostExecute publishes the list in My_Constants.all_Login_Data and hides the progress bar shown
 * by onPreExecute. It then either starts Main_View_Activity and saves the credentials, or shows
 * the server message as a toast.
 */
package com.selsaria.labs.LoadingClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selsaria.labs.Main_View_Activity;
import com.selsaria.labs.Model.Model_Login;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.R;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_SignIn_Location extends AsyncTask<String, List<Model_Login>, List<Model_Login>> {

	Context activity;
	InputStream is = null;
	JSONObject jObj = null;
	String json = "";
	List<Model_Login> items;
	Model_Login item;

	/**
	 * Kept for onPostExecute, which stores them only after a successful sign-in.
	 */
	String str_usernamr, str_passwordPers;
	SharedPreferences sharedPreferences;

	private ArrayAdapter<String> listAdapter; // list view adapter
	ListView listView_d;
	ProgressBarHandler mProgressBarHandler;

	public JSON_SignIn_Location(Context activity, String str_usernamr, String str_passwordPers) {
		this.str_passwordPers = str_passwordPers;
		this.str_usernamr = str_usernamr;
		this.activity = activity;
	}

	@Override
	protected List<Model_Login> doInBackground(String... url) {

		// making HTTP request
		JSONObject json = getJSONFromUrl(url[0]);
		Log.i("MyUrl", "Sign In");
		item = new Model_Login();
		// A null result, from no stream or an unparseable body, gets a fixed message so
		// onPostExecute still has text to show.
		if (json != null && !json.toString().equalsIgnoreCase("null")) {
			item.set_Message(json.optString("Message"));
			item.set_Validate(json.optBoolean("Validate"));
			item.set_Status(json.optBoolean("Status"));
			if (json.optBoolean("Status")) {
				// The whole response is stored as text under AllLoginData/SaveData. commit blocks
				// until it is written, and here that happens on the worker thread.
				save_AllLoginData("" +  json);
				Save_AlreadyLogin(true);
			} else {
				// Any response whose Status is not true, including a missing Status, sets is_save
				// to false.
				Save_AlreadyLogin(false);
			}
		} else {
			item.set_Message("Could not reach the server");
		}
		items = new ArrayList<Model_Login>();
		items.clear();

		// Data fields are copied onto the same item whatever Status was, so a failed login that
		// still has a Data object carries them.
		if (json != null) {
			JSONObject json_data = json.optJSONObject("Data");
			if (json_data != null) {


				item.set_UserId(json_data.optString("UserId"));
				item.set_PatientId(json_data.optString("PatientId"));
				item.set_UserName(json_data.optString("UserName"));
				item.set_PartyLocationId(json_data.optString("PartyLocationId"));
				item.set_UserShortName(json_data.optString("UserShortName"));
				item.set_LoginName(json_data.optString("LoginName"));
				item.set_SecretQuestion(json_data.optString("SecretQuestion"));
				item.set_SecretAnswer(json_data.optString("SecretAnswer"));

			}


		}
		// The item is added unconditionally, so the returned list always holds exactly one
		// element.
		items.add(item);

		return items;
	}

	@Override
	protected void onPostExecute(List<Model_Login> result) {

		My_Constants.all_Login_Data = result;
		mProgressBarHandler.hide();

		// With the single element from doInBackground, the size test passes and that element's
		// Status decides the branch.
		if (My_Constants.all_Login_Data.size() > 0) {
			if (My_Constants.all_Login_Data.get(0).get_Status()) {
				Intent homeIntent = new Intent(activity, Main_View_Activity.class);
				homeIntent.putExtra("is_Login", true);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(homeIntent);
				// Credentials are saved only after the intent is started. The password goes
				// through MysavePrefs.seal and the email is stored as given. The finish call below
				// needs the Context to be an Activity, or the cast throws ClassCastException.
				save_Islogin(str_usernamr, str_passwordPers);
				((Activity) activity).finish();
			} else {
				Toast.makeText(activity, My_Constants.all_Login_Data.get(0).get_Message(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, My_Constants.all_Login_Data.get(0).get_Message(), Toast.LENGTH_SHORT).show();
		}
	}

	void save_Islogin(String Email, String password) {
		// Mode 0 is Context.MODE_PRIVATE. The Login file is shared with Save_AlreadyLogin under
		// different keys.
		sharedPreferences = activity.getSharedPreferences("Login", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("email", Email);
		editor.putString("password", MysavePrefs.seal(password));
		editor.commit();
	}

	void save_AllLoginData(String SAVEDATA) {
		sharedPreferences = activity.getSharedPreferences("AllLoginData", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("SaveData", SAVEDATA);
		editor.commit();
	}

	void Save_AlreadyLogin(boolean isLoginAgain) {
		// Writes is_save into the same Login file that save_Islogin uses. doInBackground calls it
		// for every non-null response.
		sharedPreferences = activity.getSharedPreferences("Login", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_save", isLoginAgain);
		editor.commit();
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
				if (json != null) {
					jObj = new JSONObject(json);
				}
			} catch (JSONException e) {
			}
		}

		return jObj;
	}

	/**
	 * Builds a dialog listing the eight fixed names plus five added through the adapter, thirteen
	 * rows in all.
	 */
	void Wellcome_Dialog_listview() {

		final android.app.Dialog dialog = new android.app.Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// requestWindowFeature has to be called before setContentView, and this order keeps that.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_lsiview);
		dialog.setCanceledOnTouchOutside(false);

		listView_d = (ListView) dialog.findViewById(R.id.listView_d);

		String[] planets = new String[]{"Mercury", "Venus", "Earth", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune"};
		ArrayList<String> planetList = new ArrayList<String>();
		planetList.addAll(Arrays.asList(planets));

		// Create the adapter for the list rows.
		listAdapter = new ArrayAdapter<String>(activity, R.layout.simple_row, planetList);
		// ArrayAdapter built from a List adds to that same list, so these rows follow the eight
		// from the array.
		listAdapter.add("Ceres");
		listAdapter.add("Pluto");
		listAdapter.add("Haumea");
		listAdapter.add("Makemake");
		listAdapter.add("Eris");
		// Set the ArrayAdapter as the ListView's adapter.
		listView_d.setAdapter(listAdapter);


		dialog.show();
	}
}
