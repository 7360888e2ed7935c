/*
 * Shows the home list of game categories. onCreateView inflates the layout and reads the saved
 * settings and preferences. onViewCreated then fills the two news marquees and posts a category
 * request with the user id and stored token. onCompleted turns a reply with status "1" into a
 * vertical list, and a "404" status logs the user out. The marquees and firstLoad are static, so
 * every instance shares them; firstLoad decides whether the loader dialog shows and is cleared by
 * the first reply.
 */
package com.melrolor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.example.mylibrary.MarqueeView;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.HomeActivity;
import com.melrolor.adapters.ParentGameAdapter;
import com.melrolor.adapters.PlayDetailsAdapter;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.GameData;
import com.melrolor.ws.models.Setting_data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends android.support.v4.app.Fragment implements ResponseCallback {
    /**
     * Set on each onCreateView and read by fetchCategories; being static, they point at the views
     * of the most recent instance.
     */
    public static MarqueeView topMarquee;
    public static MarqueeView bottomMarquee;
    /**
     * Shared first-request flag: while true, fetchCategories shows the loader even when
     * PlayDetailsAdapter.canJoin is false.
     */
    public static Boolean firstLoad = true;
    View rootView;
    Setting_data settings;
    private RecyclerView categoryList;
    private ParentGameAdapter categoryAdapter;
    private PrefsManager prefs;
    /**
     * Empty until onCompleted replaces it with the reply's list; the adapter is only built after
     * that swap.
     */
    List<GameData.DataBean> categories = new ArrayList<>();
    String logTag = getTag();
    Activity activity;
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    private void fetchCategories() {

        // Both marquees are filled only when settings exist and carry a top news text; the bottom
        // text from getNews_secound is not checked on its own.
        if(settings != null && settings.getData().getNews() != null){
            topMarquee.setText(settings.getData().getNews());
            topMarquee.startScroll();
            bottomMarquee.setText(settings.getData().getNews_secound());
            bottomMarquee.startScroll();
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            // Only the request keys are logged so the token stays out of the log
            Log.i(logTag, "callGameDataAPI: " + jsonObject.names());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Without a connection no request is made and onCompleted never runs, so the list stays
        // unbuilt.
        if (DialogHelper.isNetworkAvailable(getActivity())) {
            // Later loads stay silent unless PlayDetailsAdapter.canJoin is set, since firstLoad is
            // cleared by the first reply.
            if (PlayDetailsAdapter.canJoin || firstLoad) {
                DialogHelper.showLoader(activity);
            }
            ApiClient.request("https://portal.example/admin/services/api/all_category.php",
                    GameData.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(activity);
        }
    }

    /**
     * Builds a new ParentGameAdapter around the current categories on each call, and hides the
     * home activity's back button when both the activity and the button exist.
     */
    private void setupCategoryList() {
        categoryList.setHasFixedSize(false);
        if (getHomeActivity() != null)
            if (getHomeActivity().backButton != null)
                getHomeActivity().backButton.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);

        categoryAdapter = new ParentGameAdapter(activity, categories);
        categoryList.setAdapter(categoryAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_playfrgmt, container, false);
        // prefs must exist before settings is parsed from it, and every field set here is needed
        // by fetchCategories, which onViewCreated calls next.
        prefs = new PrefsManager(getActivity());
        settings = DataWrapper.fromJson(prefs.getString("andro_settingdata"));
        topMarquee = rootView.findViewById(R.id.marqueeTop);
        bottomMarquee = rootView.findViewById(R.id.marqueeBottom);
        categoryList = rootView.findViewById(R.id.rv_parent);
        activity = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fetchCategories();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCompleted(Object result, String url, boolean isSuccess, VolleyError error) {
        // Cleared before any check, so even a failed or unexpected reply ends the first-load
        // loader rule.
        firstLoad = false;
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(result, url, isSuccess, error, "all_category_onResponse");
        switch (url) {
            case "https://portal.example/admin/services/api/all_category.php":
                if (isSuccess) {
                    if (result instanceof GameData) {
                        GameData gameData = (GameData) result;
                        // Status "1" replaces the list and rebuilds the adapter; "404" signs the
                        // user out with the server message; any other status is only logged and
                        // the list is left as it was.
                        if (gameData.getStatus().equals("1")) {
                            categories = gameData.getData();
                            setupCategoryList();
                        } else if (gameData.getStatus().equals("404")) {
                            DialogHelper.logoutUser(getActivity(), prefs, gameData.getMessage());
                        } else {
                            Log.e("TAG", "onResponse: ERROR::::::" + gameData.getMessage());
                        }
                    } else {
                        Log.e("TAG", "onResponse: " + "EL" + ":" + "1" + "::");
                    }
                } else {
                    Log.e("TAG", "onResponse: " + "EL" + ":::");
                }
                break;
        }
    }

}
