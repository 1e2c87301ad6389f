/*
 * Fetches a URL with GET and returns the body as a string decoded as UTF-8. Every line ends in
 * '\n', so a body without a final newline gains one. Any failure, including an error status that
 * makes getInputStream throw, is logged and yields null rather than partial text.
 */
package com.selsaria.labs.LoadingClass;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET helper: makeServiceCall returns the response body, or null when the request fails.
 */
public class HttpHandler {

    public HttpHandler() {
    }

    public String makeServiceCall(String reqUrl) {
        String response = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so appending '\n' normalises "a\r\nb" to "a\nb\n".
                sb.append(line).append('\n');
            }
            in.close();
            // response is assigned only after the whole body is read, so an exception mid-read
            // still returns null.
            response = sb.toString();
        } catch (Exception e) {
            Log.e("HttpHandler", "Exception: " + e.getMessage());
        }
        return response;
    }
}
