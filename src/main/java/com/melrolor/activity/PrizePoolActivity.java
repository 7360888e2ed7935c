/*
 * Reads the tournament id from the launching intent and posts it with the user id and token. On a
 * "1" reply it replaces the prizes list with the server's list and builds a new PrizePoolAdapter
 * over it. The no-data text takes the place of the list for an empty result or for any status
 * other than "1" and "404", and "404" signs the user out. A reply that is not a Prize_pool, from a
 * network or parse failure, only closes the loader and leaves the screen as it was.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.PrizePoolAdapter;
import com.melrolor.constants.WebConstant;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Prize_pool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the prize slots of one tournament, chosen by the tournament_id extra.
 */
public class PrizePoolActivity extends AppCompatActivity implements ResponseCallback {

    private RecyclerView recyclerView;
    private PrizePoolAdapter prizePoolAdapter;
    CustomPoppinsTextView noDataText;
    String tournamentId;
    private ImageView backButton;
    ArrayList<Prize_pool.DataBean> prizes = new ArrayList<>();
    /**
     * Used as the context for preferences, the network check, the loader and logout.
     */
    Activity activity;
    PrefsManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_pool);

        initViews();
    }

    private void initViews() {
        activity = this;
        session = new PrefsManager(activity);
        backButton = findViewById(R.id.ivBack);
        recyclerView = findViewById(R.id.rvPrizePool);
        noDataText = findViewById(R.id.tvNoData);
        // Without extras tournamentId stays null, and put then leaves tournament_id out of the
        // request body.
        if (getIntent().getExtras() != null) {
            tournamentId = getIntent().getExtras().getString("tournament_id");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadPrizePool();
    }

    /**
     * Called only after prizes holds a non-empty list. A fresh adapter over that list replaces any
     * earlier one.
     */
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        prizePoolAdapter = new PrizePoolAdapter(this, prizes);
        recyclerView.setAdapter(prizePoolAdapter);
    }

    private void loadPrizePool() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", session.getString("id"));
            jsonObject.put("bearer_token", session.getString("andro_referred_count"));
            jsonObject.put("tournament_id", tournamentId);
            // Logs only the key names of the body, not their values.
            Log.i(VolleyLog.TAG, "callPrizePool: " + jsonObject.names());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoader(activity);
            // ApiClient prefixes BASE_URL to the part after the last '/', so the bare constant is
            // enough here; the reply comes back to onCompleted.
            ApiClient.request(WebConstant.TOURNAMENT_PRIZE_POOL, Prize_pool.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean isSuccess, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, isSuccess, error, "prize_pool_onResponse");

        if (response instanceof Prize_pool) {
            Prize_pool data = (Prize_pool) response;
            if (data.getStatus().equals("1")) {
                // The field is reassigned to the server's list, so the adapter built next works on
                // that same list.
                prizes = data.getData();
                if (prizes != null && prizes.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setupRecyclerView();
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (data.getStatus().equals("404")) {
                DialogHelper.logoutUser(activity, session, data.getMessage());
            } else {
                noDataText.setText(data.getMessage());
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
