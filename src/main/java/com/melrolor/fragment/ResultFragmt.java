/*
 * Shows completed tournament results as a vertical list. onCreateView inflates the layout and
 * calls setUpControls, which creates a TinyDB, registers this fragment as the listener, posts the
 * request through loadResults and then finds the views. On status "1", onResponse stores the
 * results and setAdapter builds a TournamentResultADP with one position model per entry. Status
 * "404" logs the user out, and other outcomes show the server message in tvNoData. Unlike the
 * upcoming-tournament screen, all state here lives in instance fields.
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
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.adapter.TournamentResultADP;
import com.melrolor.models.PositionModel;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.Result;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragmt extends Fragment implements VolleyResponseListener{

    private RecyclerView rvPlayDetails;
    private CustomPoppinsTextView tvNoData;
    private TournamentResultADP adp;
    private int height,width;
    TinyDB tinyDB;
    /**
     * Set to this in setUpControls and passed as the reply target in loadResults.
     */
    VolleyResponseListener volleyResponseListener;
    CustomPoppinsTextView tvSpectate;
    View view;
    /**
     * Replaced by each successful reply before setAdapter reads it.
     */
    ArrayList<Result.DataBean> resultData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_result_fragmt, container, false);
         // Called from onCreateView, so the request goes out before the view is attached to its
         // parent.
         setUpControls(view);
        return view;
    }

    private void setUpControls(View view)
    {
        tinyDB=new TinyDB(getActivity());
        volleyResponseListener=this;
        // Needs tinyDB and the listener assigned above it. The view lookups after it complete
        // within the same call.
        loadResults();
        tvSpectate=view.findViewById(R.id.tvSpectate);
        rvPlayDetails=view.findViewById(R.id.rvPlayDetails);
        tvNoData=view.findViewById(R.id.tvNoData);
    }
    private void setAdapter()
    {
        rvPlayDetails.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPlayDetails.setLayoutManager(linearLayoutManager);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        ArrayList<PositionModel> allPos = new ArrayList<>();
        // Adds one PositionModel per result holding its index. For example, four results give
        // models 0 to 3. The i == 0 branch gives the same value as the other branch.
        for(int i=0;i<resultData.size();i++)
        {
            if(i==0){
                allPos.add(i,new PositionModel(0));
            }
            else {
                allPos.add(i,new PositionModel(i));
            }
        }
        // A fresh adapter replaces the old one on every successful reply.
        adp=new TournamentResultADP(getActivity(),allPos,resultData);
        rvPlayDetails.setAdapter(adp);
    }
    private void loadResults() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        // When offline, only the dialog appears. No loader is shown and no request is sent.
        if (Utility.isConnected(getActivity())) {
            // Unlike the other screens, the loader is shown on every call, with no flag check.
            Utility.showCustomLoader(getActivity());
            // The reply is parsed into Result and delivered to this fragment's onResponse.
            VolleyService.PostMethodWithJSON("https://games.example/admin/services/api/tournament_completed.php"
                    , Result.class, jsonObject, volleyResponseListener);
        } else {
            Utility.showNoInternetDialog(getActivity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is consumed without any action. Every other item falls through to the
            // superclass.
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Object tag, String URL, boolean isSuccess, VolleyError error) {
        // The loader is dismissed before the detached check below, so it never stays on screen.
        Utility.dismissCustomLoader();
        Utility.printResponseLog(tag, URL, isSuccess, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;
        // Only the completed-tournament endpoint is handled. Other URLs are ignored.
        switch (URL) {
            case "https://games.example/admin/services/api/tournament_completed.php":
                if (isSuccess) {
                    if (tag instanceof Result) {
                        // Status "1" fills the list, and "404" logs the user out with the server
                        // message. Any other status shows the message in place of the list.
                        if (((Result) tag).getStatus().equals("1")) {
                            tvNoData.setVisibility(View.GONE);
                            rvPlayDetails.setVisibility(View.VISIBLE);
                            resultData=((Result) tag).getData();
                            setAdapter();
                        }
                        else if (((Result) tag).getStatus().equals("404")) {
                            Utility.logout_user(getActivity(),tinyDB,((Result) tag).getMessage());
                        } else {
                            tvNoData.setText(((Result) tag).getMessage());
                            rvPlayDetails.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // The list is hidden, but tvNoData keeps whatever text it had before.
                        rvPlayDetails.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                }
                else {
                    // On failure the message is shown only when a tag came back, and that tag is
                    // read as Result.
                    if (tag != null) {
                        tvNoData.setText(((Result) tag).getMessage());
                        rvPlayDetails.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    Log.e("TAG", "onResponse: EL:::");
                }
                break;
        }
    }
}
