/*
 * Downloads a new APK of this app to external storage, shows the percentage while the download
 * runs, and opens the system installer when it finishes. The update button starts a DownloadTask.
 * Its doInBackground writes the file, onProgressUpdate passes the percentage to progressText, and
 * onPostExecute hands the result to onDownloadComplete. A null result means success and leads to
 * installApk. installApk starts the installer only if the file name ends in "apk" and the
 * archive's package name and signatures match the installed app. In both cases the activity closes
 * afterwards.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolor.constants.AppConstant;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.regex.Pattern;

public class WebActivityForUpdate extends AppCompatActivity {
    private TextView progressText;
    Activity activity;
    /**
     * The base comes from the "melrolor.base_url" system property, with a built-in default when
     * that property is not set, and the APK file name is appended to it.
     */
    private static String apkUrl = System.getProperty("melrolor.base_url", "https://www.arenahub.example/") + "Final_Arena_Hub_App.apk";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_for_update);
        progressText = findViewById(R.id.tvProgress);
        activity = this;
        DialogHelper.getAppDirectory();
        final Button updateButton = findViewById(R.id.btnUpdate);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button stops a second tap from starting a parallel download to the
                // same file.
                updateButton.setVisibility(View.GONE);
                new DownloadTask(activity, apkUrl).execute(apkUrl);
            }
        });
    }

    /**
     * A non-static inner class, so it can write to the outer progressText, and its finish() call
     * closes the outer activity.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        Activity activity;
        String url;

        public DownloadTask(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                // The same fixed path is used for writing here and for reading in installApk. Any
                // file left from an earlier run is removed first.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Play Arena/Arena_Hub.apk");
                if (file.exists()) {
                    file.delete();
                }
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Total size in bytes as reported by the server; it is the divisor for the
                // percentage below.
                long contentLength = connection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/Play Arena/Arena_Hub.apk");
                byte[] buffer = new byte[1024];
                long downloaded = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read != -1) {
                        downloaded += read;
                        // The percentage is bytes so far × 100 / total, computed in long so the
                        // multiplication does not overflow for large files. For example, 512000 of
                        // 2048000 bytes gives 25.
                        publishProgress(String.valueOf((int) (downloaded * 100 / contentLength)));
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        // At the end of the stream both streams are flushed and closed, and null
                        // is returned to signal success.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        return null;
                    }
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // Not null, so onDownloadComplete reports the failure
                return e.toString();
            }
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            updateProgress(progress);
        }

        @Override
        protected void onPostExecute(String error) {
            onDownloadComplete(error);
        }

        protected void updateProgress(String... progress) {
            // An empty value is skipped. Any other value must parse as an integer for %d, so "25"
            // shows "25%" under the heading text.
            if (!progress[0].equals("")) {
                progressText.setText(String.format("Updating Arena Hub...\n\n%d%%", Integer.valueOf(progress[0])));
            }
        }

        protected void onDownloadComplete(String error) {
            // Success shows a completion toast, and any error string shows AppConstant.NO_DATA
            // instead.
            DialogHelper.showToast(this.activity, error == null ? "Download Complete!" : AppConstant.NO_DATA);
            if (error == null)
                installApk();
            // Closes the outer activity after the installer intent, if any, has been started.
            finish();
        }
    }

    /**
     * Does nothing when the file is missing, is not an APK by name, or fails the signature check.
     * Exceptions raised while building or starting the intent are printed and not rethrown.
     */
    public void installApk() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Play Arena/Arena_Hub.apk");
        try {
            if (file.exists()) {
                // Takes the text after the last dot of the file name; for example, "name.apk"
                // splits into "name" and "apk".
                if (file.getName().split(Pattern.quote("."))[file.getName().split(Pattern.quote(".")).length - 1].equals("apk")
                        && isSignedLikeThisApp(file)) {
                    Intent intent;
                    // API 24+ needs a content URI from the FileProvider
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                        intent = new Intent("android.intent.action.VIEW").setDataAndType(apkUri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // Before API 24 the plain file URI is passed and the installer is started
                        // in a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's array element by element in
     * the same order.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
