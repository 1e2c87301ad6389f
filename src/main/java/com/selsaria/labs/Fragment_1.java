/*
 * Inflates the fragment_1 layout, creates a GPSTracker bound to the hosting activity, then finds
 * the main list view and registers an item click listener on it. onCreateView calls LaodsIds,
 * which in turn calls fun_ListviewData, so rootView has to be inflated before either lookup runs.
 */
package com.selsaria.labs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selsaria.labs.Adopter.CustomAdapter_Location;
import com.selsaria.labs.Utilites.GPSTracker;

public class Fragment_1 extends Fragment {
    View rootView;
    GPSTracker gpsTracker;
    public ListView main_lisrview;
    CustomAdapter_Location adopter, myAppAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_1, container, false);
        // getActivity() returns the hosting activity here, since onCreateView runs while the
        // fragment is attached.
        gpsTracker = new GPSTracker(getActivity());
        LaodsIds();
        return rootView;
    }

    /*********************
     * Load view ids*************
     ******/
    void LaodsIds() {
        main_lisrview = (ListView) rootView.findViewById(R.id.main_lisrview);
        fun_ListviewData();
    }

    /**************** AdapterView.OnItemClickListener ********************/
    void fun_ListviewData() {
        main_lisrview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long id) {
            }
        });

    }

}
