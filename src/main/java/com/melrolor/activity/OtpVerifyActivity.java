/*
 * Sends a code to the stored mobile number as soon as the screen opens and again on each resend
 * tap, then posts the typed code for checking. Both calls share userParams and one reply handler.
 * A verified code stores OTP_VERIFY as "1", resets HomeActivity.firstNavigationDone and launches
 * HomeActivity before this screen finishes. Replies are told apart by comparing the returned url
 * with VERIFY_OTP_URL.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.constants.AppConstant;
import com.melrolor.constants.WebConstant;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.api.data.RequestParam;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_games;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Full addresses that also serve as tags, since ApiClient returns them unchanged to
     * onCompleted.
     */
    private static final String SEND_OTP_URL = WebConstant.BASE_URL + WebConstant.SEND_OTP;
    private static final String VERIFY_OTP_URL = WebConstant.BASE_URL + WebConstant.VERIFY_OTP;
    private EditText otpField;
    private PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        prefs = new PrefsManager(this);
        otpField = findViewById(R.id.etOtp);
        TextView mobileText = findViewById(R.id.tvMobile);
        Button verifyButton = findViewById(R.id.btnVerify);
        TextView resendText = findViewById(R.id.tvResend);
        mobileText.setText(prefs.getString(AppConstant.ANDRO_MOBILE));
        verifyButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        sendOtp();
    }

    /**
     * Builds a fresh object on each call, so the code that verifyOtp adds never leaks into a later
     * send request.
     */
    private JSONObject userParams() {
        JSONObject params = new JSONObject();
        try {
            params.put(RequestParam.USER_ID, prefs.getString(AppConstant.ANDRO_ID));
            params.put(RequestParam.TOKEN, prefs.getString(AppConstant.ANDRO_BEARER_TOKEN));
            params.put(RequestParam.MOBILE_NUMBER, prefs.getString(AppConstant.ANDRO_MOBILE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void sendOtp() {
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            // Both replies are parsed as All_games, and only its status and message are read.
            ApiClient.request(SEND_OTP_URL, All_games.class, userParams(), this);
        } else
            DialogHelper.showNoInternet(this);
    }

    private void verifyOtp(String otp) {
        JSONObject params = userParams();
        try {
            params.put(RequestParam.OTP, otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request(VERIFY_OTP_URL, All_games.class, params, this);
        } else
            DialogHelper.showNoInternet(this);
    }

    @Override
    public void onCompleted(Object response, String urlTag, boolean isSuccess, VolleyError errorObj) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, urlTag, isSuccess, errorObj, "otp_onResponse");
        // A network error, a parse failure or a null reply all end in the NO_DATA toast. The
        // loader is dismissed first in every case.
        if (!isSuccess || !(response instanceof All_games)) {
            DialogHelper.showToast(this, AppConstant.NO_DATA);
            return;
        }
        All_games reply = (All_games) response;
        // Status "404" signs the user out. Any other status but "1" only shows the message and
        // leaves the typed code in place for another try.
        if (reply.getStatus().equals("404"))
            DialogHelper.logoutUser(this, prefs, reply.getMessage());
        else if (!reply.getStatus().equals("1"))
            DialogHelper.showToast(this, reply.getMessage());
        else if (urlTag.equals(VERIFY_OTP_URL)) {
            DialogHelper.showToast(this, reply.getMessage());
            // The flag is written before HomeActivity is launched, and finish then closes this
            // screen.
            prefs.putString(AppConstant.OTP_VERIFY, "1");
            HomeActivity.firstNavigationDone = false;
            DialogHelper.launchActivityClearTask(this, HomeActivity.class);
            finish();
        } else
            DialogHelper.showToast(this, reply.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerify:
                String otp = otpField.getText().toString().trim();
                // An empty or all-space code is stopped here with a field error, and no request is
                // sent.
                if (TextUtils.isEmpty(otp)) {
                    otpField.requestFocus();
                    otpField.setError(getString(R.string.account_enter_otp));
                } else
                    verifyOtp(otp);
                break;
            case R.id.tvResend:
                sendOtp();
                break;
        }
    }
}
