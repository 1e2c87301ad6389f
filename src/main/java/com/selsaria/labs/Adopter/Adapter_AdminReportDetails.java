/*
 * Binds each report detail item into a list row that shows its service name and status, and reuses
 * recycled rows through a ViewHolder kept in the row's tag. The row layout has two other text
 * views, and every bind hides them, so only the two labelled lines appear.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsaria.labs.Model.Model_ReportDetails;
import com.selsaria.labs.R;

import java.util.ArrayList;

public class Adapter_AdminReportDetails extends ArrayAdapter<Model_ReportDetails> {
    /**
     * Copy of the items taken at construction. dataSet is the list the adapter itself displays.
     */
    ArrayList<Model_ReportDetails> arraylist;


    private static class ViewHolder {
        TextView orderName;
        TextView age;
        TextView OrderDate;
        TextView P_name;



    }

    private ArrayList<Model_ReportDetails> dataSet;
    Context mContext;

    private int lastPosition = -1;

    public Adapter_AdminReportDetails(ArrayList<Model_ReportDetails> data, Context context) {
        // The layout given here is not the one getView inflates, because getView builds its rows
        // from a layout of its own.
        super(context, R.layout.doctorslist_itms, data);
        this.dataSet = data;
        this.mContext=context;
        this.arraylist = new ArrayList<Model_ReportDetails>();
        this.arraylist.addAll(dataSet);

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Model_ReportDetails dataModel = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // The tag set at inflation is the only place a row's views are cached, so every row this
        // adapter builds must carry a ViewHolder.
        if (convertView == null) {

            viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.sidebar_list_group, parent, false);

            viewHolder.orderName = (TextView) convertView.findViewById(R.id.lblListHeader);
            viewHolder.OrderDate = (TextView) convertView.findViewById(R.id.line_1);

            viewHolder.age = (TextView) convertView.findViewById(R.id.age);

            viewHolder.P_name= (TextView) convertView.findViewById(R.id.orno);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        viewHolder.orderName.setText("Service Name :"+dataModel.get_ServiceName());
        viewHolder.P_name.setText("Status : "+dataModel.get_STATUS());
        // These are hidden on every bind, not only at inflation, so a recycled row always looks
        // the same.
        viewHolder.OrderDate.setVisibility(View.GONE);
        viewHolder.age.setVisibility(View.GONE);

        // Return the completed view to render on screen
        return convertView;


    }


}
