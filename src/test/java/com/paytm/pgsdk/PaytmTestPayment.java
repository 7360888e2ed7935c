package com.paytm.pgsdk;

/** Test code only: makes the Paytm stand-in answer the next transactions as paid (or not). */
public class PaytmTestPayment {
    public static void setPaid(boolean paid) {
        PaytmPGService.paid = paid;
    }
}
