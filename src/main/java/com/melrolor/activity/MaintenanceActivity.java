/*
 * Shows a maintenance message stored under banner_text and closes itself when the close text is
 * tapped.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.melrolor.R;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;

public class MaintenanceActivity extends AppCompatActivity {
    Activity activity;
    CustomPoppinsTextView closeText,maintenanceText;
    PrefsManager tinyDb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        activity=this;
        closeText=findViewById(R.id.tvClose);
        tinyDb=new PrefsManager(activity);
        maintenanceText=findViewById(R.id.tvMaintenance);
        // This screen only reads banner_text; the message shown is whatever was last stored there.
        maintenanceText.setText(tinyDb.getString("banner_text"));
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns the user to whatever screen lies below in the back stack.
                finish();
            }
        });
    }
}
