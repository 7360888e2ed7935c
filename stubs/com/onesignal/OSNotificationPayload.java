/* Stand-in for OneSignal 3.x's com.onesignal.OSNotificationPayload (the notification's content). */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
