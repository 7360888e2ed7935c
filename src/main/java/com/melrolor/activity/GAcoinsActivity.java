/*
 * Redeems coins for wallet balance. initViews parses the cached settings from preferences to get
 * the minimum redeem limit and a rate label, and the submit handler checks the coin entry and the
 * password against the stored one before callRedeemCoins sends the request. On status "1"
 * onCompleted stores the new coin and wallet balances in preferences and writes them, with the
 * username and referral balance, into static text views on HomeActivity; "404" logs the user out
 * and other statuses show the server message.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.melrolor.ws.models.Redeem_ga_coins;
import com.melrolor.ws.models.Setting_data;

import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GAcoinsActivity extends AppCompatActivity implements ResponseCallback {

    private CustomPoppinsTextView submitButton, redeemedCoinText, earnedCoinText;
    private CustomPoppinsEditText coinsInput, passwordInput;
    private ImageView backButton;
    PrefsManager prefs;
    String coinsToRedeem, password;
    /**
     * Null when no settings are cached, which turns the local minimum check off.
     */
    String minRedeemLimit;
    Setting_data settingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gacoins);
        initViews();
    }

    /**
     * Sends the coin entry as typed; it is only parsed locally for the limit check.
     */
    private void callRedeemCoins(String coins) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("coins_to_redeem", coins);
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://api-host.example/admin-panel/services/api/redeem_ga_coins.php", Redeem_ga_coins.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }

    }

    private void initViews() {

        prefs = new PrefsManager(this);
        // Settings come from the "andro_settingdata" string, not a request; if it yields null,
        // minRedeemLimit stays null and the rate label keeps its layout text.
        settingData = DataWrapper.fromJson(prefs.getString("andro_settingdata"));
        submitButton = findViewById(R.id.tvSubmit);
        redeemedCoinText = findViewById(R.id.tvRedeemedCoin);
        coinsInput = findViewById(R.id.etWithdrawAmount);
        passwordInput = findViewById(R.id.etPassword);
        backButton = findViewById(R.id.ivBack);
        earnedCoinText = findViewById(R.id.earnedCoin);
        if (settingData != null) {
            minRedeemLimit = settingData.getData().getGa_coin_redeem_limit();
            // With value 10 and limit 100 the label reads "10 Rs = 100 Coins".
            earnedCoinText.setText(settingData.getData().getGa_coin_value() + " Rs = " + settingData.getData().getGa_coin_redeem_limit() + " Coins");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coinsToRedeem = Objects.requireNonNull(coinsInput.getText()).toString();
                password = Objects.requireNonNull(passwordInput.getText()).toString();

                // Checks run as empty coins, then password, then the numeric limit, so a wrong or
                // empty password is reported even when the coin entry is not a number.
                if (coinsToRedeem.equals("")) {
                    coinsInput.setError("Please enter coin");
                    Toast.makeText(GAcoinsActivity.this, "Please Enter Coin", Toast.LENGTH_SHORT).show();
                } else if (!password.equals("") && password.equals(prefs.getString("andro_password"))) {
                    try {
                        // With no stored settings there is no limit to check here; the server checks it.
                        if (minRedeemLimit == null || Integer.parseInt(coinsToRedeem) >= Integer.parseInt(minRedeemLimit)) {
                            callRedeemCoins(coinsToRedeem);
                        } else
                            Toast.makeText(GAcoinsActivity.this, "Your minimum withdraw limit is " + minRedeemLimit + " Coins", Toast.LENGTH_SHORT).show();
                    } catch (NumberFormatException e) {
                        // Reached when the entry or the limit fails Integer.parseInt, such as
                        // "1.5" or a number too large for an int.
                        coinsInput.setError("Please enter coin");
                        Toast.makeText(GAcoinsActivity.this, "Please Enter Coin", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    passwordInput.setError("Please enter correct password");
                    Toast.makeText(GAcoinsActivity.this, "Please enter correct password", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCompleted(Object result, String url, boolean success, VolleyError error) {
        // Only the result's type is checked; a reply of any other type just closes the loader with
        // no message.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result,url,success,error,"Redeem_ga_onResponse");
        if (result instanceof Redeem_ga_coins) {
            Redeem_ga_coins response = (Redeem_ga_coins) result;
            if (response.getStatus().equals("1")) {
                DialogHelper.showToast(this, response.getMessage());
                // Balances are stored first because the HomeActivity labels below are filled from
                // these stored strings, not from the response.
                prefs.putString("andro_gacoins", String.valueOf(response.getNew_ga_coins_balance()));
                prefs.putString("andro_walletbalance", String.valueOf(response.getNew_wallet_balance()));
                redeemedCoinText.setVisibility(View.VISIBLE);
                redeemedCoinText.setText("You have redeemed " + response.getRedeemed_coins() + " Coins");
                HomeActivity.userIdText.setText(prefs.getString("andro_username"));
                try {
                    // Each balance is formatted with "##.#", so 1234.56 shows as 1234.6 and 50.0
                    // as 50; the three calls share one try, so a bad value skips the labels after
                    // it.
                    HomeActivity.walletBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_walletbalance"))));
                    HomeActivity.referralBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_referance_bal"))));
                    HomeActivity.coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_gacoins"))));
                } catch (NumberFormatException e) {
                    // a stored balance that is not a number: the labels keep their text
                }
            } else if (response.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefs, response.getMessage());
            } else {
                DialogHelper.showToast(this, response.getMessage());
            }
        }
    }

}
