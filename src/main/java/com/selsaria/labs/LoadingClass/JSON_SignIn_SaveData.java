/*
 * Restores a saved sign-in without a network call. doInBackground parses the login details string
 * held by MysavePrefs and, when its Validate flag is true, turns the Data object into one
 * Model_Login. A false or missing Validate sends the user to Sign_In_activity instead.
 * onPostExecute publishes the list in My_Constants.all_Login_Data; when the list is non-empty, it
 * opens Main_View_Activity and finishes the current Activity.
 */
package com.selsaria.labs.LoadingClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.selsaria.labs.Main_View_Activity;
import com.selsaria.labs.Model.Model_Login;
import com.selsaria.labs.Model.MysavePrefs;
import com.selsaria.labs.Sign_In_activity;
import com.selsaria.labs.Utilites.My_Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSON_SignIn_SaveData extends AsyncTask<String, List<Model_Login>, List<Model_Login>> {

	Context activity;

	List<Model_Login> items;
	Model_Login item;
	SharedPreferences sharedPreferences;
	MysavePrefs mysavePrefs;


	public JSON_SignIn_SaveData(Context activity) {
		this.activity = activity;
		mysavePrefs = new MysavePrefs(this.activity);
	}

	@Override
	protected List<Model_Login> doInBackground(String... param) {

		// reads the saved login response instead of making a request
		try {
			// Text that is not valid JSON throws JSONException. The exception is swallowed, so
			// items stays null.
			JSONObject json = new JSONObject(mysavePrefs.getLoginDetails());
			item = new Model_Login();
			item.set_Message(json.optString("Message"));
			// Status is filled from the Validate key, not from a Status key.
			item.set_Status(json.optBoolean("Validate"));


			// When Validate is true but Data is missing, the list is created but stays empty, and
			// onPostExecute then does nothing.
			if (json.optBoolean("Validate")) {
				items = new ArrayList<Model_Login>();
				items.clear();

				if (json.optBoolean("Validate")) {
					JSONObject json_data = json.optJSONObject("Data");
					if (json_data != null) {


						item = new Model_Login();

						item.set_PatientId(json_data.optString("PatientId"));
						item.set_UserId(json_data.optString("UserId"));
						item.set_UserName(json_data.optString("UserName"));
						item.set_UserShortName(json_data.optString("UserShortName"));
						item.set_LoginName(json_data.optString("LoginName"));
						item.set_SecretQuestion(json_data.optString("SecretQuestion"));
						item.set_SecretAnswer(json_data.optString("SecretAnswer"));
						item.set_LocationId(json_data.optString("LocationId"));
						item.set_PatientId(json_data.optString("PatientId"));
						item.set_PartyLocationId(json_data.optString("PartyLocationId"));
						item.set_RolePrefix(json_data.optString("RolePrefix"));

						items.add(item);
					}
				}
			} else {
				// Started from the worker thread. items stays null on this path, so onPostExecute
				// starts no other screen.
				Intent homeIntent = new Intent(activity, Sign_In_activity.class);
				activity.startActivity(homeIntent);
			}


		} catch (JSONException j) {
		}

		return items;


	}

	@Override
	protected void onPostExecute(List<Model_Login> result) {

		My_Constants.all_Login_Data = result;

		// The null test covers both the invalid case and the unparseable case above.
		if (My_Constants.all_Login_Data != null && My_Constants.all_Login_Data.size() > 0) {


			// Either outcome of the PartyLocationId test starts Main_View_Activity with is_Login
			// true and FLAG_ACTIVITY_CLEAR_TOP. Both then finish the calling Context, which must
			// be an Activity for the cast.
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
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	String get_AllLoginData() {
		// Reads the raw response that JSON_SignIn_Location.save_AllLoginData stores. With nothing
		// saved, it returns a small JSON object with Status false and a prompt to log in again.
		sharedPreferences = activity.getSharedPreferences("AllLoginData", 0);
		return sharedPreferences.getString("SaveData", "{\n" +
				"    \"Status\": false,\n" +
				"    \"Message\": \"Please Login Again.\"\n" +
				"}");
	}

}
