/*
 * Shows the upcoming tournaments for one game, whose id arrives in the fragment arguments, as a
 * vertical list. setUpControls reads that id and stores the game id, this fragment as the reply
 * listener, the host activity and a TinyDB in static fields, then calls the static loadTournaments
 * to post the request. onResponse either builds the list adapter or shows the server message in
 * tvNoData. onResume re-reads the wallet and referral balances and, when isPaymentSuccess is set,
 * reloads the list once. Because the shared state is static, the most recently set-up instance
 * receives every reply.
 */
package com.melrolor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melrolor.PayU.offline.PayUmoneyActivity;
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.activity.HomeActivity;
import com.melrolor.adapter.UpCommingPlayDetailsADP;
import com.melrolor.models.PositionModel;
import com.melrolor.paytm_payment.PaytmActivity;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.Tournaments;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayDeatilsFramgt extends Fragment implements VolleyResponseListener {
    /**
     * Static so that the static loadTournaments can use them. Each call to setUpControls
     * overwrites both.
     */
    public static Activity activity;
    public static VolleyResponseListener volleyResponseListener;
    private RecyclerView rvPlayDetails;
    private CustomPoppinsTextView tvNoData;
    /**
     * Only ref_balance is assigned in this class. The other three are only read, for the log line
     * in onResume.
     */
    public static int position, entry_fee, wallet, ref_balance;
    /**
     * game_id is set in setUpControls, and walletBalance and ref_bal in onResume.
     * steam_text_required and win_prize are only read here, in the log line.
     */
    public static String game_id, ref_bal, steam_text_required, walletBalance, win_prize;
    private UpCommingPlayDetailsADP adp;
    public static TinyDB tinyDB;
    /**
     * isActive starts true and is cleared by the first reply, which changes when loadTournaments
     * shows its loader. isPaymentSuccess is consumed and reset by onResume.
     */
    public static Boolean isActive = true,isPaymentSuccess = false;
    private int height, width;
    /**
     * Replaced by each successful reply before the adapter is rebuilt.
     */
    ArrayList<Tournaments.DataBean> upcomings;

    @Override
    public void onResume() {
        super.onResume();
        walletBalance = tinyDB.getString("andro_walletbalance");
        ref_bal = tinyDB.getString("andro_referance_bal");
        // Rounds the stored referral balance to an int: "12.6" becomes 13, "12.4" becomes 12. A
        // non-numeric string falls back to 0.
        try {
            ref_balance = Math.round(Float.parseFloat(ref_bal));
        } catch (NumberFormatException nfe) {
            ref_balance  = 0;
        }
        // The flag is cleared before the reload, so a single set of the flag triggers exactly one
        // reload.
        if(isPaymentSuccess){
            isPaymentSuccess = false;
            Log.i(VolleyLog.TAG, "onResume_PlayDeatilsFramgt walletBalance = "+walletBalance+" steam_text_required = "
                    +steam_text_required+" wallet = "+wallet+" ref_balance = "+ref_balance+" entry_fee = "+
                    entry_fee+" position = "+position+" win_prize = "+win_prize+
                    " wallet_paytm = "+PaytmActivity.wallet+" wallet_payu = "+PayUmoneyActivity.wallet);
            loadTournaments(activity);
        }
        if (getRootActivity() != null && getRootActivity().ivBack != null)
            getRootActivity().ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null while the fragment is detached. The cast throws ClassCastException if the host
     * is not a HomeActivity.
     */
    private HomeActivity getRootActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_deatils_framgt, container, false);
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Shows the back arrow while this fragment's menu is visible and hides it otherwise.
        if (menuVisibile) {
            if (getRootActivity() != null && getRootActivity().ivBack != null)
                getRootActivity().ivBack.setVisibility(View.VISIBLE);
        } else {
            if (getRootActivity() != null && getRootActivity().ivBack != null)
                getRootActivity().ivBack.setVisibility(View.GONE);
        }
        super.setMenuVisibility(menuVisibile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUpControls(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpControls(View view) {
        // requireNonNull throws if the fragment was created without an arguments bundle.
        game_id = Objects.requireNonNull(getArguments()).getString("game_id");
        tinyDB = new TinyDB(getActivity());
        // These must be assigned before loadTournaments below, which reads both statics.
        volleyResponseListener = this;
        activity = getActivity();
        // The request is sent before the list and empty-text views are looked up. Those lookups
        // finish within this same call.
        loadTournaments(activity);
        if (getRootActivity() != null && getRootActivity().ivBack != null)
            getRootActivity().ivBack.setVisibility(View.VISIBLE);
        rvPlayDetails = view.findViewById(R.id.rvPlayDetails);
        tvNoData = view.findViewById(R.id.tvNoData);
    }

    private void setAdapter() {
        rvPlayDetails.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPlayDetails.setLayoutManager(linearLayoutManager);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        ArrayList<PositionModel> allPos = new ArrayList<>();
        // Adds one PositionModel per tournament holding its index. For example, three tournaments
        // give models 0, 1 and 2. The i == 0 branch yields the same value as the other branch.
        for (int i = 0; i < upcomings.size(); i++) {
            if (i == 0) {
                allPos.add(i, new PositionModel(0));
            } else {
                allPos.add(i, new PositionModel(i));
            }
        }
        // A new adapter is built on every successful reply, replacing the old one.
        adp = new UpCommingPlayDetailsADP(getActivity(), allPos,upcomings);
        rvPlayDetails.setAdapter(adp);
    }

    /**
     * Relies on tinyDB, game_id and volleyResponseListener having been set by setUpControls.
     * Otherwise tinyDB is null here. The activity parameter is used only for the connectivity
     * check, the loader and the dialog.
     */
    public static void loadTournaments(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            jsonObject.put("game_id", game_id);
            Log.e(VolleyLog.TAG, "callSettingData: game_id = " + game_id);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: game_id = " + game_id);
        }
        // When offline, only the dialog is shown. No request is sent and no loader appears.
        if (Utility.isConnected(activity)) {
            // The loader shows if either flag is true. After the first reply clears isActive,
            // later reloads show it only while the adapter's flag is true.
            if (UpCommingPlayDetailsADP.isActive)
                Utility.showCustomLoader(activity);
            else if (isActive)
                Utility.showCustomLoader(activity);
            // The reply is parsed into Tournaments and delivered to the static listener's
            // onResponse.
            VolleyService.PostMethodWithJSON("https://games.example/admin/services/api/tournament_upcoming.php"
                    , Tournaments.class, jsonObject, volleyResponseListener);
        } else {
            Utility.showNoInternetDialog(activity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is consumed without any action.
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResponse(Object tag, String URL, boolean isSuccess, VolleyError error) {
        // Cleared on every reply, whether it succeeded or failed.
        isActive = false;
        // Dismissed before the detached check below, so the loader never stays on screen.
        Utility.dismissCustomLoader();
        Utility.printResponseLog(tag, URL, isSuccess, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;
        // Only this endpoint is handled. Replies for any other URL are ignored.
        switch (URL) {
            case "https://games.example/admin/services/api/tournament_upcoming.php":
                if (isSuccess) {
                    if (tag instanceof Tournaments) {
                        // Status "1" fills the list, and "404" logs the user out with the server
                        // message. Any other status shows the message in place of the list.
                        if (((Tournaments) tag).getStatus().equals("1")) {
                            tvNoData.setVisibility(View.GONE);
                            rvPlayDetails.setVisibility(View.VISIBLE);
                            upcomings = ((Tournaments) tag).getData();
                            setAdapter();
                        } else if (((Tournaments) tag).getStatus().equals("404")) {
                            Utility.logout_user(getActivity(), tinyDB, ((Tournaments) tag).getMessage());
                        } else {
                            tvNoData.setText(((Tournaments) tag).getMessage());
                            rvPlayDetails.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The list is hidden, but tvNoData keeps whatever text it already had.
                        rvPlayDetails.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                } else {
                    // On failure the message is shown only when a tag came back, and that tag is
                    // read as Tournaments.
                    if (tag != null) {
                        tvNoData.setText(((Tournaments) tag).getMessage());
                        rvPlayDetails.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    Log.e("TAG", "onResponse: EL:::");
                }
                break;
        }
    }

}
