/*
 * Lists upcoming tournaments for one game. setupViews takes the game id from the arguments and
 * stores prefs, this fragment as listener and the host activity in static fields. It then calls
 * the static loadTournaments, which posts the user id, stored token and game id. onCompleted shows
 * the reply in the list through showTournaments, shows the server message in the no-data text, or
 * logs the user out on status "404". onResume re-reads the wallet and reference balances and loads
 * the list again when needsReload is true. The static fields are shared by all instances and hold
 * the values of the latest one.
 */
package com.melrolor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.HomeActivity;
import com.melrolor.adapters.PlayDetailsAdapter;
import com.melrolor.model.IntWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Tournaments;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingTournamentsFragment extends android.support.v4.app.Fragment implements ResponseCallback {
    private RecyclerView tournamentList;
    private CustomPoppinsTextView noDataText;
    private PlayDetailsAdapter tournamentAdapter;
    ArrayList<Tournaments.DataBean> tournaments;
    private int screenHeight;
    private int screenWidth;
    /**
     * Set by setupViews; loadTournaments and onResume read it, so neither may run before
     * setupViews has run once.
     */
    public static PrefsManager prefs;
    public static String joinWinPrize;
    public static String gameId;
    public static String walletBalance;
    public static String joinSteamTextRequired;
    /**
     * referenceBalanceRaw holds the stored text and referenceBalance its rounded whole value;
     * onResume refreshes both.
     */
    public static String referenceBalanceRaw;
    public static int joinMatchPosition;
    public static int joinEntryFee;
    public static int referralCount;
    public static int referenceBalance;
    public static ResponseCallback listener;
    /**
     * firstLoad lets the first request show the loader; needsReload asks onResume for one reload
     * and is cleared there before loading.
     */
    public static Boolean firstLoad = true;
    public static Boolean needsReload = false;
    public static Activity activity;

    /**
     * Static so it can run without a fragment reference. It uses the prefs, gameId and listener
     * left by the latest setupViews, and the reply goes to that listener's onCompleted.
     */
    public static void loadTournaments(Activity parentActivity) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("game_id", gameId);
            // Only the request keys are logged so the token stays out of the log
            Log.e(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        }
        if (DialogHelper.isNetworkAvailable(parentActivity)) {
            // The loader shows on the first load, and afterwards only while
            // PlayDetailsAdapter.canJoin is true.
            if (PlayDetailsAdapter.canJoin || firstLoad) {
                DialogHelper.showLoader(parentActivity);
            }
            ApiClient.request("https://portal.example/admin/services/api/tournament_upcoming.php",
                    Tournaments.class, jsonObject, listener);
        } else {
            DialogHelper.showNoInternet(parentActivity);
        }
    }

    private void setupViews(View view) {
        // Throws NullPointerException when getArguments() yields null. The game id must be stored before
        // loadTournaments reads gameId just below.
        gameId = Objects.requireNonNull(getArguments()).getString("game_id");

        prefs = new PrefsManager(getActivity());
        // Kept in static fields so that loadTournaments and the reload in onResume can still reach this
        // instance later.
        listener = this;
        activity = getActivity();
        // The request is sent before the list and no-data views are found below, so onCompleted
        // must not use them before this method returns.
        loadTournaments(activity);
        if (getHomeActivity() != null)
            if (getHomeActivity().backButton != null)
                getHomeActivity().backButton.setVisibility(View.VISIBLE);


        tournamentList = view.findViewById(R.id.rvPlayDetails);
        noDataText = view.findViewById(R.id.tvNoData);
    }
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }


    /**
     * Replaces the layout manager and adapter on each call. The index list holds each tournament's
     * position, so four tournaments give 0, 1, 2 and 3. PlayDetailsAdapter receives it beside the
     * tournaments, in the same order.
     */
    private void showTournaments() {
        tournamentList.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        tournamentList.setLayoutManager(layoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Throws NullPointerException when detached; onCompleted returns before reaching here in
        // that case.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        ArrayList<IntWrapper> swipeItems = new ArrayList<>();
        for (int i = 0; i < tournaments.size(); i++) {
            if (i == 0)
                swipeItems.add(i, new IntWrapper(0));
            else
                swipeItems.add(i, new IntWrapper(i));
        }
        tournamentAdapter = new PlayDetailsAdapter(getActivity(), swipeItems, tournaments);

        tournamentList.setAdapter(tournamentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume from the PrefsManager strings.
        walletBalance = prefs.getString("andro_walletbalance");
        referenceBalanceRaw = prefs.getString("andro_referance_bal");
        try{
            // Parsed as a float and rounded half up to an int: "12.6" gives 13, "7.5" gives 8, and
            // text that is not a number gives 0.
            referenceBalance = (int) Math.round(Float.parseFloat(referenceBalanceRaw));
        }catch (NumberFormatException exception){
            referenceBalance = 0;
        }
        if(needsReload){
            // Cleared before loading, so one request is made per setting of the flag.
            needsReload = false;
            loadTournaments(activity);
        }
        // Shows the back button again on every resume, as setMenuVisibility does when the fragment
        // is shown.
        if (getHomeActivity() != null)
            if (getHomeActivity().backButton != null)
                getHomeActivity().backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_deatils_framgt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCompleted(Object result, String url, boolean isSuccess, VolleyError error) {
        // Cleared on any reply, so later loads show the loader only through
        // PlayDetailsAdapter.canJoin.
        firstLoad = false;
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result, url, isSuccess, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;
        switch (url) {
            case "https://portal.example/admin/services/api/tournament_upcoming.php":
                if (isSuccess) {
                    if (result instanceof Tournaments) {
                        Tournaments tournamentsReply = (Tournaments) result;
                        // Status "1" shows the list, "404" signs the user out, and any other
                        // status hides the list and puts the server message in the no-data text.
                        if (tournamentsReply.getStatus().equals("1")) {
                            noDataText.setVisibility(View.GONE);
                            tournamentList.setVisibility(View.VISIBLE);
                            tournaments = tournamentsReply.getData();
                            showTournaments();

                        } else if (tournamentsReply.getStatus().equals("404")) {
                            DialogHelper.logoutUser(getActivity(), prefs, tournamentsReply.getMessage());
                        } else {
                            noDataText.setText(tournamentsReply.getMessage());
                            tournamentList.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A successful reply of another type hides the list and shows the no-data
                        // text as it stands.
                        tournamentList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onResponse: EL:" + "1" + "::");
                    }
                } else {
                    // On failure a non-null reply still supplies the message; a null one leaves
                    // the views unchanged and is only logged.
                    Tournaments tournamentsReply = (Tournaments) result;
                    if (tournamentsReply != null) {
                        noDataText.setText(tournamentsReply.getMessage());
                        tournamentList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    Log.e("TAG", "onResponse: EL:" + "::");
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is consumed here with no action, and every other item is passed on to
        // super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the back button of the home screen while this fragment is shown and hides it otherwise.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Fragment is shown
            if (getHomeActivity() != null)
                if (getHomeActivity().backButton != null)
                    getHomeActivity().backButton.setVisibility(View.VISIBLE);
        } else {
            // Fragment is hidden
            if (getHomeActivity() != null)
                if (getHomeActivity().backButton != null)
                    getHomeActivity().backButton.setVisibility(View.GONE);
        }
        super.setMenuVisibility(isVisibleToUser);
    }
}
