/*
 * Lists doctors from My_Constants.all_Doctors through CustomAdapter_Doctors, with a search box
 * that narrows the list as the user types. A tap on a row opens ServicesDetails_Activity with type
 * 1 and the tapped position as extras, and the back image ends the activity. The list view and the
 * adapter are held in fields so the search listener can reach them after onCreate returns.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selsaria.labs.Adopter.CustomAdapter_Doctors;
import com.selsaria.labs.Utilites.My_Constants;

public class Doctors_List extends Activity {
    ListView lv;
    CustomAdapter_Doctors myAppAdapter;
    Context context;
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_doctors);
        context = Doctors_List.this;
        /************* Doctors List Activity code ********/
        tv_name = (TextView) findViewById(R.id.line01);
        tv_name.setText("Our Doctors");
        lv = (ListView) findViewById(R.id.listView);
        myAppAdapter = new CustomAdapter_Doctors(My_Constants.all_Doctors, Doctors_List.this);
        lv.setAdapter(myAppAdapter);
        // A tap shows that doctor. The adapter filters My_Constants.all_Doctors itself, so the
        // position still holds after a search.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int pos, long id) {
                Intent intent = new Intent(Doctors_List.this, ServicesDetails_Activity.class);
                // The extras are keyed type and position, so the receiving activity has to read
                // those same keys.
                intent.putExtra("type", 1);
                intent.putExtra("position", pos);
                startActivity(intent);
            }
        });

        /**************** Press back button ************/
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        /************ Search doctors from the search view *************/
        SearchView simpleSearchView = (SearchView) findViewById(R.id.searchview);
        simpleSearchView.setQueryHint("Search Doctors");
        simpleSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters again with surrounding spaces trimmed, so a query of only
                // spaces reaches the adapter as an empty string.
                myAppAdapter.filter(newText.toString().trim());
                // Asks the list to redraw once the adapter has filtered.
                lv.invalidate();
                // Returning true marks the text change as handled here.
                return true;
            }
        });

    }

}
