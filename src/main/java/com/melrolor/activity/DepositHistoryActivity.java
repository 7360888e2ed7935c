/*
 * Lists the user's deposit history. initViews finds the views and straight away sends the history
 * request with the stored user id and token, and the reply comes to onCompleted. On status "1" the
 * returned list replaces depositList and setupRecyclerView attaches a new adapter over it; "404"
 * logs the user out; any other outcome ends with the no-data text shown and the list hidden.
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
import com.melrolor.adapters.DepositHistoryAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Deposit_amount;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositHistoryActivity extends AppCompatActivity implements ResponseCallback {

    private ImageView backButton;
    CustomPoppinsTextView noDataText;
    private RecyclerView recyclerView;
    DepositHistoryAdapter adapter;
    PrefsManager prefs;
    /**
     * Reassigned by onCompleted, not filled, so an adapter must be built after the assignment to
     * see the new rows; setupRecyclerView does that.
     */
    ArrayList<Deposit_amount.DataBean> depositList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_history);
        initViews();
    }

    private void callDepositHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            Log.i(VolleyLog.TAG, "callSettingData");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://api-host.example/admin-panel/services/api/deposit_history_user.php", Deposit_amount.class, jsonObject, this);
        } else
            DialogHelper.showNoInternet(this);

    }

    private void initViews() {
        prefs = new PrefsManager(this);
        backButton = findViewById(R.id.ivBack);
        noDataText = findViewById(R.id.tvNoMember);
        recyclerView = findViewById(R.id.rvDepositHistory);
        // The request goes out before the back listener is attached.
        callDepositHistory();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepositHistoryAdapter(this, depositList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCompleted(Object result, String url, boolean success, VolleyError error) {
        // Dismissed first so the loader closes on every branch; only the result's type is checked
        // below, not the success flag.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result,url,success,error,"deposit_onResponse");
        if (result instanceof Deposit_amount) {
            Deposit_amount response = (Deposit_amount) result;
            if (response.getStatus().equals("1")) {
                depositList = response.getData();
                noDataText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                setupRecyclerView();
                // Returns so the shared lines at the end do not hide the list just shown.
                return;
            } else if (response.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, prefs, response.getMessage());
                return;
            } else
                noDataText.setText(response.getMessage());
        } else
            DialogHelper.showToast(this, "No Data Available..");
        noDataText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
