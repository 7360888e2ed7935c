/* Stand-in for OneSignal 3.x's com.onesignal.OSNotificationOpenResult (what an opened notification hands over). */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
