/*
 * Fetches the current user's transaction history and shows either a list or a single message line.
 * initViews sends the request at once, and onCompleted decides which of the two views is visible.
 * On success the list is shown and the adapter is built from the reply's data. On status "404" the
 * user is logged out. On any other status, or a reply of another type, the message view is shown
 * with the server text or a toast, and the list is hidden.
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
import com.melrolor.adapters.TransactionHistoryAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Transaction_history;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHistoryActivity extends AppCompatActivity implements ResponseCallback {
    TransactionHistoryAdapter adapter;
    private ImageView backButton;
    private RecyclerView recyclerView;
    PrefsManager prefManager;

    /**
     * Replaced by the reply's data before setupRecyclerView builds the adapter from it.
     */
    ArrayList<Transaction_history.DataBean> transactions = new ArrayList<>();
    /**
     * Shows the server message when there is nothing to list, and is hidden once data arrives.
     */
    CustomPoppinsTextView messageView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_transaction_history);

        initViews();
    }

    private void initViews() {
        prefManager = new PrefsManager(this);
        this.backButton = findViewById(R.id.ivBack);
        this.messageView = findViewById(R.id.tvNoMember);
        this.recyclerView = findViewById(R.id.rvTransactionHistory);
        // Needs prefManager, created above, to build the request body.
        fetchTransactionHistory();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransactionHistoryActivity.this.onBackPressed();
            }
        });
    }

    private void fetchTransactionHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        // Without a network no loader is shown, and the no-internet dialog is the only feedback.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://arenahub.example/admin/services/api/transaction_history_user.php", Transaction_history.class, jsonObject, this);
            return;
        }
        DialogHelper.showNoInternet(this);
    }

    /**
     * Builds a new adapter from the current transactions field, so it must run after that field
     * has been set from a reply.
     */
    private void setupRecyclerView() {
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new TransactionHistoryAdapter(this, this.transactions);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "transaction_onResponse");
        if (response instanceof Transaction_history) {
            Transaction_history transaction_history = (Transaction_history) response;
            // Status "1" shows the list and returns early, which skips the shared fallback at the
            // end.
            if (transaction_history.getStatus().equals("1")) {
                transactions = transaction_history.getData();
                messageView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                setupRecyclerView();
                return;
            }else if (transaction_history.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefManager, transaction_history.getMessage());
                return;
            } else {
                // Other statuses keep the server message and fall through, so it is shown in place
                // of the list.
                messageView.setText(transaction_history.getMessage());
            }
        } else {
            // A reply of another type, including null, gets a toast and also falls through.
            DialogHelper.showToast(this, "No Data Available..");
        }
        // Reached only for a status other than success or a reply of another type.
        messageView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }
}
