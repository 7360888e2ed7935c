/*
 * Lists completed tournaments. onCreateView inflates the layout and calls setupViews, which stores
 * this fragment as the reply listener, sends the request with the user id and stored token, and
 * then looks up the list and no-data views. onCompleted reads the reply and takes one of three
 * paths. It fills the list through showResults, logs the user out on status "404", or hides the
 * list and shows the server message in the no-data text. showResults pairs the results with a list
 * of IntWrapper indexes for MatchAdapter.
 */
package com.melrolor.fragment;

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
import com.melrolor.adapters.MatchAdapter;
import com.melrolor.model.IntWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Result;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultFragment extends android.support.v4.app.Fragment implements ResponseCallback {
    View rootView;
    CustomPoppinsTextView spectateText;
    private RecyclerView resultList;
    private CustomPoppinsTextView noDataText;
    private MatchAdapter resultAdapter;
    ArrayList<Result.DataBean> results;
    private int screenHeight;
    private int screenWidth;
    ResponseCallback listener;
    PrefsManager prefs;

    private void setupViews(View view) {
        prefs = new PrefsManager(getActivity());
        // listener must be set before fetchResults, which hands it to ApiClient as the callback.
        listener = this;
        fetchResults();

        // The views are found only after the request has been sent, so onCompleted, which uses
        // them, must not run before setupViews returns.
        spectateText = view.findViewById(R.id.tvSpectate);
        resultList = view.findViewById(R.id.rvPlayDetails);
        noDataText = view.findViewById(R.id.tvNoData);
    }


    /**
     * Rebuilds the layout manager and adapter from the current results each time; screenHeight and
     * screenWidth are recorded from the display metrics.
     */
    private void showResults() {
        resultList.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(layoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // requireNonNull throws NullPointerException if the fragment is no longer attached;
        // onCompleted returns early in that case before reaching here.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        ArrayList<IntWrapper> swipeItems = new ArrayList<>();
        // Builds one IntWrapper per result holding its position, so three results give 0, 1 and 2;
        // index 0 takes the first branch and also holds 0.
        for (int i = 0; i < results.size(); i++) {
            if (i == 0){
                swipeItems.add(i, new IntWrapper(0));
            }
            else
                swipeItems.add(i, new IntWrapper(i));
        }

        // MatchAdapter gets the index list and the results side by side, in the same order.
        resultAdapter = new MatchAdapter(getActivity(), swipeItems, results);
        resultList.setAdapter(resultAdapter);
    }

    private void fetchResults() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            // Only the request keys are logged so the token stays out of the log
            Log.i(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        }

        if (DialogHelper.isNetworkAvailable(getActivity())) {
            // Unlike the category screen, the loader is shown on every request here.
            DialogHelper.showLoader(getActivity());
            ApiClient.request("https://portal.example/admin/services/api/tournament_completed.php",
                    Result.class, jsonObject, listener);
        } else {
            DialogHelper.showNoInternet(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result_fragmt, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onCompleted(Object result, String url, boolean isSuccess, VolleyError error) {
        // The loader is dismissed and the reply logged before the attachment check, so both happen
        // even after the screen is left.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result, url, isSuccess, error, "play_onResponse");
        // The screen was left before the reply came, so there is nothing to show it in.
        if (getActivity() == null) return;
        switch (url) {
            case "https://portal.example/admin/services/api/tournament_completed.php":
                if (isSuccess) {
                    if (result instanceof Result) {
                        Result resultReply = (Result) result;
                        // Status "1" switches from the no-data text to the list; "404" signs the
                        // user out; any other status puts the server message in the no-data text
                        // and hides the list.
                        if (resultReply.getStatus().equals("1")) {
                            noDataText.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            results = resultReply.getData();
                            showResults();

                        } else if (resultReply.getStatus().equals("404")) {
                            DialogHelper.logoutUser(getActivity(), prefs, resultReply.getMessage());
                        } else {
                            noDataText.setText(resultReply.getMessage());
                            resultList.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A successful reply that is not a Result hides the list and shows the
                        // no-data text with whatever it already holds.
                        resultList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onResponse: EL:" + "1" + "::");
                    }
                } else {
                    // On failure the result is still cast to Result; when it is null only the log
                    // line runs and the views keep their current state.
                    Result resultReply = (Result) result;
                    if (resultReply != null) {
                        noDataText.setText(resultReply.getMessage());
                        resultList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    Log.e("TAG", "onResponse: EL:" + "::");
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is consumed with no action, and other items go on to super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
