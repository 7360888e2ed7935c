/*
 * Wraps one private SharedPreferences file named after the app's package and offers typed get and
 * put calls with fixed defaults. Getters do not throw on a missing key; they return 0, a single
 * space, or false. Each put checks its key for null, and putString checks its value too. It then
 * writes through its own editor with apply(), so the in-memory value changes at once and the disk
 * write follows asynchronously.
 */
package com.melrolor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private SharedPreferences preferences;
    /**
     * These fields hold preference key names, not stored values.
     */
    public String token = "token";
    public String emailReceived = "email_recieved";
    public String userEmail = "user_email";
    public String ratingGiven = "rating_given";
    public String activeStatus = "active_status";
    public String acLink = "ac_link";
    public String privacyLink = "privacy_link";
    public String introOver = "is_intro_over";
    private String blank = "";

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key in the file, including ones callers want kept; logoutUser writes those
        // back afterwards.
        this.preferences.edit().clear().apply();
    }

    public void putInt(final String key, final int value) {
        this.requireKey(key);
        this.preferences.edit().putInt(key, value).apply();
    }

    public void putString(final String key, final String value) {
        this.requireKey(key);
        this.requireValue(value);
        this.preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(final String key, final boolean value) {
        this.requireKey(key);
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public boolean hasKey(final String key) {
        return this.preferences.contains(key);
    }

    public int getInt(final String key) {
        return this.preferences.getInt(key, 0);
    }

    public String getString(final String key) {
        // A missing key returns a single space rather than null or "", so callers testing for
        // emptiness must also check for " ".
        return this.preferences.getString(key, " ");
    }

    public boolean getBoolean(final String key) {
        return this.preferences.getBoolean(key, false);
    }

    /**
     * Throws before any editor is opened, so nothing is written for a null key.
     */
    public void requireKey(final String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void requireValue(final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
