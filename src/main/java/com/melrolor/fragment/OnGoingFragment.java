/*
 * Fetches the ongoing tournaments for the stored user when the view is created and shows them in a
 * RecyclerView through TournamentAdapter. A status "1" reply builds the list, status "404" logs
 * the user out, and any other reply shows the server message in the no-data text. initViews starts
 * the request before it looks up the views, so onCompleted needs the reply to arrive after
 * initViews has assigned them.
 */
package com.melrolor.fragment;

import android.os.Bundle;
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
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.TournamentAdapter;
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

public class OnGoingFragment extends Fragment implements ResponseCallback {

    private RecyclerView recyclerView;
    private TournamentAdapter adapter;
    PrefsManager prefs;
    /**
     * Set from the reply in onCompleted just before setupRecycler reads it.
     */
    ArrayList<Tournaments.DataBean> tournaments;
    private CustomPoppinsTextView noDataText;
    /**
     * Set to this in initViews and handed to ApiClient as the reply target.
     */
    ResponseCallback listener;
    private int screenHeight, screenWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_on_going_frgmt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        prefs = new PrefsManager(getActivity());
        listener = this;
        loadTournaments();
        recyclerView = view.findViewById(R.id.rvPlayDetails);
        noDataText = view.findViewById(R.id.tvNoData);
    }

    /**
     * Builds the list from tournaments. Wrapper i holds i for each position, so three tournaments
     * give wrappers 0, 1 and 2, and the adapter gets both lists. Zero tournaments give an empty
     * list and an empty adapter.
     */
    private void setupRecycler() {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // requireNonNull throws if the fragment is detached; onCompleted checks getActivity before
        // reaching here.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        ArrayList<IntWrapper> wrapperArrayList = new ArrayList<>();
        for (int i = 0; i < tournaments.size(); i++) {
            if (i == 0) {
                wrapperArrayList.add(i, new IntWrapper(0));
            } else {
                wrapperArrayList.add(i, new IntWrapper(i));
            }
        }
        adapter = new TournamentAdapter(getActivity(), wrapperArrayList, tournaments);
        recyclerView.setAdapter(adapter);
        DialogHelper.dismissLoader();
    }

    /**
     * Sends user_id from the "id" pref and bearer_token from the "andro_referred_count" pref. With
     * no network it shows the notice and returns without a request or loader. Otherwise the loader
     * stays up until onCompleted dismisses it.
     */
    private void loadTournaments() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }

        if (!DialogHelper.isNetworkAvailable(getActivity())) {
            DialogHelper.showNoInternet(getActivity());
            return;
        }

        DialogHelper.showLoader(getActivity());
        ApiClient.request("https://play-hub.example/hub-admin/services/api/tournament_ongoing.php", Tournaments.class, jsonObject, listener);
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;

        int urlIndex;
        switch (url) {
            case "https://play-hub.example/hub-admin/services/api/tournament_ongoing.php":
                urlIndex = 0;
                break;
            default:
                urlIndex = -1;
                break;
        }
        if (urlIndex != 0) {
            return;
        }

        // A success that is not a Tournaments object hides the list and shows the no-data text
        // with its current wording.
        if (success) {
            if (response instanceof Tournaments) {
                Tournaments tournamentsReply = (Tournaments) response;
                if (tournamentsReply.getStatus().equals("1")) {
                    noDataText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tournaments = tournamentsReply.getData();
                    setupRecycler();
                } else if (tournamentsReply.getStatus().equals("404")) {
                    DialogHelper.logoutUser(getActivity(), prefs, tournamentsReply.getMessage());
                } else {
                    noDataText.setText(tournamentsReply.getMessage());
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                Log.e("TAG", "onResponse: EL:1::");
            }
        } else {
            // On failure, the message shows only when a reply object came back. With a null
            // response the views stay as they were.
            Tournaments tournamentsReply = (Tournaments) response;
            if (tournamentsReply != null) {
                noDataText.setText(tournamentsReply.getMessage());
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            Log.e("TAG", "onResponse: EL:::");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item handled without doing anything here; every other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
