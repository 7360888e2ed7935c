/*
 * Runs a payment through the PayUmoney SDK for an amount passed in the starting intent. onCreate
 * shows a loading indicator and calls startpay, which fills the SDK builder. Once the payment
 * parameters build, startpay calls getHashkey to post the same fields to the hash server.
 * onCompleted takes the returned string as the merchant hash and starts the PayUmoney flow. The
 * flow's result comes back in onActivityResult, which hides the indicator, records a successful
 * payment through callSettingData and then closes the activity. The builder, paymentParam, amount
 * and txnid fields carry state between these steps.
 */
package com.melrolor.PayU;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melrolor.R;
import com.melrolor.ApiClient;
import com.melrolor.util.PrefsManager;
import com.melrolor.util.DialogHelper;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Payment;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ResponseCallback for both the hash request and the deposit request, so onCompleted
 * must tell them apart by the called API.
 */
public class PayUActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * The builder is filled once in startpay, and paymentParam stays null until builder.build()
     * succeeds there.
     */
    PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
    PayUmoneySdkInitializer.PaymentParam paymentParam = null;
    /**
     * Set in getHashkey before the request is sent, so onCompleted can match the reply to it.
     */
    String CHECSUM_URL;
    AVLoadingIndicatorView payULoaded;
    PrefsManager tinyDB;
    String TAG = "PayUActivity";
    /**
     * The hash request carries the same txnid, amount, product name, first name and email that the
     * builder gets, so a change to any of them must reach both places.
     */
    String txnid = "txt12346";
    String amount = "20";
    String phone = "9000000001";
    String prodname = "Sample Course";
    String firstname = "PayUmoney";
    String email = "payer@mail.example";
    String merchantId = "MERCHANT_ID", merchantkey = "MERCHANT_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_u);
        tinyDB = new PrefsManager(this);

        payULoaded = findViewById(R.id.payULoaded);
        payULoaded.show();

        // Replaces the default amount with the caller's "getAmount" extra; if that extra is
        // absent, amount becomes null.
        amount = getIntent().getStringExtra("getAmount");

        // The SDK receives this phone value, not the field's default.
        phone = "9000000002";
        startpay();
    }

    public void startpay() {
        // Udf1 through Udf10 are all empty strings and debug mode is on; the key and merchant ID
        // come from the fields.
        builder.setAmount(amount)                          // Payment amount
                .setTxnId(txnid)                     // Transaction ID
                .setPhone(phone)                   // User Phone number
                .setProductName(prodname)                // Product Name or description
                .setFirstName(firstname)                              // User First name
                .setEmail(email)              // User Email ID
                .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")
                .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")
                .setUdf1("")
                .setUdf2("")
                .setUdf3("")
                .setUdf4("")
                .setUdf5("")
                .setUdf6("")
                .setUdf7("")
                .setUdf8("")
                .setUdf9("")
                .setUdf10("").setIsDebug(true)
                .setKey(merchantkey)
                .setMerchantId(merchantId);
        // getHashkey runs only after build() succeeds, so onCompleted never works on a null
        // paymentParam. A build error is only logged, and no request is made.
        try {
            paymentParam = builder.build();
            getHashkey();

        } catch (Exception e) {

            Log.e(TAG, " error s " + e.toString());

        }
    }

    /**
     * Posts key, txnid, amount, productinfo, firstname and email to the hash endpoint. The reply
     * arrives in onCompleted with CHECSUM_URL as the called API.
     */
    public void getHashkey() {

        CHECSUM_URL = Constant.BASE_URL + "payment/payumoney/new_hash.php";
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("key", merchantkey);
        map.put("txnid", txnid);
        map.put("amount", amount);
        map.put("productinfo", prodname);
        map.put("firstname", firstname);
        map.put("email", email);

        ApiClient.request(CHECSUM_URL, String.class, map, this);
    }
    /**
     * Every reply is logged first, but only replies whose called API equals CHECSUM_URL are acted
     * on. Any other reply, such as the deposit call from callSettingData, goes no further.
     */
    @Override
    public void onCompleted(Object response, String CALLED_API, boolean success, VolleyError error) {
        Log.e(TAG,"hash res "+response);
        if (CALLED_API.equals(CHECSUM_URL)) {

            if (success) {
                if (response instanceof String) {
                    String merchantHash = response.toString();

                    // A non-empty string becomes the merchant hash and opens the PayUmoney flow
                    // with the default app theme. An empty string shows a toast and stops there.
                    if (!merchantHash.isEmpty() && !merchantHash.equals("")) {
                        paymentParam.setMerchantHash(merchantHash);

                        PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam,
                                PayUActivity.this, R.style.AppTheme_default, false);

                    } else {
                        Toast.makeText(PayUActivity.this, "Could not generate hash", Toast.LENGTH_SHORT).show();
                        Log.e(TAG,"hash empty");
                    }
                } else {
                    // Reached when a successful reply is not a String.
                    Log.e("TAG", "onResponse: 1st ELSE:::::::");
                }
            } else {
                // Reached when the hash request did not succeed.
                Log.e("TAG", "onResponse: 2nd ELSE:::::::");
            }
        }
    }

    /**
     * Every result, whatever its codes, hides the loader if it is showing and ends with finish().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payULoaded.isShown()) {
            payULoaded.hide();
        }
        Log.e("StartPaymentActivity", "request code " + requestCode + " resultcode " + resultCode);
        // Only a payment-request result with RESULT_OK and non-null data is read; any other result
        // goes straight to finish().
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                // Only a SUCCESSFUL status sends the deposit record. The PayU response and
                // transaction details are logged whatever the status.
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    callSettingData();
                }

                String payuResponse = transactionResponse.getPayuResponse();
                String merchantResponse = transactionResponse.getTransactionDetails();
                Log.e(TAG,"payuResponse_merchantResponse"+payuResponse+"---"+merchantResponse);
            }
        }
        // finish() also runs on the success path, right after callSettingData has issued its
        // request.
        finish();
    }

    /**
     * Builds the deposit record from the stored user id and token plus this payment's amount and
     * txnid, leaving payment_datetime empty. It sends the record only when the network is
     * available and otherwise shows a no-internet dialog. The reply comes back to onCompleted.
     */
    private void callSettingData() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            jsonObject.put("amount", amount);
            jsonObject.put("payment_gateway", "payUmoney");
            jsonObject.put("transaction_id", txnid);
            jsonObject.put("payment_datetime", "");
            Log.i(TAG, "callSettingData: " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "callSettingData: " + jsonObject);
        }

        if (DialogHelper.isNetworkAvailable(this)) {
            ApiClient.request("http://api-host.example/site-admin/services/api/deposit.php", Payment.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }
}
