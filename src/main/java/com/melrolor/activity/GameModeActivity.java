/*
 * Lets the user pick a game and see its members per game mode in Duo, Squad and Clan tabs, plus
 * the teams they have joined. Each onResume requests the game list; its reply fills the spinner,
 * picks a game id and calls callJoinedTeams, which sends the member request and the teams request.
 * All three replies return through onCompleted, which stores them in public static lists and
 * rebuilds the pager adapter after each one. Later spinner picks repeat the member and teams
 * requests for the new game. The add-member button reads the current page and the member counts to
 * decide whether AddMemberActivity may be opened.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.fragment.ClanFragment;
import com.melrolor.fragment.DuoFragment;
import com.melrolor.fragment.SquadFragment;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_games;
import com.melrolor.ws.models.Get_clan_user;
import com.melrolor.ws.models.Joined_teams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModeActivity extends AppCompatActivity implements ResponseCallback {
    Activity activity;
    Button joinedTeamsButton;
    Spinner gameModeSpinner;
    PrefsManager prefManager;
    /**
     * games and gameNames stay aligned index for index, so spinner position i maps to
     * games.get(i); onItemSelected relies on this to turn a position into a game id.
     */
    ArrayList<All_games.DataBean> games = new ArrayList<>();
    ArrayList<String> gameNames = new ArrayList<>();
    /**
     * Game id sent by both the member and the teams request; set from the game-list reply before
     * the first callJoinedTeams and then by each spinner pick.
     */
    String selectedGameId;
    private FloatingActionButton addMemberButton;
    private ViewPager viewPager;
    /**
     * Each reply in onCompleted assigns a new list to these fields rather than refilling the old
     * one. Anything still holding the earlier reference keeps the earlier data. A member reply
     * first gives the four mode lists new empty lists, so a mode it does not fill has no members
     * rather than the previous game's.
     */
    public static ArrayList<Get_clan_user.DataBean> modes = new ArrayList<>();
    public static ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> soloMembers = new ArrayList<>();
    public static ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> squadMembers = new ArrayList<>();
    public static ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> duoMembers = new ArrayList<>();
    public static ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> clanMembers = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Counts spinner selections and is never reset. Only the first selection is skipped: it
     * follows setAdapter after the game list loads, and that path already calls callJoinedTeams.
     */
    int spinnerSelectionCount = 0;
    TextView gameModeText;
    /**
     * Handed to the joined-teams dialog when the button is tapped; before the first teams reply
     * the dialog gets the initial empty list.
     */
    public static ArrayList<Joined_teams.DataBean> joinedTeams = new ArrayList<>();


    private void initViews() {
        activity = GameModeActivity.this;
        joinedTeamsButton = findViewById(R.id.btnJoinedTeams);
        viewPager = findViewById(R.id.viewpager);
        gameModeSpinner = findViewById(R.id.spGameMode);
        addMemberButton = findViewById(R.id.fbAddMember);
        tabLayout = findViewById(R.id.tabs);
        gameModeText = findViewById(R.id.tvGameMode);
        prefManager = new PrefsManager(GameModeActivity.this);

        // The tabs take their titles from the pager adapter's getPageTitle once setupViewPager
        // installs an adapter.
        tabLayout.setupWithViewPager(viewPager);

        // This loader covers the first load; onResume sends the game request and onCompleted
        // dismisses the loader when a reply arrives.
        DialogHelper.showLoader(activity);
        joinedTeamsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showJoinedUsersDialog(activity,joinedTeams);
            }
        });

        addMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index picks the mode in the order setupViewPager adds the fragments: 0
                // Duo, 1 Squad, 2 Clan. Any other index starts nothing.
                int pagerCurItem = viewPager.getCurrentItem();
                Intent intent = new Intent(GameModeActivity.this, AddMemberActivity.class);
                intent.putExtra("pager_cur_item", String.valueOf(viewPager.getCurrentItem()));


                // itemCount is the number of members the tab already shows, taken as 0 when its
                // no-member text is visible, and is passed on as the count extra.
                int itemCount = 0;
                switch (pagerCurItem) {
                    case 0:
                        if (DuoFragment.noMemberText.getVisibility() == View.VISIBLE)
                            itemCount = 0;
                        else
                            itemCount = DuoFragment.adapter.getItemCount();
                        Log.e("TAG", "onClick:DUO::: " + itemCount);

                        // The Duo tab counts as full at 1 member, so the toast is shown and break
                        // leaves the switch before startActivity; Squad uses 3 and Clan 19 the
                        // same way.
                        if (itemCount == 1) {
                            DialogHelper.showToast(GameModeActivity.this,"No more spots available to add member!");
                            break;
                        }

                        intent.putExtra("count", itemCount);

                        startActivity(intent);
                        break;
                    case 1:
                        if (SquadFragment.noMemberText.getVisibility() == View.VISIBLE)
                            itemCount = 0;
                        else
                            itemCount = SquadFragment.squadAdapter.getItemCount();
                        Log.e("TAG", "onClick:DUO::: " + itemCount);

                        if (itemCount == 3) {
                            DialogHelper.showToast(GameModeActivity.this,"No more spots available to add member!");
                            break;
                        }

                        intent.putExtra("count", itemCount);

                        // This reads the first squad member's team name, so squadMembers must hold
                        // at least one entry whenever the tab's adapter reports members; with
                        // none, an empty team is sent.
                        if (itemCount != 0)
                            intent.putExtra("team", squadMembers.get(0).getTeam_name());
                        else
                            intent.putExtra("team", "");

                        startActivity(intent);
                        break;
                    case 2:
                        if (ClanFragment.noMemberText.getVisibility() == View.VISIBLE)
                            itemCount = 0;
                        else
                            itemCount = ClanFragment.adapter.getItemCount();
                        Log.e("TAG", "onClick:DUO::: " + itemCount);

                        if (itemCount == 19) {
                            DialogHelper.showToast(GameModeActivity.this,"No more spots available to add member!");
                            break;
                        }

                        intent.putExtra("count", itemCount);

                        // Same rule as the squad case: a nonzero count reads clanMembers.get(0),
                        // otherwise an empty team is sent.
                        if (itemCount != 0)
                            intent.putExtra("team", clanMembers.get(0).getTeam_name());
                        else
                            intent.putExtra("team", "");

                        startActivity(intent);
                        break;
                }

            }
        });

        gameModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes games, which stays aligned with the adapter's gameNames.
                selectedGameId = games.get(position).getId();
                // The counter never goes back down, so every pick after the first reloads members
                // and teams for the new game, each behind its own loader.
                spinnerSelectionCount++;

                if (spinnerSelectionCount > 1) {
                    DialogHelper.showLoader(activity);
                    callJoinedTeams();
                }

                Log.i("TAG", "onItemSelected: position = " + position + " id = " + id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first game when the spinner loses its selection; with an empty
                // list the old id stays.
                if (games.size() > 0)
                    selectedGameId = games.get(0).getId();
                Log.i("TAG", "onNothingSelected: Nothing Selected ");
            }
        });

        // Keeps the mode label in step with the page. onPageSelected receives the page index, in the same order
        // as the tabs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position)
                {
                    case 0:
                        gameModeText.setText("Duo");
                        break;
                    case 1:
                        gameModeText.setText("Squad");
                        break;
                    case 2:
                        gameModeText.setText("Clan");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each call builds a new adapter with three new fragments. The order here sets the page
     * indexes that the add-member switch and the mode label rely on.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new DuoFragment(), "DUO");
        adapter.addFragment(new SquadFragment(), "SQUAD");
        adapter.addFragment(new ClanFragment(), "CLAN");
        viewPager.setAdapter(adapter);
    }

    /**
     * Requests the per-mode member lists for selectedGameId; the reply is a Get_clan_user. It
     * shows no loader of its own and is called only from callJoinedTeams, after that method's own
     * network check.
     */
    private void callModeMembers() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("game_id", selectedGameId);
            Log.i("TAG", "callGetAllUser");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callGetAllUser");
        }
        if (DialogHelper.isNetworkAvailable(GameModeActivity.this)) {
            ApiClient.request("https://backend.example/admin/services/api/get_user_game_mode_data.php", Get_clan_user.class, jsonObject, GameModeActivity.this);
        } else
            DialogHelper.showNoInternet(GameModeActivity.this);
    }

    /**
     * This body goes only to the teams request; callModeMembers builds its own. Both replies come
     * back through onCompleted, so one load gives three replies in all, counting the game list.
     */
    private void callJoinedTeams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", prefManager.getString("andro_referred_count"));
            jsonObject.put("user_id", prefManager.getString("id"));
            jsonObject.put("game_id", selectedGameId);
            Log.i("TAG", "callJoinedUser");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callJoinedUser");
        }
        if (DialogHelper.isNetworkAvailable(GameModeActivity.this)) {
            // Both requests go out together for the same selectedGameId; each reply is handled on
            // its own in onCompleted by its class.
            callModeMembers();
            ApiClient.request("https://backend.example/admin/services/api/user_game_mode_teams.php", Joined_teams.class, jsonObject, GameModeActivity.this);
        } else
            DialogHelper.showNoInternet(GameModeActivity.this);
    }

    /**
     * No loader is shown here: on the first load initViews has already shown one, and on later
     * resumes the request runs without one.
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
        if (DialogHelper.isNetworkAvailable(GameModeActivity.this)) {
            ApiClient.request("https://backend.example/admin/services/api/all_games.php", All_games.class, jsonObject, GameModeActivity.this);
        } else
            DialogHelper.showNoInternet(GameModeActivity.this);
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        // The loader is dismissed for any reply, and the pager is rebuilt at the end of every
        // call, including one whose response matches none of the three classes.
        DialogHelper.logResponse(response, url, success, error, "all_games_user_onResponse");
        DialogHelper.dismissLoader();

        if (response instanceof Get_clan_user) {
            Get_clan_user clanUser = (Get_clan_user) response;
            soloMembers = new ArrayList<>();
            duoMembers = new ArrayList<>();
            squadMembers = new ArrayList<>();
            clanMembers = new ArrayList<>();
            // Only status "1" fills the lists; any other status leaves all four mode lists empty
            // and clears modes.
            if (clanUser.getStatus().equals("1")) {
                DialogHelper.dismissLoader();
                modes.clear();
                modes = clanUser.getData();

                for (int i = 0; i < modes.size(); i++) {
                    // Mode ids "1" to "4" fill the solo, duo, squad and clan lists. A null mode
                    // list clears that list. A mode missing from the reply is left empty.
                    switch (modes.get(i).getId()) {
                        case "1":

                            if (modes.get(i).getUser_games_mode_data() != null)
                            {
                                soloMembers = modes.get(i).getUser_games_mode_data();
                            }
                            else
                                soloMembers.clear();
                            break;

                        case "2":
                            if (modes.get(i).getUser_games_mode_data() != null)
                            {
                                duoMembers = modes.get(i).getUser_games_mode_data();
                            }
                            else
                                duoMembers.clear();
                            break;

                        case "3":
                            if (modes.get(i).getUser_games_mode_data() != null)
                            {
                                squadMembers = modes.get(i).getUser_games_mode_data();
                            }
                            else
                                squadMembers.clear();
                            break;

                        case "4":
                            if (modes.get(i).getUser_games_mode_data() != null)
                            {
                                clanMembers = modes.get(i).getUser_games_mode_data();
                            }
                            else
                                clanMembers.clear();
                            break;
                    }
                }

            }
            else
                modes.clear();
        }
        else if (response instanceof All_games) {
            DialogHelper.dismissLoader();
            All_games allGame = (All_games) response;

            if (allGame.getStatus().equals("1")) {
                // A reload keeps the game picked before it; the first load starts on the first game.
                int selectedGame = Math.max(gameModeSpinner.getSelectedItemPosition(), 0);
                // games takes the reply's list while gameNames is cleared and refilled in place,
                // so both end up the same length and order.
                games.clear();
                gameNames.clear();
                games = allGame.getData();
                // A reload that returns fewer games than the saved position falls back to the
                // first one; for example, position 3 with 2 games gives 0.
                if (selectedGame >= games.size())
                    selectedGame = 0;

                // Gives callJoinedTeams below a game id before the spinner reports any selection.
                selectedGameId = games.get(selectedGame).getId();

                for (int i = 0; i < games.size(); i++) {
                    gameNames.add(games.get(i).getGamename());
                }

                ArrayAdapter<String> gameModeAdapter = new ArrayAdapter<String>
                        (this, android.R.layout.simple_spinner_item, gameNames);
                gameModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                gameModeSpinner.setAdapter(gameModeAdapter);
                // Restores the earlier position on a reload; on the first load this selects the
                // first game.
                gameModeSpinner.setSelection(selectedGame);

                // This call, not the spinner, starts the first member and teams requests, which is
                // why the first spinner selection is skipped.
                callJoinedTeams();
            } else if (allGame.getStatus().equals("404"))
                DialogHelper.logoutUser(this, prefManager, allGame.getMessage());
            else
                DialogHelper.showToast(GameModeActivity.this, allGame.getMessage());
            DialogHelper.dismissLoader();
        }
        else if (response instanceof Joined_teams) {
            DialogHelper.dismissLoader();
            Joined_teams joinedTeam = (Joined_teams) response;

            // A status other than "1" keeps the previous joinedTeams.
            if (joinedTeam.getStatus().equals("1")) {
                joinedTeams.clear();
                joinedTeams = joinedTeam.getData();
                // Walks from the end so that each removal leaves the indexes still to be checked
                // unchanged; with 3 entries and null teams at index 1, index 2 is checked first
                // and index 0 stays in place.
                for (int i = joinedTeam.getData().size() - 1; i >= 0; i--) {
                    if (joinedTeam.getData().get(i).getTeams() == null)
                        joinedTeams.remove(i);
                }
            }

        }

        // Runs for every reply, so one full load of three replies replaces the pager's adapter and
        // fragments three times.
        setupViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_mode);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game list is requested on every resume, the first one after onCreate included, so
        // coming back to this screen reloads games, members and teams.
        callAllGames();
    }

    /**
     * Pager adapter over a fixed list of fragments. getItem returns the fragment at a position,
     * getCount the number of pages and getPageTitle the tab title.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFragment fills the two lists together, so index i holds a page's fragment and its
         * title.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
