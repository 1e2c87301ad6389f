/*
 * Shows admin report orders as list rows, one per Model_Admin_Reports item, each bound by getView
 * into a recycled view whose child views are cached in a ViewHolder tag. A missing reference
 * number, whether null or the text "null", appears as "N/A", and the alert view is shown only when
 * the item has alerts. Taps on the report, alert and detail views all go to the one
 * RecyclerviewClickListner given to the constructor, along with the tapped view and the row
 * position, so the listener tells the actions apart by the view.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selsaria.labs.Interface.RecyclerviewClickListner;
import com.selsaria.labs.Model.Model_Admin_Reports;
import com.selsaria.labs.R;

import java.util.ArrayList;

public class CustomAdapter_AdminReport extends ArrayAdapter<Model_Admin_Reports> {
    /**
     * Snapshot copy of the items made at construction. getView reads items through getItem
     * instead.
     */
    ArrayList<Model_Admin_Reports> arraylist;
    /**
     * May be null, and each click handler below checks for that before forwarding.
     */
    private RecyclerviewClickListner listner;

    private static class ViewHolder {
        TextView orderNo;
        TextView date;
        TextView extRefNo;
        TextView IntRefNo;
        TextView P_name;
        TextView age;
        TextView Detail;
        TextView viewReports;
        TextView alert;

    }

    private ArrayList<Model_Admin_Reports> dataSet;

    Context mContext;

    private int lastPosition = -1;

    public CustomAdapter_AdminReport(ArrayList<Model_Admin_Reports> dataSet, Context mContext, RecyclerviewClickListner listner) {
        super(mContext, R.layout.view_report_updated, dataSet);
        this.dataSet = dataSet;
        this.mContext = mContext;
        this.arraylist = new ArrayList<Model_Admin_Reports>();
        this.arraylist.addAll(dataSet);
        this.listner=listner;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
         Model_Admin_Reports dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
      CustomAdapter_AdminReport.ViewHolder viewHolder; // view lookup cache stored in tag


        // Only a newly inflated row needs its nine child views looked up, and the ViewHolder tag
        // carries them across recycling.
        if (convertView == null) {

            viewHolder = new CustomAdapter_AdminReport.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());

                convertView = inflater.inflate(R.layout.view_report_updated, parent, false);

            viewHolder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.extRefNo = (TextView) convertView.findViewById(R.id.extRefNo);
            viewHolder.IntRefNo = (TextView) convertView.findViewById(R.id.intRefNo);
            viewHolder.P_name= (TextView) convertView.findViewById(R.id.name);

            viewHolder.age = (TextView) convertView.findViewById(R.id.age);
            viewHolder.Detail= (TextView) convertView.findViewById(R.id.deatils);
            viewHolder.alert = (TextView) convertView.findViewById(R.id.alert);
            viewHolder.viewReports= (TextView) convertView.findViewById(R.id.viewReports);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CustomAdapter_AdminReport.ViewHolder) convertView.getTag();
        }

        lastPosition = position;
        Log.d("devUpdate", "Tests in adapter:"+dataModel.get_Tests());
        String partyRefNo="";
        // A reference number that is null or the text "null" becomes "N/A". internalRefNo below
        // follows the same rule.
        if(dataModel.get_PartyRefNo()==null||"null".equals(dataModel.get_PartyRefNo())) {
            partyRefNo="N/A";
        }
        else {
            partyRefNo=dataModel.get_PartyRefNo();
        }
        String internalRefNo="";
        if(dataModel.getInternalRefNo()==null||"null".equals(dataModel.getInternalRefNo())) {
            internalRefNo="N/A";
        }
        else {
            internalRefNo=dataModel.getInternalRefNo();
        }

        viewHolder.orderNo.setText(dataModel.get_PatientOrderNo());
        String dateStr=dataModel.get_PatientOrderOn();
        // Keeps the part before the first "T", so a timestamp shaped like "YYYY-MM-DDThh:mm:ss"
        // shows only its date part. A string with no "T" is shown whole, and a null one throws
        // here.
        String[] dateSplit=dateStr.split("T");
        viewHolder.date.setText(dateSplit[0]);
        viewHolder.extRefNo.setText(partyRefNo);
        viewHolder.IntRefNo.setText(internalRefNo);
        viewHolder.P_name.setText(dataModel.get_PatientName());
        viewHolder.age.setText(dataModel.get_PatientAge());
        String alerts=dataModel.getAlerts();
        // Visibility is set on every bind, so a recycled view doesn't keep a previous row's alert.
        if(alerts!=null&&!"null".equals(alerts))
        {
            viewHolder.alert.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.alert.setVisibility(View.GONE);
        }

        // Listeners are attached anew on every bind, so a recycled row forwards the position it
        // shows now, not the one it was first built for.
        viewHolder.viewReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listner!=null)
                    listner.onViewClicked(v,position);
            }
        });
        // Alert and detail taps go to the same callback as viewReports, and only the view passed
        // along differs.
        viewHolder.alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listner!=null)
                    listner.onViewClicked(v,position);
            }
        });
        viewHolder.Detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listner!=null)
                    listner.onViewClicked(v,position);
            }
        });

        return convertView;
    }
}
