package com.selsaria.labs.Utilites;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsaria.labs.R;

public class CityListDialog extends Dialog implements android.view.View.OnClickListener {
    private static final String TAG = "CityList";
    Context mcontext;
    private EditText filterText = null;
    ArrayAdapter<String> adapter = null;
    private ListView list;
    public int curent_userID = 0;

    public CityListDialog(Context context, final String[] names, final TextView tv, final int valueId)
    {
        super(context);
        setContentView(R.layout.citylistview);
        this.mcontext = context;
        setTitle("Select Customer");

        filterText = (EditText) findViewById(R.id.EditBox);
        filterText.addTextChangedListener(filterTextWatcher);
        list = (ListView) findViewById(R.id.List);

        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                quitDialog(view);
                curent_userID = position;
                filterText.setText("");
                if (!isConnected())
                    Toast.makeText(mcontext, "No Network Connection !", Toast.LENGTH_LONG).show();
                tv.setText("" + list.getItemAtPosition(position));
            }
        });
    }

    public void quitDialog(View v) {
        if (this.isShowing())
            this.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.getFilter().filter(s);
        }

    };

    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) return true;
        else return false;
    }
}
