/*
 * Single callback passing response, message, success flag and VolleyError together.
 */
package com.melrolor.ws.interfaces;

import com.android.volley.VolleyError;

public interface VolleyResponseListener {
    void onResponse(Object response, String message, boolean isSuccess, VolleyError error);
}
