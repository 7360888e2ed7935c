/* Stand-in for OneSignal 3.x's com.onesignal.OSNotification (the received notification). */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
