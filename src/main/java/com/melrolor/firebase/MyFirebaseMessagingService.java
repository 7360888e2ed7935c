/*
 * Stores each refreshed Firebase registration token in preferences under DEVICE_TOKEN, after
 * logging it, so other code can read the latest token from there.
 */
package com.melrolor.firebase;

import android.util.Log;

import com.melrolor.util.PrefsManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseMessagingService extends FirebaseInstanceIdService {
    PrefsManager sessionManager;

    @Override public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.e("TAG", "Refreshed token::::: " + refreshedToken);
        // A new PrefsManager is built from the application context on every refresh; the field
        // only ever holds the one from the latest call.
        sessionManager=new PrefsManager(getApplicationContext());
        sessionManager.putString("DEVICE_TOKEN", refreshedToken);
    }
}
