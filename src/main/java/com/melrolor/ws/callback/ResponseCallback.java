/*
 * Reports a finished Volley request: result, request type, success flag and error.
 */
package com.melrolor.ws.callback;

import com.android.volley.VolleyError;

public interface ResponseCallback {


    void onCompleted(Object callbackObject, String requestType, boolean isSuccess, VolleyError error);
}
