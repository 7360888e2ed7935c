/*
 * Shows the user's notifications in a vertical list. onCreate runs initViews, which calls
 * setupListeners, which sets the layout manager and then sends the notification request with the
 * stored token and user id. The reply comes back to onCompleted, which matches it by URL, refills
 * the notifications list and switches between the list and the no-data text.
 */
package com.melrolor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.melrolor.constants.AppConstant;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.NotificationsAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_Notifications;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllNotificationActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    private RecyclerView recyclerView;
    private NotificationsAdapter adapter;
    private TextView noDataText;
    private PrefsManager prefs;
    /**
     * Cleared before each refill, so a repeated reply replaces the rows instead of appending
     * duplicates.
     */
    private ArrayList<All_Notifications.DataBean> notifications = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notification);

        initViews();
    }

    private void initViews() {

        // Must be created before setupListeners runs, because that call leads straight into
        // callNotificationApi, which reads the token and user id from prefs.
        prefs = new PrefsManager(this);
        recyclerView = findViewById(R.id.rvNotifications);
        noDataText = findViewById(R.id.tvNoData);
        setupListeners();

    }

    private void setupListeners() {

        findViewById(R.id.ivBack).setOnClickListener(this);
        // Set before the request so the list can take the adapter as soon as onCompleted builds
        // it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        callNotificationApi();
    }


    private void callNotificationApi() {
        // Offline, no loader is shown and nothing is sent; the screen stays empty apart from the
        // toast.
        if (DialogHelper.isNetworkAvailable(this)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
                jsonObject.put("user_id", prefs.getString("id"));
                Log.e("TAG", "callAllGame");

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("TAG", "callAllGame");
            }
            DialogHelper.showLoader(this);
            ApiClient.request("https://api-host.example/admin-panel/services/api/notification_data.php", All_Notifications.class, jsonObject, this);
        } else {
            DialogHelper.showToast(this, "Something went wrong! Please try again");
        }

    }

    @Override
    public void onCompleted(Object result, String url, boolean success, VolleyError error) {

        // The case string must equal the URL passed to ApiClient.request; a reply under any other
        // URL matches no case, so dismissLoader below is never reached.
        switch (url) {
            case "https://api-host.example/admin-panel/services/api/notification_data.php":
                if (success && result instanceof All_Notifications) {
                    All_Notifications response = (All_Notifications) result;
                    // Status "1" shows the list and "0" the no-data text; any other status leaves
                    // both views as they were, though the loader is still dismissed.
                    if (response.getStatus().equals("1")) {
                        notifications.clear();
                        notifications.addAll(response.getData());
                        // A new adapter is attached on each success, over the same notifications
                        // list.
                        adapter = new NotificationsAdapter(this, notifications);
                        recyclerView.setAdapter(adapter);
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else if (response.getStatus().equals("0")) {
                        notifications.clear();
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                } else {
                    // Failed request: say so; opening the screen again asks again
                    DialogHelper.showToast(this, AppConstant.NO_DATA);
                }
                DialogHelper.dismissLoader();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }

    }
}
