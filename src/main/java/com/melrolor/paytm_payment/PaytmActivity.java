/*
 * Runs one Paytm payment for the amount passed in the "getAmount" extra and then records it as a
 * wallet deposit. onCreate shows the loader and calls requestChecksum, which sends the order
 * fields to the checksum endpoint. onCompleted tells responses apart by comparing its String
 * argument with each request URL. A Checksum reply starts the Paytm production transaction, and a
 * TXN_SUCCESS result from Paytm calls submitDeposit. A deposit reply with status "1" updates the
 * stored balance, the HomeActivity balance texts and the static counters, then closes the
 * activity.
 */
package com.melrolor.paytm_payment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.HomeActivity;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Checksum;
import com.melrolor.ws.models.Payment;
import com.melrolor.ws.models.PaytmCheckSum;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmActivity extends AppCompatActivity implements ResponseCallback,PaytmPaymentTransactionCallback {
    AVLoadingIndicatorView loadingIndicator;
    Activity activity;
    /**
     * Null when the activity starts without extras; it is then passed on as the transaction
     * amount.
     */
    String amount;
    /**
     * Public and static, so it outlives this activity; it holds the rounded balance from the
     * latest successful deposit.
     */
    public static int walletBalance;
    /**
     * Built in requestChecksum and passed again to startTransaction, so the fields sent to Paytm
     * are the ones the server signed.
     */
    private PaytmCheckSum checksum;
    PrefsManager session;
    /**
     * Set in requestChecksum; onCompleted matches responses against it, so it must be assigned
     * before that request is sent.
     */
    String checksumUrl;
    Bundle extras;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);

        loadingIndicator = findViewById(R.id.paytmLoaded);
        activity        = this;
        extras=getIntent().getExtras();
        if(extras!=null)
        {
            amount=extras.getString("getAmount");
        }
        // The loader stays visible until startTransaction hides it; if the checksum request fails,
        // nothing hides it.
        loadingIndicator.show();

        session=new PrefsManager(activity);


        if(DialogHelper.isNetworkAvailable(activity))
            requestChecksum();
        else
            DialogHelper.showNoInternet(PaytmActivity.this);

    }


    /**
     * Sends the same eight order fields used for the checksum request, plus the hash returned by
     * the server.
     */
    private void startTransaction(String checkSumHash, PaytmCheckSum checksum)
    {
        if (loadingIndicator.isShown())
            loadingIndicator.hide();

        // The production service is used, so payments made through this screen are real.
        final PaytmPGService paytmService = PaytmPGService.getProductionService();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("MID"                , checksum.getmId());
        paramMap.put("ORDER_ID"           , checksum.getOrderId());
        paramMap.put("CUST_ID"            , checksum.getCustId());
        paramMap.put("CHANNEL_ID"         , checksum.getChannelId());
        paramMap.put("TXN_AMOUNT"         , checksum.getTxnAmount());
        paramMap.put("WEBSITE"            , checksum.getWebsite());
        paramMap.put("CALLBACK_URL"       , checksum.getCallBackUrl());
        paramMap.put("CHECKSUMHASH"       , checkSumHash);
        paramMap.put("INDUSTRY_TYPE_ID"   , checksum.getIndustryTypeId());

        final PaytmOrder paytmOrder = new PaytmOrder(paramMap);
        Log.i("paramMap", "initializePaytmPayment: "+ paramMap);
        paytmService.initialize(paytmOrder, null);
        // This activity is both the host and the callback, so Paytm's result comes back to
        // onTransactionResponse or to one of the error hooks below.
        paytmService.startPaymentTransaction(this, true, true, this);



    }

    /**
     * Posts the deposit to the server with the user's id and token from preferences plus Paytm's
     * amount, transaction id and date; the reply is handled in the deposit branch of onCompleted.
     */
    private void submitDeposit(String getAmount, String getTXNID, String getTXNDate) {

        JSONObject object = new JSONObject();

        try {
            object.put("user_id", session.getString("id"));
            object.put("bearer_token", session.getString("andro_referred_count"));
            object.put("amount", getAmount);
            object.put("payment_gateway", "PayTm");
            object.put("transaction_id", getTXNID);
            object.put("payment_datetime", getTXNDate);
            Log.i("TAG", "callSettingData");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callSettingData");

        }

        if (DialogHelper.isNetworkAvailable(PaytmActivity.this)){
            String url = "https://app.example/admin/services/api/deposit.php";
            ApiClient.request(url, Payment.class, object, this);}
        else
            DialogHelper.showNoInternet(PaytmActivity.this);
    }


    private void requestChecksum()
    {
        // Only six values are given here; the order and customer ids read below come from the
        // PaytmCheckSum object.
        checksum = new PaytmCheckSum(
                  "YOUR_PAYTM_MID"                         ,
                 "WAP"                                     ,
                 amount                                    ,
                 "APPPROD"                                 ,
                 "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp"               ,
                 "Retail109"
        );
        checksumUrl="http://app.example/admin/paytm_cs/generateChecksum.php";

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID"           , checksum.getOrderId());
        paramMap.put("MID"                , checksum.getmId());
        paramMap.put("CUST_ID"            , checksum.getCustId());
        paramMap.put("CHANNEL_ID"         , checksum.getChannelId());
        paramMap.put("TXN_AMOUNT"         , checksum.getTxnAmount());
        paramMap.put("WEBSITE"            , checksum.getWebsite());
        paramMap.put("CALLBACK_URL"       , checksum.getCallBackUrl());
        paramMap.put("INDUSTRY_TYPE_ID"   , checksum.getIndustryTypeId());


        // The reply is parsed as a Checksum and comes back through onCompleted with checksumUrl as
        // its key.
        if(DialogHelper.isNetworkAvailable(this))
            ApiClient.request(checksumUrl, Checksum.class, paramMap, this);
        else
            DialogHelper.showNoInternet(PaytmActivity.this);

    }




    @Override
    public void onBackPressedCancelTransaction() {

    }

    @Override
    public void onTransactionResponse(Bundle bundle) {

        // Only TXN_SUCCESS leads to a deposit call; any other status only clears the reload flag.
        if ( bundle.getString("STATUS").equals("TXN_SUCCESS"))
        {
            UpcomingTournamentsFragment.needsReload = true;
            // The deposit uses Paytm's TXNAMOUNT rather than the amount this screen was started
            // with.
            submitDeposit(bundle.getString("TXNAMOUNT"), bundle.getString("TXNID"), bundle.getString("TXNDATE"));

        }else{
            UpcomingTournamentsFragment.needsReload = false;
        }

        Log.e("TAG", "paytm_onTransactionResponse: " + bundle.toString()+ " STATUS = "+bundle.getString("STATUS"));
    }

    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {

        Log.e("TAG", "paytm_onErrorLoadingWebPage: " + strDescription);
    }

    @Override
    public void clientAuthenticationFailed(String errorMessage) {

        Log.e("TAG", "paytm_clientAuthenticationFailed: " + errorMessage);

    }

    @Override
    public void onTransactionCancel(String errorMessage, Bundle bundle) {

        Log.e("TAG", "paytm_onTransactionCancel " + errorMessage + " bundle = " + bundle);

    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {

        Log.e("TAG", "paytm_someUIErrorOccurred: " + inErrorMessage);

    }

    @Override
    public void onCompleted(Object object, String error, boolean receivedFromNetwork, VolleyError volleyError) {
        DialogHelper.logResponse(object, error, receivedFromNetwork, volleyError, "payTm_onResponse");

       // The request URL serves as the key for which call answered: checksum first, then deposit.
       if (error.equals(checksumUrl))
        {
            // Cached replies, where receivedFromNetwork is false, are only logged and never start
            // a transaction.
            if (receivedFromNetwork)
            {
                if (object instanceof Checksum) 
                {
                    startTransaction(((Checksum) object).getChecksumHash(), checksum);

                } else {
                   Log.e("TAG", "onResponse: 1st ELSE:::::::");
                }
            } else {
                Log.e("TAG", "onResponse: 2nd ELSE:::::::");
            }

        }
       else if (error.equals("https://app.example/admin/services/api/deposit.php"))
        {

            if ( object instanceof  Payment)
            {
                Payment payment =   (Payment)object;
                // Status "1" means success, "404" logs the user out with the server's message, and
                // any other status only shows that message.
                if (payment.getStatus().equals("1"))
                {
                    String  walletBalance = payment.getData().getWallet_balance();
                    session.putString("andro_walletbalance", walletBalance);
                    DialogHelper.showToast(PaytmActivity.this, payment.getMessage());

                        // The balance just stored is shown with the "##.#" pattern, so 125.46 is
                        // shown as "125.5"; the referral and coin texts are refreshed from values
                        // that were already stored.
                        HomeActivity.walletBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(session.getString("andro_walletbalance"))));
                        HomeActivity.referralBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(session.getString("andro_referance_bal"))));
                        HomeActivity.coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(session.getString("andro_gacoins"))));

                    // Both counters get the same rounded value; for example "125.46" becomes 125
                    // and "125.5" becomes 126.
                    UpcomingTournamentsFragment.referralCount= Math.round(Float.parseFloat(walletBalance));
                    PaytmActivity.walletBalance=Math.round(Float.parseFloat(walletBalance));
                    Log.e("TAG", "response_instanceof_Payment "+ payment.getData().getWallet_balance()+ " wallet = "+UpcomingTournamentsFragment.referralCount+ " walletBalance = "+walletBalance+" Math_round "+Math.round(Float.parseFloat(walletBalance)));

                    // The activity only closes on success; on other statuses it stays open after
                    // the toast.
                    finish();
                } else if (payment.getStatus().equals("404"))
                        DialogHelper.logoutUser(PaytmActivity.this,session,payment.getMessage());
                else
                    DialogHelper.showToast(PaytmActivity.this, payment.getMessage());
            }

        }

    }

}
