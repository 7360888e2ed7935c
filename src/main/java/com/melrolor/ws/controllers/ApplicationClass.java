package com.melrolor.ws.controllers;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v7.app.e;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.n;
import com.melrolor.R;
import com.melrolor.activity.SplashScreen;
import com.google.android.gms.e.c;
import com.google.android.gms.e.g;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.ab;
import com.onesignal.ac;
import com.onesignal.ad;
import com.onesignal.ak;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class ApplicationClass extends Application {

    private static final String TAG = ApplicationClass.class.getSimpleName();

    private RequestQueue requestQueue;
    private static ApplicationClass instance;

    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req)
    {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public void printKeyHash(){
        try
        {
            PackageInfo info = getPackageManager().getPackageInfo("com.melrolor", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures)
            {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.e("KeyHash:::::", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {}
    }



    @Override
    public void onCreate() {
        super.onCreate();
        printKeyHash();
        e.a(true);
        n.a(getApplicationContext());
        instance = ApplicationClass.this;



        ak.b(this)
                .a(new NotificationReceivedHandler())
                .a(new NotificationOpenedHandler())
                .a(ak.l.Notification)
                .a(true)
                .a();

        FirebaseMessaging.a().a(getString(R.string.topic_name)).a(new c<Void>() {
            @Override
            public void a(g<Void> task) {

            }
        });

    }

    class NotificationReceivedHandler implements ak.k {
        @Override
        public void a(ab notification) {
            JSONObject data = notification.d.f;
            if (data != null) {
                String link = data.optString("link", null);
                if (link != null)
                    Log.e("OneSignalExample", "link set with value: " + link);
            }
        }
    }

    class NotificationOpenedHandler implements ak.j {
        @Override
        public void a(ad result) {
            ac.a_2 actionType = result.b.a;
            JSONObject data = result.a.d.f;
            if (data != null) {
                Log.e("OneSignaldata","data set with value: " + data);

                String link = data.optString("link", null);
                if (link != null)
                    Log.e("OneSignalExample", "customkey set with value: " + link);

                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

            } else {

                Intent in = new Intent(instance, SplashScreen.class);
                in.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
            if (actionType == ac.a_2.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
        }
    }

}
