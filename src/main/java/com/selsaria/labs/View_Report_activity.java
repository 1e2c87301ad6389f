/*
 * Shows the signed-in user's lab reports and opens any chosen report as a PDF. onCreate reads the
 * "type" extra and the login record in My_Constants, then fun_LoadIds wires the date pickers,
 * search and filter controls and fills one of two lists from static lists in My_Constants: an
 * expandable list of orders and their services for type 200, or a flat list of rows otherwise.
 * Choosing a report turns its server path into a file name, opens the local copy in the reports
 * folder if it is there, and otherwise runs DownloadFile, which shows a timer-driven progress
 * dialog and opens the file when done. The static without_Header flag, set by the checkbox,
 * decides which server path a row click uses.
 */
package com.selsaria.labs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selsaria.labs.Adopter.CustomAdapter_AdminReport;
import com.selsaria.labs.Adopter.Expandable_List_Adapter;
import com.selsaria.labs.Interface.RecyclerviewClickListner;
import com.selsaria.labs.LoadingClass.FileDownloader;
import com.selsaria.labs.LoadingClass.JSON_ReportsDetails;
import com.selsaria.labs.LoadingClass.JSON_ViewAdminReports;
import com.selsaria.labs.LoadingClass.JSON_ViewReports;
import com.selsaria.labs.Utilites.ConnectionDetector;
import com.selsaria.labs.Utilites.My_Constants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for rows of the flat list: CustomAdapter_AdminReport is given this
 * activity both as context and as its RecyclerviewClickListner, and the callbacks arrive in
 * onViewClicked.
 */
public class View_Report_activity extends AppCompatActivity implements  RecyclerviewClickListner {
    ProgressBar pg;
    TextView TV_fromoday,TV_today,find,advance_filter;
    LinearLayout filter_layout;
    RelativeLayout without_header_layout;
    CheckBox without_Header;
    ListView lisviewdata;
    Expandable_List_Adapter listAdapter;
    SimpleDateFormat dateFormat;
    /**
     * Shared by Download_Dialog and Advance_Filter, so it holds whichever of the two was opened
     * last; DownloadFile.onPostExecute dismisses whatever it holds at that moment.
     */
    Dialog dialog;
    public ExpandableListView expListView;
    Timer Timer_task;
    TextView text_title1,tv_progress;
    EditText ext_ref,int_ref,patient_name,order_no;
    /**
     * Group and child data for the expandable list: listDataHeader holds one order id per group,
     * listDataChild maps each id to its service names, and serviceNames is rebuilt for each group.
     */
    List<String> serviceNames ;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    String str_currentDate;
    /**
     * type keeps 200 when no extra is passed, which selects the expandable list; any other value
     * selects the flat list. myProgress is the percentage shown by the download dialog.
     */
    int type = 200, myProgress = 0 ;
    Boolean advanceFilter =false;
    private DatePickerDialog datePickerDialog;
    /**
     * Both are overwritten on every report choice by splitting the server path at
     * "PatientReport/": path_ gets the part before the marker and filename_ the part after it.
     */
    String filename_ = "Current_file.pdf",path_;
    /**
     * The date range sent by the find button, in MM/dd/yyyy form; funCurrentDate replaces both
     * initial values with today's date during onCreate.
     */
    String FromDate="05/01/2018",ToDate="07/01/2018";
    /**
     * A single Calendar shared by both date pickers, so the day chosen in one picker becomes the
     * starting day of the other.
     */
    Calendar dateSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_report_activity);
        getSupportActionBar().hide();
        dateSelected= Calendar.getInstance();
        // A static field keeps its value across activity instances, so the flag is reset on each
        // creation and only the checkbox listener sets it again.
        My_Constants.without_Header = false;
        filter_layout = (LinearLayout) findViewById(R.id.filter_layout);
        without_Header = (CheckBox) findViewById(R.id.without_header);
        without_Header.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    My_Constants.without_Header=true;

                }
                else {
                    My_Constants.without_Header=false;
                }
            }
        });
        without_header_layout = (RelativeLayout) findViewById(R.id.without_header_layout);
        // When the login record has no party location, either null or the literal text "null", the
        // header toggle and the date filter bar are both hidden.
        if (My_Constants.all_Login_Data.get(0).get_PartyLocationId() == null||My_Constants.all_Login_Data.get(0).get_PartyLocationId().equalsIgnoreCase("null"))
        {
            without_header_layout.setVisibility(View.GONE);
            filter_layout.setVisibility(View.GONE);
        }

        if (My_Constants.without_Header){
            Log.d("WHeaderPath","without header checked");
        }
        else {
            Log.d("WHeaderPath","without header not checked");
            My_Constants.without_Header=false;
        }
        // Must be read before fun_LoadIds, which uses type to pick the list to build; a missing
        // key also yields 200.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            type = extras.getInt("type",200);
        }
        fun_LoadIds();

        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Binds the filter views and their click handlers, writes today's date into the range, then
     * builds the list that matches type.
     */
    void fun_LoadIds(){
        lisviewdata = (ListView) findViewById(R.id.lisviewdata);
        TV_fromoday = (TextView) findViewById(R.id.fromoday);
        TV_today = (TextView)findViewById(R.id.today);
        find = (TextView) findViewById(R.id.find);
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The network check comes first; without a connection no request is made and only
                // a toast appears.
                if (new ConnectionDetector(View_Report_activity.this).isConnectingToInternet()) {
                    // A login with a patient id queries the client reports URL with that id and an
                    // empty PartyLocationId; any other login queries the admin URL with its party
                    // location id and empty reference, order, name and mobile fields.
                    if (My_Constants.all_Login_Data.get(0).get_PatientId()!= null&&!My_Constants.all_Login_Data.get(0).get_PatientId().equalsIgnoreCase("null") ){

                        new JSON_ViewReports(View_Report_activity.this,1).execute(My_Constants.viewClientReportsUrl+ My_Constants.all_Login_Data.get(0).get_PatientId() +"&PartyLocationId=&FromDate="+ FromDate+"&ToDate="+ ToDate);

                    }
                    else {
                        new JSON_ViewAdminReports(View_Report_activity.this,1).execute(My_Constants.viewAdminReportsUrl+ My_Constants.all_Login_Data.get(0).get_PartyLocationId()+ "&fromDate="+ FromDate+"&toDate="+ ToDate+ "&ExtRef&IntRef&PatientOrderNo=&PatientName=&Mobile=");

                    }

                }
                else {
                    Toast.makeText(View_Report_activity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });
        advance_filter = (TextView) findViewById(R.id.advance_filter);
        advance_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Advance_Filter("Alex");
            }
        });
        TV_fromoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fun_from_Date();

            }
        });
        TV_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fun_to_Date();

            }
        });
        funCurrentDate();
        if (type==200){
            CusomerDataAdopter();
        }
        else {
            funAdminReports();
        }

    }

    /**
     * Formats today once as MM/dd/yyyy into both text fields and both range strings, so a search
     * run before any picker is used covers just today.
     */
    void  funCurrentDate(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        str_currentDate = df.format(c.getTime());
        TV_fromoday.setText(str_currentDate);
        TV_today.setText(str_currentDate);
        ToDate = FromDate = str_currentDate;
    }

    /**
     * Opens a picker seeded from dateSelected. The two lines after show() run at once, before any
     * choice, so FromDate and the field take dateSelected's current day right away; onDateSet
     * overwrites them once the user picks a day.
     */
    private void fun_from_Date() {
        final Calendar c = dateSelected ;
        dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // set selected date into textview
                dateSelected.set(year, month, day, 0, 0);
                TV_fromoday.setText(dateFormat.format(dateSelected.getTime()));
                FromDate = dateFormat.format(dateSelected.getTime());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        TV_fromoday.setText(dateFormat.format(dateSelected.getTime()));
        FromDate = dateFormat.format(dateSelected.getTime());

    }

    /**
     * Same flow as fun_from_Date for the end of the range: the field and ToDate take
     * dateSelected's current day when the picker opens and are overwritten on a pick.
     */
    private void fun_to_Date() {
        final Calendar c = dateSelected;
        dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // set selected date into textview
                dateSelected.set(year, month, day, 0, 0);
                TV_today.setText(dateFormat.format(dateSelected.getTime()));
                ToDate = dateFormat.format(dateSelected.getTime());

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        TV_today.setText(dateFormat.format(dateSelected.getTime()));
        ToDate = dateFormat.format(dateSelected.getTime());

    }


    public void  funview(String filename){
        // The file must lie under a path that the "com.selsaria.labs.provider" FileProvider exposes.
        // Otherwise getUriForFile throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(this, "com.selsaria.labs.provider", new File(Environment.getExternalStorageDirectory()+"/GenomeLabReports/"+ filename));

        // setFlags replaces every flag set before it, which is why the read grant is added
        // afterwards with addFlags; the grant lets the viewer app open the content URI that
        // FileProvider returned.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(this, "No Application available to view PDF\n Please Install Adobe Acrobat Reader", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the flat list, hides the expandable one and binds a new adapter over
     * My_Constants.list_Admin_Reports, so the rows reflect that list as it stands at this call.
     */
    public void funAdminReports() {

        Log.d("AdvanceFilter","function admin.");
        lisviewdata = (ListView)findViewById(R.id.lisviewdata);
        expListView =(ExpandableListView)findViewById(R.id.lvExp);
        lisviewdata.setVisibility(View.VISIBLE);
        expListView.setVisibility(View.GONE);
        lisviewdata.setAdapter(new CustomAdapter_AdminReport(My_Constants.list_Admin_Reports, this,this));
    }

    /**
     * Hides the flat list while an advanced search is running, so the earlier rows are not on
     * screen meanwhile.
     */
    public void hideData(){
        Log.d("AdvanceFilter", "function admin.");
        lisviewdata.setVisibility(View.GONE);

    }

    /**
     * position indexes My_Constants.list_Admin_Reports directly, so that list must still be the
     * one the adapter was built on. The report button uses the without-header path when the flag
     * is set and the normal path otherwise; the details button requests order details for that row
     * with code 101.
     */
    @Override
    public void onViewClicked(View v, int position) {
        if (v.getId() == R.id.viewReports) {
            if (My_Constants.without_Header){
                Log.d("WHeaderPath","without header checked");
                String path = My_Constants.list_Admin_Reports.get(position).getWHPath().replace("\\","/");
                callingLoadReportFunc(path);
            }
            else {
                Log.d("WHeaderPath","with header checked");
                String path = My_Constants.list_Admin_Reports.get(position).getPath().replace("\\","/");
                callingLoadReportFunc(path);
            }

        } else if (v.getId() == R.id.deatils) {
            new JSON_ReportsDetails(this,101).execute(My_Constants.partyOrderDetail+ My_Constants.list_Admin_Reports.get(position).get_PatientOrderId());
        }
    }

    /**
     * Backslashes were already turned into slashes by the caller, so the split on "PatientReport/"
     * works for Windows-style paths. Example: "a/b/PatientReport/r1.pdf" gives path_ "a/b/" and
     * filename_ "r1.pdf". With no marker the split returns one element, result[1] throws, and the
     * catch shows the not-created dialog instead.
     */
    public void callingLoadReportFunc(String path){
        if (path != "null"&&path !=null ){
            Log.d("WHeaderPath",path);
            try {
                String[] result = path.split("PatientReport/");
                path_ = result[0];
                Log.d("WHeaderPath","path :" + path_);
                filename_ = result[1];
                Log.d("WHeaderPath","File Name :" + filename_);
                String root_sd = Environment.getExternalStorageDirectory().toString();
                File file =  new File (root_sd, "GenomeLabReports");
                // mkdir creates only the last folder, the reports folder directly under the
                // external storage root.
                if (!file.exists()) {
                    file.mkdir();
                }
                File file2 = new File(file, filename_);
                // An existing local copy is opened without contacting the server; otherwise the
                // full path goes to DownloadFile as its URL, with filename_ as the local name, in
                // the order doInBackground reads them.
                if(file2.exists()){
                    funview(filename_);
                }
                else {
                    new DownloadFile().execute(path, filename_);
                }

            }
            catch (Exception e)
            {
                Log.d("WHeaderPath","exception :" + e);
                Wellcome_Dialog("Genome Laboratory","Report is not created Yet","Ok");

            }

        }

        else {
            // A null path ends here with the not-created dialog.
            Wellcome_Dialog("Genome LAB","Report is not created Yet","Ok");
        }
    }


    /**
     * Builds the patient view from My_Constants.list_PatientReport: one group per order, one child
     * per service. The click listener maps group and child positions back into that same list, so
     * it must not change between building and clicking.
     */
    public void CusomerDataAdopter(){
        lisviewdata = (ListView)findViewById(R.id.lisviewdata);
        expListView =(ExpandableListView)findViewById(R.id.lvExp);
        expListView.setGroupIndicator(null);
        expListView.setChildIndicator(null);
        expListView.setDividerHeight(2);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {

                // An empty path or the text "null" shows the dialog; any other path goes through
                // the same split, cache check and download as callingLoadReportFunc, except that a
                // failure here shows a toast. Returning false leaves the click marked as not
                // handled.
                if (!My_Constants.list_PatientReport.get(groupPosition).getProds().get(childPosition).get_PATH().equalsIgnoreCase("")&&!My_Constants.list_PatientReport.get(groupPosition).getProds().get(childPosition).get_PATH().equalsIgnoreCase("null")){

                    String path = My_Constants.list_PatientReport.get(groupPosition).getProds().get(childPosition).get_PATH().replace("\\","/");
                    try {
                        String[] result = path.split("PatientReport/");
                        path_ = result[0];
                        filename_ = result[1];
                        String root_sd = Environment.getExternalStorageDirectory().toString();
                        File file =  new File (root_sd, "GenomeLabReports");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File file2 = new File(file, filename_);
                        if(file2.exists()){
                            funview(filename_);
                        }
                        else {
                            new DownloadFile().execute(path, filename_);
                        }

                    }
                    catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Report Not Created Yet...", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Wellcome_Dialog("Genome Laboratory","Report not created Yet","Ok");
                }
                return false;
            }
        });

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        //Adding Header data
        for (int i = 0; i < My_Constants.list_PatientReport .size(); i++) {
            listDataHeader.add(My_Constants.list_PatientReport.get(i).get_PatientOrderId()+"");
            fun_AddChlid(i);
        }
        expListView.setVisibility(View.VISIBLE);
        lisviewdata.setVisibility(View.GONE);
        listAdapter = new Expandable_List_Adapter(this, listDataHeader, listDataChild);

        expListView.setAdapter(listAdapter);
        View emptyBackgroundImage = findViewById(R.id.empty);
        expListView.setEmptyView(emptyBackgroundImage);
        // Runs after setAdapter, since expandGroup works on the adapter's groups; every group
        // starts expanded.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
    }

    /**
     * Must run after the header for this position is added, since the child list is stored under
     * listDataHeader.get(position).
     */
    void fun_AddChlid(int position){
        serviceNames = new ArrayList<String>();
        serviceNames.clear();
        for (int j = 0;j<My_Constants.list_PatientReport.get(position).getProds().size();j++){
            Log.i("tester", My_Constants.list_PatientReport.get(position).getProds().get(j).get_ServiceName() + " position " + position);
            serviceNames.add(My_Constants.list_PatientReport .get(position).getProds().get(j).get_ServiceName());
        }
        listDataChild.put(listDataHeader.get(position), serviceNames); // Header, Child data

    }

    /**
     * Uses a local dialog, not the shared field, so it never replaces the download or filter
     * dialog held there. The close icon is hidden and outside touches do not cancel, so only the
     * button closes it.
     */
    void Wellcome_Dialog(String title, String msg, String l_btn){
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.newiponedialoge);
        dialog.setCanceledOnTouchOutside(false);
        TextView text_title = (TextView) dialog.findViewById(R.id.title_d1);
        text_title.setText(title);
        TextView tv_title = (TextView) dialog.findViewById(R.id.title_d);
        tv_title.setText(msg);
        ImageView img = (ImageView) dialog.findViewById(R.id.close_icon);
        img.setVisibility(View.GONE);
        TextView dialogButton =(TextView) dialog.findViewById(R.id.btn_d);
        dialogButton.setText(l_btn);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Stores the dialog, progress bar and progress text in fields that the timer and
     * DownloadFile.onPostExecute use later. Its button closes only the dialog; the download and
     * the timer keep running until onPostExecute or the next call to this method cancels the
     * timer.
     */
    void Download_Dialog(String title){
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.download_iponedialoge2);
        dialog.setCanceledOnTouchOutside(false);
        pg = (ProgressBar) dialog.findViewById(R.id.progressBar2);
        pg.setMax(100);
        text_title1 = (TextView) dialog.findViewById(R.id.title_d1);
        text_title1.setText(title);
        tv_progress = (TextView) dialog.findViewById(R.id.tv_progress);
        myProgress = 0;
        // A timer left by an earlier download whose dialog was closed stops here.
        if (Timer_task != null) Timer_task.cancel();
        Timer_task = new Timer();
        // Progress is simulated and not tied to bytes received. It rises by 3 every 700 ms, so it
        // reads 30 after 10 ticks (7 s), and it stops at 99.
        Timer_task.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the views are updated through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_progress.setText(myProgress+ "/100");
                        pg.setProgress(myProgress);
                        // The value shown is the one before the step is added, so the first tick
                        // shows 0/100 and later ticks 3, 6 and so on.
                        myProgress = Math.min(myProgress + 3, 99);
                    }
                });
            }
        }, 700, 700);
        dialog.show();
        TextView dialogButton =(TextView) dialog.findViewById(R.id.btn_d);

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the filter dialog with four text fields. Search closes it, hides the current list and
     * sends an admin request built from the field contents; Close only dismisses it.
     */
    void Advance_Filter(String order){
        advanceFilter = true;
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.advance_filter_updated);
        dialog.setCanceledOnTouchOutside(false);
        ext_ref = (EditText) dialog.findViewById(R.id.ext_ref_no);
        int_ref = (EditText) dialog.findViewById(R.id.int_ref_no);
        patient_name = (EditText) dialog.findViewById(R.id.patient_name);
        order_no = (EditText) dialog.findViewById(R.id.order_no);


        dialog.show();
        TextView btn_Search = (TextView) dialog.findViewById(R.id.btn_Search);
        TextView btn_Close = (TextView) dialog.findViewById(R.id.btn_Close);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btn_Search.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideData();
                Log.d("AdvanceFilter","name :"+patient_name.getText().toString());
                Log.d("AdvanceFilter","order #:"+order_no.getText().toString());
                String order = "";
                String ext_ref_text = "";
                String int_ref_text = "";
                String p_name ="";
                if (ext_ref.getText().toString() == null &&
                        ext_ref.getText().toString() == "null") {
                    ext_ref_text = "";
                }
                else{
                    ext_ref_text = ext_ref.getText().toString();
                }
                if (int_ref.getText().toString() == null && int_ref.getText().toString() == "null"){
                    int_ref_text = "";
                }
                else {
                    int_ref_text = int_ref.getText().toString();
                }
                if (patient_name.getText().toString() == null && patient_name.getText().toString() == "null"){
                    p_name = "";
                }
                else {
                    p_name = patient_name.getText().toString();
                }

                if(order_no.getText().toString() == null || order_no.getText().toString() == "null"){
                    order = "";
                }
                else{
                    order = order_no.getText().toString();
                }
                Log.d("AdvanceFilter", "Search Btn click.");
                Log.d("AdvanceFilter", "order :" +order);
                Log.d("AdvanceFilter", "patient :" +p_name);

                // The date parameters are left empty, so an advanced search ignores the chosen
                // range. Each field is URL-encoded, so spaces, "&" or "#" stay inside its value.
                new JSON_ViewAdminReports(View_Report_activity.this,1).execute(My_Constants.viewAdminReportsUrl+ My_Constants.all_Login_Data.get(0).get_PartyLocationId()+ "&fromDate=&toDate=&ExtRef=" + Uri.encode(ext_ref_text) + "&IntRef=" + Uri.encode(int_ref_text) + "&PatientOrderNo=" + Uri.encode(order) + "&PatientName=" + Uri.encode(p_name) +"&Mobile=");



            }
        });

    }


    /**
     * onPreExecute opens the progress dialog on the UI thread, doInBackground creates the folder
     * and file and hands it to FileDownloader off that thread, and onPostExecute opens the PDF
     * back on the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        // This task's own file: filename_ may name another report by the time it finishes.
        String fileName;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Download_Dialog("Download File ");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {

            String root_sd = Environment.getExternalStorageDirectory().toString();
            File file =  new File (root_sd, "GenomeLabReports");
            if (!file.exists()) {
                file.mkdir();
            }
            File file2 = new File(file, fileName);
            // If no file exists after the task, nothing opens and a toast says so.
            if(file2.exists()){
                funview(fileName);
            }
            else {
                Toast.makeText(View_Report_activity.this, "Report could not be downloaded", Toast.LENGTH_SHORT).show();
            }
            // Stops the timer started in Download_Dialog and closes the dialog held in the shared
            // field.
            Timer_task.cancel();
            dialog.dismiss();
            super.onPostExecute(result);
        }



        @Override
        protected Void doInBackground(String... strings) {
            // Arguments come in the order callers pass them: the report URL first, then the local
            // file name.
            String fileUrl = strings[0];
            String filenameC = strings[1];
            fileName = filenameC;
            String root_sd = Environment.getExternalStorageDirectory().toString();
            File file =  new File (root_sd, "GenomeLabReports");
            if (!file.exists()) {
                file.mkdir();
            }
            File pdfFile = new File(file,filenameC);
            try{
                // createNewFile returns false when the file already exists; an IOException is only
                // printed and the download is attempted anyway.
                pdfFile.createNewFile();
            }
            catch (IOException e){
                e.printStackTrace();
            }
            // The result of this call is not checked here; onPostExecute looks for the file
            // instead.
            FileDownloader.downloadFile(fileUrl, pdfFile);

            return null;

        }
    }




}
