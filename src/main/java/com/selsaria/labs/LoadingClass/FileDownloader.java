/*
 * Downloads a URL into a file through HttpURLConnection. It copies the body in 1 MiB reads and
 * keeps running totals in static fields that any caller can read. A caught error deletes the
 * target file.
 */
package com.selsaria.labs.LoadingClass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    /**
     * 1024 * 1024 bytes, the size of each read buffer.
     */
    private static final int MEGABYTE = 1048576;

    public static int downloadedSize = 0;
    public static int totalsize;
    /**
     * Percent done. For example, 524288 of 1048576 bytes gives 50.0.
     */
    private static float per = 0;

    public static void downloadFile(String fileUrl, File outputFile) {
        try {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Read before connect(); getContentLength() returns -1 when the server sends no
            // length.
            totalsize = urlConnection.getContentLength();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // Stops when read() returns -1 at the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                per = ((float) downloadedSize / totalsize) * 100;
            }
            fileOutputStream.close();
            return;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a failed download gets here: it leaves no file behind, so the caller sees the report
        // missing and a later tap fetches it again.
        outputFile.delete();
    }
}
