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

	List<Model_Login> mynwatchlist_json;
	Model_Login watch_json;
	SharedPreferences sharedPreferences_form1;
	MysavePrefs mysavePrefs;


	public JSON_SignIn_SaveData(Context activity) {
		this.activity = activity;
		mysavePrefs = new MysavePrefs(this.activity);
	}

	@Override
	protected List<Model_Login> doInBackground(String... param) {

		// reads the saved login response instead of making a request
		try {
			JSONObject json = new JSONObject(mysavePrefs.getLoginDetails());
			watch_json = new Model_Login();
			watch_json.set_Message(json.optString("Message"));
			watch_json.set_Status(json.optBoolean("Validate"));


			if (json.optBoolean("Validate")) {
				mynwatchlist_json = new ArrayList<Model_Login>();
				mynwatchlist_json.clear();

				if (json.optBoolean("Validate")) {
					JSONObject json1 = json.optJSONObject("Data");
					if (json1 != null) {


						watch_json = new Model_Login();

						watch_json.set_PatientId(json1.optString("PatientId"));
						watch_json.set_UserId(json1.optString("UserId"));
						watch_json.set_UserName(json1.optString("UserName"));
						watch_json.set_UserShortName(json1.optString("UserShortName"));
						watch_json.set_LoginName(json1.optString("LoginName"));
						watch_json.set_SecretQuestion(json1.optString("SecretQuestion"));
						watch_json.set_SecretAnswer(json1.optString("SecretAnswer"));
						watch_json.set_LocationId(json1.optString("LocationId"));
						watch_json.set_PatientId(json1.optString("PatientId"));
						watch_json.set_PartyLocationId(json1.optString("PartyLocationId"));
						watch_json.set_RolePrefix(json1.optString("RolePrefix"));

						mynwatchlist_json.add(watch_json);
					}
				}
			} else {
				Intent homeIntent = new Intent(activity, Sign_In_activity.class);
				activity.startActivity(homeIntent);
			}


		} catch (JSONException j) {
		}

		return mynwatchlist_json;


	}

	@Override
	protected void onPostExecute(List<Model_Login> result) {

		My_Constants.all_Login_Data = result;

		if (My_Constants.all_Login_Data != null && My_Constants.all_Login_Data.size() > 0) {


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
		sharedPreferences_form1 = activity.getSharedPreferences("AllLoginData", 0);
		String get_sharedPreferences_form1 = sharedPreferences_form1.getString("SaveData", "{\n" +
				"    \"Status\": false,\n" +
				"    \"Message\": \"Please Login Again.\"\n" +
				"}");
		return get_sharedPreferences_form1;
	}

}
