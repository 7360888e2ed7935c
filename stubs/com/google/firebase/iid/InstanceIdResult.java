/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase Instance ID 17.x, not served by
 * any registry).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
