package com.selsaria.labs.ImageLoader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the context passed in so isConnectingToInternet can look up the connectivity service.
 */
public class Utils {
    private Context _context;

    // constructor
    public Utils(Context context) {
        this._context = context;
    }

    /***
     * Copy the content of inputstream into outputstream
     *
     * @param is
     * @param os
     */
    public static void CopyStream(InputStream is ,OutputStream os){
        final int buffer_size=1024;
        try{
            byte[] bytes=new byte[buffer_size];
            // Copies 1024 bytes at most per pass until read returns -1 at end of stream. Neither
            // stream is closed here, so the caller must close both.
            for(;;){
                int count = is.read(bytes, 0 ,buffer_size);
                if(count==-1)
                    break;

                // Only count bytes are written, so a short final read does not write leftover
                // bytes from the previous pass.
                os.write(bytes, 0, count);
            }
        }catch(Exception ex){}
    }


    /***
     * Checking for all possible internet providers
     *
     * @return boolean true if connected
     */

    public boolean isConnectingToInternet() {
        // Returns true if any known network reports CONNECTED. Returns false if the service or the
        // network list is null.
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }


    /**
     * Function to display simple Alert Dialog
     * @param context - context used to build the dialog
     * @param title - alert dialog title
     * @param message - alert message
     * @param status - not used
     * */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);



        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // The empty listener means OK only dismisses the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


}
