/*
 * Shows the stored wallet, referral and coin balances and opens the withdraw, deposit, coin and
 * history activities from their buttons. setUpControls runs on every onResume, so the balances are
 * re-read from TinyDB each time the user returns from one of those activities. The view lookups
 * and click listeners are redone on each resume as well.
 */
package com.melrolor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.activity.DepositHistoryActivity;
import com.melrolor.activity.GAcoinsActivity;
import com.melrolor.activity.SelectPaymentActivity;
import com.melrolor.activity.TransactionHistoryActivity;
import com.melrolor.activity.WithDrawActivity;
import com.melrolor.activity.WithdrawHistoryActivity;
import com.melrolor.utils.TinyDB;

public class ShopFragmt extends Fragment {
    View view;
    /**
     * All of these are looked up again on every resume by setUpControls.
     */
    private TextView tvWithdraw,tvBalance,tvAddBalance,tvReferralBal,tvGaCoins,tvTransactionHistory,tvWithdrawHistory,tvDepositHistory,tvGAcoins;
    TinyDB tinyDB;
    /**
     * Each starts at 0.0. A field keeps its last parsed value whenever its stored string is empty.
     */
    Double wallet=0.0,referral=0.0,coins=0.0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onResume passes it to setUpControls.
        view=inflater.inflate(R.layout.fragment_shop_fragmt, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Nothing is set up here. All setup happens in onResume.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balances shown follow the latest values in TinyDB.
        setUpControls(view);
    }

    private void setUpControls(View view)
    {
        tinyDB=new TinyDB(getActivity());
        tvWithdraw=view.findViewById(R.id.tvWithdraw);
        tvWithdrawHistory=view.findViewById(R.id.tvWithdrawHistory);
        tvDepositHistory=view.findViewById(R.id.tvDepositHistory);
        tvGAcoins=view.findViewById(R.id.tvGAcoins);
        tvReferralBal=view.findViewById(R.id.tvReferralBal);
        tvBalance=view.findViewById(R.id.tvBalance);
        tvGaCoins=view.findViewById(R.id.tvGaCoins);
        tvAddBalance=view.findViewById(R.id.tvAddBalance);
        tvTransactionHistory=view.findViewById(R.id.tvTransactionHistory);
        // An empty string skips parsing and leaves the previous value. An unparseable string
        // resets the value to 0.0. For example, "25.5" parses to 25.5.
        if(!tinyDB.getString("andro_walletbalance").equals("")) {
            try {
                wallet = Double.parseDouble(tinyDB.getString("andro_walletbalance"));
            } catch (NumberFormatException nfe) {
                wallet  = 0.0;
            }
        }
        if(!tinyDB.getString("andro_referance_bal").equals("")) {
            try {
                referral = Double.parseDouble(tinyDB.getString("andro_referance_bal"));
            } catch (NumberFormatException nfe) {
                referral  = 0.0;
            }
        }
        if(!tinyDB.getString("andro_gacoins").equals("")) {
            try {
                coins = Double.parseDouble(tinyDB.getString("andro_gacoins"));
            } catch (NumberFormatException nfe) {
                coins  = 0.0;
            }
        }
        // String.valueOf on a Double always keeps a decimal part, so a stored "100" shows as
        // "100.0".
        tvReferralBal.setText(String.valueOf(referral));
        tvBalance.setText(String.valueOf(wallet));
        tvGaCoins.setText(String.valueOf(coins));
        // Each button below starts one activity. The listeners are replaced on every resume.
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),WithDrawActivity.class));
            }
        });
        tvAddBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),SelectPaymentActivity.class));
            }
        });
        tvGAcoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),GAcoinsActivity.class));
            }
        });

        tvTransactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),TransactionHistoryActivity.class));
            }
        });

        tvWithdrawHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),WithdrawHistoryActivity.class));
            }
        });

        tvDepositHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),DepositHistoryActivity.class));
            }
        });
    }
}
