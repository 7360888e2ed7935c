/*
 * Checks the sign-up form field by field, stopping at the first problem, then posts the values
 * with the stored device token to REGISTER. A "1" reply saves the returned profile through
 * LoginActivity.saveAllData and opens OtpVerifyActivity; every other outcome only shows a toast.
 * The login link just finishes this screen.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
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
import com.melrolor.ws.models.Login;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    private EditText firstNameField, lastNameField, usernameField, emailField, mobileField, passwordField, confirmPasswordField, promoCodeField;
    private Button registerButton;
    private TextView loginText;
    private PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        prefs = new PrefsManager(this);
        firstNameField = findViewById(R.id.etFirstName);
        lastNameField = findViewById(R.id.etLastName);
        usernameField = findViewById(R.id.etUName);
        emailField = findViewById(R.id.etEmail);
        mobileField = findViewById(R.id.etMobile);
        passwordField = findViewById(R.id.etPassword);
        confirmPasswordField = findViewById(R.id.etConfirmPassword);
        promoCodeField = findViewById(R.id.etPromoCode);
        registerButton = findViewById(R.id.btnRegister);
        loginText = findViewById(R.id.tvLogin);
        registerButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
    }

    /**
     * Order matters: only the first failing check marks its field, so the user sees one error at a
     * time. The mobile must be exactly ten digits, so a nine-digit entry or one with a dash fails.
     * The password needs at least six characters after trimming and must equal the confirmation.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(text(firstNameField)))
            return showError(firstNameField, R.string.account_enter_first_name);
        if (TextUtils.isEmpty(text(lastNameField)))
            return showError(lastNameField, R.string.account_enter_last_name);
        if (TextUtils.isEmpty(text(usernameField)))
            return showError(usernameField, R.string.enter_uname);
        if (TextUtils.isEmpty(text(emailField)))
            return showError(emailField, R.string.enter_email);
        if (!Patterns.EMAIL_ADDRESS.matcher(text(emailField)).matches())
            return showError(emailField, R.string.valid_email);
        if (!text(mobileField).matches("[0-9]{10}"))
            return showError(mobileField, R.string.account_enter_mobile);
        if (TextUtils.isEmpty(text(passwordField)))
            return showError(passwordField, R.string.enter_password);
        if (text(passwordField).length() < 6)
            return showError(passwordField, R.string.account_short_password);
        if (!text(passwordField).equals(text(confirmPasswordField)))
            return showError(confirmPasswordField, R.string.account_password_mismatch);
        return true;
    }

    /**
     * Returns false so each check can end validateInputs in a single return. Focus and the field's
     * error popup show the user where to look.
     */
    private boolean showError(EditText field, int message) {
        field.requestFocus();
        field.setError(getString(message));
        return false;
    }

    /**
     * Leading and trailing spaces are dropped, so a field of only spaces counts as empty.
     */
    private String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void callRegister() {
        JSONObject params = new JSONObject();
        try {
            params.put(RequestParam.FIRST_NAME, text(firstNameField));
            params.put(RequestParam.LAST_NAME, text(lastNameField));
            params.put(RequestParam.USERNAME, text(usernameField));
            params.put(RequestParam.EMAIL, text(emailField));
            params.put(RequestParam.MOBILE_NUMBER, text(mobileField));
            // The password is sent as typed, without trimming, while the other fields are trimmed.
            // The promo code is sent even when empty.
            params.put(RequestParam.PASSWORD, passwordField.getText().toString());
            params.put(RequestParam.PROMO_CODE, text(promoCodeField));
            params.put(RequestParam.FCM_TOKEN, prefs.getString(AppConstant.DEVICE_TOKEN));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request(WebConstant.BASE_URL + WebConstant.REGISTER, Login.class, params, this);
        } else
            DialogHelper.showNoInternet(this);
    }

    @Override
    public void onCompleted(Object response, String urlTag, boolean isSuccess, VolleyError errorObj) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, urlTag, isSuccess, errorObj, "register_onResponse");
        // A network error, or a reply not mapped to Login, shows the NO_DATA toast and keeps the
        // form as filled.
        if (!isSuccess || !(response instanceof Login)) {
            DialogHelper.showToast(this, AppConstant.NO_DATA);
            return;
        }
        Login register = (Login) response;
        if (register.getStatus().equals("1")) {
            DialogHelper.showToast(this, register.getMessage());
            // The returned profile is stored before OtpVerifyActivity opens, since that screen
            // builds its requests from values read out of preferences.
            LoginActivity.saveAllData(register, this, prefs);
            DialogHelper.launchActivityClearTask(this, OtpVerifyActivity.class);
        } else
            DialogHelper.showToast(this, register.getMessage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                if (validateInputs())
                    callRegister();
                break;
            case R.id.tvLogin:
                finish();
                break;
        }
    }
}
