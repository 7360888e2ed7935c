/*
 * Shows the signed-in user's ongoing tournaments in a vertical list, fetched from the backend once
 * the view exists. setUpControls reads the stored user id and token from TinyDB, posts them
 * through VolleyService with this fragment as listener, and finds the list and empty-text views.
 * onResponse takes the parsed Tournaments reply and then does one of three things: it stores the
 * data in onGoingData and calls setAdapter to build the list, shows the server's message, or logs
 * the user out on a 404 status. A loader is shown before the request and dismissed when a reply
 * arrives.
 */
package com.melrolor.fragment;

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
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.activity.HomeActivity;
import com.melrolor.adapter.OnGoingPlayDetailsADP;
import com.melrolor.models.PositionModel;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.Tournaments;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OnGoingFrgmt extends Fragment implements VolleyResponseListener {

    TinyDB tinyDB;

    private int height, width;
    private CustomPoppinsTextView tvNoData;
    private RecyclerView rvPlayDetails;

    /**
     * Filled only from a successful reply with status "1"; setAdapter reads its size, so it must
     * be set before that call.
     */
    ArrayList<Tournaments.DataBean> onGoingData;

    /**
     * Points at this fragment and is passed to VolleyService so that replies come back to
     * onResponse.
     */
    VolleyResponseListener volleyResponseListener;

    private OnGoingPlayDetailsADP adp;

    public OnGoingFrgmt() {
        // Required empty public constructor
    }

    private HomeActivity getRootActivity() {
        return ((HomeActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_on_going_frgmt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Controls are set up before the parent handles the view.
        setUpControls(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpControls(View view) {
        tinyDB = new TinyDB(getActivity());

        volleyResponseListener = this;

        // The request is queued before the list and empty-text views are looked up; onResponse
        // uses both fields.
        loadTournaments();

        rvPlayDetails = view.findViewById(R.id.rvPlayDetails);
        tvNoData = view.findViewById(R.id.tvNoData);
    }

    private void setAdapter() {
        rvPlayDetails.setHasFixedSize(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPlayDetails.setLayoutManager(mLayoutManager);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        ArrayList<PositionModel> allPos = new ArrayList<>();

        // Builds one position per tournament, each holding its own index; both branches store the
        // index, so three tournaments give PositionModel(0), (1) and (2).
        for (int i = 0; i < onGoingData.size(); i++) {
            if (i == 0) {
                allPos.add(i, new PositionModel(0));
            } else {
                allPos.add(i, new PositionModel(i));
            }
        }

        // The adapter gets the positions and the tournaments in matching order, one of each per
        // row.
        adp = new OnGoingPlayDetailsADP(getActivity(), allPos, onGoingData);
        rvPlayDetails.setAdapter(adp);

        // Closes the loader again after the list is bound; onResponse has already dismissed it
        // once.
        Utility.dismissCustomLoader();

    }

    private void loadTournaments() {
        JSONObject jobj = new JSONObject();

        try {
            // The user id and the value stored under andro_referred_count are sent as user_id and
            // bearer_token; if building the JSON fails, the partly filled object is still posted.
            jobj.put("user_id", tinyDB.getString("id"));
            jobj.put("bearer_token", tinyDB.getString("andro_referred_count"));

            Log.i(VolleyLog.TAG, "callSettingData: " + jobj);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: " + jobj);
        }

        // Without a connection no request is sent, the loader is not shown and the views stay as
        // laid out.
        if (Utility.isConnected(getActivity())) {
            Utility.showCustomLoader(getActivity());
            VolleyService.PostMethodWithJSON("https://backend.example/admin/services/api/tournament_ongoing.php", Tournaments.class, jobj, volleyResponseListener);
        } else {
            Utility.showNoInternetDialog(getActivity());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is consumed here without further action; other items go to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onResponse(Object response, String url, boolean isSuccess, VolleyError error) {

        // The loader is dismissed before any other check, so it closes even when the reply is
        // ignored.
        Utility.dismissCustomLoader();

        Utility.printResponseLog(response, url, isSuccess, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;

        // Only replies for the ongoing-tournaments endpoint are handled; others fall through with
        // nothing done.
        if (url.equals("https://backend.example/admin/services/api/tournament_ongoing.php")) {

            if (isSuccess) {

                if (response instanceof Tournaments) {

                    // Status "1" means data: the empty text is hidden and the list is shown and
                    // rebuilt from the new data.
                    if (((Tournaments) response).getStatus().equals("1")) {

                        tvNoData.setVisibility(View.GONE);
                        rvPlayDetails.setVisibility(View.VISIBLE);

                        onGoingData = ((Tournaments) response).getData();

                        setAdapter();

                    } else if (((Tournaments) response).getStatus().equals("404")) {
                        // A "404" status ends the session, passing the server's message to the
                        // logout helper.
                        Utility.logout_user(getActivity(),tinyDB, ((Tournaments) response).getMessage());
                    } else {
                        // Any other status shows the server's message in place of the list.
                        tvNoData.setText(((Tournaments) response).getMessage());
                        rvPlayDetails.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A successful reply of another type hides the list and shows the empty text
                    // with whatever it already held.
                    rvPlayDetails.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    Log.e("TAG", "onResponse: EL:1::");
                }
            } else {

                // On failure, the message of any returned body is shown; with no body only the log
                // line is written.
                if (response != null) {
                    tvNoData.setText(((Tournaments) response).getMessage());
                    rvPlayDetails.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }

                Log.e("TAG", "onResponse: EL:::");
            }
        }
    }

}
