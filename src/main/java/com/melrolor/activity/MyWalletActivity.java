/*
 * Hosts the wallet screen: a header with back, withdraw and coins actions, and a content frame
 * that shows a ShopFragment as soon as the views are set up. Clicks on the three header views all
 * go to the single onClick, which either leaves the screen or opens another activity.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.fragment.ShopFragment;
import com.melrolor.views.CustomPoppinsTextView;

public class MyWalletActivity extends AppCompatActivity implements View.OnClickListener {

    CustomPoppinsTextView gacoinsText;
    private ImageView backButton;
    private TextView withdrawText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_wallet);

        initViews();
    }

    /**
     * Puts the fragment into frame_layout, replacing whatever is there, and ignores a null
     * fragment. The transaction is not added to the back stack, so back leaves the activity rather
     * than undoing the swap.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.frame_layout, fragment);
                ft.commit();
            }
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.ivBack);
        withdrawText = findViewById(R.id.tvWithdraw);
        gacoinsText = findViewById(R.id.tvGAcoins);

        backButton.setOnClickListener(this);

        withdrawText.setOnClickListener(this);

        gacoinsText.setOnClickListener(this);

        showFragment(new ShopFragment());
    }

    /**
     * Routes by view id. Any id other than the three registered in initViews falls through with no
     * effect.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvWithdraw:
                i = new Intent(this, WithDrawActivity.class);
                startActivity(i);
                break;

            case R.id.tvGAcoins:
                i = new Intent(this, GAcoinsActivity.class);
                startActivity(i);
                break;
        }
    }
}
