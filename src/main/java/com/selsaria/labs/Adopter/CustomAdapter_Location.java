/*
 * Lists locations with name, area, phone and distance, and narrows the list by a search text
 * through filter. The constructor keeps a full copy of the items. filter rebuilds the adapter's
 * list from that copy and notifies the view, after which getView binds the remaining items into
 * recycled rows.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsaria.labs.Model.Model_Location;
import com.selsaria.labs.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapter_Location extends ArrayAdapter<Model_Location> {

    /**
     * Holds the item of the row bound most recently. getView overwrites it, viewHolder and po on
     * every call.
     */
    Model_Location dataModel;
    ArrayList<Model_Location> arraylist;
    private static class ViewHolder {
        TextView txtName;
        TextView tv_distance;
       TextView  tv_adress;
        TextView tv_phn;
        WebView webView;
    }

    private ArrayList<Model_Location> dataSet;
    Context mContext;
    ViewHolder viewHolder;

    private int lastPosition = -1;
    int po = 0;

    public CustomAdapter_Location(ArrayList<Model_Location> data, Context context) {
        super(context, R.layout.location_list_itms, data);
        this.dataSet = data;
        this.mContext = context;
        this.arraylist = new ArrayList<Model_Location>();
        // The snapshot is taken once, so filter chooses only among items that were present at
        // construction.
        this.arraylist.addAll(dataSet);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        dataModel = getItem(position);
        po = position;

        // Check if an existing view is being reused, otherwise inflate the view


        if (convertView == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.location_list_itms, parent, false);

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.tv_adress= (TextView) convertView.findViewById(R.id.tv_adress);
            viewHolder.tv_phn = (TextView) convertView.findViewById(R.id.tv_phn);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        lastPosition = position;

        // Encoded spaces are decoded for display, so "Main%20Road" shows as "Main Road".
        viewHolder.txtName.setText(dataModel.get_PartyName().replace("%20", " "));
        viewHolder.tv_adress.setText("" + dataModel.get_AreaName().replace("%20", " "));
        viewHolder.tv_phn.setText("" + dataModel.get_Mobile1().replace("%20"," "));
        // The distance comes from the item and gets a " km " suffix, so "2.5" shows as "2.5 km ".
        viewHolder.tv_distance.setText(dataModel.get_Distance_data() + " km ");
        return convertView;
    }



    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing dataSet empties the adapter itself, since it is the list handed to super. An
        // empty query then restores the whole snapshot.
        dataSet.clear();
        if (charText.length() == 0) {
            dataSet.addAll(arraylist);
        }
        else
        {
            // Matches case-insensitive substrings on party name, then on area name. The else-if
            // keeps an item that matches both from being added twice.
            for (Model_Location wp : arraylist) {
                if (charText.length() != 0 && wp.get_PartyName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                } else if (charText.length() != 0 && wp.get_AreaName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }

            }
        }

        notifyDataSetChanged();
    }
}
