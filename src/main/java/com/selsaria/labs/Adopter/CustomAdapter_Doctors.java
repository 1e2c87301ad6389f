/*
 * Lists doctors with name, qualification, speciality and photo, and narrows the list through
 * filter. Each getView call binds one item into a recycled row, replaces missing text fields with
 * "N/A" and hands the photo path to a shared ImageLoader. The constructor keeps a full copy of the
 * items, and filter uses it to rebuild the shown list before calling notifyDataSetChanged.
 */
package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsaria.labs.ImageLoader.ImageLoader;
import com.selsaria.labs.Model.Model_Doctors;
import com.selsaria.labs.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomAdapter_Doctors extends ArrayAdapter<Model_Doctors> {
    /**
     * Full item list, copied once at construction. filter selects from it, so items added to
     * dataSet later are not in it.
     */
    ArrayList<Model_Doctors> arraylist;
    ImageLoader imageLoader;
    private static class ViewHolder {
        TextView txtName;
        TextView tv_qualification;
        TextView phoneNumber;
        TextView Specialization;
        ImageView img_doctor;


    }

    private ArrayList<Model_Doctors> dataSet;
    Context mContext;

    private int lastPosition = -1;

    public CustomAdapter_Doctors(ArrayList<Model_Doctors> data, Context context) {
        super(context, R.layout.doctorslist_itms, data);
        this.dataSet = data;
        this.mContext=context;
        this.arraylist = new ArrayList<Model_Doctors>();
        this.arraylist.addAll(dataSet);
        // One loader serves every row of this adapter, created with the context and the path
        // "ExampleLab/Images".
        imageLoader=new ImageLoader(mContext,"ExampleLab" +"/" +"Images");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Model_Doctors dataModel = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            convertView = inflater.inflate(R.layout.doctorslist_itms, parent, false);

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_qualification = (TextView) convertView.findViewById(R.id.tv_qualification);
            viewHolder.Specialization= (TextView) convertView.findViewById(R.id.specialion);
            viewHolder.phoneNumber= (TextView) convertView.findViewById(R.id.tv_phon);
            viewHolder.img_doctor=(ImageView)convertView.findViewById(R.id.img_doctor);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

          lastPosition = position;

        String name="";
        String qualification="";
        // Null and the text "null" are both treated as missing and shown as "N/A". The
        // qualification and speciality checks below do the same.
        if(dataModel.get_Name()==null||"null".equals(dataModel.get_Name())) {
            name="N/A";
        }
        else {
            name=dataModel.get_Name();
        }

        if(dataModel.get_Qualification()==null||"null".equals(dataModel.get_Qualification())) {
            qualification="N/A";
        }
        else {
            qualification=dataModel.get_Qualification();
        }



        viewHolder.txtName.setText(name);
        String speciality="";
        if(dataModel.get_Speciality()==null||"null".equals(dataModel.get_Speciality())) {
            speciality="N/A";
        }
        else {
            speciality=dataModel.get_Speciality();
        }
        viewHolder.Specialization.setText(speciality);
        viewHolder.tv_qualification.setText(qualification);
        // The phone view is cleared on every bind, so a recycled row never keeps earlier text
        // there.
        viewHolder.phoneNumber.setText("");

        // Backslashes become forward slashes, so "Images\photo.jpg" becomes "Images/photo.jpg".
        // Unlike the text fields, a null path is not replaced with "N/A" and throws here.
        String strImage=dataModel.get_Path().replace("\\","/");



        imageLoader.DisplayImage(strImage, viewHolder.img_doctor);

        // FIT_XY stretches the photo to the view's bounds without keeping its aspect ratio.
        viewHolder.img_doctor.setScaleType(ImageView.ScaleType.FIT_XY);


        // Return the completed view to render on screen
        return convertView;


    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // dataSet is the same list given to super, so clearing it empties the adapter until the
        // loop refills it. An empty query restores every item.
        dataSet.clear();
        if (charText.length() == 0) {
            dataSet.addAll(arraylist);
        }
        else
        {
            // An item is added at most once, by the first of name, mobile, qualification or
            // category name whose lower-cased text contains the query. For example, query "Cardio"
            // becomes "cardio" and matches a category name "Cardiology".
            for (Model_Doctors wp : arraylist) {
                if (charText.length() != 0 && wp.get_Name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }
                else if (charText.length() != 0 && wp.get_Name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }
                else if (charText.length() != 0 && wp.get_Mobile1().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }
                else if (charText.length() != 0 && wp.get_Qualification().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }
                else if (charText.length() != 0 && wp.get_EmployeeCategoryName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    dataSet.add(wp);
                }

            }
        }

        notifyDataSetChanged();
    }
}
