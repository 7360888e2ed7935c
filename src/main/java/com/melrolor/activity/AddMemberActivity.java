/*
 * Collects a team name, a game and up to nineteen member user names, and sends them as one JSON
 * request to add a team to a game mode. bindViews reads the launching intent's pager_cur_item and
 * count extras to pick duo, squad or clan mode. It also sets the tournament type id, hides the
 * surplus member inputs, and calls loadAllGames so the game spinner gets filled. Both network
 * calls report back to onCompleted, which tells them apart by the class of the response object.
 * Pressing create resets userExists and runs sendAddUserRequest. That method writes the base
 * fields into the shared requestParams, then calls collectJoiningMembers, which adds the
 * joining_member_data array only when the mode's input checks pass. The mode, the selected game id
 * and the reused JSON objects live in fields that these steps share, so game_id stays null until a
 * spinner selection has happened.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.CreateClanAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Add_user;
import com.melrolor.ws.models.All_games;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back and create buttons, and as the ResponseCallback that
 * ApiClient calls with the results of both requests made here, the game list and the add-user
 * submit.
 */
public class AddMemberActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    private ImageView backButton;
    /**
     * The nineteen member inputs are handled by number throughout: input n is read into
     * memberNName and, when accepted, written into memberNJson. A change to one number has to be
     * repeated in readMemberInputs and in each branch of collectJoiningMembers.
     */
    CustomPoppinsEditText memberInput1, memberInput2, memberInput3, memberInput4, memberInput5, memberInput6, memberInput7, memberInput8, memberInput9, memberInput10, memberInput11, memberInput12, memberInput13, memberInput14, memberInput15, memberInput16, memberInput17, memberInput18, memberInput19, teamNameInput;
    CustomPoppinsTextView titleText, createButton;
    /**
     * Used as the tag for every Log call in this screen.
     */
    String screenTitle = String.valueOf(getTitle());
    /**
     * Vertical list of clan labels, filled from clanNames through CreateClanAdapter in bindViews.
     */
    RecyclerView clanList;
    CreateClanAdapter clanAdapter;
    /**
     * Labels built in bindViews with one entry per slot of the chosen mode: 1 for duo, 3 for squad
     * and 19 for clan. It stays null when no mode branch runs.
     */
    ArrayList<String> clanNames;
    /**
     * Groups of member inputs that bindViews shows or hides as a whole depending on the mode and
     * the member count.
     */
    LinearLayout clanOneLayout, clanTwoLayout, clanThreeLayout;
    /**
     * pagerPosition starts as a single space, which matches none of "0", "1" or "2". It is then
     * overwritten with the pager_cur_item extra, and Bundle.getString returns null when that extra
     * is absent, which is why every mode test checks for null first. tournamentType becomes "2",
     * "3" or "4" for duo, squad or clan and is sent as tournament_type_id. selectedGameId is set
     * only by the spinner listener.
     */
    String pagerPosition = " ", tournamentType, selectedGameId;
    /**
     * Taken from the count extra. Bundle.getInt returns 0 when the extra is missing, so a missing
     * count behaves like count 0, which shows every input of the mode.
     */
    int memberCount;
    /**
     * Snapshot of the nineteen input texts, refreshed by readMemberInputs at the start of each
     * collectJoiningMembers call.
     */
    String member1Name, member2Name, member3Name, member4Name, member5Name, member6Name, member7Name, member8Name, member9Name, member10Name, member11Name, member12Name, member13Name, member14Name, member15Name, member16Name, member17Name, member18Name, member19Name;

    /**
     * Set to true by isUserNameAvailable when a repeated name is found, and reset to false by
     * onClick before each submit, so it only reflects the latest submit.
     */
    Boolean userExists = false;
    /**
     * Supplies the bearer token and the user id for both requests. bindViews must create it before
     * loadAllGames reads from it.
     */
    PrefsManager sessionStore;
    Bundle extras;
    Activity activityContext;
    Spinner gameSpinner;
    /**
     * games and gameNames are parallel lists: spinner position i shows gameNames entry i, and the
     * listener maps that same i back to games entry i to get the id.
     */
    ArrayList<All_games.DataBean> games = new ArrayList<>();
    ArrayList<String> gameNames = new ArrayList<>();

    /**
     * Rebuilt by collectJoiningMembers on every submit, so duplicate checks read only the names of
     * the current submit.
     */
    JSONArray joiningMembers = new JSONArray();
    /**
     * One request object shared by all submits. JSONObject.put replaces the value of an existing
     * key, so each submit overwrites bearer_token, user_id, game_id, tournament_type_id, team_name
     * and joining_member_data instead of adding more fields.
     */
    JSONObject requestParams = new JSONObject();
    /**
     * The per-member objects are reused across submits as well. Each accepted input rewrites the
     * same two keys, so an object never grows, and it is only sent when it has been put into the
     * current joiningMembers array.
     */
    JSONObject member1Json = new JSONObject();
    JSONObject member2Json = new JSONObject();
    JSONObject member3Json = new JSONObject();
    JSONObject member4Json = new JSONObject();
    JSONObject member5Json = new JSONObject();
    JSONObject member6Json = new JSONObject();
    JSONObject member7Json = new JSONObject();
    JSONObject member8Json = new JSONObject();
    JSONObject member9Json = new JSONObject();
    JSONObject member10Json = new JSONObject();
    JSONObject member11Json = new JSONObject();
    JSONObject member12Json = new JSONObject();
    JSONObject member13Json = new JSONObject();
    JSONObject member14Json = new JSONObject();
    JSONObject member15Json = new JSONObject();
    JSONObject member16Json = new JSONObject();
    JSONObject member17Json = new JSONObject();
    JSONObject member18Json = new JSONObject();
    JSONObject member19Json = new JSONObject();


    /**
     * Scans joiningMembers in order and compares each entry's game_akhada_user_name with userName
     * using exact, case-sensitive String.equals. It returns false and sets userExists at the first
     * match, and returns true when there is none, including for an empty array. For example, with
     * entries "Ravi" and "ravi", a check of "ravi" fails at index 1, while a check of "RAVI"
     * passes. getString throws JSONException for an entry without the key, but every entry built
     * in this class carries it.
     */
    private boolean isUserNameAvailable(JSONArray joiningMembers, String userName) throws JSONException {
        for (int i = 0; i < joiningMembers.length(); i++) {
            JSONObject jsonObject = joiningMembers.getJSONObject(i);
            String gameAkhadaUserName = jsonObject.getString("game_akhada_user_name");
            if (gameAkhadaUserName.equals(userName)) {
                Log.i(screenTitle, "userNotExists_" + gameAkhadaUserName);
                userExists = true;
                return false;
            }
        }
        return true;
    }

    // Copy of the request parameters without the bearer token, for logging
    private static String withoutToken(JSONObject params) {
        try {
            // Round-tripping through the string gives a separate object, so removing the token
            // here leaves the request that is actually sent unchanged.
            JSONObject copy = new JSONObject(params.toString());
            copy.remove("bearer_token");
            return copy.toString();
        } catch (JSONException e) {
            // On a parse failure the log line just gets an empty string, so logging never throws
            // out of the callers.
            return "";
        }
    }


    /**
     * Must run after setContentView, because every view here comes from findViewById. It wires the
     * click targets, starts the game-list request, applies the mode chosen by the extras, sets up
     * the clan list and attaches the spinner listener.
     */
    private void bindViews() {

        // Created first because loadAllGames, called a few lines below, reads the token and user
        // id from it.
        sessionStore = new PrefsManager(this);
        activityContext = this;

        teamNameInput = findViewById(R.id.etTeamClan);
        gameSpinner = findViewById(R.id.spGameMode);
        backButton = findViewById(R.id.ivBack);
        clanList = findViewById(R.id.rvCreateClan);
        titleText = findViewById(R.id.tvTitle);

        clanOneLayout = findViewById(R.id.clan_one);
        clanTwoLayout = findViewById(R.id.clan_two);
        clanThreeLayout = findViewById(R.id.clan_three);
        createButton = findViewById(R.id.tvCreateGame);


        memberInput1 = findViewById(R.id.etClan1);
        memberInput2 = findViewById(R.id.etClan2);
        memberInput3 = findViewById(R.id.etClan3);
        memberInput4 = findViewById(R.id.etClan4);
        memberInput5 = findViewById(R.id.etClan5);
        memberInput6 = findViewById(R.id.etClan6);
        memberInput7 = findViewById(R.id.etClan7);
        memberInput8 = findViewById(R.id.etClan8);
        memberInput9 = findViewById(R.id.etClan9);
        memberInput10 = findViewById(R.id.etClan10);
        memberInput11 = findViewById(R.id.etClan11);
        memberInput12 = findViewById(R.id.etClan12);
        memberInput13 = findViewById(R.id.etClan13);
        memberInput14 = findViewById(R.id.etClan14);
        memberInput15 = findViewById(R.id.etClan15);
        memberInput16 = findViewById(R.id.etClan16);
        memberInput17 = findViewById(R.id.etClan17);
        memberInput18 = findViewById(R.id.etClan18);
        memberInput19 = findViewById(R.id.etClan19);


        // Both buttons go to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        createButton.setOnClickListener(this);


        // getExtras returns null when the intent carries no extras. In that case no mode branch
        // runs: the title, tournamentType and clanNames stay unset, and the XML layout
        // visibilities stay as they are.
        extras = getIntent().getExtras();
        // Called before the mode is read because it needs only sessionStore. Its result is handled
        // in onCompleted, which fills the spinner.
        loadAllGames();
        if (extras != null) {
            pagerPosition = extras.getString("pager_cur_item");
            memberCount = extras.getInt("count");

            // Duo mode: type "2", a single member input group, and one clan label.
            if (pagerPosition != null && pagerPosition.equals("0")) {
                int size = 1;
                tournamentType = "2";
                titleText.setText("Create Duo");
                clanNames = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // Builds labels from the index followed by a literal "1": i = 0 gives "clan
                    // 01" and i = 2 gives "clan 21".
                    clanNames.add("clan " + i + "1");
                }

                clanOneLayout.setVisibility(View.VISIBLE);
                clanTwoLayout.setVisibility(View.GONE);
                clanThreeLayout.setVisibility(View.GONE);
            } else if (pagerPosition != null && pagerPosition.equals("1")) {
                int size = 3;
                tournamentType = "3";
                clanNames = new ArrayList<>(size);
                titleText.setText("Create Squad");
                teamNameInput.setText(extras.getString("team"));
                for (int i = 0; i < size; i++) {
                    clanNames.add("clan " + i + "1");
                }
                // The count decides how many of the first inputs stay open. Count 0 also makes the
                // team name input visible. Count 1 hides the third member input. Count 2 hides the
                // whole second group. Any other count changes neither group.
                if (memberCount == 0) {
                    teamNameInput.setVisibility(View.VISIBLE);
                    clanOneLayout.setVisibility(View.VISIBLE);
                    clanTwoLayout.setVisibility(View.VISIBLE);
                }
                else if (memberCount == 1) {
                    clanOneLayout.setVisibility(View.VISIBLE);
                    clanTwoLayout.setVisibility(View.VISIBLE);
                    memberInput3.setVisibility(View.GONE);
                }
                else if (memberCount == 2) {
                    clanOneLayout.setVisibility(View.VISIBLE);
                    clanTwoLayout.setVisibility(View.GONE);
                }
                // The third group is hidden in squad mode whatever the count is.
                clanThreeLayout.setVisibility(View.GONE);
            } else if (pagerPosition != null && pagerPosition.equals("2")) {
                int size = 19;
                tournamentType = "4";
                clanNames = new ArrayList<>(size);
                titleText.setText("Create Clan");
                teamNameInput.setText(extras.getString("team"));
                for (int i = 0; i < size; i++) {
                    clanNames.add("clan " + i + "1");
                }
                clanOneLayout.setVisibility(View.VISIBLE);
                clanTwoLayout.setVisibility(View.VISIBLE);

                // Hide trailing member inputs depending on the member count
                switch (memberCount) {
                    // Count 0, which is also the value when the extra is missing, and count 18
                    // both keep all nineteen inputs open. A count above 18 or below 0 matches no
                    // case and leaves the third group at its layout default.
                    case 0:
                    case 18:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        break;

                    // Count 1 hides input 19 and count 2 hides inputs 18 and 19, leaving 18 and 17
                    // open.
                    case 1:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 2:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 3:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    // For counts 4 to 17, count n hides inputs 20 − n through 19, so n inputs
                    // close and 19 − n stay open. Count 5 hides 15 to 19 and leaves 14, and count
                    // 17 hides 3 to 19 and leaves only inputs 1 and 2.
                    case 4:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 5:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 6:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 7:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 8:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 9:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 10:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 11:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 12:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 13:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput7.setVisibility(View.GONE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 14:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput6.setVisibility(View.GONE);
                        memberInput7.setVisibility(View.GONE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 15:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput5.setVisibility(View.GONE);
                        memberInput6.setVisibility(View.GONE);
                        memberInput7.setVisibility(View.GONE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 16:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput4.setVisibility(View.GONE);
                        memberInput5.setVisibility(View.GONE);
                        memberInput6.setVisibility(View.GONE);
                        memberInput7.setVisibility(View.GONE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;

                    case 17:
                        clanThreeLayout.setVisibility(View.VISIBLE);
                        memberInput3.setVisibility(View.GONE);
                        memberInput4.setVisibility(View.GONE);
                        memberInput5.setVisibility(View.GONE);
                        memberInput6.setVisibility(View.GONE);
                        memberInput7.setVisibility(View.GONE);
                        memberInput8.setVisibility(View.GONE);
                        memberInput9.setVisibility(View.GONE);
                        memberInput10.setVisibility(View.GONE);
                        memberInput11.setVisibility(View.GONE);
                        memberInput12.setVisibility(View.GONE);
                        memberInput13.setVisibility(View.GONE);
                        memberInput14.setVisibility(View.GONE);
                        memberInput15.setVisibility(View.GONE);
                        memberInput16.setVisibility(View.GONE);
                        memberInput17.setVisibility(View.GONE);
                        memberInput18.setVisibility(View.GONE);
                        memberInput19.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // The list height can change with the mode's label count, so fixed size is turned off.
        clanList.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        clanList.setLayoutManager(linearLayoutManager);

        // clanNames is built by the branch of the mode in effect, so the adapter receives 1, 3 or
        // 19 labels.
        clanAdapter = new CreateClanAdapter(activityContext, clanNames);
        clanList.setAdapter(clanAdapter);
        // The listener is the only place that sets selectedGameId. Until the spinner reports a
        // selection, which needs the game list from onCompleted, game_id goes out as null.
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int gameIndex, long id) {
                // gameIndex indexes games directly. This works because onCompleted fills gameNames
                // in the same order as games.
                selectedGameId = games.get(gameIndex).getId();
                Log.i(screenTitle, "onItemSelected: position = " + gameIndex + " id = " + id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first game in the list.
                selectedGameId = games.get(0).getId();
                Log.i(screenTitle, "onNothingSelected: Nothing Selected ");
            }
        });

    }


    /**
     * Started by the create button. It writes the base fields, then goes through the checks in
     * order: network, then a non-empty team name, then the member list. The request is sent only
     * when all three pass. Each failure shows its own message, and a JSONException from any put is
     * logged instead of being thrown.
     */
    private void sendAddUserRequest() {

        try {
            // The base fields are written before any check, so they stay in requestParams even
            // when this submit is rejected. The next submit overwrites them.
            requestParams.put("bearer_token", sessionStore.getString("andro_referred_count"));
            requestParams.put("user_id", sessionStore.getString("id"));
            requestParams.put("game_id", selectedGameId);
            requestParams.put("tournament_type_id", tournamentType);
            requestParams.put("team_name", teamNameInput.getText().toString());
            // Logged through withoutToken so the bearer token stays out of the log.
            Log.i(screenTitle, "addUserData: " + withoutToken(requestParams));
            if (DialogHelper.isNetworkAvailable(this)) {
                // The check compares against the empty string only, so a team name made only of
                // spaces passes.
                if (!teamNameInput.getText().toString().equals("")) {
                    // collectJoiningMembers shows its own message on most rejections. When it
                    // returns false, this branch adds a second toast after that message.
                    if (collectJoiningMembers()) {
                        // The loader shown here is dismissed in onCompleted when the Add_user
                        // response arrives.
                        DialogHelper.showLoader(this);
                        // Passing Add_user.class is what lets onCompleted route this response to
                        // the submit branch instead of the game-list branch.
                        ApiClient.request("https://tournament-portal.example/admin/services/api/add_user_game_mode_data.php",
                                Add_user.class, requestParams, this);
                    } else {
                        DialogHelper.showToast(this, "Please enter correct data");
                    }
                } else {
                    DialogHelper.showToast(this, "Please enter team name");
                }
            } else {
                DialogHelper.showNoInternet(this);
            }
            // This second log line includes joining_member_data when collection ran, so the two
            // lines together show what was added.
            Log.i(screenTitle, "addUserData: " + withoutToken(requestParams));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(screenTitle, "addUserData: " + e.getMessage());
        }

    }

    /**
     * Requests the game list with the stored token and user id. It uses its own local params
     * object, so these fields never mix with requestParams.
     */
    private void loadAllGames() {
        DialogHelper.showLoader(this);
        // A JSONException while building the params is only logged, and the request still goes out
        // with whatever fields were added.
        JSONObject requestParms = new JSONObject();
        try {
            requestParms.put("bearer_token", sessionStore.getString("andro_referred_count"));
            requestParms.put("user_id", sessionStore.getString("id"));
            Log.i(screenTitle, "callAllGame: " + withoutToken(requestParms));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(screenTitle, "callAllGame: " + withoutToken(requestParms));
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            // The All_games class makes onCompleted fill the game spinner with this response.
            ApiClient.request("https://tournament-portal.example/admin/services/api/all_games.php", All_games.class,
                    requestParms, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "all_games_onResponse pager_position = " + pagerPosition);
        if (response instanceof All_games) {
            All_games all_games = (All_games) response;
            if (all_games.getStatus().equals("1")) {

                // The list from the server replaces games, while the names are appended to the
                // existing gameNames list. Index i in both refers to the same game, which the
                // spinner listener relies on.
                games = all_games.getData();
                for (int i = 0; i < games.size(); i++) {
                    gameNames.add(games.get(i).getGamename());
                }
                // Setting a new adapter on the spinner is what makes the games selectable, and a
                // selection then sets selectedGameId.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, gameNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                gameSpinner.setAdapter(adapter);

            } else if (all_games.getStatus().equals("404")) {
                // Status "404" on the game list ends the session through DialogHelper.logoutUser
                // with the server's message.
                DialogHelper.logoutUser(this, sessionStore, all_games.getMessage());
            } else {
                DialogHelper.showToast(this, all_games.getMessage());
            }
        } else if (response instanceof Add_user) {
            Add_user add_user = (Add_user) response;
            if (add_user.getStatus().equals("1")) {
                DialogHelper.showToast(this, add_user.getMessage());
                // On a successful add the screen closes, returning to the previous one.
                finish();
            } else if (add_user.getStatus().equals("404")) {
                DialogHelper.logoutUser(this, sessionStore, add_user.getMessage());
            } else {
                DialogHelper.showToast(this, add_user.getMessage());
            }

        } else {
            // Any other response type ends up here, and so does a null response, since instanceof
            // is false for null.
            DialogHelper.showToast(this, "Please try again!!!");
        }
    }

    /**
     * Reads all nineteen inputs whatever the mode or visibility, so hidden inputs are read too.
     * collectJoiningMembers is what skips them, by checking visibility.
     */
    public void readMemberInputs() {

        member1Name = memberInput1.getText().toString();
        member2Name = memberInput2.getText().toString();
        member3Name = memberInput3.getText().toString();
        member4Name = memberInput4.getText().toString();
        member5Name = memberInput5.getText().toString();
        member6Name = memberInput6.getText().toString();
        member7Name = memberInput7.getText().toString();
        member8Name = memberInput8.getText().toString();
        member9Name = memberInput9.getText().toString();
        member10Name = memberInput10.getText().toString();
        member11Name = memberInput11.getText().toString();
        member12Name = memberInput12.getText().toString();
        member13Name = memberInput13.getText().toString();
        member14Name = memberInput14.getText().toString();
        member15Name = memberInput15.getText().toString();
        member16Name = memberInput16.getText().toString();
        member17Name = memberInput17.getText().toString();
        member18Name = memberInput18.getText().toString();
        member19Name = memberInput19.getText().toString();

    }

    /**
     * Returns true only after putting a fresh joining_member_data array into requestParams. Each
     * mode has its own acceptance rule. An unknown mode returns false without writing anything.
     */
    public Boolean collectJoiningMembers() throws JSONException {
        readMemberInputs();

        // Duo mode accepts only input 1: it must be visible and non-empty. The array always holds
        // exactly that one entry, so no duplicate check is needed.
        if (pagerPosition != null && pagerPosition.equals("0")) {
            if (memberInput1.getVisibility() == View.VISIBLE && !member1Name.equals("")) {
                member1Json.put("game_akhada_user_name", member1Name);
                member1Json.put("game_user_name", "");
                // A new array on each submit, so a resubmit after an error does not send the
                // member twice.
                joiningMembers = new JSONArray();
                joiningMembers.put(member1Json);
                requestParams.put("joining_member_data", joiningMembers);
                return true;
            } else {
                DialogHelper.showToast(this, getString(R.string.fill_data));
                return false;
            }

        } else if (pagerPosition != null && pagerPosition.equals("1")) {
            // Squad mode goes ahead when any of the first three inputs is visible and filled. As in
            // the other modes, empty names are left out.
            if ((memberInput1.getVisibility() == View.VISIBLE && !member1Name.equals("")) || (memberInput2.getVisibility() == View.VISIBLE && !member2Name.equals("")) || (memberInput3.getVisibility() == View.VISIBLE && !member3Name.equals(""))) {
                // A new array on every submit, so a resubmit sends each member once.
                joiningMembers = new JSONArray();
                // With "a", "a" and "" in the three inputs, the outer test passes and the entry
                // for input 1 goes in. Input 2 fails the duplicate scan and input 3 is empty, so
                // one entry is sent.
                if (memberInput1.getVisibility() == View.VISIBLE && !member1Name.equals("") && isUserNameAvailable(joiningMembers, member1Name)) {
                    member1Json.put("game_akhada_user_name", member1Name);
                    member1Json.put("game_user_name", "");
                    joiningMembers.put(member1Json);
                    memberInput1.setError(null);
                    memberInput1.clearFocus();
                }
                if (memberInput2.getVisibility() == View.VISIBLE && !member2Name.equals("") && isUserNameAvailable(joiningMembers, member2Name)) {
                    member2Json.put("game_akhada_user_name", member2Name);
                    member2Json.put("game_user_name", "");
                    joiningMembers.put(member2Json);
                    memberInput2.setError(null);
                    memberInput2.clearFocus();
                }

                if (memberInput3.getVisibility() == View.VISIBLE && !member3Name.equals("") && isUserNameAvailable(joiningMembers, member3Name)) {
                    member3Json.put("game_akhada_user_name", member3Name);
                    member3Json.put("game_user_name", "");
                    joiningMembers.put(member3Json);
                    memberInput3.setError(null);
                    memberInput3.clearFocus();
                }
                // The squad array is never empty at this point, because the outer test guaranteed
                // that at least one visible input is filled, and the first filled one cannot be a
                // duplicate.
                requestParams.put("joining_member_data", joiningMembers);
                return true;
            } else {
                // None of the three inputs is both visible and filled.
                DialogHelper.showToast(this, getString(R.string.fill_data));
                return false;
            }

        } else if (pagerPosition != null && pagerPosition.equals("2")) {
            // In clan mode an input counts only when it is visible, non-empty and not already in
            // the array. The names "a", "b", "a" give two entries, and the repeated one is
            // dropped with no message. Entries keep input order. A new array on every submit, so
            // a resubmit sends each member once.
            joiningMembers = new JSONArray();
            if (memberInput1.getVisibility() == View.VISIBLE && !member1Name.equals("") && isUserNameAvailable(joiningMembers, member1Name)) {
                member1Json.put("game_akhada_user_name", member1Name);
                member1Json.put("game_user_name", "");
                joiningMembers.put(member1Json);
                memberInput1.setError(null);
                memberInput1.clearFocus();
            }
            // Each check from here on scans every entry added above it, so nineteen distinct names
            // take 0 + 1 + … + 18 = 171 comparisons in total.
            if (memberInput2.getVisibility() == View.VISIBLE && !member2Name.equals("") && isUserNameAvailable(joiningMembers, member2Name)) {
                member2Json.put("game_akhada_user_name", member2Name);
                member2Json.put("game_user_name", "");
                joiningMembers.put(member2Json);
                memberInput2.clearFocus();
                memberInput2.setError(null);
            }
            if (memberInput3.getVisibility() == View.VISIBLE && !member3Name.equals("") && isUserNameAvailable(joiningMembers, member3Name)) {
                member3Json.put("game_akhada_user_name", member3Name);
                member3Json.put("game_user_name", "");
                joiningMembers.put(member3Json);
                memberInput3.clearFocus();
                memberInput3.setError(null);
            }
            if (memberInput4.getVisibility() == View.VISIBLE && !member4Name.equals("") && isUserNameAvailable(joiningMembers, member4Name)) {
                member4Json.put("game_akhada_user_name", member4Name);
                member4Json.put("game_user_name", "");
                joiningMembers.put(member4Json);
                memberInput4.clearFocus();
                memberInput4.setError(null);
            }
            if (memberInput5.getVisibility() == View.VISIBLE && !member5Name.equals("") && isUserNameAvailable(joiningMembers, member5Name)) {
                member5Json.put("game_akhada_user_name", member5Name);
                member5Json.put("game_user_name", "");
                joiningMembers.put(member5Json);
                memberInput5.clearFocus();
                memberInput5.setError(null);
            }
            if (memberInput6.getVisibility() == View.VISIBLE && !member6Name.equals("") && isUserNameAvailable(joiningMembers, member6Name)) {
                member6Json.put("game_akhada_user_name", member6Name);
                member6Json.put("game_user_name", "");
                joiningMembers.put(member6Json);
                memberInput6.clearFocus();
                memberInput6.setError(null);
            }
            if (memberInput7.getVisibility() == View.VISIBLE && !member7Name.equals("") && isUserNameAvailable(joiningMembers, member7Name)) {
                member7Json.put("game_akhada_user_name", member7Name);
                member7Json.put("game_user_name", "");
                joiningMembers.put(member7Json);
                memberInput7.clearFocus();
                memberInput7.setError(null);
            }
            if (memberInput8.getVisibility() == View.VISIBLE && !member8Name.equals("") && isUserNameAvailable(joiningMembers, member8Name)) {
                member8Json.put("game_akhada_user_name", member8Name);
                member8Json.put("game_user_name", "");
                joiningMembers.put(member8Json);
                memberInput8.setError(null);
                memberInput8.clearFocus();
            }
            if (memberInput9.getVisibility() == View.VISIBLE && !member9Name.equals("") && isUserNameAvailable(joiningMembers, member9Name)) {
                member9Json.put("game_akhada_user_name", member9Name);
                member9Json.put("game_user_name", "");
                joiningMembers.put(member9Json);
                memberInput9.setError(null);
                memberInput9.clearFocus();
            }
            if (memberInput10.getVisibility() == View.VISIBLE && !member10Name.equals("") && isUserNameAvailable(joiningMembers, member10Name)) {
                member10Json.put("game_akhada_user_name", member10Name);
                member10Json.put("game_user_name", "");
                joiningMembers.put(member10Json);
                memberInput10.setError(null);
                memberInput10.clearFocus();
            }
            if (memberInput11.getVisibility() == View.VISIBLE && !member11Name.equals("") && isUserNameAvailable(joiningMembers, member11Name)) {
                member11Json.put("game_akhada_user_name", member11Name);
                member11Json.put("game_user_name", "");
                // Accepting an input also clears any error shown on it, so a field that failed an
                // earlier submit looks normal once it passes.
                joiningMembers.put(member11Json);
                memberInput11.setError(null);
            }
            if (memberInput12.getVisibility() == View.VISIBLE && !member12Name.equals("") && isUserNameAvailable(joiningMembers, member12Name)) {
                member12Json.put("game_akhada_user_name", member12Name);
                member12Json.put("game_user_name", "");
                joiningMembers.put(member12Json);
                memberInput12.setError(null);
                memberInput12.clearFocus();
            }
            if (memberInput13.getVisibility() == View.VISIBLE && !member13Name.equals("") && isUserNameAvailable(joiningMembers, member13Name)) {
                member13Json.put("game_akhada_user_name", member13Name);
                member13Json.put("game_user_name", "");
                joiningMembers.put(member13Json);
                memberInput13.setError(null);
                memberInput13.clearFocus();
            }
            if (memberInput14.getVisibility() == View.VISIBLE && !member14Name.equals("") && isUserNameAvailable(joiningMembers, member14Name)) {
                member14Json.put("game_akhada_user_name", member14Name);
                member14Json.put("game_user_name", "");
                joiningMembers.put(member14Json);
                memberInput14.setError(null);
                memberInput14.clearFocus();
            }
            if (memberInput15.getVisibility() == View.VISIBLE && !member15Name.equals("") && isUserNameAvailable(joiningMembers, member15Name)) {
                member15Json.put("game_akhada_user_name", member15Name);
                member15Json.put("game_user_name", "");
                joiningMembers.put(member15Json);
                memberInput15.setError(null);
                memberInput15.clearFocus();
            }
            if (memberInput16.getVisibility() == View.VISIBLE && !member16Name.equals("") && isUserNameAvailable(joiningMembers, member16Name)) {
                member16Json.put("game_akhada_user_name", member16Name);
                member16Json.put("game_user_name", "");
                joiningMembers.put(member16Json);
                memberInput16.setError(null);
                memberInput16.clearFocus();
            }
            if (memberInput17.getVisibility() == View.VISIBLE && !member17Name.equals("") && isUserNameAvailable(joiningMembers, member17Name)) {
                member17Json.put("game_akhada_user_name", member17Name);
                member17Json.put("game_user_name", "");
                joiningMembers.put(member17Json);
                memberInput17.setError(null);
                memberInput17.clearFocus();
            }
            if (memberInput18.getVisibility() == View.VISIBLE && !member18Name.equals("") && isUserNameAvailable(joiningMembers, member18Name)) {
                member18Json.put("game_akhada_user_name", member18Name);
                member18Json.put("game_user_name", "");
                joiningMembers.put(member18Json);
                memberInput18.setError(null);
                memberInput18.clearFocus();
            }
            if (memberInput19.getVisibility() == View.VISIBLE && !member19Name.equals("") && isUserNameAvailable(joiningMembers, member19Name)) {
                member19Json.put("game_akhada_user_name", member19Name);
                member19Json.put("game_user_name", "");
                joiningMembers.put(member19Json);
                memberInput19.setError(null);
                memberInput19.clearFocus();
            }

            // Logged before the length check, so an empty array shows up in the log as [].
            Log.i(screenTitle, "check_value: " + joiningMembers);
            // Unlike squad mode, clan mode checks emptiness after building the array. It fails
            // when every visible input is empty. Duplicates cannot cause this, because the first
            // copy of a name is always kept.
            if (joiningMembers.length() > 0) {
                requestParams.put("joining_member_data", joiningMembers);
            } else {
                DialogHelper.showToast(this, "Enter at least one users to create clan");
                return false;
            }
            return true;
        }


        // Reached only when pagerPosition is null or is not "0", "1" or "2". No message is shown
        // here, so sendAddUserRequest's toast is the only one the user sees.
        return false;

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id, since one listener serves both buttons.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvCreateGame:
                // Reset before the submit so that userExists reflects only this attempt.
                userExists = false;
                sendAddUserRequest();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before bindViews, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_add_member);
        bindViews();
    }
}
