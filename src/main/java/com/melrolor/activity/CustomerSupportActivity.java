/*
 * Parses the settings JSON kept in preferences under andro_settingdata once, in onCreate. The
 * address it yields is held in supportMail, so the click handler can build the mail without
 * parsing again.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.Setting_data;

/**
 * Customer support: the stored settings' support_mail, and a mail to it.
 */
public class CustomerSupportActivity extends AppCompatActivity implements View.OnClickListener {

    private String supportMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        Setting_data settingData = DataWrapper.fromJson(new PrefsManager(this).getString("andro_settingdata"));
        supportMail = settingData.getData().getSupport_mail();
        ((TextView) findViewById(R.id.tvSupportMail)).setText(supportMail);
        findViewById(R.id.tvWriteMail).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvWriteMail:
                // ACTION_SENDTO with a mailto: address is matched by mail apps, and the chooser
                // titled "choose one" asks the user to pick one each time; the subject is the
                // app_name string.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportMail));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                startActivity(Intent.createChooser(intent, "choose one"));
                break;
        }
    }
}
