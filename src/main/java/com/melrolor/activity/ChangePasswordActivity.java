/*
 * Lets the signed-in user change their password. On submit, validateInputs reads the three fields
 * into shared strings and checks them; only if it returns true is the change request sent.
 * onCompleted handles the reply, and on status "1" writes newPassword into the "andro_password"
 * preference so later local checks of the old password compare against it. Status "404" passes the
 * server message to DialogHelper.logoutUser, and any other status just shows it.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.constants.AppConstant;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_games;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements ResponseCallback, View.OnClickListener {

    private Toolbar toolbar;
    private ImageView backButton;
    private CustomPoppinsEditText oldPasswordField, newPasswordField, confirmPasswordField;
    Button submitButton;
    /**
     * Filled by readInputs on each submit; onCompleted later stores newPassword, so it must still
     * hold the value that was sent.
     */
    String oldPassword, newPassword, confirmPassword;
    PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
    }

    private void callChangePassword(String oldPassword, String newPassword) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("old_password", oldPassword);
            jsonObject.put("new_password", newPassword);
            Log.i("TAG", "callAllGame");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame");
        }
        // The body is built even when offline; then no loader is shown and nothing is sent.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://api-host.example/admin-panel/services/api/change_password.php", All_games.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }

    private void initViews() {

        prefs = new PrefsManager(this);
        toolbar = findViewById(R.id.toolbar);
        oldPasswordField = findViewById(R.id.etOldPassword);
        newPasswordField = findViewById(R.id.etNewPassword);
        confirmPasswordField = findViewById(R.id.etConfirmPassword);
        submitButton = findViewById(R.id.btnSubmit);
        backButton = findViewById(R.id.ivBack);

        setSupportActionBar(toolbar);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus and an error. Example: a
     * correct old password with new password "abc12", length 5 and so under 6, sets the
     * six-character error and returns false; lengths 6 to 32 pass.
     */
    private Boolean validateInputs() {

        readInputs();

        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordField.requestFocus();
            oldPasswordField.setError(getString(R.string.enter_password));
            return false;
        } else if (!oldPassword.equals(prefs.getString("andro_password"))) {
            oldPasswordField.requestFocus();
            oldPasswordField.setError(getString(R.string.pass_not_match_old));
            return false;
        } else if (TextUtils.isEmpty(newPassword)) {
            newPasswordField.requestFocus();
            newPasswordField.setError(getString(R.string.enter_password));
            return false;
        } else if (newPassword.length() < 6 || newPassword.length() > 32) {
            newPasswordField.requestFocus();
            newPasswordField.setError(getString(R.string.password_six_char));
            return false;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getString(R.string.enter_password));
            return false;

        } else if (newPassword.equals(confirmPassword))
            return true;
        else {
            confirmPasswordField.requestFocus();
            confirmPasswordField.setError(getString(R.string.pass_not_match));
            return false;
        }
    }


    private void readInputs() {

        oldPassword = oldPasswordField.getText().toString();
        newPassword = newPasswordField.getText().toString();
        confirmPassword = confirmPasswordField.getText().toString();
    }

    @Override
    public void onCompleted(Object result, String url, boolean success, VolleyError error) {
        // Dismissed first so every path below, including the early return, closes the loader.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result,url,success,error,"change_password_");
        // A failed request or a reply of another type shows the no-data toast and stops before
        // getStatus is called.
        if (!success || !(result instanceof All_games)) {
            DialogHelper.showToast(this, AppConstant.NO_DATA);
            return;
        }
        All_games response = (All_games) result;
        if (response.getStatus().equals("1")) {
            DialogHelper.showToast(this, response.getMessage());
            // Keeps the stored password in step, so the old-password check here and the password
            // check in GAcoinsActivity accept the new one.
            prefs.putString("andro_password",newPassword);
        } else if (response.getStatus().equals("404"))
            DialogHelper.logoutUser(this, prefs, response.getMessage());
        else
            DialogHelper.showToast(this, response.getMessage());

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                if (validateInputs())
                    callChangePassword(oldPassword, newPassword);
                break;

        }
    }
}
