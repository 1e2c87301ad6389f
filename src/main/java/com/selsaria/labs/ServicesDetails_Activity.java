/*
 * Shows the details of one entry picked from one of two shared lists, chosen by the intent extras
 * "position" and "type". A type of 0 reads My_Constants.all_ourServices and sets the header to
 * "Our Services". Any other type reads My_Constants.all_Doctors and shows the doctor's speciality
 * as HTML. In both cases the image path has its backslashes turned into forward slashes and is
 * passed to ImageLoader for the ImageView.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsaria.labs.ImageLoader.ImageLoader;
import com.selsaria.labs.Utilites.My_Constants;

public class ServicesDetails_Activity extends Activity
{
    ImageLoader imageLoader;
    TextView tv_title,tv_description ,line01;
    ImageView iv_img;
    /**
     * Both stay 0 when the intent carries no extras, which shows the first entry of the services
     * list.
     */
    int position=0,type=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_details);

        imageLoader=new ImageLoader(this,"GenomeLab/Images");

        // getExtras returns null when the intent has no extras at all, so the check keeps the
        // defaults rather than throwing.
        Bundle b = getIntent().getExtras();
        if (b != null)
        {
            position =b.getInt("position");
            type =b.getInt("type");

        }
        iv_img=(ImageView)findViewById(R.id.img);
        tv_title=(TextView) findViewById(R.id.textView5);
        tv_description=(TextView) findViewById(R.id.tv_details);
        line01=(TextView)findViewById(R.id.line01);


        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only 0 selects services. Any other value, for example 1 or 5, falls through to the
        // doctors list.
        if(type==0)
        {
            line01.setText("Our Services");
            tv_title.setText(""+ My_Constants.all_ourServices.get(position).get_ServiceName());
            tv_description.setText(""+ My_Constants.all_ourServices.get(position).get_ShortText()+"\n"+"\n"+ My_Constants.all_ourServices.get(position).get_LongText());

            // The "\\" literal is one backslash, so a stored path such as "img\a.jpg" becomes
            // "img/a.jpg" before loading.
            String path=""+ My_Constants.all_ourServices.get(position).get_Path().replace("\\", "/");
            imageLoader.DisplayImage(path, iv_img);

        }
        else {

            line01.setText("Our Doctors");
            tv_title.setText(""+ My_Constants.all_Doctors.get(position).get_Name());
            // fromHtml runs twice. The inner pass turns escaped entities such as "&lt;b&gt;" into
            // "<b>", and the outer pass renders that markup as styled text.
            Spanned  html = Html.fromHtml(Html.fromHtml(My_Constants.all_Doctors.get(position).get_Speciality()).toString()) ;
            // TextUtils.concat keeps the spans from the HTML text, where plain string joining
            // would drop the styling.
            tv_description.setText(TextUtils.concat(html, "\n\n"+ My_Constants.all_Doctors.get(position).get_EmployeeCategoryName()));
            String path=""+ My_Constants.all_Doctors.get(position).get_Path().replace("\\", "/");
            imageLoader.DisplayImage(path, iv_img);
        }



    }
}
