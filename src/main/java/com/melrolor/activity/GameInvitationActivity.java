/*
 * Shows an invitation or notice passed in through the launching Intent's extras and lets the user
 * answer it. onCreate sets the layout and calls initViews, which finds the views, starts the
 * all-games request, reads the extras and wires the radio group and the button. The game-list
 * reply and the answer reply both come back through onCompleted, which tells them apart by the
 * response's class. The game-list reply is used only to show the name of the game whose id came in
 * the extras. The button calls callAcceptApi, which either posts the answer or opens HomeActivity.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_games;
import com.melrolor.ws.models.Login;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInvitationActivity extends AppCompatActivity implements ResponseCallback {
    CustomPoppinsTextView invitationText, gameNameText;
    Button submitButton;
    RadioGroup acceptRejectGroup;
    RadioButton selectedRadio, acceptRadio, rejectRadio;
    /**
     * isAccepted holds "1" for Accept and "0" for Reject and is sent as is_accepted;
     * selectedOption keeps the checked button's text and is used only in the log line.
     */
    String selectedOption, isAccepted;
    PrefsManager prefManager;
    /**
     * These hold the extras as strings and stay null when an extra or the whole bundle is absent;
     * isRequesting picks the screen's mode, "1" for an answerable request and "0" for a plain
     * notice.
     */
    String message = null, title = null, isRequesting = null, tournamentTypeId, requestedUserId, gameId, gameName;
    CustomPoppinsEditText nameEditText;
    Bundle extras;
    ArrayList<All_games.DataBean> games = new ArrayList<>();
    private int selectedRadioId;

    private void initViews() {

        prefManager = new PrefsManager(GameInvitationActivity.this);

        invitationText = findViewById(R.id.tvIvitationText);
        acceptRejectGroup = findViewById(R.id.rgAcceptReject);
        submitButton = findViewById(R.id.btnSubmit);
        acceptRadio = findViewById(R.id.radioBtnAccept);
        rejectRadio = findViewById(R.id.radioBtnReject);
        nameEditText = findViewById(R.id.etName);
        gameNameText = findViewById(R.id.tvGameName);

        // Accept is checked before the listener is attached further down, so this call does not
        // run the listener; the state is read back by hand instead.
        acceptRejectGroup.check(R.id.radioBtnAccept);
        selectedRadioId = acceptRejectGroup.getCheckedRadioButtonId();
        selectedRadio = findViewById(selectedRadioId);
        selectedOption = String.valueOf(selectedRadio.getText());

        // The request goes out before gameId is read from the extras below; the match in
        // onCompleted uses whatever gameId holds when the reply is handled.
        callAllGames();

        // Accept was checked just above, so this first branch is the one taken here and isAccepted
        // starts as "1" with the name field shown.
        if (acceptRadio.isChecked()) {
            isAccepted = "1";
            nameEditText.setVisibility(View.VISIBLE);
        } else if (rejectRadio.isChecked()) {
            isAccepted = "0";
            nameEditText.setVisibility(View.GONE);
        }

        // With no extras at all, every Intent field stays null and the views keep the state set
        // above.
        extras = getIntent().getExtras();
        if (extras != null) {
            message = extras.getString("message");
            title = extras.getString("title");
            isRequesting = extras.getString("is_requesting");
            tournamentTypeId = extras.getString("tournament_type_id");
            requestedUserId = extras.getString("user_id");
            gameId = extras.getString("game_id");
            invitationText.setText(message);

            // For "1" the answer controls stay visible; for "0" they and the game name are hidden
            // and the button reads Ok. Any other value leaves the views as they are.
            if (isRequesting != null) {
                if (isRequesting.equals("1")) {
                    acceptRejectGroup.setVisibility(View.VISIBLE);
                    nameEditText.setVisibility(View.VISIBLE);
                    submitButton.setText("Submit");
                } else if (isRequesting.equals("0")) {
                    acceptRejectGroup.setVisibility(View.GONE);
                    nameEditText.setVisibility(View.GONE);
                    nameEditText.setVisibility(View.GONE);
                    gameNameText.setVisibility(View.GONE);
                    submitButton.setText("Ok");
                }
            }
        }

        Log.e("TAG_param", "messageBody = " + message + " title = " + title + " is_requesting = " + isRequesting + " tournament_id = " + tournamentTypeId + " user_id = " + requestedUserId + " game_id = " + gameId);


        acceptRejectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps isAccepted in step with the user's choice; an id that matches neither
                // button leaves the previous value. The name field's visibility is not changed
                // here.
                selectedRadio = findViewById(checkedId);
                selectedOption = selectedRadio.getText().toString();
                if (checkedId == R.id.radioBtnAccept)
                    isAccepted = "1";
                else if (checkedId == R.id.radioBtnReject)
                    isAccepted = "0";
                Log.e("TAG", "onCheckedChanged: " + selectedOption);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit and Ok both go through callAcceptApi, which branches on isRequesting.
                callAcceptApi();
            }
        });

    }

    /**
     * Posts the stored user id and the value stored under andro_referred_count, with All_games as
     * the reply type; the loader shown here is dismissed at the start of onCompleted. Without a
     * network only the no-internet notice is shown and the game name is never set.
     */
    private void callAllGames() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            jsonObject.put("user_id", prefManager.getString("id"));
            Log.i("TAG", "callAllGame");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame");
        }
        if (DialogHelper.isNetworkAvailable(GameInvitationActivity.this)) {
            DialogHelper.showLoader(GameInvitationActivity.this);
            ApiClient.request("https://backend.example/admin/services/api/all_games.php", All_games.class, jsonObject, GameInvitationActivity.this);
        } else
            DialogHelper.showNoInternet(GameInvitationActivity.this);
    }

    /**
     * Builds the accept/reject payload. Extras that were absent are null, and org.json drops a key
     * whose value is null, so those fields are left out of the body. Only "1" sends the request;
     * "0" goes straight to HomeActivity. A missing or other value does nothing.
     */
    private void callAcceptApi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("responder_user_id", prefManager.getString("id"));
            jsonObject.put("responder_username", prefManager.getString("andro_username"));
            // The name is sent as whatever the field holds, possibly empty, even when rejecting or
            // when the field is hidden.
            jsonObject.put("responder_game_user_name", nameEditText.getText().toString());
            jsonObject.put("game_id", gameId);
            jsonObject.put("tournament_type_id", tournamentTypeId);
            jsonObject.put("requested_user_id", requestedUserId);
            jsonObject.put("is_accepted", isAccepted);

            Log.e("TAG", "callAcceptAPI: " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Putting the constant first keeps a null isRequesting from throwing; it then matches
        // neither branch.
        if ("1".equals(isRequesting)) {
            if (DialogHelper.isNetworkAvailable(GameInvitationActivity.this)) {
                DialogHelper.showLoader(GameInvitationActivity.this);
                ApiClient.request("https://backend.example/admin/services/api/user_game_mode_join_request_response.php", Login.class, jsonObject, GameInvitationActivity.this);
            } else
                DialogHelper.showNoInternet(GameInvitationActivity.this);
        } else if ("0".equals(isRequesting)) {
            // This branch opens HomeActivity without finishing this screen.
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "invitation_onResponse");

        // Both requests share this callback, so the reply's class decides the branch; any other
        // response, null included, gets only the loader dismissal and the log call above.
        if (response instanceof All_games) {
            All_games allGame = (All_games) response;
            // Status "1" is success, "404" logs the user out with the server's message, and any
            // other status is shown as a toast.
            if (allGame.getStatus().equals("1")) {
                games = allGame.getData();

                for (int i = 0; i < games.size(); i++) {
                    // If several games share gameId the last match sets the text; with no match
                    // the game name text is left unchanged.
                    if (games.get(i).getId().equals(gameId)){
                        gameName = games.get(i).getGamename();
                        gameNameText.setText("Game Name : "+gameName);
                        Log.i("TAG", "onResponse: game_name = "+gameName);
                    }
                }
            }
            else if (allGame.getStatus().equals("404"))
                DialogHelper.logoutUser(this, prefManager, allGame.getMessage());
            else
                DialogHelper.showToast(GameInvitationActivity.this, allGame.getMessage());
        }
        else if (response instanceof Login) {
            Login login = (Login) response;

            // Success and ordinary failure both show the message, close this screen and open
            // HomeActivity; only "404" takes the logout path instead.
            if (login.getStatus().equals("1")) {
                DialogHelper.showToast(GameInvitationActivity.this, login.getMessage());
                finish();
                Intent intent = new Intent(GameInvitationActivity.this,HomeActivity.class);
                startActivity(intent);
            }
            else if (login.getStatus().equals("404"))
                    DialogHelper.logoutUser(this, prefManager, login.getMessage());
            else {
                DialogHelper.showToast(GameInvitationActivity.this, login.getMessage());
                finish();
                Intent intent = new Intent(GameInvitationActivity.this,HomeActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // initViews looks up views from the layout, so it must run after setContentView.
        initViews();
    }

}
