/*
 * Shows the members of one tournament. initViews reads the tournament id, type id, type and active
 * flag from the intent extras, then loadLeaderBoard posts the tournament id with the stored user
 * id to the tournament users service. onCompleted fills the RecyclerView through setupRecyclerView
 * when members come back. Otherwise it shows the no-member text, holding the server message on an
 * error status, and on status 404 it logs the user out.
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
import com.melrolor.adapters.TournamentUsersAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends AppCompatActivity implements ResponseCallback {

    private RecyclerView recyclerView;
    private TournamentUsersAdapter leaderBoardAdapter;
    CustomPoppinsTextView userNameText, gameUserNameText, idText, noMemberText;
    private String isActive;
    String tournamentId, type, tournamentTypeId;
    private ImageView backButton;
    /**
     * Starts empty and is replaced by the list from the reply in onCompleted, which may be null.
     */
    ArrayList<Tournament_users.DataBean> users = new ArrayList<>();
    Activity activity;
    PrefsManager session;
    Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);

        initViews();
    }



    /**
     * Without extras, the tournament fields stay null. The request is still sent, and
     * JSONObject.put with a null value drops the key, so no tournament_id is posted.
     */
    private void initViews()
    {
        activity = this;
        session = new PrefsManager(activity);
        gameUserNameText = findViewById(R.id.tvGameUName);
        backButton = findViewById(R.id.ivBack);
        userNameText = findViewById(R.id.tvUName);
        idText = findViewById(R.id.tvId);
        recyclerView = findViewById(R.id.rvLeaderBoard);
        noMemberText = findViewById(R.id.tvNoMember);
        extras = getIntent().getExtras();
        if(extras !=null) {
            tournamentId = extras.getString("tournament_id");
            tournamentTypeId = extras.getString("tournament_type_id");
            type = extras.getString("type");
            isActive = extras.getString("isActive");

        }

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        loadLeaderBoard();
    }
    /**
     * Sets the header labels to "Team" and "#" and builds the adapter: with the user list when it
     * has entries, otherwise with the constructor that takes no list.
     */
    private void setupRecyclerView()
    {

        userNameText.setText("Team");
        idText.setText("#");

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if(users != null && users.size() > 0)
        {
            Log.e(VolleyLog.TAG, "setAdapterNoSolo: 1::::" );
            leaderBoardAdapter = new TournamentUsersAdapter(this,users, isActive, tournamentTypeId);

        }
        else {
            Log.e(VolleyLog.TAG, "setAdapterNoSolo: 2::::" );

            leaderBoardAdapter = new TournamentUsersAdapter(this, isActive);
        }
        recyclerView.setAdapter(leaderBoardAdapter);

    }

    private void loadLeaderBoard()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", session.getString("id"));
            jsonObject.put("bearer_token",session.getString("andro_referred_count"));
            jsonObject.put("tournament_id",tournamentId);
            Log.i(VolleyLog.TAG, "callSettingData: "+jsonObject );

        } catch (JSONException   e) {

            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: "+jsonObject );


        }
        // The loader is shown only when a request is actually sent; onCompleted dismisses it.
        if(DialogHelper.isNetworkAvailable(activity))
        {
            DialogHelper.showLoader(activity);
            ApiClient.request("https://portal.example/admin/services/api/tournament_users.php", Tournament_users.class, jsonObject, this);
        }
        else {
            DialogHelper.showNoInternet(this);

        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean isSuccess, VolleyError error) {
        // Dismissed first, so the loader closes whatever the reply holds, failures included.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, isSuccess, error, "leaderboard_onResponse");

        // A reply of any other type, such as a failed request, leaves the screen as it was.
        if(response instanceof Tournament_users)
        {
            Tournament_users data = (Tournament_users) response;
            // The status is compared as a string here, "1" for success and "404" for logout.
            if(data.getStatus().equals("1")) {

                users = data.getData();
                if (users != null && users.size() > 0)
                {
                    noMemberText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setupRecyclerView();
                }
                else
                {
                    noMemberText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
            else
            {
                if(data.getStatus().equals("404"))
                {
                    DialogHelper.logoutUser(activity, session, data.getMessage());
                }
                else {
                    // Any status other than "1" or "404" puts the server message in the no-member
                    // text and hides the list.
                    noMemberText.setText(data.getMessage());
                    noMemberText.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.GONE);

                }
            }

        }

    }

}
