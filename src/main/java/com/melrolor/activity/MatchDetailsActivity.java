/*
 * Shows one match's details from the launching Intent's extras and hands the user's stored
 * balances to the join dialog. onCreate runs setupControls, which reads the extras, fills the
 * views and wires four click handlers. onResume then runs loadBalances, which parses balances from
 * PrefsManager and the entry fee from the extras. The join handler reads those balance fields, so
 * the values it passes are the ones parsed at the last resume. The match image goes through
 * loadImage, which shows a progress bar until Glide reports success or failure.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;

public class MatchDetailsActivity extends AppCompatActivity {

    /**
     * Raw string extras copied from the Intent in setupControls; any of them stays null when the
     * Intent carries no extras or lacks that key.
     */
    String description, isActive, steamTextRequired, isJoined, type, name, version, map, matchType, entryFee, platform, date, currentAct, tournamentId, matchImage, winPrize, tournamentTypeId, walletBalanceText;
    Activity activity;
    PrefsManager prefs;
    Bundle extras;
    CustomPoppinsTextView versionView, typeView, entryFeeView, paidView, mapView, platformView, dateView, nameView, joinNowView, leaderBoardView, rulesView, prizePoolView;
    /**
     * Whole-number balances filled by loadBalances and passed to the join dialog; they stay 0
     * until a parse succeeds.
     */
    int winningBalance = 0, walletBalance = 0, entryFeeValue = 0, referenceBalance = 0;
    ImageView matchImageView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        setupControls();
    }

    @Override
    protected void onResume() {
        // Balances are re-read on every resume, so the join dialog sees stored values that changed
        // while another screen was open; entryFee is already set here because onCreate runs first.
        loadBalances();
        super.onResume();
    }

    /**
     * Resets the view to the logo, starts an uncached Glide load of the URL, and hides the
     * progress bar from either listener callback.
     */
    public void loadImage(String matchImage, ImageView imageView, ProgressBar pbProgressBar) {
        // Stays visible until one of the listener callbacks below hides it.
        pbProgressBar.setVisibility(View.VISIBLE);
        imageView.setImageResource(0);
        imageView.setImageBitmap(null);
        imageView.setImageResource(R.drawable.logo);

        // Disk and memory caching are both off, so each call fetches the image again instead of
        // showing a cached copy.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(activity)
                .applyDefaultRequestOptions(requestOptions)
                .load(matchImage)
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on and put the resource into the view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .centerCrop()
                .placeholder(R.drawable.pubg)
                .into(imageView);
    }

    public void loadBalances() {
        // Parsing runs only when a wallet balance string is stored; with an empty string every
        // balance field keeps its previous value.
        if (!prefs.getString("andro_walletbalance").equals("")) {
            try {
                Log.e("TAG", "setupControls: NEW BAL:::" + prefs.getString("andro_walletbalance"));
                // Stored balances are decimal strings rounded to the nearest whole number, e.g.
                // "12.6" becomes 13 and "12.4" becomes 12.
                winningBalance = Math.round(Float.parseFloat(prefs.getString("andro_winningbalance")));
                walletBalance = Math.round(Float.parseFloat(prefs.getString("andro_walletbalance")));
                referenceBalance = Math.round(Float.parseFloat(prefs.getString("andro_referance_bal")));
                // parseInt already yields an int, so for "50" this is 50; a decimal such as "50.5"
                // or a missing fee throws NumberFormatException and lands in the catch.
                entryFeeValue = Math.round(Integer.parseInt(entryFee));
            } catch (NumberFormatException nfe) {
                // Only these three are reset; referenceBalance keeps whatever value it had before
                // the failing parse.
                winningBalance = 0;
                walletBalance = 0;
                entryFeeValue = 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets a static flag on HomeActivity before the default back handling finishes this
        // screen.
        HomeActivity.firstNavigationDone = true;
        super.onBackPressed();
    }

    public void setupControls() {
        // Kept as a field so the anonymous listeners and loadImage can use it as their Context.
        activity = this;
        prefs = new PrefsManager(activity);
        walletBalanceText = prefs.getString("andro_walletbalance");
        matchImageView = findViewById(R.id.ivMatchImage);
        versionView = findViewById(R.id.tvVersion);
        progressBar = findViewById(R.id.pbProgressBar);
        typeView = findViewById(R.id.tvType);
        entryFeeView = findViewById(R.id.tvEntryFee);
        paidView = findViewById(R.id.tvPaid);
        mapView = findViewById(R.id.tvMap);
        platformView = findViewById(R.id.tvPlatform);
        dateView = findViewById(R.id.tvDate);
        nameView = findViewById(R.id.tvName);
        joinNowView = findViewById(R.id.tvJoinNow);
        leaderBoardView = findViewById(R.id.tvLeaderBoard);
        rulesView = findViewById(R.id.tvRules);
        prizePoolView = findViewById(R.id.tvPrizePool);

        extras = this.getIntent().getExtras();
        if (extras != null) {
            isActive = extras.getString("isActive");
            type = extras.getString("type");
            name = extras.getString("name");
            version = extras.getString("version");
            map = extras.getString("map");
            matchType = extras.getString("match_type");
            entryFee = extras.getString("entry_fee");
            platform = extras.getString("platform");
            date = extras.getString("date");
            steamTextRequired = extras.getString("steam_text_required");
            currentAct = extras.getString("currant_act");
            tournamentId = extras.getString("tournament_id");
            tournamentTypeId = extras.getString("tournament_type_id");
            isJoined = extras.getString("is_joined");
            description = extras.getString("description");
            matchImage = extras.getString("match_image");
            winPrize = extras.getString("win_prize");

            Log.i("is_joined", "setupControls: " + isJoined + " currant_act = " + currentAct);


            // "1" hides the join button and "0" shows it; any other value leaves the layout's
            // default visibility.
            if (isJoined.equals("1")) {
                joinNowView.setVisibility(View.GONE);
            } else if (isJoined.equals("0")) {
                joinNowView.setVisibility(View.VISIBLE);
            }

            // Runs after the joined check so an ongoing match hides the button whatever is_joined
            // said.
            if (currentAct.equals("on_going")) {
                joinNowView.setVisibility(View.GONE);
            }

            // Without an image URL the view keeps whatever the layout sets and the progress bar is
            // not shown.
            if (matchImage != null) {
                loadImage(matchImage, matchImageView, progressBar);
            }
        }

        dateView.setText(date);
        entryFeeView.setText(entryFee);
        mapView.setText(map);
        paidView.setText(matchType);
        platformView.setText(platform);
        versionView.setText(version);
        nameView.setText(name);

        // Constant-first equals handles a null type; a value outside 1 to 4 leaves the layout's
        // default text.
        if ("1".equals(type)) {
            typeView.setText("Solo");
        } else if ("2".equals(type)) {
            typeView.setText("Duo");
        } else if ("3".equals(type)) {
            typeView.setText("Squad");
        } else if ("4".equals(type)) {
            typeView.setText("Clan");
        }

        joinNowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The only difference between the two calls is the final flag, true when the prize
                // extra is "coins"; the balances passed are those parsed by the last loadBalances.
                if (extras.getString("prize").equals("coins")) {
                    DialogHelper.showGetIdsDialog(activity, steamTextRequired, walletBalance, winningBalance, referenceBalance, Math.round(Integer.parseInt(entryFee)), extras.getInt("match_pos"), prefs, winPrize, true);
                } else {
                    DialogHelper.showGetIdsDialog(activity, steamTextRequired, walletBalance, winningBalance, referenceBalance, Math.round(Integer.parseInt(entryFee)), extras.getInt("match_pos"), prefs, winPrize, false);
                }
            }
        });

        leaderBoardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent leaderBordIntent = new Intent(MatchDetailsActivity.this, LeaderBoardActivity.class);
                // Passes the tournament identifiers plus the active flag and type so the
                // leaderboard can look up the same tournament.
                leaderBordIntent.putExtra("tournament_type_id", tournamentTypeId);
                leaderBordIntent.putExtra("tournament_id", tournamentId);
                leaderBordIntent.putExtra("isActive", isActive);
                leaderBordIntent.putExtra("type", type);
                startActivity(leaderBordIntent);
            }
        });

        rulesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description extra is shown as the rules text.
                DialogHelper.showRulesDialog(activity, description);
            }
        });

        prizePoolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prizeIntent = new Intent(MatchDetailsActivity.this, PrizePoolActivity.class);
                prizeIntent.putExtra("tournament_id", tournamentId);
                startActivity(prizeIntent);
            }
        });

    }
}
