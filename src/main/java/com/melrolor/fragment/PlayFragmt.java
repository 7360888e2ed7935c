/*
 * Shows the list of game categories below a scrolling news line. onCreateView parses the saved
 * settings from TinyDB and finds the views. onViewCreated then calls callGameDataAPI, which starts
 * the news marquee and posts the category request with this fragment as the listener. On a status
 * "1" reply, onResponse stores the data and setUpControls attaches a GameDataAdapter. Status "404"
 * logs the user out, and other outcomes are only logged.
 */
package com.melrolor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.example.mylibrary.MarqueeView;
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.activity.HomeActivity;
import com.melrolor.adapter.GameDataAdapter;
import com.melrolor.adapter.UpCommingPlayDetailsADP;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.GameData;
import com.melrolor.ws.models.Setting_data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayFragmt extends Fragment implements VolleyResponseListener {

    /**
     * Static, so it is reassigned each time a view is created and is shared across instances.
     */
    public static MarqueeView marqueeView;
    View view;

    private GameDataAdapter adp;
    private RecyclerView rvPubgGame, rvALLGame, rvcounerstrike;
    private int height, width;
    List<GameData.DataBean> gameData = new ArrayList<>();
    private TinyDB tinyDB;
    Setting_data setting_data;
    Activity activity;
    /**
     * Starts true and is cleared by the first reply. It decides whether callGameDataAPI shows its
     * loader.
     */
    public static Boolean isActive = true;
    /**
     * Evaluated once, when the instance is constructed, before the fragment has been added.
     */
    String TAG = getTag();

    private HomeActivity getRootActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_playfrgmt, container, false);
        tinyDB = new TinyDB(getActivity());
        // Parses the stored settings string. callGameDataAPI checks the result for null before
        // use.
        setting_data = DataWrapper.fromJson(tinyDB.getString("andro_settingdata"));
        marqueeView = view.findViewById(R.id.marquee);
        rvALLGame = view.findViewById(R.id.rv_parent);
        activity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        callGameDataAPI();
        super.onViewCreated(view, savedInstanceState);
    }

    private void callGameDataAPI() {
        // The news line starts only when settings were parsed and contain news text.
        if (setting_data != null && setting_data.getData().getNews() != null) {
            marqueeView.setText(setting_data.getData().getNews());
            marqueeView.start();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            Log.i(TAG, "callGameDataAPI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked with getActivity(), while the loader and dialog use the activity
        // stored in onCreateView.
        if (Utility.isConnected(getActivity())) {
            // The loader shows if either flag is true. After the first reply, it shows only while
            // the adapter's flag is true.
            if (UpCommingPlayDetailsADP.isActive)
                Utility.showCustomLoader(activity);
            else if (isActive)
                Utility.showCustomLoader(activity);
            // The reply is parsed into GameData and delivered to this fragment's onResponse.
            VolleyService.PostMethodWithJSON("https://games.example/admin/services/api/all_category.php", GameData.class,
                    jsonObject, PlayFragmt.this);
        } else {
            Utility.showNoInternetDialog(activity);
        }
    }

    private void setUpControls() {
        rvALLGame.setHasFixedSize(false);
        // Hides the host's back arrow while the category list is shown.
        if (getRootActivity() != null && getRootActivity().ivBack != null)
            getRootActivity().ivBack.setVisibility(View.GONE);
        LinearLayoutManager layoutManagerAll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvALLGame.setLayoutManager(layoutManagerAll);
        // A new adapter is built on each successful reply, using the list just stored in gameData.
        adp = new GameDataAdapter(activity, gameData);
        rvALLGame.setAdapter(adp);
    }

    @Override
    public void onResponse(Object tag, String URL, boolean isSuccess, VolleyError error) {
        // Cleared on every reply, successful or not.
        isActive = false;
        Utility.dismissCustomLoader();
        Utility.printResponseLog(tag, URL, isSuccess, error, "all_category_onResponse");
        // Only the category endpoint is handled. Other URLs are ignored.
        switch (URL) {
            case "https://games.example/admin/services/api/all_category.php":
                if (isSuccess) {
                    if (tag instanceof GameData) {
                        if (((GameData) tag).getStatus().equals("1")) {
                            // Replaces the list created at field initialisation with the server's
                            // list.
                            gameData = ((GameData) tag).getData();
                            setUpControls();
                        } else if (((GameData) tag).getStatus().equals("404")) {
                            Utility.logout_user(getActivity(), tinyDB, ((GameData) tag).getMessage());
                        } else {
                            // Other statuses are only logged. Nothing changes on screen.
                            Log.e("TAG", "onResponse: ERROR::::::" + ((GameData) tag).getMessage());
                        }
                    } else {
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                } else {
                    // Failed requests are only logged.
                    Log.e("TAG", "onResponse: EL:::");
                }
                break;
        }
    }
}
