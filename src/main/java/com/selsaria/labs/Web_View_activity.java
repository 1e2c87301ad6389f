/*
 * Shows a document inside a WebView by loading an embedded document viewer page with a URL passed
 * in the launching intent. onCreate inflates the layout, finds the WebView and reads the "url"
 * extra, then configures and loads the view in setUpWebView, so the extra must be read before that
 * call. My_web_client shows a cancelable loading dialog while each page loads and keeps followed
 * links inside the same WebView. Exceptions during setup or in the client callbacks close the
 * activity.
 */
package com.selsaria.labs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class Web_View_activity extends Activity {

    String url;
    ProgressDialog progressDialog;

    WebView webview;
    My_web_client mywebclint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {


            setContentView(R.layout.my_webview);

            LoadIDS();


            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                url = extras.getString("url");
                // Backslashes in the passed address become forward slashes, so "files\report.pdf"
                // becomes "files/report.pdf".
                url = url.replace("\\" , "/");
                Log.i("devlog" , url);

            }

            setUpWebView();

        } catch (Exception ex) {
            finish();
        }

        // This runs after the try block, including when its catch has already called finish.
        findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    void LoadIDS() {
        webview = (WebView) findViewById(R.id.webView1);
    }


    void setUpWebView() {



        try {

            webview.setWebViewClient(new My_web_client());
        } catch (Exception ex) {


            try {
                finish();
            } catch (Exception ex2) {
                finish();
                return;
            }
        }


        try {
            // Built-in zoom with the on-screen buttons hidden leaves pinch zoom as the only zoom
            // control.
            webview.getSettings().setBuiltInZoomControls(true);


            webview.getSettings().setDisplayZoomControls(false);

            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


            webview.getSettings().setUseWideViewPort(true);


            webview.getSettings().setJavaScriptEnabled(true);
            // Documents are shown through the Google Docs viewer
            webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);

            // Sets the starting zoom in percent, scaled to the screen width by getScale.
            webview.setInitialScale(getScale());

            mContentView = (FrameLayout) findViewById(R.id.main_content);
            mTargetView = (FrameLayout) findViewById(R.id.target_view);

        } catch (Exception ex) {


            try {
                finish();
            } catch (Exception ex2) {
                finish();
            }

            return;
        }


    }

    /**
     * Returns width / 970 × 150, truncated. For example, width 1080 gives 1080 / 970 ≈ 1.1134, and
     * times 150 that is ≈ 167.01, so the result is 167.
     */
    private int getScale() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(970);
        val = val * 150d;
        int ddd = val.intValue();
        return ddd;
    }

    /**
     * The client installed by setUpWebView, which drives the loading dialog through the shared
     * progressDialog field.
     */
    class My_web_client extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            try {
                // A new dialog is made on every page start, so the one still showing for an
                // earlier page is closed first; onPageFinished dismisses the latest.
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(Web_View_activity.this);
                progressDialog.setMessage("Loading ...");
                progressDialog.setCancelable(true);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Consuming the search key keeps it from acting while loading. Every other
                        // key, back included, gets the default handling, and since the dialog is
                        // cancelable, back dismisses it.
                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                progressDialog.show();
            } catch (Exception ex) {
                finish();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {

                // Reuses the dialog made by onPageStarted. If none exists yet, this call throws
                // and the catch closes the activity.
                progressDialog.setMessage("Loading ...");
                progressDialog.setCancelable(true);
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // The link loads in this same WebView, and returning true tells the WebView not to
                // handle the URL itself.
                view.loadUrl(url);
            } catch (Exception ex) {
                finish();
            }


            return true;


        }


        @Override
        public void onPageFinished(WebView view_x, String tetx) {


            try {
                // Dismisses only a dialog that is showing, since the user may already have
                // cancelled it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            } catch (Exception ex) {
                finish();
            }
        }


    }
    private FrameLayout mTargetView;
    private FrameLayout mContentView;
    @Override
    protected void onDestroy() {
        // A page still loading when the screen closes leaves its dialog showing.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
