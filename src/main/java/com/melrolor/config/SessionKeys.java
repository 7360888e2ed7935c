/*
 * Holds two mutable static key strings named for login and verification state.
 */
package com.melrolor.config;

public class SessionKeys {
    public static String loggedInKey = "andro_is_user_already_logged_in";
    public static String verifiedKey = "andro_is_user_already_VERIFIED";
}
