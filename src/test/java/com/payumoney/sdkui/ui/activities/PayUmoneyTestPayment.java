package com.payumoney.sdkui.ui.activities;

/** Test code only: makes the PayU stand-in answer the next transactions as paid (or not). */
public class PayUmoneyTestPayment {
    public static void setPaid(boolean paid) {
        PayUmoneyActivity.paid = paid;
    }
}
