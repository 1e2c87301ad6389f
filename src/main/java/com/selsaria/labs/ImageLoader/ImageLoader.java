package com.selsaria.labs.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the image at an address in an ImageView. The image is downloaded off the main thread and
 * kept as a file under folderName in the app's cache, so it is fetched only once.
 */
public class ImageLoader {
    File cacheDir;

    public ImageLoader(Context context, String folderName) {
        cacheDir = new File(context.getCacheDir(), folderName);
        cacheDir.mkdirs();
    }

    public void DisplayImage(String url, ImageView imageView) {
        // A recycled row may be given another address before this one arrives; the tag tells.
        imageView.setTag(url);
        new LoadImage(url, imageView).execute();
    }

    private class LoadImage extends AsyncTask<Void, Void, Bitmap> {
        String url;
        ImageView imageView;

        LoadImage(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            File file = new File(cacheDir, String.valueOf(url.hashCode()));
            try {
                if (!file.exists()) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream is = conn.getInputStream();
                    OutputStream os = new FileOutputStream(file);
                    Utils.CopyStream(is, os);
                    os.close();
                    is.close();
                }
                return BitmapFactory.decodeFile(file.getPath());
            } catch (Exception e) {
                file.delete();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
