/*
 * Holds shared constants: the base URL for the hash request, a server folder URL, and two long
 * timeout values.
 */
package com.melrolor.PayU;

public class Constant {
    public static final String BASE_URL = "https://hash-server.example/";

    public static final String SERVER_main_folder = "http://demo-host.example/app-folder/";
    public final static long API_CONNECTION_TIMEOUT = 1201;
    public final static long API_READ_TIMEOUT = 901;
}
