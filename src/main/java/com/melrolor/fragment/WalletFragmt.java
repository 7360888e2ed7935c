/*
 * Fragment that only inflates fragment_wallet_fragmt and returns it unattached for the fragment
 * manager to add; it wires no views and loads no data.
 */
package com.melrolor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;

public class WalletFragmt extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_fragmt, container, false);
    }
}
