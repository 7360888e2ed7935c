/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Messaging 17.x, not served
 * by any registry): topic subscription, which needs the push token (made here at the app's start)
 * and then completes at once.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        FirebaseInstanceId.getInstance().getToken();
        return Tasks.forResult(null);
    }
}
