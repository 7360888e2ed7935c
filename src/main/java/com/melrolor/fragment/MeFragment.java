/*
 * Shows the signed-in user's profile screen: names, balances, coins, level and match counts read
 * from PrefsManager. Click targets open other activities, explain each balance in an alert, start
 * logout, gate the spin screen and share an invite. Each onResume refetches the profile picture
 * through Glide and posts a profile request through ApiClient with this fragment as the callback.
 * onCompleted saves a status "1" reply with LoginActivity.saveAllData, then rereads those prefs
 * into this screen's static labels and into HomeActivity's, while status "404" logs the user out.
 * The action bar is hidden in onResume and shown again in onStop.
 */
package com.melrolor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.AboutUsActivity;
import com.melrolor.activity.ChangePasswordActivity;
import com.melrolor.activity.CustomerSupportActivity;
import com.melrolor.activity.GameModeActivity;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.ImportantUpdatesActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.MyProfileActivity;
import com.melrolor.activity.MyStatisticsActivity;
import com.melrolor.activity.MyWalletActivity;
import com.melrolor.activity.ReferAndEarnActivity;
import com.melrolor.activity.SpinAndWinActivity;
import com.melrolor.activity.TopPlayerActivity;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Login;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serving as both click listener and response callback lets one onClick handle every menu row and
 * one onCompleted handle the profile reply.
 */
public class MeFragment extends Fragment implements View.OnClickListener, ResponseCallback {

    private TextView shareAppText, importantUpdatesText, aboutUsText, changePasswordText, customerSupportText, userNameText, firstNameText, referEarnText, myProfileText, gameModeText, topPlayersText, myWalletText, statisticsText, logoutText, spinAndWinText, winBalText;
    /**
     * Static, so onCompleted and any other class write the labels of the last view built. A newer
     * MeFragment view replaces them.
     */
    public static TextView balanceText, coinsText, levelText, matchesText, winningText, referralBalanceText;
    CircleImageView profileImage;
    private PrefsManager prefs;
    View rootView;
    private ProgressBar progressBar;
    /**
     * Read once in initViews and not refreshed in onResume, so the spin check uses the value
     * stored when the view was created.
     */
    private String spinCount;
    Activity activity;
    /**
     * Each starts at 0.0 and stays 0.0 when its pref is empty or not a number.
     */
    Double walletBalance = 0.0, referralBalance = 0.0, gaCoins = 0.0, userLevel = 0.0, thumbsUp = 0.0, winningBalance = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        // prefs and activity must be set first, since the pref reads below and the alert listeners
        // depend on them.
        prefs = new PrefsManager(getActivity());
        activity = getActivity();
        spinCount = prefs.getString("spin_win_count");
        importantUpdatesText = view.findViewById(R.id.tvImportantUpdates);
        customerSupportText = view.findViewById(R.id.tvCustomerSupport);
        changePasswordText = view.findViewById(R.id.tvChangePassword);
        aboutUsText = view.findViewById(R.id.tvAboutUs);
        firstNameText = view.findViewById(R.id.tvRef);
        userNameText = view.findViewById(R.id.tvUName);
        profileImage = view.findViewById(R.id.imgProfile);
        referEarnText = view.findViewById(R.id.tvRefer_Earn);
        myProfileText = view.findViewById(R.id.tvMyProfile);
        gameModeText = view.findViewById(R.id.tvGameMode);
        topPlayersText = view.findViewById(R.id.tvTopPlayers);
        myWalletText = view.findViewById(R.id.tvMyWallet);
        statisticsText = view.findViewById(R.id.tvStatistics);
        logoutText = view.findViewById(R.id.tvLogout);
        spinAndWinText = view.findViewById(R.id.spinAndWin);
        progressBar = view.findViewById(R.id.progressBar);
        shareAppText = view.findViewById(R.id.tvShareApp);
        referralBalanceText = view.findViewById(R.id.tvReferralBal);
        balanceText = view.findViewById(R.id.tvBalance);
        coinsText = view.findViewById(R.id.tvGaCoins);
        levelText = view.findViewById(R.id.tvUserLevel);
        matchesText = view.findViewById(R.id.tvMatch);
        winningText = view.findViewById(R.id.tvWining);
        winBalText = view.findViewById(R.id.tvWinBal);
        // These four ImageView fields are declared further down; Java lets methods use fields
        // declared anywhere in the class.
        winningBalIcon = view.findViewById(R.id.ivWinningBal);
        gaBalIcon = view.findViewById(R.id.ivGABal);
        bonusBalIcon = view.findViewById(R.id.ivBonusBal);
        mainBalIcon = view.findViewById(R.id.ivMainBal);

        importantUpdatesText.setOnClickListener(this);
        referEarnText.setOnClickListener(this);
        myProfileText.setOnClickListener(this);
        gameModeText.setOnClickListener(this);
        topPlayersText.setOnClickListener(this);
        myWalletText.setOnClickListener(this);
        statisticsText.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        spinAndWinText.setOnClickListener(this);
        shareAppText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        aboutUsText.setOnClickListener(this);
        customerSupportText.setOnClickListener(this);

        // The same parse pattern repeats for each balance pref. An empty string skips parsing and
        // keeps 0.0, and a non-number such as "abc" also falls back to 0.0, while "12.5" gives
        // 12.5.
        if (!prefs.getString("andro_walletbalance").equals("")) {
            try {
                walletBalance = Double.parseDouble(prefs.getString("andro_walletbalance"));
            } catch (NumberFormatException e) {
                walletBalance = 0.0;
            }
        }

        if (!prefs.getString("andro_referance_bal").equals("")) {
            try {
                referralBalance = Double.parseDouble(prefs.getString("andro_referance_bal"));
            } catch (NumberFormatException e) {
                referralBalance = 0.0;
            }
        }
        if (!prefs.getString("andro_gacoins").equals("")) {
            try {
                gaCoins = Double.parseDouble(prefs.getString("andro_gacoins"));
            } catch (NumberFormatException e) {
                gaCoins = 0.0;
            }
        }
        if (!prefs.getString("andro_userlevel").equals("")) {
            try {
                userLevel = Double.parseDouble(prefs.getString("andro_userlevel"));
            } catch (NumberFormatException e) {
                userLevel = 0.0;
            }
        }

        if (!prefs.getString("andro_winningbalance").equals("")) {
            try {
                winningBalance = Double.parseDouble(prefs.getString("andro_winningbalance"));
            } catch (NumberFormatException e) {
                winningBalance = 0.0;
            }
        }

        // Each balance icon opens an alert with one explanatory string resource. The listeners use
        // the activity captured in initViews rather than calling getActivity at click time.
        mainBalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showAlert(activity, activity.getString(R.string.diposit_amount));
            }
        });

        gaBalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showAlert(activity, activity.getString(R.string.ga_coins));
            }
        });

        bonusBalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showAlert(activity, activity.getString(R.string.participate_amount));
            }
        });

        winningBalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showAlert(activity, activity.getString(R.string.withdraw_amount));
            }
        });

        // Names and match counts are shown as the stored strings with no parsing.
        firstNameText.setText(prefs.getString("andro_firstname"));
        userNameText.setText(prefs.getString("andro_username"));
        // String.valueOf on a Double always shows a decimal part, e.g. 5 shows as "5.0", here and
        // in the refresh in onCompleted, which formats the home screen labels with "##.#" instead.
        referralBalanceText.setText(String.valueOf(referralBalance));
        balanceText.setText(String.valueOf(walletBalance));
        coinsText.setText(String.valueOf(gaCoins));
        levelText.setText(String.valueOf(userLevel));
        winBalText.setText(String.valueOf(winningBalance));

        matchesText.setText(prefs.getString("andro_matches_played"));
        winningText.setText(prefs.getString("andro_matches_won"));
    }

    /**
     * Assigned in initViews; used only for the four alert listeners.
     */
    ImageView winningBalIcon, gaBalIcon, bonusBalIcon, mainBalIcon;

    /**
     * Posts the profile request whose reply arrives in onCompleted. The body sends the
     * "andro_referred_count" pref as bearer_token and the "id" pref as user_id. put only throws
     * for invalid keys or values, so the catch logs the same tag as the normal path. With no
     * network the no-internet notice shows and nothing is sent; otherwise the loader shows until
     * onCompleted dismisses it.
     */
    private void loadProfile() {
        JSONObject params = new JSONObject();
        try {
            params.put("bearer_token", prefs.getString("andro_referred_count"));
            params.put("user_id", prefs.getString("id"));
            Log.i("TAG", "callAllGame");
        } catch (JSONException er) {
            er.printStackTrace();
            Log.i("TAG", "callAllGame");
        }

        if (DialogHelper.isNetworkAvailable(getActivity())) {
            DialogHelper.showLoader(getActivity());
            // The URL string must match the case in onCompleted exactly, or the reply is dropped
            // there.
            ApiClient.request("https://play-hub.example/hub-admin/services/api/my_profile.php", Login.class, params, this);
        } else {
            DialogHelper.showNoInternet(getActivity());
        }
    }

    /**
     * Runs on every return to this screen, for example back from the wallet activity, so the image
     * and profile are refetched each time. The host must be an AppCompatActivity with a support
     * action bar for the cast and hide call to work.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfileImage(prefs.getString("andro_userimage"));

        loadProfile();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Dispatches on the clicked view's id. Most rows start an activity with a plain Intent, logout
     * opens a confirm dialog given prefs, and share builds the invite.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvRefer_Earn:
                intent = new Intent(getActivity(), ReferAndEarnActivity.class);
                startActivity(intent);
                break;
            case R.id.tvMyProfile:
                intent = new Intent(getActivity(), MyProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.tvGameMode:
                intent = new Intent(getActivity(), GameModeActivity.class);
                startActivity(intent);
                break;
            case R.id.tvTopPlayers:
                intent = new Intent(getActivity(), TopPlayerActivity.class);
                startActivity(intent);
                break;
            case R.id.tvStatistics:
                intent = new Intent(getActivity(), MyStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.tvMyWallet:
                intent = new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLogout:
                DialogHelper.showNoInternetDialog(getActivity(), "Logout!!", "Are you sure you wants to logout..!?", prefs);
                break;
            case R.id.tvChangePassword:
                intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tvAboutUs:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tvImportantUpdates:
                intent = new Intent(getActivity(), ImportantUpdatesActivity.class);
                startActivity(intent);
                break;
            case R.id.tvCustomerSupport:
                intent = new Intent(getActivity(), CustomerSupportActivity.class);
                startActivity(intent);
                break;
            case R.id.spinAndWin:
                // Only the exact string "0" opens the spin screen; any other stored value, such as
                // "1", shows the limit toast instead.
                if (spinCount.equals("0")) {
                    Log.e("TAG", "onClick: SPIN_COUNT::::: " + spinCount);
                    intent = new Intent(getActivity(), SpinAndWinActivity.class);
                    startActivity(intent);
                } else {
                    DialogHelper.showToast(getActivity(), "Spin n Win Limit Over! Please Try Again Tomorrow...");
                }
                break;
            case R.id.tvShareApp:
                shareApp();
                break;

            default:
                break;
        }
    }

    /**
     * The loader is dismissed before any check, so it closes for every reply, including failures
     * and other URLs.
     */
    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "MY_PROFILE_onResponse");

        int urlIndex;
        switch (url) {
            case "https://play-hub.example/hub-admin/services/api/my_profile.php":
                urlIndex = 0;
                break;
            default:
                urlIndex = -1;
                break;
        }
        // Only the profile URL is handled; any other URL maps to -1 and returns here.
        if (urlIndex != 0) {
            return;
        }

        // A failed request returns with no message, leaving the labels showing the values from
        // initViews or the previous refresh.
        if (!success) {
            return;
        }

        if (response instanceof Login) {
            Login loginResponse = (Login) response;
            // Status "1" saves the whole reply into prefs, and the label updates below read back
            // from those prefs, so this order must hold. Any status other than "1" or "404"
            // changes nothing.
            if (loginResponse.getStatus().equals("1")) {
                LoginActivity.saveAllData(loginResponse, getActivity(), prefs);
                matchesText.setText(prefs.getString("andro_matches_played"));
                winningText.setText(prefs.getString("andro_matches_won"));
                // "##.#" keeps at most one decimal and drops a zero fraction: 12.34 gives "12.3",
                // 7.0 gives "7", 1234.56 gives "1234.6". These parse the prefs that saveAllData
                // just wrote; from a value that is not a number on, the labels keep their text.
                try {
                    // HomeActivity's static labels must already be assigned, since this writes
                    // them directly.
                    HomeActivity.walletBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_walletbalance"))));
                    HomeActivity.referralBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_referance_bal"))));
                    HomeActivity.coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_gacoins"))));
                    balanceText.setText(String.valueOf(Double.parseDouble(prefs.getString("andro_walletbalance"))));
                    referralBalanceText.setText(String.valueOf(Double.parseDouble(prefs.getString("andro_referance_bal"))));
                    coinsText.setText(String.valueOf(Double.parseDouble(prefs.getString("andro_gacoins"))));
                    winBalText.setText(String.valueOf(Double.parseDouble(prefs.getString("andro_winningbalance"))));
                } catch (NumberFormatException e) {
                    // the labels keep their text
                }
            } else if (loginResponse.getStatus().equals("404")) {
                // A "404" status ends the session using the server's message.
                DialogHelper.logoutUser(getActivity(), prefs, loginResponse.getMessage());
            }
        }
    }

    /**
     * Shows the progress bar and the logo, then loads the image at url. The progress bar is hidden
     * on either success or failure.
     */
    public void loadProfileImage(String url) {
        progressBar.setVisibility(View.VISIBLE);
        // Clearing the resource and the bitmap before setting the logo drops any picture left from
        // a previous load.
        profileImage.setImageResource(0);
        profileImage.setImageBitmap(null);
        profileImage.setImageResource(R.drawable.logo);

        RequestOptions requestOptions = new RequestOptions();
        // With no disk cache and memory cache skipped, every call fetches the image again, so a
        // changed profile picture shows on the next resume.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);

        Glide.with(getActivity())
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false in both callbacks lets Glide still set the image or the
                        // failure state on the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).apply(RequestOptions.circleCropTransform()).centerCrop().placeholder(R.drawable.logo).into(profileImage);
    }

    /**
     * Wraps the invite for the stored referral code in a chooser titled "choose one".
     */
    public void shareApp() {
        try {
            startActivity(Intent.createChooser(inviteIntent(prefs.getString("andro_referel_code")), "choose one"));
        } catch (Exception e) {
            // sharing failures are ignored
        }
    }

    /**
     * The plain-text invite with the given referral code; Refer and earn shares it too.
     */
    public static Intent inviteIntent(String referralCode) {
        // ACTION_SEND with text/plain offers every app that accepts shared text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        String inviteText = "\nHere's RS 10 as sign up bonus and 10 percent deposit bonus to play with on Play Hub.\nClick on the link below\n";
        inviteText = inviteText + "https://www.play-hub.example/index.html\n";
        // The code is joined as-is; a null referralCode would read "null" in the message, since
        // string concatenation prints null that way.
        inviteText = inviteText + "and download the app and use my invite code " + referralCode + " to register";
        intent.putExtra(Intent.EXTRA_TEXT, inviteText);
        return intent;
    }

    /**
     * Restores the action bar hidden in onResume; the host must still be an AppCompatActivity with
     * a support action bar here.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

}
