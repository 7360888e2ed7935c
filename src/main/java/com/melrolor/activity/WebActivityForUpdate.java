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
    private static String apkUrl = System.getProperty("melrolor.base_url", "https://www.arenahub.example/") + "Final_Arena_Hub_App.apk";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_for_update);
        progressText = (TextView) findViewById(R.id.tvProgress);
        activity = this;
        DialogHelper.getAppDirectory();
        final Button updateButton = (Button) findViewById(R.id.btnUpdate);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateButton.setVisibility(8);
                new DownloadTask(activity, apkUrl).execute(new String[]{apkUrl});
            }
        });
    }

    public class DownloadTask extends AsyncTask<String, String, String> {
        Activity activity;
        String url;

        public DownloadTask(Activity activity, String str) {
            this.activity = activity;
            url = str;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strArr) {
            try {
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Play Arena/Arena_Hub.apk");
                if (file.exists()) {
                    file.delete();
                }
                URL url = new URL(strArr[0]);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                long contentLength = (long) openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/Play Arena/Arena_Hub.apk");
                byte[] bArr = new byte[1024];
                long j = 0;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        j += (long) read;
                        String str = "";
                        publishProgress(new String[]{str + String.valueOf((int) (j * 100 / contentLength))});
                        fileOutputStream.write(bArr, 0, read);
                    } else {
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
        protected void onProgressUpdate(String... strArr) {
            updateProgress(strArr);
        }

        @Override
        protected void onPostExecute(String str) {
            onDownloadComplete(str);
        }

        protected void updateProgress(String... strArr) {
            if (!strArr[0].equals("")) {
                progressText.setText(String.format("Updating Arena Hub...\n\n%d%%", Integer.valueOf(strArr[0])));
            }
        }

        protected void onDownloadComplete(String str) {
            DialogHelper.showToast(this.activity, str == null ? "Download Complete!" : AppConstant.NO_DATA);
            if (str == null)
                installApk();
            finish();
        }
    }

    public void installApk() {
        String str = Environment.getExternalStorageDirectory().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("/Play Arena/Arena_Hub.apk");
        File file = new File(sb.toString());
        try {
            if (file.exists()) {
                if (file.getName().split(Pattern.quote("."))[file.getName().split(Pattern.quote(".")).length - 1].equals("apk")
                        && isSignedLikeThisApp(file)) {
                    Intent intent;
                    // API 24+ needs a content URI from the FileProvider
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri a = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                        intent = new Intent("android.intent.action.VIEW").setDataAndType(a, "application/vnd.android.package-archive");
                        intent.addFlags(1);
                    } else {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.setFlags(268435456);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
