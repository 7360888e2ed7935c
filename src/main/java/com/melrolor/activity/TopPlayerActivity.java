/*
 * Loads a ranked list of players from the server and shows it as a vertical list. onCreate builds
 * the views, and that step at once sends the request. The reply arrives in onCompleted, which
 * fills the list, logs the user out on status "404", or shows the server message as a toast. The
 * session values sent with the request are read from PrefsManager, so the stored "id" and
 * "andro_referred_count" entries must be set before this screen opens.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.TopPlayersAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Top_players;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TopPlayerActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * Set to this activity in initViews and passed to the DialogHelper calls as their context.
     */
    Activity activity;
    private RecyclerView recyclerView;
    PrefsManager prefManager;

    private TopPlayersAdapter adapter;
    /**
     * Starts empty and is replaced, not filled, by the list from a successful reply.
     */
    ArrayList<Top_players.DataBean> players = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_top_player);
        initViews();
    }

    private void initViews() {
        activity = this;
        prefManager = new PrefsManager(activity);
        recyclerView = findViewById(R.id.rvTopPlayers);
        recyclerView.setHasFixedSize(false);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopPlayerActivity.this.onBackPressed();
            }
        });
        // Runs last so that prefManager exists when the request body is built.
        fetchTopPlayers();
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        // Runs on every call, whether the request succeeded or not, so the loader shown in
        // fetchTopPlayers is closed before the reply is examined.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "top_players_onResponse");
        // Any other response, including null, is only logged and leaves the screen unchanged.
        if (response instanceof Top_players) {
            Top_players topPlayers = (Top_players) response;
            if (topPlayers.getStatus().equals("1")) {
                players = topPlayers.getData();
                // A new layout manager and adapter are attached on each successful reply, so the
                // list always shows the data of the latest reply.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new TopPlayersAdapter(this,players);
                recyclerView.setAdapter(adapter);

            } else if (topPlayers.getStatus().equals("404")) {
                // Status "404" ends the session through DialogHelper.logoutUser with the server
                // message.
                DialogHelper.logoutUser(activity, prefManager, topPlayers.getMessage());
            } else {
                DialogHelper.showToast(activity, topPlayers.getMessage());
            }
        }
    }

    public void fetchTopPlayers() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        // Without a network no loader is shown and the no-internet dialog appears instead; the
        // request body built above is then not used.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(activity);
            ApiClient.request("https://arenahub.example/admin/services/api/top_players.php", Top_players.class, jsonObject, this);
            return;
        }
        DialogHelper.showNoInternet(this);
    }
}
