/*
 * Fetches the user's past withdrawals and shows them as a list, or shows a message when there is
 * nothing to list. initViews sends the request at once, and onCompleted switches between the list
 * and the message view based on the reply's status. Status "1" fills the list and "404" logs the
 * user out. Any other status, or a reply of another type, shows the message view with the server
 * text or a toast.
 */
package com.melrolor.activity;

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
import com.melrolor.adapters.WithdrawHistoryAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Withdraw_amount;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryActivity extends AppCompatActivity implements ResponseCallback {
    WithdrawHistoryAdapter adapter;
    PrefsManager prefManager;

    private ImageView backButton;
    private RecyclerView recyclerView;

    /**
     * Replaced by the reply's data. setupRecyclerView hands this field to the adapter, so it must
     * be set first.
     */
    ArrayList<Withdraw_amount.DataBean> withdrawals = new ArrayList<>();
    /**
     * Holds the server message, and is hidden when withdrawals arrive.
     */
    CustomPoppinsTextView messageView;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_history);

        initViews();
    }

    private void initViews() {
        prefManager = new PrefsManager(this);
        this.backButton = findViewById(R.id.ivBack);
        this.messageView = findViewById(R.id.tvNoMember);
        this.recyclerView = findViewById(R.id.rvWithdrawHistory);


        // Needs prefManager, created above, to build the request body.
        fetchWithdrawHistory();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawHistoryActivity.this.onBackPressed();
            }
        });
    }

    private void fetchWithdrawHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        // Without a network the loader is skipped and only the no-internet dialog is shown.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://arenahub.example/admin/services/api/withdraw_history_user.php", Withdraw_amount.class, jsonObject, this);
            return;
        }
        DialogHelper.showNoInternet(this);
    }

    /**
     * Creates a new layout manager and adapter on each call, using the current withdrawals field.
     */
    private void setupRecyclerView() {
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new WithdrawHistoryAdapter(this, this.withdrawals);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "transaction_onResponse");
        if (response instanceof Withdraw_amount) {
            Withdraw_amount withdraw_amount = (Withdraw_amount) response;
            // Success returns early, so the fallback at the end that hides the list is skipped.
            if (withdraw_amount.getStatus().equals("1")) {
                withdrawals = withdraw_amount.getData();
                messageView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                setupRecyclerView();
                return;
            }else if (withdraw_amount.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefManager, withdraw_amount.getMessage());
                // Returning here leaves the views unchanged after logging out.
                return;
            } else {
                // Other statuses fall through with the server message already set.
                messageView.setText(withdraw_amount.getMessage());
            }
        } else {
            // A reply of another type, including null, gets a toast and falls through.
            DialogHelper.showToast(this, "No Data Available..");
        }
        // Shared fallback for a status other than success or an unexpected reply: it shows the
        // message and hides the list.
        messageView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }
}
