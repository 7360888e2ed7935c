/*
 * Stand-in for com.paytm.pgsdk.PaytmPGService (Paytm SDK, not served by any registry). There is no
 * payment page here: a transaction is answered at once as not paid (STATUS "TXN_FAILURE"). Only test
 * code may switch it to paid (the package-private field below, set from src/test).
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PaytmPGService {
    private static final PaytmPGService service = new PaytmPGService();
    /** Set to true by test code only; the app itself never gets a paid answer. */
    static boolean paid;
    private PaytmOrder order;

    public static synchronized PaytmPGService getProductionService() {
        return service;
    }

    /** The second argument is the client certificate, which this stand-in never reads. */
    public synchronized void initialize(PaytmOrder inOrder, Object inCertificate) {
        order = inOrder;
    }

    public synchronized void startPaymentTransaction(Context inCtx, boolean inIsRequiredParamsAreSet, boolean inIsRequiredParamsAreSetForExternalPayment, PaytmPaymentTransactionCallback inPaymentTransactionCallback) {
        Map<String, String> params = order.getRequestParamMap();
        Bundle response = new Bundle();
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("MID", params.get("MID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("CURRENCY", "INR");
        if (paid) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPCODE", "01");
            response.putString("RESPMSG", "Txn Success");
            response.putString("TXNID", "TXN" + System.currentTimeMillis());
            response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "227");
            response.putString("RESPMSG", "Payment not completed");
        }
        inPaymentTransactionCallback.onTransactionResponse(response);
    }
}
