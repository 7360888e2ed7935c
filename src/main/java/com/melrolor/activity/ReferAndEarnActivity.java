package com.melrolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.fragment.MeFragment;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.Setting_data;

/**
 * Refer and earn: the user's referral code and balance, the referral amount and limit of the stored
 * settings, and the invite shared as the Me tab shares the app.
 */
public class ReferAndEarnActivity extends AppCompatActivity implements View.OnClickListener {

    private PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        prefs = new PrefsManager(this);
        Setting_data settingData = DataWrapper.fromJson(prefs.getString("andro_settingdata"));
        ((TextView) findViewById(R.id.tvReferralCode)).setText(prefs.getString("andro_referel_code"));
        ((TextView) findViewById(R.id.tvReferralBal)).setText(prefs.getString("andro_referance_bal"));
        ((TextView) findViewById(R.id.tvReferralText)).setText(getString(R.string.me_referral_text,
                settingData.getData().getReferral_amount(), settingData.getData().getMax_referral()));
        findViewById(R.id.tvInvite).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvInvite:
                shareApp();
                break;
        }
    }

    /**
     * Opens the system share chooser with a plain-text invite carrying the referral code.
     */
    public void shareApp() {
        startActivity(Intent.createChooser(MeFragment.inviteIntent(prefs.getString("andro_referel_code")), "choose one"));
    }
}
