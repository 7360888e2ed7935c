/*
 * Static string settings for Paytm: a merchant ID and a live merchant ID, a live merchant key,
 * channel, industry type, website and callback URL.
 */
package com.melrolor.paytm_payment;

public class Constants {
    public static final String M_ID = "YOUR_PAYTM_MERCHANT_ID";
    public static final String M_ID_LIVE = "YOUR_PAYTM_LIVE_MERCHANT_ID";
    public static final String CHANNEL_ID = "WAP";
    public static final String INDUSTRY_TYPE_ID = "Retail109";
    public static final String WEBSITE = "APPPROD";
    public static final String CALLBACK_URL = "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";
    public static final String MERCHANT_KEY_LIVE = "YOUR_PAYTM_MERCHANT_KEY";
}
