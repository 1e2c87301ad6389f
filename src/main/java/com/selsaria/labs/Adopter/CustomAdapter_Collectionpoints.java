/*
 * Lists collection points with name, area and phone, and narrows the list by a search text through
 * filter. The constructor keeps a copy of the full item list. filter rebuilds the shown list from
 * that copy and notifies the view, and getView then binds whatever items remain.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsaria.labs.Model.Model_CollectionPoints;
import com.selsaria.labs.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapter_Collectionpoints extends ArrayAdapter<Model_CollectionPoints> {
    /**
     * Holds the item of the row bound last. getView overwrites it on each call, as it does
     * viewHolder and po.
     */
    Model_CollectionPoints dataModel;
    ArrayList<Model_CollectionPoints> arraylist;

    private static class ViewHolder {
        TextView txtName;
        TextView tv_distance;
       TextView  tv_adress;
        TextView tv_phn;
    }

    private ArrayList<Model_CollectionPoints> dataSet;
    Context mContext;
    ViewHolder viewHolder;

    private int lastPosition = -1;
    int po = 0;

    public CustomAdapter_Collectionpoints(ArrayList<Model_CollectionPoints> data, Context context) {
        super(context, R.layout.location_list_itms, data);
        this.dataSet = data;
        this.mContext = context;
        this.arraylist = new ArrayList<Model_CollectionPoints>();
        // The copy is taken once, so filter can only show items that were present at construction.
        this.arraylist.addAll(dataSet);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        dataModel = getItem(position);
        po = position;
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

        // Encoded spaces "%20" are shown as plain spaces, so "City%20Lab" becomes "City Lab".
        viewHolder.txtName.setText(dataModel.get_PartyName().replace("%20", " "));
        viewHolder.tv_adress.setText("" + dataModel.get_AreaName().replace("%20", " "));
        viewHolder.tv_phn.setText("" + dataModel.get_Mobile1().replace("%20"," "));
        // The distance text is the same fixed value for every item.
        viewHolder.tv_distance.setText("000" + " km ");
        return convertView;
    }


    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // dataSet is the list handed to super, so clearing and refilling it changes what the
        // adapter shows.
        dataSet.clear();
        if (charText.length() == 0) {
            dataSet.addAll(arraylist);
        }
        else
        {
            // Matching is a case-insensitive substring search in the default locale. The else-if
            // adds an item at most once: query "Lab" matches "City Lab" by name, and the item is
            // added once even if its area also contains "lab".
            for (Model_CollectionPoints wp : arraylist) {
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
