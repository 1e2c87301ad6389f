/*
 * Builds service names from the shared My_Constants.all_ourServices, in list order, and shows them
 * through a plain ArrayAdapter. Tapping a row opens ServicesDetails_Activity with type 0 and the
 * row position. Because names follows the order of all_ourServices, the position indexes that
 * shared list. That list must not change between showing the rows and the tap.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsaria.labs.Utilites.My_Constants;

import java.util.ArrayList;

/**
 * Lists the services from My_Constants.all_ourServices by name; a tap shows that service.
 */
public class Services_List extends Activity {
    ListView lv;
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_doctors);
        tv_name = (TextView) findViewById(R.id.line01);
        tv_name.setText("Our Services");
        // The list_of_doctors layout is shared with other list screens and includes a search view,
        // but this screen has no filter, so the view is hidden.
        findViewById(R.id.searchview).setVisibility(View.GONE);

        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < My_Constants.all_ourServices.size(); i++) {
            names.add(My_Constants.all_ourServices.get(i).get_ServiceName());
        }
        lv = (ListView) findViewById(R.id.listView);
        // Each name becomes one simple_row item; an empty all_ourServices shows an empty list.
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_row, names));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                Intent intent = new Intent(Services_List.this, ServicesDetails_Activity.class);
                // ServicesDetails_Activity receives the tapped position, which equals the index in
                // all_ourServices because names was filled in that same order.
                intent.putExtra("type", 0);
                intent.putExtra("position", pos);
                startActivity(intent);
            }
        });

        // The imageView2 button closes this screen and returns to the one below it.
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
}
