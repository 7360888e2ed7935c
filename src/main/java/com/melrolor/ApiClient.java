/*
 * Sends each request through the application's Volley queue as a POST, with either a JSON body or
 * a form, and hands the reply to deliver, which maps it onto the caller's model with one shared
 * Gson. The callback always receives the url the caller passed, not the resolved address. Screens
 * therefore tell their replies apart by comparing that url with their own constants.
 */
package com.melrolor;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.melrolor.constants.WebConstant;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.controllers.ApplicationClass;

import org.json.JSONObject;

import java.util.Map;

/**
 * Every server call: posts to WebConstant.BASE_URL + the file name at the end of the caller's URL,
 * parses the reply into the given model class and calls back with the caller's own URL string.
 */
public class ApiClient {

    private static final Gson gson = new Gson();

    public static void request(final String url, final Class<?> model, JSONObject body, final ResponseCallback callback) {
        ApplicationClass.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, endpoint(url), body,
                response -> deliver(url, model, response.toString(), callback),
                error -> callback.onCompleted(null, url, false, error)));
    }

    /** A form post, for the payment gateway's checksum file. */
    public static void request(final String url, final Class<?> model, final Map<String, String> form, final ResponseCallback callback) {
        ApplicationClass.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, endpoint(url),
                response -> deliver(url, model, response, callback),
                error -> callback.onCompleted(null, url, false, error)) {
            // Volley form-encodes the map returned here as the POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return form;
            }
        });
    }

    private static String endpoint(String url) {
        // Only the part after the last '/' is kept: "a/b/my_profile" gives BASE_URL +
        // "my_profile". A url with no '/' gives index -1 + 1 = 0, so the whole string is appended.
        return WebConstant.BASE_URL + url.substring(url.lastIndexOf('/') + 1);
    }

    private static void deliver(String url, Class<?> model, String reply, ResponseCallback callback) {
        Object parsed;
        try {
            parsed = gson.fromJson(reply, model);
        } catch (RuntimeException e) {
            callback.onCompleted(null, url, false, new ParseError(e));
            return;
        }
        callback.onCompleted(parsed, url, true, null);
    }
}
