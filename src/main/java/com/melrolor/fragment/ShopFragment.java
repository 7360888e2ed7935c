/*
 * Shows the user's wallet, referral, coin and winning balances and opens the money-related
 * activities. onCreateView only inflates and stores rootView. onResume then calls setupViews on
 * every resume. That method finds the views and parses the four balances from PrefsManager
 * strings. It also attaches a click listener to each button that starts its activity. The balances
 * stay in Double fields between calls.
 */
package com.melrolor.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.melrolor.util.PrefsManager;

public class ShopFragment extends android.support.v4.app.Fragment {
    PrefsManager prefs;
    private TextView withdrawButton;
    private TextView gaCoinsButton;
    private TextView addBalanceButton;
    private TextView transactionHistoryButton;
    private TextView withdrawHistoryButton;
    private TextView depositHistoryButton;
    private TextView referralBalanceText;
    private TextView balanceText;
    private TextView gaCoinsText;
    private TextView winningText;
    View rootView;
    /**
     * Start at 0.0; a later setupViews keeps the previous value whenever the stored string is
     * empty.
     */
    Double walletBalance = 0.0;
    Double referralBalance = 0.0;
    Double gaCoins = 0.0;
    Double winningBalance = 0.0;

    private void setupViews(View view) {
        prefs = new PrefsManager(getActivity());
        withdrawButton = view.findViewById(R.id.tvWithdraw);
        withdrawHistoryButton = view.findViewById(R.id.tvWithdrawHistory);
        depositHistoryButton = view.findViewById(R.id.tvDepositHistory);
        gaCoinsButton = view.findViewById(R.id.tvGAcoins);
        referralBalanceText = view.findViewById(R.id.tvReferralBal);
        balanceText = view.findViewById(R.id.tvBalance);
        gaCoinsText = view.findViewById(R.id.tvGaCoins);
        addBalanceButton = view.findViewById(R.id.tvAddBalance);
        winningText = view.findViewById(R.id.tvWinning);
        transactionHistoryButton = view.findViewById(R.id.tvTransactionHistory);
        // Each balance follows the same rule. An empty stored string leaves the field unchanged,
        // "12.5" is shown as "12.5", and text that is not a number, such as "abc", resets it to
        // 0.0. Whole amounts print with a trailing ".0", so "100" shows as "100.0".
        if (!prefs.getString("andro_walletbalance").equals("")) {
            try{
                walletBalance = Double.parseDouble(prefs.getString("andro_walletbalance"));
            }catch (NumberFormatException exception){
                walletBalance = 0.0;
            }
        }
        if (!prefs.getString("andro_referance_bal").equals("")) {
            try {
                referralBalance = Double.parseDouble(prefs.getString("andro_referance_bal"));
            } catch (NumberFormatException exception) {
                referralBalance = 0.0;
            }
        }
        if (!prefs.getString("andro_gacoins").equals("")) {
            try {
                gaCoins = Double.parseDouble(prefs.getString("andro_gacoins"));
            } catch (NumberFormatException exception) {
                gaCoins = 0.0;
            }
        }
        if (!prefs.getString("andro_winningbalance").equals("")){
            try {
                winningBalance = Double.parseDouble(prefs.getString("andro_winningbalance"));
            } catch (NumberFormatException exception) {
                winningBalance = 0.0;
            }
        }
        // The texts are written after all four parses, so each view shows either the new value,
        // 0.0, or the value kept from the last resume.
        referralBalanceText.setText(String.valueOf(referralBalance));
        balanceText.setText(String.valueOf(walletBalance));
        gaCoinsText.setText(String.valueOf(gaCoins));
        winningText.setText(String.valueOf(winningBalance));


        // Each button opens its own activity from the host activity; the listeners are set again
        // on every resume, replacing the earlier ones.
        withdrawButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), WithDrawActivity.class)));

        addBalanceButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), SelectPaymentActivity.class)));

        gaCoinsButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), GAcoinsActivity.class)));

        transactionHistoryButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), TransactionHistoryActivity.class)));

        withdrawHistoryButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), WithdrawHistoryActivity.class)));

        depositHistoryButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), DepositHistoryActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances and click listeners are re-read and replaced each time onResume runs. rootView must
        // already be inflated by then.
        setupViews(rootView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because onResume, not onViewCreated, fills the views.
        rootView = inflater.inflate(R.layout.fragment_shop_fragmt, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
