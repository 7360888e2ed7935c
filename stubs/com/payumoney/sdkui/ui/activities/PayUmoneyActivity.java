/*
 * Stand-in for the PayUmoney SDK's payment screen (PayUmoney PnP SDK, not served by any registry):
 * there is no gateway here, so it hands back at once a FAILED transaction and closes.
 */
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

public class PayUmoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(
                TransactionResponse.TransactionStatus.FAILED,
                "{\"status\":\"failure\",\"txnid\":\"" + getIntent().getStringExtra("txnid") + "\"}",
                "Payment not completed"));
        setResult(RESULT_OK, data);
        finish();
    }
}
