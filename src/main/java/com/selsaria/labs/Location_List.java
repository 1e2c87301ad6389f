/*
 * Shows collection points in a ListView and picks one of two adapters by whether
 * My_Constants.all_LocationData has entries. If it does, the list is sorted with
 * FishNameComparator and shown through CustomAdapter_Location. Otherwise all_CollectionPoints is
 * shown through CustomAdapter_Collectionpoints. Exactly one of the two adapter fields is set, and
 * the search listener relies on that to decide which one to filter.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selsaria.labs.Adopter.CustomAdapter_Collectionpoints;
import com.selsaria.labs.Adopter.CustomAdapter_Location;
import com.selsaria.labs.Utilites.FishNameComparator;
import com.selsaria.labs.Utilites.My_Constants;

import java.util.Collections;

/**
 * Lists the collection points: with their distances, nearest first, when they were loaded for a
 * location, else the plain list. The search view narrows either.
 */
public class Location_List extends Activity {
    ListView lv;
    TextView tv_name;
    CustomAdapter_Location locationAdapter;
    CustomAdapter_Collectionpoints pointsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_doctors);
        tv_name = (TextView) findViewById(R.id.line01);
        tv_name.setText("Collection Points");
        lv = (ListView) findViewById(R.id.listView);
        if (My_Constants.all_LocationData.size() > 0) {
            // Sorts the shared static list in place, so the new order remains in My_Constants
            // after this screen closes.
            Collections.sort(My_Constants.all_LocationData, new FishNameComparator());
            locationAdapter = new CustomAdapter_Location(My_Constants.all_LocationData, this);
            lv.setAdapter(locationAdapter);
        } else {
            pointsAdapter = new CustomAdapter_Collectionpoints(My_Constants.all_CollectionPoints, this);
            lv.setAdapter(pointsAdapter);
        }

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        SearchView search = (SearchView) findViewById(R.id.searchview);
        search.setQueryHint("Search Collection Points");
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // locationAdapter is null exactly when onCreate took the else branch, and in that
                // case pointsAdapter was set.
                if (locationAdapter != null) {
                    // trim makes " blood " filter as "blood" and turns a query of only spaces into
                    // an empty string.
                    locationAdapter.filter(newText.trim());
                } else {
                    pointsAdapter.filter(newText.trim());
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });
    }
}
