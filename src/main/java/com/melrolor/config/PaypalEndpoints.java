/*
 * Holds the PayPal OAuth token and payment endpoint URLs as mutable statics.
 */
package com.melrolor.config;

public class PaypalEndpoints {
    public static String tokenUrl = "https://api.paypal.com/v1/oauth2/token";
    public static String paymentUrl = "https://api.paypal.com/v1/payments/payment";
}
