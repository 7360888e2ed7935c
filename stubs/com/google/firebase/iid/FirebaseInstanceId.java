/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID 17.x, not served by
 * any registry): the push token, made once for the install and kept in the app's storage. When it is
 * first made (at the app's start, where the topic subscription asks for it), it is handed to the
 * app's com.google.firebase.INSTANCE_ID_EVENT service, as Firebase does. The app's context is the
 * process's application (Firebase's own start-up provider isn't rebuilt here).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getToken() {
        Context context = context();
        SharedPreferences store = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = "stub-" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
            Intent refresh = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setPackage(context.getPackageName());
            ResolveInfo service = context.getPackageManager().resolveService(refresh, 0);
            if (service != null)
                context.startService(refresh.setClassName(context, service.serviceInfo.name));
        }
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token = getToken();
        return Tasks.forResult(() -> token);
    }
}
