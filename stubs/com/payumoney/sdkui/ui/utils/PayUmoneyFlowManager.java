/*
 * Stand-in for com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager (PayUmoney PnP SDK, not served by
 * any registry): starts the payment screen for a result (REQUEST_CODE_PAYMENT). Here that screen is
 * PayUmoneyActivity, which answers at once with a transaction that was not paid.
 */
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

public class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity context, int style, boolean overrideResultScreen) {
        Intent intent = new Intent(context, PayUmoneyActivity.class);
        intent.putExtra("amount", paymentParam.getParams().get("amount"));
        intent.putExtra("txnid", paymentParam.getParams().get("txnid"));
        context.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
