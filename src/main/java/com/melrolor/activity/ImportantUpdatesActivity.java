/*
 * Nothing is fetched here: the settings JSON under andro_settingdata is parsed with
 * DataWrapper.fromJson on each creation, and the back arrow just calls onBackPressed.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.Setting_data;

/**
 * Important updates: the stored settings' important_update text.
 */
public class ImportantUpdatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_updates);
        // Whatever settings JSON was saved last is what appears, since the screen has no refresh
        // of its own.
        Setting_data settingData = DataWrapper.fromJson(new PrefsManager(this).getString("andro_settingdata"));
        ((TextView) findViewById(R.id.tvImportantUpdate)).setText(settingData.getData().getImportant_update());
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
