/*
 * Fetches the hall-of-shame list for the stored user and shows it in a vertical list, or shows a
 * message when there is nothing to show. onCreate sets the layout and calls initViews, which finds
 * the views, wires the back button and sends the request. onCompleted handles the reply, builds
 * the list adapter over the returned entries on success and otherwise swaps the list for the
 * no-member text.
 */
package com.melrolor.activity;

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
import com.melrolor.adapters.HallOfShameAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.HallOfShame;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HallOfShameActivity extends AppCompatActivity implements ResponseCallback {
    private RecyclerView recyclerView;
    private HallOfShameAdapter adapter;
    CustomPoppinsTextView noMemberText;
    PrefsManager prefManager;

    /**
     * Replaced by the reply's list on success; the adapter is built over whatever this field holds
     * at that moment.
     */
    ArrayList<HallOfShame.DataBean> members = new ArrayList<>();

    private void callHallOfShame() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));

            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }

        // Without a network only the notice is shown, and the list and the no-member text keep the
        // layout's visibility.
        if (DialogHelper.isNetworkAvailable(HallOfShameActivity.this)) {
            DialogHelper.showLoader(HallOfShameActivity.this);
            ApiClient.request("https://backend.example/admin/services/api/hall_of_shame.php", HallOfShame.class, jsonObject, HallOfShameActivity.this);
        } else DialogHelper.showNoInternet(HallOfShameActivity.this);
    }

    private void initViews() {
        prefManager = new PrefsManager(this);
        recyclerView = findViewById(R.id.rvHallOfShane);
        noMemberText = findViewById(R.id.tvNoMember);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        callHallOfShame();

    }

    /**
     * Each call creates a new layout manager and a new adapter over the current members list and
     * installs them on the view.
     */
    private void setupRecyclerView() {
            recyclerView.setHasFixedSize(false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new HallOfShameAdapter(HallOfShameActivity.this, members);
            recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "hall_of_shame_onResponse");

        if (response instanceof HallOfShame) {
            HallOfShame hallOfShame = (HallOfShame) response;
            // Status "1" shows the list, "404" logs the user out with the server's message, and
            // any other status shows that message in place of the list.
            if (hallOfShame.getStatus().equals("1")) {
                members = hallOfShame.getData();

                setupRecyclerView();

                noMemberText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                setupRecyclerView();
            } else if (hallOfShame.getStatus().equals("404"))
                DialogHelper.logoutUser(HallOfShameActivity.this, prefManager, hallOfShame.getMessage());
            else {
                noMemberText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noMemberText.setText(hallOfShame.getMessage());
            }
        } else {
            // Any response that is not a HallOfShame, null included, hides the list and shows a
            // toast.
            noMemberText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            DialogHelper.showToast(this, "No Data Available..");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_of_shame);
        // initViews looks up views and sends the request, so it must run after setContentView.
        initViews();
    }
}
