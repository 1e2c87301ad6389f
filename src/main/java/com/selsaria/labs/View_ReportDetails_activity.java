/*
 * Lists patient report entries from My_Constants.list_PatientDetails and opens a tapped report as
 * a PDF. The tapped entry's path uses getWHPath when My_Constants.without_Header is set, and
 * get_PATH otherwise. The file name is the text after "PatientReport/". If that file already
 * exists in the GenomeLabReports folder on external storage, it is opened through FileProvider.
 * Otherwise DownloadFile fetches it while a progress dialog with a timer-driven bar shows, then
 * opens it. The fields path_, filename_, dialog, Timer_task and myProgress are shared across these
 * steps.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selsaria.labs.Adopter.Adapter_AdminReportDetails;
import com.selsaria.labs.LoadingClass.FileDownloader;
import com.selsaria.labs.Utilites.My_Constants;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class View_ReportDetails_activity extends Activity {
    /**
     * Bound in CusomerDataAdopter to the shared patient-details list.
     */
    public  ListView expListView;
    String path_;
    Timer Timer_task;
    /**
     * Read and advanced only on the UI thread, inside the timer's runOnUiThread block.
     */
    int myProgress=0;
    ProgressBar pg;
    TextView text_title1,tv_progress;
    /**
     * The download dialog. It is replaced on each download and dismissed by DownloadFile when the
     * download ends.
     */
    Dialog dialog;
    /**
     * The default name is overwritten by every tap that gets as far as the split.
     */
    String filename_="Current_file.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_deetailsreport_activity);

        fun_LoadIds();
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void fun_LoadIds()
    {
        CusomerDataAdopter ();
    }
    public void funview( String filename)
    {
        // Same folder that callingDownloadReportFunc checks and DownloadFile writes to.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" +"GenomeLabReports" + "/" + filename);
// getUriForFile throws IllegalArgumentException when the authority or the file's folder is not
// configured for a FileProvider.
Uri  path = FileProvider.getUriForFile(this, "com.selsaria.labs.provider", pdfFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant lets the chosen viewer app open the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            Toast.makeText(this, "No Application available to view PDF" + "\n"
                    + " Please Install Adobe Acrobat Reader",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void CusomerDataAdopter ()
    {

        expListView = (ListView)findViewById(R.id.lvExp);
        expListView.setDividerHeight(10);
        expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An empty path or the literal text "null" means the report does not exist yet.
                // This check reads get_PATH in both header modes.
                if(My_Constants.list_PatientDetails.get(position).get_PATH().equalsIgnoreCase("")
                        || My_Constants.list_PatientDetails.get(position).get_PATH().equalsIgnoreCase("null"))
                {
                    Wellcome_Dialog("Genome Laboratory","Report not created Yet","Ok");
                }
                else {

                    if(My_Constants.without_Header) {
                        // Backslashes become forward slashes so the "PatientReport/" marker used
                        // by the split can match. For example, "a\PatientReport\1.pdf" becomes
                        // "a/PatientReport/1.pdf".
                        String path=My_Constants.list_PatientDetails.get(position).getWHPath().replace("\\","/");
                        Log.d("ReportDownload", "path is :" + path);
                        callingDownloadReportFunc(path);
                    }
                    else
                    {
                        String path=My_Constants.list_PatientDetails.get(position).get_PATH().replace("\\","/");;
                        Log.d("ReportDownload", "path is :" + path);
                        callingDownloadReportFunc(path);
                    }
                }
            }
        });
        Adapter_AdminReportDetails ada=new Adapter_AdminReportDetails( My_Constants.list_PatientDetails, View_ReportDetails_activity.this);
        expListView.setAdapter(ada);

        /**
         * Check if list empty
         */
        View emptyElement = findViewById(R.id.empty);
        // The view with id empty is shown in place of the list when the adapter has no items.
        expListView.setEmptyView(emptyElement);
    }


    public  void callingDownloadReportFunc(String path)
    {
        try{
            Log.d("ReportDownload", "path is :" + path);
        // The text after "PatientReport/" is the file name, e.g. ".../PatientReport/123.pdf" gives
        // "123.pdf". Without that marker result[1] throws, and the catch shows a toast.
        String result[]=path.split("PatientReport/");
        // path_ keeps only the part before the marker. The download itself receives the full path.
        path_=result[0];
            filename_=result[1];
        Log.d("ReportDownload", "path is :" + path_);
            Log.d("ReportDownload", "file name is :" + filename_);

        String root_sd = Environment.getExternalStorageDirectory().toString();
            File  dir = new File(root_sd, "GenomeLabReports");
        // mkdir creates only this last folder, under the external storage root.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File  file = new File(dir, filename_);
        // A report already on disk is opened without downloading again.
        if (file.exists()) {
            funview(filename_);
        }
        else
        new DownloadFile ().execute(path,filename_);
        }
        catch (Exception e)
        {Toast.makeText(getApplicationContext(), "Report Not Created Yet...", Toast.LENGTH_SHORT).show();}
    }

    void Wellcome_Dialog(String title,String message,String buttonName)
    {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.newiponedialoge);
        dialog.setCanceledOnTouchOutside(false);
        TextView title_d1 = (TextView) dialog.findViewById(R.id.title_d1);
        title_d1.setText(title);
        TextView title_d = (TextView) dialog.findViewById(R.id.title_d);
        title_d.setText(message);
        ImageView imageView=(ImageView)dialog.findViewById(R.id.close_icon);
        imageView.setVisibility(View.GONE);


        TextView text = (TextView) dialog.findViewById(R.id.btn_d);
        text.setText(buttonName);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private class DownloadFile extends AsyncTask<String, Void, Void>{
        // This task's own file: filename_ may name another report by the time it finishes.
        String fileName;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog and timer exist before
            // the download starts.
            Download_Dialog("Download File ");
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(Void f) {
            // Runs on the UI thread after the download. The file's presence decides between
            // opening it and showing the failure toast.
            String path = Environment.getExternalStorageDirectory().toString();
            File  dir = new File(path, "GenomeLabReports");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File  file = new File(dir, fileName);
            if (file.exists()) {
                funview(fileName);
            }
            else {
                Toast.makeText(getApplicationContext(), "Report could not be downloaded", Toast.LENGTH_SHORT).show();
            }
           // Stops the fake progress and closes whichever download dialog is currently held in the
           // field.
           Timer_task.cancel();
            dialog.dismiss();
            super.onPostExecute(f);
        }
        @Override
        protected Void doInBackground(String... f_url) {
            // The arguments come from execute(path, filename_): the full URL first, then the file
            // name.
            String path_url = f_url[0];
            String filename_url = f_url[1];
            fileName = filename_url;

            String path = Environment.getExternalStorageDirectory().toString();
            File  dir = new File(path, "GenomeLabReports");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File  file = new File(dir, filename_url);
            try {
                // The empty file is created first. An IOException is only printed, and the
                // download is still attempted.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Hands the full URL and the target file to FileDownloader on this background thread.
            FileDownloader.downloadFile(path_url,file);
            return null;
        }
    }

    void Download_Dialog(String title)
    {
        // Each call replaces the dialog field, so onPostExecute dismisses the most recently opened
        // dialog.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.download_iponedialoge2);
        dialog.setCanceledOnTouchOutside(false);
        pg =(ProgressBar)dialog.findViewById(R.id.progressBar2);
        text_title1 =(TextView)dialog.findViewById(R.id.title_d1);
        text_title1.setText(title);
        tv_progress =(TextView)dialog.findViewById(R.id.tv_progress);
        // Restarts the bar at 0 for each new download.
        myProgress = 0;
        // A timer left by an earlier download whose dialog was closed stops here.
        if (Timer_task != null) Timer_task.cancel();
        // java.util.Timer runs its tasks on its own thread. The first tick comes after 700 ms,
        // then every 700 ms.
        Timer_task= new Timer();
        // Fake progress: advances the bar every 700 ms while the download runs
        Timer_task.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // Views may only be changed on the UI thread, so each timer tick posts its update
                // there.
                runOnUiThread(new Runnable(){
                    public void run() {

                        tv_progress .setText(""+myProgress+"/100");
                        pg.setProgress(myProgress);
                        // Progress is time-based, not tied to bytes. At +3 every 700 ms it reaches
                        // 99 after 33 ticks, about 23 s, and stays there.
                        myProgress=Math.min(myProgress+3, 99);
                    }
                });
            }
        }, 700, 700);

        dialog.show();
        TextView text = (TextView) dialog.findViewById(R.id.btn_d);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog leaves the download and the timer running. onPostExecute
                // still stops the timer and opens the file when it arrives.
                dialog.dismiss();
            }
        });
    }
}
