/*
 * Binds Model_TestPoints items to rows of location_list_itms and reuses each row's views through a
 * ViewHolder kept in the row's tag. The adapter and filter share one list. dataSet is the list
 * handed to the ArrayAdapter superclass, so filter edits what the ListView shows in place.
 * arraylist is a separate copy taken once in the constructor, and filter always reads from it.
 * Items added to the caller's list after construction are not in the copy, so a later filter drops
 * them.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsaria.labs.Model.Model_TestPoints;
import com.selsaria.labs.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Test price rows with test name, specimen, price and report time, plus a filter over the list as
 * it was at construction.
 */
public class CustomAdapter_PriceTest extends ArrayAdapter<Model_TestPoints> {
    /**
     * Snapshot of the items at construction; filter matches against it, so clearing dataSet loses
     * nothing that can be restored.
     */
    ArrayList<Model_TestPoints> arraylist;

    private static class ViewHolder {
        TextView txtName;
        TextView tv_specimen;
        TextView tv_price;
        TextView tv_reportTime;
    }

    private ArrayList<Model_TestPoints> dataSet;
    Context mContext;

    public CustomAdapter_PriceTest(ArrayList<Model_TestPoints> data, Context context) {
        super(context, R.layout.location_list_itms, data);
        this.dataSet = data;
        this.mContext = context;
        this.arraylist = new ArrayList<Model_TestPoints>();
        // The copy has to exist before any filter call, because filter clears dataSet first and
        // would otherwise have nothing to rebuild from.
        this.arraylist.addAll(dataSet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Model_TestPoints dataModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_list_itms, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            // The row layout's ids are reused under other names: tv_adress shows the specimen,
            // tv_phn the price and tv_distance the report time.
            viewHolder.tv_specimen = (TextView) convertView.findViewById(R.id.tv_adress);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_phn);
            viewHolder.tv_reportTime = (TextView) convertView.findViewById(R.id.tv_distance);
            // Storing the holder in the tag lets a recycled row skip the four findViewById lookups
            // on later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtName.setText(dataModel.get_TESTNAME());
        viewHolder.tv_specimen.setText("Specimen : " + dataModel.get_SPECIMEN());
        viewHolder.tv_price.setText("Price : " + dataModel.get_PRICE());
        viewHolder.tv_reportTime.setText("Report Time : " + dataModel.getReportTime());
        return convertView;
    }

    /**
     * Rebuilds dataSet from the arraylist copy, matching case-insensitively on test name, then
     * specimen; an empty query restores every item.
     */
    public void filter(String charText) {
        // Both the query and each field are lower-cased with the default locale, so the query
        // "CBC" becomes "cbc" and matches a test named "Cbc Count".
        charText = charText.toLowerCase(Locale.getDefault());
        dataSet.clear();
        if (charText.length() == 0) {
            dataSet.addAll(arraylist);
        } else {
            for (Model_TestPoints wp : arraylist) {
                if (wp.get_TESTNAME().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataSet.add(wp);
                } else if (wp.get_SPECIMEN().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataSet.add(wp);
                }
            }
        }
        // Tells the ListView to redraw from the narrowed dataSet; without it the old rows stay on
        // screen.
        notifyDataSetChanged();
    }
}
