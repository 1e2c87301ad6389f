/*
 * Shows the shared test-price list in a ListView and narrows it as the user types in the search
 * box. The adapter is built once over My_Constants.all_TestPrice. Each change to the query text is
 * trimmed and handed to the adapter's filter, and the list is then redrawn. The back icon closes
 * the screen.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selsaria.labs.Adopter.CustomAdapter_PriceTest;
import com.selsaria.labs.Utilites.My_Constants;

public class PriceTest_List extends Activity {

    Context context;
    ListView lv;
    CustomAdapter_PriceTest myAppAdapter;
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_doctors);
        context=this;

        tv_name=(TextView) findViewById(R.id.line01);
        tv_name.setText("Test Price");
        lv= (ListView)findViewById(R.id.listView);
        // The adapter gets the list shared in My_Constants, so this screen shows whatever was
        // loaded into all_TestPrice before it opened.
        myAppAdapter=new CustomAdapter_PriceTest(My_Constants.all_TestPrice,PriceTest_List.this);
        lv.setAdapter(myAppAdapter);
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         /* Searching*/
        SearchView search= (SearchView)findViewById(R.id.searchview);
        search.setQueryHint("Search Test Name");
        search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit key to the SearchView's default handling,
                // since the list is already filtered on every keystroke.
                return false;
            }
            public boolean onQueryTextChange(String newText) {
                // The query is trimmed first, so a query of only spaces reaches filter as an empty
                // string.
                myAppAdapter.filter(newText.toString().trim());
                lv.invalidate();
                // Returning true tells the SearchView that the text change has been handled here.
                return true;
            }
        });
    }
}
