/*
 * Sets the app up at process start: it logs the signing key hashes, enables vector compat, starts
 * the Facebook SDK, saves itself as the singleton and starts OneSignal and a Firebase topic
 * subscription. Other code reaches it through getInstance to queue Volley requests on one shared,
 * lazily built queue. OneSignal's handlers log any "link" payload; when a notification is opened,
 * they open that link's Play Store page or else launch SplashScreen.
 */
package com.melrolor.ws.controllers;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v7.app.AppCompatDelegate;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.melrolor.R;
import com.melrolor.activity.SplashScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class ApplicationClass extends Application {

    private static final String TAG = ApplicationClass.class.getSimpleName();

    private RequestQueue requestQueue;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static ApplicationClass instance;

    public static synchronized ApplicationClass getInstance() {
        return instance;
    }

    /**
     * Every request is tagged with TAG, which lets them all be cancelled as one group with
     * cancelAll(TAG).
     */
    public <T> void addToRequestQueue(Request<T> req)
    {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * The queue is built from the application context on first use and reused for every later
     * request.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of the package; any lookup or digest
     * failure is silently ignored.
     */
    public void printKeyHash(){
        try
        {
            // The package name is fixed here; if it differs from the app's id,
            // NameNotFoundException is caught and nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo("com.melrolor", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures)
            {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.e("KeyHash:::::", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        }
        catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | NullPointerException ignored) {}
    }



    @Override
    public void onCreate() {
        super.onCreate();
        printKeyHash();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Set before OneSignal starts, because the opened handler uses instance to launch
        // SplashScreen.
        instance = ApplicationClass.this;



        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications, and the device is unsubscribed while the user has notifications turned
        // off.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // The completion listener is empty, so the subscription's result is never checked.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_name)).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

            }
        });

    }

    class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            if (data != null) {
                // optString with a null fallback returns null when the payload has no "link" key.
                String link = data.optString("link", null);
                if (link != null)
                    Log.e("OneSignalExample", "link set with value: " + link);
            }
        }
    }

    class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            if (data != null && data.has("link")) {
                Log.e("OneSignaldata","data set with value: " + data);

                String link = data.optString("link", null);
                if (link != null)
                    Log.e("OneSignalExample", "customkey set with value: " + link);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
                // NEW_TASK is needed because the activity is started from the application context
                // and not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {

                Intent intent = new Intent(instance, SplashScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // The button id is logged only when the notification was opened by pressing one of its
            // buttons.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }
    }

}
