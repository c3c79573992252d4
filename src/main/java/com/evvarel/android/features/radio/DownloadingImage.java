/*
 * Queues each URL passed to execute with the system DownloadManager on a background thread, naming
 * each file after the URL's last path segment, and returns the local path it expects for each one.
 * The download service is looked up through MainActivity.shared; if that is null, each request
 * throws, is caught and recorded, and its path stays null. onPostExecute then shows a "Media
 * Saved" toast only when every path is non-null.
 */
package com.evvarel.android.features.radio;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.evvarel.android.MainActivity;
import com.evvarel.android.ZoomerApplication;

import java.io.File;
import java.util.Arrays;

public class DownloadingImage extends AsyncTask<String, Integer, String[]> {
    /**
     * Created if absent and used only to build the returned paths; the files themselves go to the
     * public "/EvvaRel" directory set on each request.
     */
    private File mydir;
    public DownloadingImage(File mydir){
        this.mydir = mydir;
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String[] doInBackground(String... params) {
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        String[] localPath = new String[params.length];

        for (int i = 0; i < params.length; i++) {
            try {

                DownloadManager downloadManager = (DownloadManager) MainActivity.shared.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(params[i]);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                String url = params[i];
                // Takes everything after the last slash, so ".../media/photo.jpg" gives
                // "photo.jpg"; a URL with no slash gives lastIndexOf -1, and the whole string is
                // used.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                Log.e("========down-filename",""+filename);
                // Downloads may run over Wi-Fi or mobile data but not while roaming, and no
                // download notification is shown.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false).setTitle("Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                        .setMimeType("*/*").setDestinationInExternalPublicDir("/EvvaRel",filename);

                downloadManager.enqueue(request);
                // Reached only after enqueue returns, so a path is recorded only for an accepted
                // request.
                localPath[i]=mydir.getAbsolutePath() + File.separator +filename;
            } catch (Exception e) {
                e.printStackTrace();
                ZoomerApplication.crashlytics.recordException(e);
            }
        }
        // A request that failed to enqueue leaves its path null.
        return localPath;
    }

    @Override
    public void onPostExecute(String[] localPath) {
        super.onPostExecute(localPath);
        // Runs as soon as every request is enqueued, so the files may still be downloading when
        // this shows. It does not show when a request failed.
        if (!Arrays.asList(localPath).contains(null))
            Toast.makeText(FacebookSdk.getApplicationContext(), "Media Saved",Toast.LENGTH_SHORT).show();


    }
}
