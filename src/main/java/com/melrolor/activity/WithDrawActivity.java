/*
 * Lets the user request a withdrawal after the amount and password are checked locally against
 * stored values. initViews reads the minimum and maximum limits from the settings kept in
 * PrefsManager, shows them, and wires the submit button. If the submitted inputs pass the checks,
 * submitWithdraw posts the amount and the chosen payment method. onCompleted saves the new
 * balances from a successful reply, writes them into HomeActivity's static text views, and closes
 * the screen. Status "404" logs the user out, and other statuses show the server message.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.Setting_data;
import com.melrolor.ws.models.Withdraw;

import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawActivity extends AppCompatActivity implements ResponseCallback {
    private CustomPoppinsEditText amountInput;
    private ImageView backButton;
    /**
     * paymentMethod is set by the radio listener and read again at submit time. minAmount and
     * maxAmount hold the limits as text taken from the settings.
     */
    String amount, password, paymentMethod, minAmount, maxAmount;
    PrefsManager prefManager;
    /**
     * Parsed from the "andro_settingdata" preference; initViews reads the limits from it straight
     * away.
     */
    Setting_data settingData;
    private CustomPoppinsEditText passwordInput;
    private CustomPoppinsTextView submitView;
    private CustomPoppinsTextView limitText;
    RadioGroup paymentGroup;
    RadioButton selectedRadio;
    private int selectedRadioId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_with_draw);
        initViews();
    }

    /**
     * Sends the stored user id and session value together with the amount and method. Without a
     * network only the no-internet dialog appears.
     */
    private void submitWithdraw(String amount, String withdrawMethod) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            jsonObject.put("amount", amount);
            jsonObject.put("withdraw_method", withdrawMethod);
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://arenahub.example/admin/services/api/withdrawal.php", Withdraw.class, jsonObject, this);
            return;
        }
        DialogHelper.showNoInternet(this);
    }

    private void initViews() {
        prefManager = new PrefsManager(this);
        settingData = DataWrapper.fromJson(prefManager.getString("andro_settingdata"));
        submitView = findViewById(R.id.tvSubmit);
        limitText = findViewById(R.id.txtMinMaxAmount);
        paymentGroup = findViewById(R.id.paymentMethod);
        amountInput = findViewById(R.id.etWithdrawAmount);
        passwordInput = findViewById(R.id.etPassword);
        backButton = findViewById(R.id.ivBack);
        // Both limits are read once here and compared as integers at submit time, so they must
        // hold plain integer text.
        minAmount = settingData.getData().getWithdraw_min();
        maxAmount = settingData.getData().getWithdraw_max();
        // Called before the listener is attached, so selecting the default bank option does not
        // trigger onCheckedChanged.
        paymentGroup.check(R.id.radioBtnBank);
        limitText.setText("Minimum withdraw limit is " + minAmount + "\nMaximum withdraw limit is " + maxAmount);
        paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Keeps paymentMethod equal to the label of the newly checked button, which is
                // then logged.
                selectedRadio = findViewById(checkedId);
                paymentMethod = selectedRadio.getText().toString();
                Log.e("TAG", "onCheckedChanged: " + paymentMethod);
            }

        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithDrawActivity.this.onBackPressed();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the checked button when the user taps, so the method sent matches the
                // current selection even if the listener never ran.
                selectedRadioId = paymentGroup.getCheckedRadioButtonId();
                selectedRadio = findViewById(selectedRadioId);
                paymentMethod = String.valueOf(selectedRadio.getText());
                amount = Objects.requireNonNull(amountInput.getText()).toString();
                password = Objects.requireNonNull(passwordInput.getText()).toString();
                if (amount.equals("")) {
                    Toast.makeText(WithDrawActivity.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (password.equals("") || !password.equals(prefManager.getString("andro_password"))) {
                    Toast.makeText(WithDrawActivity.this, "Please ennter password", Toast.LENGTH_SHORT).show();
                }else if ((Integer.parseInt(amount) >= Integer.parseInt(minAmount)) && (Integer.parseInt(amount) <= Integer.parseInt(maxAmount))){
                    submitWithdraw(amount, paymentMethod);

                }
                else {
                    Toast.makeText(WithDrawActivity.this, "Your min withdraw limit is "+minAmount+ " and max withdraw limit is "+maxAmount , Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        // Closes the loader on every reply before checking its type.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "withdraw_onResponse");
        if (response instanceof Withdraw) {
            Withdraw withdraw = (Withdraw) response;
            if (withdraw.getStatus().equals("1")) {
                DialogHelper.showToast(this, withdraw.getMessage());
                // The new balances are saved first because the HomeActivity views below are filled
                // from the preferences, not from the reply.
                prefManager.putString("andro_walletbalance", String.valueOf(withdraw.getNew_wallet_balance()));
                prefManager.putString("andro_winningbalance", String.valueOf(withdraw.getNew_wining_amount()));
                HomeActivity.userIdText.setText(prefManager.getString("andro_username"));
                // "##.#" keeps at most one decimal place and drops a trailing zero, so 1234.56
                // shows as 1234.6 and 12.0 as 12.
                HomeActivity.walletBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefManager.getString("andro_walletbalance"))));
                // The referral balance and coins are reloaded from preferences; this reply does
                // not change them.
                HomeActivity.referralBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefManager.getString("andro_referance_bal"))));
                HomeActivity.coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefManager.getString("andro_gacoins"))));
                // Closes the screen only after a successful withdrawal. The branch for other
                // non-404 statuses leaves it open for another try.
                finish();
            }else if (withdraw.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefManager, withdraw.getMessage());
            } else {
                DialogHelper.showToast(this, withdraw.getMessage());
            }
        }
    }

}
