/*
 * Starts SpinHandler on every launch. It then sends the user to one of three screens, chosen by
 * the stored login and OTP flags, and closes itself.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melrolor.R;
import com.melrolor.config.SessionKeys;
import com.melrolor.constants.AppConstant;
import com.melrolor.service.SpinHandler;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startService(new Intent(this, SpinHandler.class));
        PrefsManager prefs = new PrefsManager(this);
        // A user who is not logged in goes to LoginActivity. A logged-in user whose OTP_VERIFY is
        // "1" goes to HomeActivity. Any other OTP value goes to OtpVerifyActivity.
        if (!prefs.getBoolean(SessionKeys.loggedInKey))
            DialogHelper.launchActivityClearTask(this, LoginActivity.class);
        else if (prefs.getString(AppConstant.OTP_VERIFY).equals("1")) {
            // Cleared before Home opens, so this static flag cannot carry over from an earlier
            // screen in the same process.
            HomeActivity.firstNavigationDone = false;
            DialogHelper.launchActivityClearTask(this, HomeActivity.class);
        } else
            DialogHelper.launchActivityClearTask(this, OtpVerifyActivity.class);
        // Runs after all three branches, so the splash is removed once it has routed.
        finish();
    }
}
