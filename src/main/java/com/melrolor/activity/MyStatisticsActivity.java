/*
 * Shows the signed-in user's statistics through a two-level filter. One request fetches every
 * category with its games and tournaments. The category spinner narrows the game spinner, and the
 * chosen game picks which tournament list the RecyclerView shows. The activity is its own
 * ResponseCallback: the loader shown before the request is dismissed in onCompleted, which passes
 * the parsed data to populateCategories. Both spinner listeners read that same data list and the
 * shared categoryNames and gameNames lists. A non-empty tournament list replaces the adapter, and
 * an empty one shows a no-data message instead.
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
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.adapters.StatisticsAdapter;
import com.melrolor.model.StringWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Statistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStatisticsActivity extends AppCompatActivity implements ResponseCallback {

    private Spinner categorySpinner;
    private Spinner gameSpinner;
    private CustomPoppinsTextView noDataText;
    /**
     * Context for the spinner adapters. It is assigned in callStatisticsApi, so it is set before
     * any response can reach populateCategories.
     */
    Activity activity;
    private RecyclerView recyclerView;
    private List<StringWrapper> categoryItems = new ArrayList<>();
    private StatisticsAdapter tournamentAdapter;
    /**
     * Category labels in the same order as the response data, so one spinner position indexes
     * both.
     */
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Game labels for the currently selected category, cleared and refilled on each category
     * selection.
     */
    private List<String> gameNames = new ArrayList<>();
    private List<Statistics.DataBean> statisticsData = new ArrayList<>();
    /**
     * Tournaments for the selected game. The game listener points this field at a list taken from
     * the response, so a new StatisticsAdapter is built around it; the previous adapter still
     * holds the earlier list.
     */
    public List<Statistics.DataBean.Tournaments> tournaments = new ArrayList<>();

    PrefsManager session;
    String selectedCategory;
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_statistics);
        initViews();
    }

    /**
     * Attaches an empty adapter before the request, so the list is wired even when the call fails
     * or no network is available.
     */
    private void initViews() {
        selectedPosition = 0;
        session = new PrefsManager(this);
        categorySpinner = findViewById(R.id.spinnerGameName);
        gameSpinner = findViewById(R.id.spinnerGames);
        noDataText = findViewById(R.id.tvNoData);
        recyclerView = findViewById(R.id.rvMyStatistics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tournamentAdapter = new StatisticsAdapter(this, tournaments);
        recyclerView.setAdapter(tournamentAdapter);
        callStatisticsApi();
    }

    /**
     * Builds the JSON body from two values stored in PrefsManager and sends it only when a network
     * is available. Otherwise the no-internet dialog is shown, and neither the loader nor the
     * request starts.
     */
    private void callStatisticsApi() {
        activity = this;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bearer_token", session.getString("andro_referred_count"));
            jsonObject.put("user_id", session.getString("id"));

            Log.i("TAG", "callAllGame");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame");

        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://stats-portal.example/admin/services/api/my_statistics.php", Statistics.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }

    }

    /**
     * Dismisses the loader first on every outcome, then routes by request URL; only the statistics
     * URL is handled. Status "1" shows the list and fills the spinners, and "404" signs the user
     * out with the server message. Any other status shows that message in place of the list.
     */
    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "play_onResponse");
        switch (url) {
            case "https://stats-portal.example/admin/services/api/my_statistics.php":
                if (success) {
                    if (response instanceof Statistics) {
                        Statistics statistics = (Statistics) response;
                        if (statistics.getStatus().equals("1")) {
                            noDataText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            statisticsData = statistics.getData();
                            populateCategories(statisticsData);
                        } else if (statistics.getStatus().equals("404")) {
                            DialogHelper.logoutUser(this, session, statistics.getMessage());
                        } else {
                            noDataText.setText(statistics.getMessage());
                            recyclerView.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A successful call whose response is not a Statistics instance hides the
                        // list and shows the no-data text with whatever text it already holds.
                        recyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                } else {
                    // When a failed call still returns a response, it is cast to Statistics and
                    // its message is shown. A null response leaves the views unchanged.
                    if (response != null) {
                        Statistics statistics = (Statistics) response;
                        noDataText.setText(statistics.getMessage());
                        recyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }

                    Log.e("TAG", "onResponse: EL:::");
                }
                break;
        }

    }

    /**
     * Appends one spinner label per category in response order, then selects the first. Categories
     * are later matched by name equality, so two categories with the same name both feed their
     * games into the game list.
     */
    public void populateCategories(List<Statistics.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            categoryItems.add(new StringWrapper(data.get(i).getCategory_name()));
            categoryNames.add(data.get(i).getCategory_name());
        }
        ArrayAdapter<String> categoriesdataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, categoryNames);
        categoriesdataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoriesdataAdapter);
        categorySpinner.setSelection(0);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the game list from every category whose name equals the selected label,
                // keeping game order. For example, with categories A (games x, y) and B (game z),
                // picking A gives [x, y].
                gameNames.clear();
                for (int j = 0; j < data.size(); j++) {
                    String selectedcategoryName = categoryNames.get(categorySpinner.getSelectedItemPosition());
                    if (selectedcategoryName.equals(data.get(j).getCategory_name())) {
                        for (int k = 0; k < data.get(j).getGames().size(); k++) {
                            Log.i("TAG", "onItemSelected: "+categoryNames.get(j)+" = "+data.get(j).getCategory_name());
                            gameNames.add(data.get(j).getGames().get(k).getGamename());
                        }
                    }
                }
                // A fresh adapter over the refilled list makes the game spinner show its new
                // contents.
                ArrayAdapter<String> dataAdapterForGames = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, gameNames);
                dataAdapterForGames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                gameSpinner.setAdapter(dataAdapterForGames);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedCategory = categoryNames.get(0);
            }
        });

        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long l) {
                // Searches every category and game for the selected name, not just the selected
                // category, comparing it with the gamename of each tournament entry. When several
                // tournament lists contain a match, the last one scanned wins. For example, if
                // games g1 and g2 both hold a tournament named Chess, g2's list is shown.
                String selectedSpinnerGames = gameNames.get(position);
                // Starting from an empty list means a name with no match ends in the no-data
                // branch below.
                tournaments = new ArrayList<>();

                for (int n = 0; n < data.size(); n++) {
                    if (data.get(n).getGames().size() > 0) {
                        for (int s = 0; s < data.get(n).getGames().size(); s++) {
                            // Games without a tournament list are skipped rather than iterated.
                            if (data.get(n).getGames().get(s).getTournaments() != null) {
                                for (int r = 0; r < data.get(n).getGames().get(s).getTournaments().size(); r++) {
                                    Log.e("TAG", "onItemSelected: I:::: " + selectedSpinnerGames + " = " + data.get(n).getGames().get(s).getTournaments().get(r).getGamename());

                                    if (selectedSpinnerGames.equals(data.get(n).getGames().get(s).getTournaments().get(r).getGamename())) {
                                        tournaments = data.get(n).getGames().get(s).getTournaments();
                                        Log.e("TAG", "onItemSelected: I:::: " + selectedSpinnerGames + " equals " + data.get(n).getGames().get(s).getTournaments().get(r).getGamename());
                                    }
                                }
                            }
                        }
                    }
                }
                if(tournaments.size()>0) {
                    tournamentAdapter = new StatisticsAdapter(MyStatisticsActivity.this, tournaments);
                    recyclerView.setAdapter(tournamentAdapter);
                    noDataText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    noDataText.setText("No data Available");
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

}
