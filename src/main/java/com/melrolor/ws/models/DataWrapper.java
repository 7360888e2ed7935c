/*
 * Static Gson helpers turn JSON text into Setting_data or PayUMoney; each call builds a new Gson.
 */
package com.melrolor.ws.models;

import com.google.gson.Gson;

public class DataWrapper {

    // to convert json to object
    public static Setting_data fromJson(String json) {
        return new Gson().fromJson(json, Setting_data.class);
    }
    public static PayUMoney fromJsonPay(String json) {
        return new Gson().fromJson(json, PayUMoney.class);
    }


    /**
     * With no fields of its own, this serializes to an empty JSON object.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
