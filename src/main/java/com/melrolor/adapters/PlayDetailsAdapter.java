/*
 * Shows a RecyclerView list of tournament cards and handles the join and profile responses behind
 * them; from a card the user can open match details, start a join, or see room credentials. Each
 * holder fills all of its views once, in its constructor, from the static tournaments list, using
 * the view type that getItemViewType derives from the matches list as the index. A join goes
 * through the static joinTournament, which posts with the static callback, the adapter built most
 * recently. On success, onCompleted reloads the tournaments and calls refreshProfile, whose reply
 * comes back into onCompleted to save the profile and update the balance labels on HomeActivity.
 * The static fields are shared by every instance and by joinTournament, so an adapter must be
 * constructed before joinTournament is called.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.MatchDetailsActivity;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.model.IntWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Login;
import com.melrolor.ws.models.Tournaments;
import com.joooonho.SelectableRoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseCallback itself, so one onCompleted handles replies to both the join request
 * and the profile request, telling them apart by URL.
 */
public class PlayDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResponseCallback {
    /**
     * Static, so each new adapter replaces it; onCompleted and refreshProfile use the activity of
     * the last adapter constructed.
     */
    private static Activity activity;
    private final Animation fadeIn;
    private final Animation fadeOut;
    /**
     * Static list read by index in both holder constructors, in every click listener and in
     * joinTournament; each new adapter replaces it.
     */
    public static ArrayList<Tournaments.DataBean> tournaments;
    /**
     * Each index holds the same shared Animation instance, not a copy per tournament.
     */
    ArrayList<Animation> fadeInList = new ArrayList<>();
    ArrayList<Animation> fadeOutList = new ArrayList<>();
    public static PrefsManager prefs;
    /**
     * Decides the item count and, through each entry's value, the view type of each row.
     */
    private ArrayList<IntWrapper> matches;
    /**
     * Set to this in the constructor; joinTournament is static and has no adapter reference, so it
     * sends its request through this field.
     */
    public static ResponseCallback callback;
    String steamTextRequired;
    /**
     * Cached from prefs at construction; a join click re-reads all three from prefs only when the
     * cached wallet string is non-empty.
     */
    String walletBalance, winningBalance, referralBalance;
    /**
     * Set to false after a successful join; nothing in this class sets it back to true.
     */
    public static Boolean canJoin = true;

    /**
     * The tournaments list must have an entry for every view type the matches list produces,
     * because the holders index it with that type.
     */
    public PlayDetailsAdapter(Activity mActivity, ArrayList<IntWrapper> mMatchList, ArrayList<Tournaments.DataBean> mTournamentsList) {
        activity = mActivity;
        matches = mMatchList;
        tournaments = mTournamentsList;
        prefs = new PrefsManager(activity);
        walletBalance = prefs.getString("andro_walletbalance");
        winningBalance = prefs.getString("andro_winningbalance");
        referralBalance = prefs.getString("andro_referance_bal");
        callback = this;
        fadeIn = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(mActivity, R.anim.long_fade_out);
        // Both lists are new and empty at this point, so each index x then gets the same
        // fadeIn/fadeOut pair, one entry per tournament.
        fadeInList.clear();
        fadeOutList.clear();
        for (int x = 0; x < mTournamentsList.size(); x++) {
            fadeInList.add(x, fadeIn);
            fadeOutList.add(x, fadeOut);
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from matches, not tournaments, but the click listeners index
        // tournaments by adapter position, so the two lists must line up.
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0 and 1 map to fixed types, and any other value gives the row's own position as
        // its type. For values {0, 1, 0, 9}, the types are 0, 1, 0, 3, so rows 0 and 2 share type
        // 0 and both read tournament 0.
        switch (matches.get(position).value) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's inflater instead of the parent's context, which is why the
        // static activity must be set before any row is created.
        LayoutInflater inflater = LayoutInflater.from(activity);

        // the view type is handed to the holders as the tournament index
        switch (viewType) {
            // Type 0 uses the first layout, which has a match image and its own progress bar;
            // every other type uses the second layout.
            case 0:
                View firstView = inflater.inflate(R.layout.item_first_playdetails, parent, false);
                return new FirstViewHolder(firstView, viewType);
            case 1:
                View secondView = inflater.inflate(R.layout.item_second_playdetails, parent, false);
                return new SecondViewHolder(secondView, viewType);

            // For a type taken from the row's position, the holder reads the tournament at that
            // position.
            default:
                View otherView = inflater.inflate(R.layout.item_second_playdetails, parent, false);
                return new SecondViewHolder(otherView, viewType);
        }
    }

    /**
     * Left empty: all data is bound once in the holder constructors, so a holder shows what its
     * constructor loaded, even when it is reused.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onCompleted(Object result, String url, boolean success, VolleyError error) {

        // Runs first for both requests, so the loader from joinTournament or refreshProfile is
        // closed even when the reply is a failure.
        DialogHelper.dismissLoader();
        notifyDataSetChanged();
        DialogHelper.logResponse(result, url, success, error, "play_details_onResponse");
        // The switch matches the request URL exactly. Any other URL falls through and does
        // nothing, and a null url would throw NullPointerException, as with any switch on a
        // String.
        switch (url) {
            case "https://api.tournaments.example/admin/services/api/tournament_join.php":
                // On failure nothing else happens; the loader is already gone and the response has
                // been logged.
                if (!success) return;
                Tournaments joinTournaments = (Tournaments) result;
                // Status "1" means the join went through, and "404" logs the user out; any other
                // status only shows the server's message.
                if (joinTournaments.getStatus().equals("1")) {

                    // JOIN SUCCESS
                    canJoin = false;
                    // Reloads the tournament list first, then refreshProfile starts a second
                    // request with its own loader, and that reply lands in the profile case below.
                    UpcomingTournamentsFragment.loadTournaments(activity);
                    refreshProfile();
                    DialogHelper.showToast(activity, joinTournaments.getMessage());
                } else {

                    if (joinTournaments.getStatus().equals("404")) {

                        DialogHelper.logoutUser(activity, prefs, joinTournaments.getMessage());
                    } else {
                        // A null message falls back to a fixed text, so the toast is never given
                        // null.
                        if (joinTournaments.getMessage() == null) {
                            DialogHelper.showToast(activity, "Not able to join right now");
                        } else {
                            DialogHelper.showToast(activity, joinTournaments.getMessage());
                        }
                    }
                }

                break;

            case "https://api.tournaments.example/admin/services/api/my_profile.php":
                if (!success) return;
                // Any result that is not a Login is ignored without feedback.
                if (result instanceof Login) {
                    Login profile = (Login) result;
                    // Only a status of "1" saves the profile and updates the labels; "404" logs
                    // out, and any other status is ignored.
                    if (profile.getStatus().equals("1")) {

                        // PROFILE REFRESHED SUCCESSFULLY
                        LoginActivity.saveAllData(profile, activity, prefs);
                        // The pattern keeps at most one decimal and drops a trailing zero. For
                        // example, 12.34 shows as "12.3" and 7.0 shows as "7". From a pref that
                        // is not a number on, the labels keep their text.
                        DecimalFormat formatter = new DecimalFormat("##.#");
                        try {
                            // Reads prefs only after saveAllData has written them, so the labels
                            // show the freshly saved balances, not the values cached in this
                            // adapter.
                            HomeActivity.walletBalanceText.setText(formatter.format(Double.parseDouble(prefs.getString("andro_walletbalance"))));
                            HomeActivity.referralBalanceText.setText(formatter.format(Double.parseDouble(prefs.getString("andro_referance_bal"))));
                            HomeActivity.coinsText.setText(formatter.format(Double.parseDouble(prefs.getString("andro_gacoins"))));
                        } catch (NumberFormatException e) {
                            // the labels keep their text
                        }
                    } else {

                        // No braces: the if covers only the next statement.
                        if (profile.getStatus().equals("404"))
                            DialogHelper.logoutUser(activity, prefs, profile.getMessage());
                    }
                }

                break;

        }
    }

    /**
     * Static so that code without an adapter reference can call it, but it depends on prefs,
     * tournaments and callback having been set by an earlier constructor. The position argument
     * indexes the static tournaments list.
     */
    public static void joinTournament(Activity activity, int position, String gameUsername, String steamUsername) {
        JSONObject request = new JSONObject();
        try {
            // The user id and token come from prefs under the keys shown; the tournament and game
            // ids come from the list entry at position.
            request.put("user_id", prefs.getString("id"));
            // The token is read from the pref key exactly as written here; refreshProfile reads
            // the same key for its token.
            request.put("bearer_token", prefs.getString("andro_referred_count"));
            // An out-of-range position throws IndexOutOfBoundsException here; the catch below
            // handles only JSONException.
            request.put("game_id", tournaments.get(position).getGame_id());
            request.put("tournament_id", tournaments.get(position).getId());
            request.put("game_username", gameUsername);
            request.put("steam_text_required", tournaments.get(position).getSteam_text_required());
            request.put("game_steam_username", steamUsername);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData");
        }
        // With no network, no request is made and no loader is shown, so there is nothing for
        // onCompleted to dismiss.
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoader(activity);
            // The reply goes to the static callback, so onCompleted runs on the most recently
            // constructed adapter, not necessarily the one whose row was tapped.
            ApiClient.request("https://api.tournaments.example/admin/services/api/tournament_join.php", Tournaments.class, request, callback);
        } else DialogHelper.showNoInternet(activity);
    }

    /**
     * Holder for the first layout; its constructor binds every view, including the match image.
     */
    public class FirstViewHolder extends RecyclerView.ViewHolder {
        int joinedCount, playerLimit;
        private FrameLayout mainFrame;
        private final ImageView coin1;
        private final ImageView coin2;
        private final ImageView coin3;
        private TextView titleText;
        private LinearLayout mainLayout;
        private TextView slotsText, prizeText, killText, feeText, typeText, versionText, mapText, timeText, roomIdPwdText, joinedUsersText;
        private TextView joinButton;
        private ProgressBar spotsBar;
        SelectableRoundedImageView matchImage;
        ProgressBar progressBar;


        /**
         * The position parameter is the view type from onCreateViewHolder, used here as the
         * tournament index. The listeners below capture it, so they keep reading that index
         * whatever row the holder later shows.
         */
        public FirstViewHolder(View view, int position) {
            super(view);
            titleText = view.findViewById(R.id.tvGrandDuo);
            mainLayout = view.findViewById(R.id.llMain);
            mainFrame = view.findViewById(R.id.MainFrame);
            slotsText = view.findViewById(R.id.tvAvailbleSlots);
            joinButton = view.findViewById(R.id.joinMatch);
            prizeText = view.findViewById(R.id.tvWinPrize);
            killText = view.findViewById(R.id.tvKill);
            feeText = view.findViewById(R.id.tvEnteryFee);
            typeText = view.findViewById(R.id.tvDuo);
            versionText = view.findViewById(R.id.tvTRP);
            mapText = view.findViewById(R.id.tvMap);
            titleText = view.findViewById(R.id.tvGrandDuo);
            timeText = view.findViewById(R.id.tvTime);
            spotsBar = view.findViewById(R.id.pb_spots);
            roomIdPwdText = view.findViewById(R.id.tvRoomIdPwd);
            joinedUsersText = view.findViewById(R.id.joinedUser);
            matchImage = view.findViewById(R.id.matchImage);
            progressBar = view.findViewById(R.id.pbProgressBar);
            coin1 = view.findViewById(R.id.ivcoin1);
            coin2 = view.findViewById(R.id.ivcoin2);
            coin3 = view.findViewById(R.id.ivcoin3);
            // Integer.parseInt throws NumberFormatException on text such as "12.0" or on empty
            // text, which fails creation of the holder. For joined 37 and limit 100, the label
            // reads "37/100", the bar runs 37 of 100, and the slots text says "63 Spots
            // Available".
            joinedCount = Math.round(Integer.parseInt(tournaments.get(position).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(position).getPlayer_limit()));
            prizeText.setText(tournaments.get(position).getWin_prize());
            killText.setText(tournaments.get(position).getPer_kill());
            feeText.setText(tournaments.get(position).getEntry_fee());
            versionText.setText(tournaments.get(position).getVersion());
            mapText.setText(tournaments.get(position).getMap());
            titleText.setText(tournaments.get(position).getMatch_title());
            timeText.setText(tournaments.get(position).getMatch_datetime());
            joinedUsersText.setText(joinedCount + "/" + playerLimit);
            spotsBar.setMax(playerLimit);
            spotsBar.setProgress(joinedCount);
            // Nothing clamps this value, so 105 joined out of 100 would show "-5 Spots Available".
            int spots = playerLimit - joinedCount;
            slotsText.setText(spots + " Spots Available");

            // Only this holder loads an image; the second layout has no image view.
            loadMatchImage(tournaments.get(position).getMatch_image(), matchImage, progressBar);


            // Ids 1 to 4 map to Solo, Duo, Squad and Clan; any other id leaves the text the layout
            // gave.
            if (tournaments.get(position).getTournament_type_id().equals("1")) {
                typeText.setText("Solo");
            } else if (tournaments.get(position).getTournament_type_id().equals("2")) {
                typeText.setText("Duo");
            } else if (tournaments.get(position).getTournament_type_id().equals("3")) {
                typeText.setText("Squad");
            } else if (tournaments.get(position).getTournament_type_id().equals("4")) {
                typeText.setText("Clan");
            }

            // Any value other than "0" or "1" leaves the button text from the layout.
            if (tournaments.get(position).getIs_joined().equals("0")) {
                joinButton.setText("Join");
            } else if (tournaments.get(position).getIs_joined().equals("1")) {
                joinButton.setText("Joined");
            }

            // Tapping the card opens the match details screen with the tournament's fields as
            // extras. "match_pos" is the adapter position, so it matches the index these extras
            // were read from.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent matchDetails = new Intent(activity, MatchDetailsActivity.class);
                    // The extras here are read at index getAdapterPosition(), while the labels above were filled
                    // from the constructor's position.
                    matchDetails.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    matchDetails.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    matchDetails.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    matchDetails.putExtra("prize", tournaments.get(getAdapterPosition()).getTournament_prize());
                    matchDetails.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    matchDetails.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    matchDetails.putExtra("match_image", tournaments.get(getAdapterPosition()).getMatch_image());
                    matchDetails.putExtra("win_prize", tournaments.get(getAdapterPosition()).getWin_prize());
                    matchDetails.putExtra("match_type", "paid");
                    matchDetails.putExtra("match_pos", getAdapterPosition());
                    matchDetails.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    matchDetails.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    matchDetails.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    matchDetails.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    matchDetails.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    matchDetails.putExtra("steam_text_required", tournaments.get(getAdapterPosition()).getSteam_text_required());
                    matchDetails.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    matchDetails.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    matchDetails.putExtra("currant_act", "play_details");
                    activity.startActivity(matchDetails);

                }
            });
            // The joined check and entry fee use the captured constructor index, while the steam
            // text, prize and match position use getAdapterPosition().
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only "0" starts a join; "1" shows a toast, and any other value does nothing.
                    if (tournaments.get(position).getIs_joined().equals("0")) {
                        int parsedWalletBalance = 0, parsedWinningBalance = 0, parsedReferralBalance = 0;
                        // Balances are re-read from prefs only when the cached wallet string is
                        // non-empty. Each value is rounded to an int, so "49.6" becomes 50. If
                        // parsing fails, wallet and referral are passed as 0.
                        if (!walletBalance.equals("")) {
                            try {
                                walletBalance = prefs.getString("andro_walletbalance");
                                winningBalance = prefs.getString("andro_winningbalance");
                                referralBalance = prefs.getString("andro_referance_bal");
                                parsedWalletBalance = Math.round(Float.parseFloat(walletBalance));
                                parsedWinningBalance = Math.round(Float.parseFloat(winningBalance));
                                parsedReferralBalance = Math.round(Float.parseFloat(referralBalance));
                            } catch (NumberFormatException e) {
                                // Winning is not reset here, so if only the referral parse fails,
                                // winning keeps the value it had just parsed.
                                parsedWalletBalance = 0;
                                parsedReferralBalance = 0;
                            }
                        }

                        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the
                        // holder has no current position, and that is not a valid index into
                        // tournaments.
                        steamTextRequired = tournaments.get(getAdapterPosition()).getSteam_text_required();
                        // These static fields on UpcomingTournamentsFragment are set before the
                        // dialog opens. An entry fee with a decimal part, such as "10.5", makes
                        // parseInt throw.
                        UpcomingTournamentsFragment.joinEntryFee = Integer.parseInt(tournaments.get(position).getEntry_fee());
                        UpcomingTournamentsFragment.joinSteamTextRequired = steamTextRequired;
                        UpcomingTournamentsFragment.joinMatchPosition = getAdapterPosition();
                        UpcomingTournamentsFragment.joinWinPrize = tournaments.get(getAdapterPosition()).getWin_prize();
                        // The last dialog argument is true only when the prize type is exactly
                        // "coins"; "money", "other" or any other value passes false.
                        if (tournaments.get(getAdapterPosition()).getTournament_prize().equals("coins")) {
                            DialogHelper.showGetIdsDialog(activity, steamTextRequired, parsedWalletBalance, parsedWinningBalance, parsedReferralBalance, Integer.parseInt(tournaments.get(position).getEntry_fee()), getAdapterPosition(), prefs, tournaments.get(getAdapterPosition()).getWin_prize(), true);
                        } else {
                            DialogHelper.showGetIdsDialog(activity, steamTextRequired, parsedWalletBalance, parsedWinningBalance, parsedReferralBalance, Integer.parseInt(tournaments.get(position).getEntry_fee()), getAdapterPosition(), prefs, tournaments.get(getAdapterPosition()).getWin_prize(), false);
                        }
                    } else if (tournaments.get(position).getIs_joined().equals("1")) {
                        DialogHelper.showToast(activity, "you have already joined this tournament");
                    }
                }
            });
            // Room id and password are shown only when the captured tournament is marked "1"
            // (joined); "0" gives a toast, and other values do nothing.
            roomIdPwdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tournaments.get(position).getIs_joined().equals("0")) {
                        DialogHelper.showToast(activity, "you have not joined this tournament yet.");
                    } else if (tournaments.get(position).getIs_joined().equals("1")) {
                        DialogHelper.showRoomDialog(activity, tournaments.get(position).getRoom_id(), tournaments.get(position).getPassword());
                    }

                }
            });

            // "money" and "coins" show all three icons with the rupee or coin image; "other" hides
            // them but keeps their space; any other value leaves the layout's icons as they are.
            if (tournaments.get(position).getTournament_prize().equals("money")) {
                coin1.setVisibility(View.VISIBLE);
                coin2.setVisibility(View.VISIBLE);
                coin3.setVisibility(View.VISIBLE);
                coin1.setImageResource(R.drawable.ic_rupee);
                coin2.setImageResource(R.drawable.ic_rupee);
                coin3.setImageResource(R.drawable.ic_rupee);

            } else if (tournaments.get(position).getTournament_prize().equals("coins")) {
                coin1.setVisibility(View.VISIBLE);
                coin2.setVisibility(View.VISIBLE);
                coin3.setVisibility(View.VISIBLE);
                coin1.setImageResource(R.drawable.ic_coin);
                coin2.setImageResource(R.drawable.ic_coin);
                coin3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(position).getTournament_prize().equals("other")) {
                coin1.setVisibility(View.INVISIBLE);
                coin2.setVisibility(View.INVISIBLE);
                coin3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for the second layout, used for view type 1 and every type above it. It binds the
     * same fields as FirstViewHolder except the match image.
     */
    public class SecondViewHolder extends RecyclerView.ViewHolder {
        int joinedCount, playerLimit;
        private TextView titleText;
        private CardView cardView;
        private TextView slotsText, prizeText, killText, feeText, typeText, versionText, mapText, timeText, roomIdPwdText, joinedUsersText;
        private TextView joinButton;
        private ProgressBar progressBar;
        private final ImageView coin1;
        private final ImageView coin2;
        private final ImageView coin3;


        /**
         * As in FirstViewHolder, position is the view type, used both to bind the views and inside
         * the listeners.
         */
        public SecondViewHolder(View view, int position) {
            super(view);
            cardView = view.findViewById(R.id.cardview_Sec);
            joinButton = view.findViewById(R.id.joinMatch);
            slotsText = view.findViewById(R.id.tvAvailbleSlots);
            prizeText = view.findViewById(R.id.tvWinPrize);
            killText = view.findViewById(R.id.tvKill);
            feeText = view.findViewById(R.id.tvEnteryFee);
            typeText = view.findViewById(R.id.tvDuo);
            versionText = view.findViewById(R.id.tvTRP);
            mapText = view.findViewById(R.id.tvMap);
            titleText = view.findViewById(R.id.tvGrandDuo);
            timeText = view.findViewById(R.id.tvTime);
            // In this layout the spots bar is the view with id progressBar, so setMax and
            // setProgress below act on it.
            progressBar = view.findViewById(R.id.progressBar);
            roomIdPwdText = view.findViewById(R.id.tvRoomIdPwd);
            joinedUsersText = view.findViewById(R.id.joinedUser);
            coin1 = view.findViewById(R.id.ivcoin1);
            coin2 = view.findViewById(R.id.ivcoin2);
            coin3 = view.findViewById(R.id.ivcoin3);
            // Same parsing as FirstViewHolder: non-integer text throws, and the slot count is
            // playerLimit minus joinedCount without clamping.
            joinedCount = Math.round(Integer.parseInt(tournaments.get(position).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(position).getPlayer_limit()));
            prizeText.setText(tournaments.get(position).getWin_prize());
            killText.setText(tournaments.get(position).getPer_kill());
            feeText.setText(tournaments.get(position).getEntry_fee());
            versionText.setText(tournaments.get(position).getVersion());
            mapText.setText(tournaments.get(position).getMap());
            titleText.setText(tournaments.get(position).getMatch_title());
            timeText.setText(tournaments.get(position).getMatch_datetime());
            joinedUsersText.setText(joinedCount + "/" + playerLimit);
            progressBar.setMax(playerLimit);
            progressBar.setProgress(joinedCount);
            int spots = playerLimit - joinedCount;
            slotsText.setText(spots + " Spots Available");


            if (tournaments.get(position).getTournament_type_id().equals("1")) {
                typeText.setText("Solo");
            } else if (tournaments.get(position).getTournament_type_id().equals("2")) {
                typeText.setText("Duo");
            } else if (tournaments.get(position).getTournament_type_id().equals("3")) {
                typeText.setText("Squad");
            } else if (tournaments.get(position).getTournament_type_id().equals("4")) {
                typeText.setText("Clan");
            }

            if (tournaments.get(position).getIs_joined().equals("0")) {
                joinButton.setText("Join");
            } else if (tournaments.get(position).getIs_joined().equals("1")) {
                joinButton.setText("Joined");
            }

            // Puts the same set of extras as FirstViewHolder, in a different order, all read at
            // getAdapterPosition().
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent matchDetails = new Intent(activity, MatchDetailsActivity.class);
                    matchDetails.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    matchDetails.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    matchDetails.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    matchDetails.putExtra("prize", tournaments.get(getAdapterPosition()).getTournament_prize());
                    matchDetails.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    matchDetails.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    matchDetails.putExtra("match_image", tournaments.get(getAdapterPosition()).getMatch_image());
                    matchDetails.putExtra("match_type", "paid");
                    matchDetails.putExtra("match_pos", getAdapterPosition());
                    matchDetails.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    matchDetails.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    matchDetails.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    matchDetails.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    matchDetails.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    matchDetails.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    matchDetails.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    matchDetails.putExtra("win_prize", tournaments.get(getAdapterPosition()).getWin_prize());
                    matchDetails.putExtra("steam_text_required", tournaments.get(getAdapterPosition()).getSteam_text_required());
                    matchDetails.putExtra("currant_act", "play_details");
                    activity.startActivity(matchDetails);

                }
            });
            // Same join flow as FirstViewHolder: the joined state and entry fee come from the
            // captured index, and the other values come from getAdapterPosition().
            joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tournaments.get(position).getIs_joined().equals("0")) {
                        int parsedWalletBalance = 0, parsedWinningBalance = 0, parsedReferralBalance = 0;
                        // Same balance rule as FirstViewHolder: balances are re-read and rounded
                        // only when the cached wallet string is non-empty, and otherwise all three
                        // stay 0.
                        if (!walletBalance.equals("")) {
                            try {
                                walletBalance = prefs.getString("andro_walletbalance");
                                winningBalance = prefs.getString("andro_winningbalance");
                                referralBalance = prefs.getString("andro_referance_bal");
                                parsedWalletBalance = Math.round(Float.parseFloat(walletBalance));
                                parsedWinningBalance = Math.round(Float.parseFloat(winningBalance));
                                parsedReferralBalance = Math.round(Float.parseFloat(referralBalance));
                            } catch (NumberFormatException e) {
                                parsedWalletBalance = 0;
                                parsedReferralBalance = 0;
                            }
                        }

                        steamTextRequired = tournaments.get(getAdapterPosition()).getSteam_text_required();
                        UpcomingTournamentsFragment.joinEntryFee = Integer.parseInt(tournaments.get(position).getEntry_fee());
                        UpcomingTournamentsFragment.joinSteamTextRequired = steamTextRequired;
                        UpcomingTournamentsFragment.joinMatchPosition = getAdapterPosition();
                        UpcomingTournamentsFragment.joinWinPrize = tournaments.get(getAdapterPosition()).getWin_prize();
                        if (tournaments.get(getAdapterPosition()).getTournament_prize().equals("coins")) {
                            DialogHelper.showGetIdsDialog(activity, steamTextRequired, parsedWalletBalance, parsedWinningBalance, parsedReferralBalance, Integer.parseInt(tournaments.get(position).getEntry_fee()), getAdapterPosition(), prefs, tournaments.get(getAdapterPosition()).getWin_prize(), true);
                        } else {
                            DialogHelper.showGetIdsDialog(activity, steamTextRequired, parsedWalletBalance, parsedWinningBalance, parsedReferralBalance, Integer.parseInt(tournaments.get(position).getEntry_fee()), getAdapterPosition(), prefs, tournaments.get(getAdapterPosition()).getWin_prize(), false);
                        }
                    } else if (tournaments.get(position).getIs_joined().equals("1")) {
                        DialogHelper.showToast(activity, "you have already joined this tournament");
                    }
                }
            });
            // Shows the room dialog only for a tournament marked "1" at the captured index.
            roomIdPwdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tournaments.get(position).getIs_joined().equals("0")) {
                        DialogHelper.showToast(activity, "you have not joined this tournament yet.");
                    } else if (tournaments.get(position).getIs_joined().equals("1")) {
                        DialogHelper.showRoomDialog(activity, tournaments.get(position).getRoom_id(), tournaments.get(position).getPassword());
                    }

                }
            });

            // Same icon rules as FirstViewHolder: rupee for "money", coin for "coins", hidden for
            // "other".
            if (tournaments.get(position).getTournament_prize().equals("money")) {
                coin1.setVisibility(View.VISIBLE);
                coin2.setVisibility(View.VISIBLE);
                coin3.setVisibility(View.VISIBLE);
                coin1.setImageResource(R.drawable.ic_rupee);
                coin2.setImageResource(R.drawable.ic_rupee);
                coin3.setImageResource(R.drawable.ic_rupee);

            } else if (tournaments.get(position).getTournament_prize().equals("coins")) {
                coin1.setVisibility(View.VISIBLE);
                coin2.setVisibility(View.VISIBLE);
                coin3.setVisibility(View.VISIBLE);
                coin1.setImageResource(R.drawable.ic_coin);
                coin2.setImageResource(R.drawable.ic_coin);
                coin3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(position).getTournament_prize().equals("other")) {
                coin1.setVisibility(View.INVISIBLE);
                coin2.setVisibility(View.INVISIBLE);
                coin3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called after a successful join; it posts the same token and user id keys that joinTournament
     * uses. The reply comes back to this instance's onCompleted, not through the static callback.
     */
    private void refreshProfile() {
        JSONObject request = new JSONObject();
        try {
            // If a put fails, the catch only logs, and the request still goes out with whatever
            // fields were added before the failure.
            request.put("bearer_token", prefs.getString("andro_referred_count"));
            request.put("user_id", prefs.getString("id"));
            Log.i("TAG", "callAllGame");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame");
        }
        // Without a network connection, the profile is not refreshed and the balance labels keep
        // their old values.
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoader(activity);
            // A Login reply routes to the my_profile case of onCompleted, which saves the profile
            // and updates the balance labels.
            ApiClient.request("https://api.tournaments.example/admin/services/api/my_profile.php", Login.class, request, this);
        } else {
            DialogHelper.showNoInternet(activity);
        }
    }


    /**
     * Shows the progress bar until Glide reports success or failure for mImage, then hides it.
     */
    public void loadMatchImage(final String mImage, final SelectableRoundedImageView mCardImageView, final ProgressBar mProgressBar) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Clears any earlier image and sets the logo drawable before Glide starts.
        mCardImageView.setImageResource(0);
        mCardImageView.setImageBitmap(null);
        mCardImageView.setImageResource(R.drawable.logo);
        // Turning off the disk cache and skipping the memory cache makes every call fetch the
        // image again instead of reusing a cached copy.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
        // Glide is tied to the static activity's lifecycle, and thumbnail(0.5f) also loads a
        // half-size version of the image that can appear first.
        Glide.with(activity)
                .applyDefaultRequestOptions(requestOptions)
                .load(mImage)
                .thumbnail(0.5f)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {

                    // Returning false leaves Glide to put the resource into the image view as
                    // usual; the listener only hides the progress bar.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // On failure, the progress bar is hidden as well, and returning false lets
                        // Glide handle the failed load as usual.
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .centerCrop()
                .placeholder(R.drawable.pubg)
                .into(mCardImageView);
    }

}
