/*
 * Shows the stored wallet balance and handles four taps. Back closes the screen. Paytm and PayU
 * open the same add-money dialog and differ only in the activity class passed to it. PayPal starts
 * the web view with the payment URL. Balances are only read from PrefsManager here, never written.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.melrolor.PayU.PayUActivity;
import com.melrolor.R;
import com.melrolor.config.PaypalEndpoints;
import com.melrolor.paypal_payment.Paypal_Webview_Activity;
import com.melrolor.paytm_payment.PaytmActivity;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;

/**
 * Add balance: pick a payment gateway; Paytm and PayU ask the amount first (showAddMoneyDialog),
 * PayPal opens its web page. A return with extra "Response" = "Success" tells the user.
 */
public class SelectPaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private CustomPoppinsTextView balanceText, paytmButton, payUButton, paypalButton;
    /**
     * Created in initViews before any click listener is set, so onClick can always read balances
     * from it.
     */
    PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        initViews();
        // Read only in onCreate, so only the intent that created this screen is checked. A missing
        // extra, or any value other than exactly "Success", shows nothing.
        if ("Success".equals(getIntent().getStringExtra("Response"))) {
            DialogHelper.showToast(this, "Payment successful, your balance will be updated shortly");
        }
    }

    private void initViews() {
        prefs = new PrefsManager(this);
        backButton = findViewById(R.id.ivBack);
        balanceText = findViewById(R.id.tvBalance);
        paytmButton = findViewById(R.id.tvPaytm);
        payUButton = findViewById(R.id.tvPayU);
        paypalButton = findViewById(R.id.tvPaypal);

        // Shows the stored text as it is, with no parsing or formatting.
        balanceText.setText(prefs.getString("andro_walletbalance"));

        backButton.setOnClickListener(this);
        paytmButton.setOnClickListener(this);
        payUButton.setOnClickListener(this);
        paypalButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvPaytm:
                // Both balances are read again from prefs on each tap, not taken from balanceText.
                DialogHelper.showAddMoneyDialog(this, prefs.getString("andro_walletbalance"), prefs.getString("andro_referance_bal"), PaytmActivity.class, "", "", "", "", "");
                break;

            case R.id.tvPayU:
                DialogHelper.showAddMoneyDialog(this, prefs.getString("andro_walletbalance"), prefs.getString("andro_referance_bal"), PayUActivity.class, "", "", "", "", "");
                break;

            case R.id.tvPaypal:
                Intent intent = new Intent(this, Paypal_Webview_Activity.class);
                // The web view activity receives the address under the key "url_to_open".
                intent.putExtra("url_to_open", PaypalEndpoints.paymentUrl);
                startActivity(intent);
                break;
        }
    }
}
