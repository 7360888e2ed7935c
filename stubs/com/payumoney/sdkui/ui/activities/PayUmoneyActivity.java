/*
 * Stand-in for the PayUmoney SDK's payment screen (PayUmoney PnP SDK, not served by any registry):
 * there is no gateway here, so it hands back at once a FAILED transaction and closes. Only test code
 * may switch it to paid (the package-private field below, set from src/test).
 */
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

public class PayUmoneyActivity extends Activity {
    /** Set to true by test code only; the app itself never gets a paid answer. */
    static boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(
                paid ? TransactionResponse.TransactionStatus.SUCCESSFUL : TransactionResponse.TransactionStatus.FAILED,
                "{\"status\":\"" + (paid ? "success" : "failure") + "\",\"txnid\":\"" + getIntent().getStringExtra("txnid")
                        + "\",\"amount\":\"" + getIntent().getStringExtra("amount") + "\"}",
                paid ? "Payment successful" : "Payment not completed"));
        setResult(RESULT_OK, data);
        finish();
    }
}
