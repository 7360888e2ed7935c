/*
 * Posts one MY_STATISTICS request on creation. When the reply arrives, it flattens the categories,
 * their games and each game's tournaments into the matches list shown by StatisticsAdapter. The
 * same handler switches between the list and the no-data text. An empty result, a network error,
 * an unreadable reply or a status other than "1" shows the text, and status "404" signs the user
 * out.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.StatisticsAdapter;
import com.melrolor.constants.WebConstant;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Statistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Past matches: every tournament of the statistics reply, across its categories and games, in one
 * list. They are the signed-in user's, or the member's whose id the "Member_id" extra gives.
 */
public class PlayHistoryActivity extends AppCompatActivity implements ResponseCallback {

    private RecyclerView recyclerView;
    private CustomPoppinsTextView noDataText;
    PrefsManager prefs;
    /**
     * Filled only in onCompleted. It is cleared before each fill, so a repeated reply does not
     * double the entries.
     */
    private List<Statistics.DataBean.Tournaments> matches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        initViews();
    }

    private void initViews() {
        prefs = new PrefsManager(this);
        recyclerView = findViewById(R.id.rvPlayHistory);
        noDataText = findViewById(R.id.tvNoData);
        // The layout manager is set up front because the adapter arrives only with the reply.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        callPlayHistory();
    }

    private void callPlayHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("user_id", prefs.getString("id"));
            // Without the Member_id extra the value is null, and org.json's put then drops the
            // key. The body then carries only bearer_token, taken from andro_referred_count, and
            // user_id.
            jsonObject.put("member_user_id", getIntent().getStringExtra("Member_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request(WebConstant.BASE_URL + WebConstant.MY_STATISTICS, Statistics.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "play_history_onResponse");
        if (response instanceof Statistics) {
            Statistics statistics = (Statistics) response;
            if (statistics.getStatus().equals("1")) {
                matches.clear();
                // Null lists at any level are skipped: a category with no games, or a game with no
                // tournaments, adds nothing. For example, games holding 3 and 2 tournaments plus a
                // category with null games give 5 rows.
                if (statistics.getData() != null) {
                    for (Statistics.DataBean category : statistics.getData()) {
                        if (category.getGames() == null)
                            continue;
                        for (Statistics.DataBean.GamesBean game : category.getGames()) {
                            if (game.getTournaments() != null)
                                matches.addAll(game.getTournaments());
                        }
                    }
                }
                Log.i("TAG", "play history: " + matches.size());
                // A new adapter is built on each successful reply, pointing at the matches list
                // itself.
                if (matches.size() > 0) {
                    recyclerView.setAdapter(new StatisticsAdapter(this, matches));
                    noDataText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (statistics.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefs, statistics.getMessage());
            } else {
                // The server's message replaces the default no-data text for any status other than
                // "1" or "404".
                noDataText.setText(statistics.getMessage());
                noDataText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // Reached on network errors and on replies Gson could not map to Statistics.
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
