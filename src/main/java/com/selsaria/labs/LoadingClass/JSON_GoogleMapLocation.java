/*
 * Loads collection points with their distance from a given position. The constructor stores the
 * origin. doInBackground fetches strings[0] through HttpHandler, parses Data.CollectionPoints into
 * Model_Location items and fills each distance with getDistanceMeters. onPostExecute stores the
 * list in two My_Constants fields, hides the progress bar and starts Location_List.
 */
package com.selsaria.labs.LoadingClass;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.selsaria.labs.Location_List;
import com.selsaria.labs.Model.Model_Location;
import com.selsaria.labs.Utilites.My_Constants;
import com.selsaria.labs.Utilites.ProgressBarHandler;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON_GoogleMapLocation extends AsyncTask<String, ArrayList<Model_Location>, ArrayList<Model_Location>> {
    Context activity;
    ProgressBarHandler mProgressBarHandler;
    InputStream is = null;
    JSONObject jObj = null, json_obj,json_reply;
    String json = "";
    String responseData;
    ArrayList<Model_Location> items;
    Model_Location item;
    /**
     * Origin for every distance, set by the constructor.
     */
    double latitude=0.0,longitude=0.0;

    public JSON_GoogleMapLocation(Context activity,Double latitude,double longitude) {
        this.activity = activity;
        // latitude is a boxed Double, so passing null throws NullPointerException on unboxing
        // here.
        this.latitude=latitude;
        this.longitude=longitude;
    }
    @Override
    protected ArrayList<Model_Location> doInBackground(String... strings) {
        HttpHandler httpHandler = new HttpHandler();
        // strings[0] is the URL; a null response skips parsing and leaves the list empty.
        responseData = httpHandler.makeServiceCall(strings[0]);
        Log.i("MyUrl", "Location :   "+ strings[0]);
        items = new ArrayList<Model_Location>();
        items.clear();
        try {

            if (responseData!=null){
                json_reply = new JSONObject(responseData);
                // getJSONObject throws when Data is missing, and the catch below then returns the
                // empty list.
                json_obj = json_reply.getJSONObject("Data");
                if(json_obj != null) {
                    JSONArray json_arry = json_obj.getJSONArray("CollectionPoints");

                    for (int i = 0; i <json_arry.length() ; i++) {
                        item = new Model_Location();

                        // The reply-level Message and Status are copied into every item.
                        item.set_Message(json_reply.optString("Message"));
                        item.set_Status(json_reply.optBoolean("Status"));


                        JSONObject json_index = json_arry.getJSONObject(i);
                        item.set_PartyCode(json_index.optString("PartyCode"));
                        item.set_PartyName(json_index.optString("PartyName"));
                        item.set_GST(json_index.optString("GST"));
                        item.set_Mobile1(json_index.optString("Mobile1"));
                        item.set_AddressDetail(json_index.optString("AddressDetail"));
                        item.set_AreaName(json_index.optString("AreaName"));
                        item.set_PartyId(json_index.optInt("PartyId"));
                        item.set_PartyLocationId(json_index.optInt("PartyLocationId"));
                        item.set_Longitude(json_index.optString("Longitude"));
                        item.set_Latitude(json_index.optString("Latitude"));

                        double latpoint, lngpoint;

                        // Latitude and Longitude must be numeric strings. Otherwise parsing throws
                        // NumberFormatException, caught below with JSONException.
                        latpoint = Double.parseDouble(json_index.optString("Latitude"));
                        lngpoint = Double.parseDouble(json_index.optString("Longitude"));

                        getDistanceMeters(latitude, longitude, latpoint, lngpoint);
                        // Reparses the coordinates as float, so they keep only about seven
                        // significant digits before the distance is computed.
                        float meterss = (float) getDistanceMeters(latitude, longitude, Float.parseFloat(json_index.optString("Latitude")),  Float.parseFloat(json_index.optString("Longitude")));
                        // The int cast binds before the division, so the km value is truncated:
                        // 12345.6 m becomes 12345, then 12.
                        item.set_Distance_data(""+(int)meterss /1000); //Convert in KM

                        items.add(item);
                    }


                }
            }

        } catch (JSONException | NumberFormatException e) {
            // One bad item stops the loop; items added before it are kept and later ones are
            // dropped.
            e.printStackTrace();
        }

        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<Model_Location> as) {
        My_Constants.all_LocationData = as;
        mProgressBarHandler.hide();
        if(My_Constants.all_LocationData !=null){
            Intent ik = new Intent(activity, Location_List.class);
            activity.startActivity(ik);


        }
        // Both fields receive the same list object.
        My_Constants.all_LocationData_NearMe = as;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressBarHandler = new ProgressBarHandler(activity);
        mProgressBarHandler.show();
    }


    // great-circle distance by the spherical law of cosines
    public long getDistanceMeters(double lat1, double lng1, double lat2, double lng2) {
        // Earth's equatorial radius in meters.
        double earthRadius = 6378100; //meters
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        lng1 = Math.toRadians(lng1);
        lng2 = Math.toRadians(lng2);

        // For two points on the equator 1 degree apart, c = acos(cos 1°) ≈ 0.0174533 rad, and
        // times the radius that is about 111,320 m. For nearly identical points, rounding can push
        // the argument past 1; acos then gives NaN and Math.round returns 0.
        double c = Math.acos((Math.sin(lat1) * Math.sin(lat2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2)));
        if (c < 0) c = Math.PI  + c;

        return Math.round(earthRadius * c);

    }
}
