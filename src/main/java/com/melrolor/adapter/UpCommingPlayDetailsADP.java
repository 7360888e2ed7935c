/*
 * Shows upcoming tournaments as cards in a RecyclerView and handles joining one of them over
 * Volley. The constructor puts the activity, the tournament list and a TinyDB handle into static
 * fields and registers the adapter as the Volley listener. The static callJoinData depends on
 * those fields, so an adapter must be constructed before it is called. Each card reads its data
 * from upcomings at the index given by its view type, and all binding happens once, inside the
 * holder constructors. A successful join reloads the fragment's list and then requests the
 * profile, whose reply saves the user data and updates the balance labels on HomeActivity.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.MatchDetailsActivity;
import com.melrolor.fragment.PlayDeatilsFramgt;
import com.melrolor.models.PositionModel;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.Login;
import com.melrolor.ws.models.Tournaments;
import com.joooonho.SelectableRoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the list adapter and the listener for the join and profile requests, so both
 * replies arrive in onResponse and are told apart by their URL.
 */
public class UpCommingPlayDetailsADP extends RecyclerView.Adapter implements VolleyResponseListener {

    /**
     * Holds the user id, token and balances. It is replaced each time an adapter is constructed
     * and is read by the static callJoinData.
     */
    public static TinyDB tinyDB;
    /**
     * Both balances are read once, in the constructor. A join click reads the wallet value again
     * from TinyDB but uses ref_bal exactly as it was first read.
     */
    String walletBalance, ref_bal;
    public static Boolean isActive = true;
    /**
     * The rows are looked up by view type when cards are built and by adapter position on clicks.
     * The list is static so callJoinData can find a match by position without an adapter instance.
     */
    public static ArrayList<Tournaments.DataBean> upcomings;
    private static Activity activity;
    private ArrayList<PositionModel> allPos;
    private static Context context;
    public static int w, h;
    String steam_text_required;
    /**
     * Refers to the most recently constructed adapter, which receives the reply to the join
     * request sent by callJoinData.
     */
    public static VolleyResponseListener volleyResponseListener;

    /**
     * Assigns the static fields from an instance constructor, so a second adapter replaces the
     * list, activity, store and listener for all code that reads them.
     */
    public UpCommingPlayDetailsADP(Activity activity, ArrayList<PositionModel> allPos, ArrayList<Tournaments.DataBean> upcoming) {
        this.activity = activity;
        this.allPos = allPos;
        this.upcomings = upcoming;
        tinyDB = new TinyDB(activity);
        walletBalance = tinyDB.getString("andro_walletbalance");
        ref_bal = tinyDB.getString("andro_referance_bal");
        this.volleyResponseListener = this;
    }

    @Override
    public void onResponse(Object resObj, String url, boolean success, VolleyError error) {
        Utility.dismissCustomLoader();
        notifyDataSetChanged();
        Utility.printResponseLog(resObj, url, success, error, "play_details_onResponse");
        switch (url) {
            case "https://api.example/admin/services/api/tournament_join.php":
                if (success) {
                    // The cast assumes the join endpoint replies with a Tournaments object. A null
                    // status would throw here, because equals is called on it.
                    if (((Tournaments) resObj).getStatus().equals("1")) {
                        isActive = false;

                        // Status "1" means the join succeeded. The upcoming list is reloaded first, then
                        // the profile is fetched again so the stored balances reflect the entry
                        // fee.
                        PlayDeatilsFramgt.loadTournaments(activity);
                        callUpdateProfile();
                        Utility.showToast(activity, ((Tournaments) resObj).getMessage());

                    } else if (((Tournaments) resObj).getStatus().equals("404")) {
                        // A "404" status is handled as an ended session: the user is logged out
                        // with the server's message.
                        Utility.logout_user(activity, tinyDB, ((Tournaments) resObj).getMessage());
                    } else {
                        // Any other status shows the server's message, or a fixed text when the
                        // message is null.
                        if (((Tournaments) resObj).getMessage() != null) {
                            Utility.showToast(activity, ((Tournaments) resObj).getMessage());
                        } else {
                            Utility.showToast(activity, "Not able to join right now");
                        }
                    }
                }
                break;
            case "https://api.example/admin/services/api/my_profile.php":
                // The instanceof check guards the casts below, so a failed reply or a reply of a
                // different type updates nothing.
                if (success && resObj instanceof Login) {
                    if (((Login) resObj).getStatus().equals("1")) {
                        // The data is saved first so that the three labels below read the fresh
                        // values from TinyDB, not the old ones.
                        LoginActivity.saveAllData((Login) resObj, activity, tinyDB);
                        // The "##.#" pattern keeps at most one decimal and drops a trailing zero,
                        // so "125.46" shows as "125.5" and "10.0" as "10". A stored value that is
                        // not numeric makes parseDouble throw.
                        HomeActivity.tvbal.setText(new DecimalFormat("##.#").format(Double.parseDouble(tinyDB.getString("andro_walletbalance"))));
                        HomeActivity.tvReferralBal.setText(new DecimalFormat("##.#").format(Double.parseDouble(tinyDB.getString("andro_referance_bal"))));
                        HomeActivity.tvCoins.setText(new DecimalFormat("##.#").format(Double.parseDouble(tinyDB.getString("andro_gacoins"))));
                    } else if (((Login) resObj).getStatus().equals("404")) {
                        Utility.logout_user(activity, tinyDB, ((Login) resObj).getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Asks for the current profile. The reply comes back to this adapter's onResponse under the
     * my_profile URL, and the loader shown here is dismissed there.
     */
    private void callUpdateProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is taken from the TinyDB key andro_referred_count, the same key
            // callJoinData sends as bearer_token.
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            jsonObject.put("user_id", tinyDB.getString("id"));
            Log.i("TAG", "callAllGame: user_id=" + jsonObject.optString("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame: user_id=" + jsonObject.optString("user_id"));
        }
        // With no connection, no request is made and no loader is shown; the user sees the
        // no-internet dialog instead.
        if (Utility.isConnected(activity)) {
            Utility.showCustomLoader(activity);
            VolleyService.PostMethodWithJSON("https://api.example/admin/services/api/my_profile.php", Login.class, jsonObject, this);
        } else {
            Utility.showNoInternetDialog(activity);
        }
    }

    /**
     * Sends a join request for the tournament at index pos of upcomings, with the game and steam
     * user names the caller collected. pos must be a valid index in upcomings, and the constructor
     * must already have set tinyDB and volleyResponseListener.
     */
    public static void callJoinData(Activity activity, int pos, String user_name, String steam_user_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            jsonObject.put("game_id", upcomings.get(pos).getGame_id());
            jsonObject.put("tournament_id", upcomings.get(pos).getId());
            jsonObject.put("game_username", user_name);
            // The match's steam_text_required flag is sent back along with the steam user name, so
            // the server receives both together.
            jsonObject.put("steam_text_required", upcomings.get(pos).getSteam_text_required());
            jsonObject.put("game_steam_username", steam_user_name);
            Log.e(VolleyLog.TAG, "callSettingData: tournament_id=" + jsonObject.optString("tournament_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: tournament_id=" + jsonObject.optString("tournament_id"));
        }
        if (Utility.isConnected(activity)) {
            Utility.showCustomLoader(activity);
            // The reply goes to the registered listener's onResponse, under the tournament_join
            // branch.
            VolleyService.PostMethodWithJSON("https://api.example/admin/services/api/tournament_join.php", Tournaments.class, jsonObject, volleyResponseListener);
        } else {
            Utility.showNoInternetDialog(activity);
        }
    }

    /**
     * Shows the logo and the spinner straight away, then loads the image at imageUrl into
     * matchImage. The spinner is hidden once the load finishes, whether it succeeds or fails.
     */
    public void loadMatchImage(String imageUrl, SelectableRoundedImageView matchImage, ProgressBar progressBar) {

        progressBar.setVisibility(View.VISIBLE);
        // The view is cleared before the logo is set, so an image left from an earlier load does
        // not stay visible while the new one loads.
        matchImage.setImageResource(0);
        matchImage.setImageBitmap(null);
        matchImage.setImageResource(R.drawable.logo);
        // Both disk and memory caching are turned off, so every call fetches the image from the
        // network again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);


        Glide.with(activity).applyDefaultRequestOptions(options)
                .load(imageUrl).
                thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResouce) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }
                }).apply(RequestOptions.circleCropTransform()).centerCrop()
                .placeholder(R.drawable.pubg)
                .into(matchImage);


    }


    /**
     * Types 0 and 1 are returned as they are; any other type returns the row's own position.
     * Example: rows whose types are 0, 1, 5, 5 get view types 0, 1, 2, 3. Because the holders use
     * the view type as their index into upcomings, the rows read upcomings entries 0, 1, 2 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        switch (allPos.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return position;
        }
    }

    // Views are bound in the view holder constructors.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * Type 0 uses the first card layout. Type 1 and every other type use the second layout. The
     * view type is passed into the holder, which binds its data there and then.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                View viewOne = LayoutInflater.from(activity).inflate(R.layout.item_first_playdetails, viewGroup, false);
                Log.e("TAG", "onCreateViewHolder: FIRST:::::" + viewType);
                return new FirstPosViewHolder(viewOne, viewType);

            case 1:
                View viewTwo = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, viewGroup, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::" + viewType);
                return new SecondPosViewHolder(viewTwo, viewType);


            default:
                View viewDefault = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, viewGroup, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::" + viewType);
                return new SecondPosViewHolder(viewDefault, viewType);
        }
    }

    @Override
    public int getItemCount() {
        return allPos.size();
    }


    /**
     * Finds its views and fills them from upcomings.get(viewType) in the constructor, because
     * onBindViewHolder does nothing. It also sets up the click handlers for details, joining and
     * the room credentials.
     */
    public class FirstPosViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGrandDuo;
        private LinearLayout llMain;
        private FrameLayout MainFrame;
        private TextView tvAvailbleSlots;
        private TextView joinMatch;
        private TextView tvWinPrize;
        private TextView tvKill;
        private TextView tvEnteryFee;
        private TextView tvDuo;
        private TextView tvTRP;
        private TextView tvMap;
        private TextView tvTime;
        private ProgressBar progressBar, pbProgressBar;
        private TextView tvRoomIdPwd;
        private TextView joinedUser;
        private final ImageView ivcoin1;
        private final ImageView ivcoin2;
        private final ImageView ivcoin3;

        SelectableRoundedImageView matchImage;
        /**
         * The joined and total player counts, parsed from the row's strings. They set the progress
         * bar and the spot labels.
         */
        int joined_user, total_user;

        public FirstPosViewHolder(@NonNull View itemView, final int viewType) {
            super(itemView);
            tvGrandDuo = itemView.findViewById(R.id.tvGrandDuo);
            llMain = itemView.findViewById(R.id.llMain);
            MainFrame = itemView.findViewById(R.id.MainFrame);
            tvAvailbleSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            joinMatch = itemView.findViewById(R.id.joinMatch);
            tvWinPrize = itemView.findViewById(R.id.tvWinPrize);
            tvKill = itemView.findViewById(R.id.tvKill);
            tvEnteryFee = itemView.findViewById(R.id.tvEnteryFee);
            tvDuo = itemView.findViewById(R.id.tvDuo);
            tvTRP = itemView.findViewById(R.id.tvTRP);
            tvMap = itemView.findViewById(R.id.tvMap);
            tvGrandDuo = itemView.findViewById(R.id.tvGrandDuo);
            tvTime = itemView.findViewById(R.id.tvTime);
            progressBar = itemView.findViewById(R.id.pb_spots);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUser = itemView.findViewById(R.id.joinedUser);
            matchImage = itemView.findViewById(R.id.matchImage);
            pbProgressBar = itemView.findViewById(R.id.pbProgressBar);
            ivcoin1 = itemView.findViewById(R.id.ivcoin1);
            ivcoin2 = itemView.findViewById(R.id.ivcoin2);
            ivcoin3 = itemView.findViewById(R.id.ivcoin3);

            // The strings must be whole numbers. Text such as "10.5" or an empty string makes
            // parseInt throw while the holder is being created. Math.round gives back the same int
            // value.
            joined_user = Math.round(Integer.parseInt(upcomings.get(viewType).getJoined_users()));
            total_user = Math.round(Integer.parseInt(upcomings.get(viewType).getPlayer_limit()));

            tvWinPrize.setText(upcomings.get(viewType).getWin_prize());
            tvKill.setText(upcomings.get(viewType).getPer_kill());
            tvEnteryFee.setText(upcomings.get(viewType).getEntry_fee());
            tvTRP.setText(upcomings.get(viewType).getVersion());
            tvMap.setText(upcomings.get(viewType).getMap());
            tvGrandDuo.setText(upcomings.get(viewType).getMatch_title());
            tvTime.setText(upcomings.get(viewType).getMatch_datetime());
            // Example: 30 joined out of 100 shows "30/100".
            joinedUser.setText(joined_user + "/" + total_user);
            progressBar.setMax(total_user);
            progressBar.setProgress(joined_user);
            // The subtraction runs before the string concatenation, so 100 - 30 shows "70 Spots
            // Available".
            tvAvailbleSlots.setText(total_user - joined_user + " Spots Available");

            // The spinner passed here belongs to the image, separate from the pb_spots bar used
            // for player counts.
            loadMatchImage(upcomings.get(viewType).getMatch_image(), matchImage, pbProgressBar);

            // Type ids 1 to 4 map to Solo, Duo, Squad and Clan. Any other id leaves the text the
            // layout already has.
            if (upcomings.get(viewType).getTournament_type_id().equals("1")) {
                tvDuo.setText("Solo");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("2")) {
                tvDuo.setText("Duo");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("3")) {
                tvDuo.setText("Squad");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("4")) {
                tvDuo.setText("Clan");
            }


            int percent = (int) ((joined_user * 100) / (double) total_user);
            // The button text follows is_joined. Values other than "0" or "1" leave the layout's
            // text unchanged.
            if (upcomings.get(viewType).getIs_joined().equals("0")) {
                joinMatch.setText("Join");
            } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                joinMatch.setText("Joined");
            }

            // Opens the match details screen and passes the row's fields as extras, reading them
            // at the current adapter position. The match type is set to "paid", and currant_act
            // names this screen as the source.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", upcomings.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", upcomings.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", upcomings.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("prize", upcomings.get(getAdapterPosition()).getTournament_prize());
                    intent.putExtra("version", upcomings.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", upcomings.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_image", upcomings.get(getAdapterPosition()).getMatch_image());
                    intent.putExtra("win_prize", upcomings.get(getAdapterPosition()).getWin_prize());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("entry_fee", upcomings.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", upcomings.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", upcomings.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id", upcomings.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id", upcomings.get(getAdapterPosition()).getId());
                    intent.putExtra("steam_text_required", upcomings.get(getAdapterPosition()).getSteam_text_required());
                    intent.putExtra("is_joined", upcomings.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", upcomings.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "play_details");
                    activity.startActivity(intent);
                }
            });
            // Whether the user has joined is checked on the row at viewType, while the fee and
            // dialog values come from the current adapter position.
            joinMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upcomings.get(viewType).getIs_joined().equals("0")) {

                        // Both balances start at 0. They are parsed only when the wallet value
                        // read in the constructor is not empty.
                        int wallet_bal = 0, ref_balance = 0;
                        if (!walletBalance.equals("")) {
                            try {
                                walletBalance = tinyDB.getString("andro_walletbalance");
                                // Balances are rounded to whole units. For example, "99.6" becomes
                                // 100 and "99.4" becomes 99.
                                wallet_bal = Math.round(Float.parseFloat(walletBalance));
                                ref_balance = Math.round(Float.parseFloat(ref_bal));
                            } catch (NumberFormatException e) {
                                wallet_bal = 0;
                            }
                        }
                        steam_text_required = upcomings.get(getAdapterPosition()).getSteam_text_required();

                        // The entry fee must be a whole-number string, or parseInt throws on the
                        // click.
                        int entry_fee = Integer.parseInt(upcomings.get(viewType).getEntry_fee());

                        // The fee, steam flag, position and win prize are stored in the fragment's
                        // static fields before the dialog opens, so any code that reads them
                        // afterwards sees this match.
                        PlayDeatilsFramgt.entry_fee = entry_fee;
                        PlayDeatilsFramgt.steam_text_required = steam_text_required;
                        PlayDeatilsFramgt.position = getAdapterPosition();
                        PlayDeatilsFramgt.win_prize = upcomings.get(getAdapterPosition()).getWin_prize();

                        // The last argument is true only for coin-prize tournaments. Every other
                        // prize type passes false.
                        if (upcomings.get(getAdapterPosition()).getTournament_prize().equals("coins")) {
                            Utility.showIdsDialog(activity, steam_text_required, wallet_bal, ref_balance, entry_fee, getAdapterPosition(), tinyDB, upcomings.get(getAdapterPosition()).getWin_prize(), true);
                        } else {
                            Utility.showIdsDialog(activity, steam_text_required, wallet_bal, ref_balance, entry_fee, getAdapterPosition(), tinyDB, upcomings.get(getAdapterPosition()).getWin_prize(), false);
                        }

                    } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                        Utility.showToast(activity, "you have already joined this tournament");
                    }
                }
            });
            // The room id and password are shown only when is_joined is "1". A "0" gets a toast
            // instead.
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upcomings.get(viewType).getIs_joined().equals("0")) {
                        Utility.showToast(activity, "you have not joined this tournament yet.");
                    } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                        Utility.showRoomIdPwdDialog(activity, upcomings.get(viewType).getRoom_id(), upcomings.get(viewType).getPassword());
                    }
                }
            });

            // "money" shows rupee icons and "coins" shows coin icons. "other" hides all three
            // icons but keeps their space in the layout. Any other value leaves the icons
            // unchanged.
            if (upcomings.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (upcomings.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (upcomings.get(viewType).getTournament_prize().equals("other")) {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Fills the second card layout from upcomings.get(viewType) in the same way as the first
     * holder. This card has no match image, uses its own progress bar id, and opens the details
     * screen when the card itself is tapped.
     */
    public class SecondPosViewHolder extends RecyclerView.ViewHolder {
        private CardView cardview_Sec;
        private TextView joinMatch;
        private TextView tvAvailbleSlots;
        private TextView tvWinPrize;
        private TextView tvKill;
        private TextView tvEnteryFee;
        private TextView tvDuo;
        private TextView tvTRP;
        private TextView tvMap;
        private TextView tvGrandDuo;
        private TextView tvTime;
        private ProgressBar progressBar;
        private TextView tvRoomIdPwd;
        private TextView joinedUser;
        private final ImageView ivcoin1;
        private final ImageView ivcoin2;
        private final ImageView ivcoin3;

        int joined_user, total_user;

        public SecondPosViewHolder(@NonNull View itemView, final int viewType) {
            super(itemView);
            cardview_Sec = itemView.findViewById(R.id.cardview_Sec);
            joinMatch = itemView.findViewById(R.id.joinMatch);
            tvAvailbleSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            tvWinPrize = itemView.findViewById(R.id.tvWinPrize);
            tvKill = itemView.findViewById(R.id.tvKill);
            tvEnteryFee = itemView.findViewById(R.id.tvEnteryFee);
            tvDuo = itemView.findViewById(R.id.tvDuo);
            tvTRP = itemView.findViewById(R.id.tvTRP);
            tvMap = itemView.findViewById(R.id.tvMap);
            tvGrandDuo = itemView.findViewById(R.id.tvGrandDuo);
            tvTime = itemView.findViewById(R.id.tvTime);
            progressBar = itemView.findViewById(R.id.progressBar);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUser = itemView.findViewById(R.id.joinedUser);

            ivcoin1 = itemView.findViewById(R.id.ivcoin1);
            ivcoin2 = itemView.findViewById(R.id.ivcoin2);
            ivcoin3 = itemView.findViewById(R.id.ivcoin3);

            // These counts need whole-number strings too, or creating the holder throws.
            joined_user = Math.round(Integer.parseInt(upcomings.get(viewType).getJoined_users()));
            total_user = Math.round(Integer.parseInt(upcomings.get(viewType).getPlayer_limit()));

            tvWinPrize.setText(upcomings.get(viewType).getWin_prize());
            tvKill.setText(upcomings.get(viewType).getPer_kill());
            tvEnteryFee.setText(upcomings.get(viewType).getEntry_fee());
            tvTRP.setText(upcomings.get(viewType).getVersion());
            tvMap.setText(upcomings.get(viewType).getMap());
            tvGrandDuo.setText(upcomings.get(viewType).getMatch_title());
            tvTime.setText(upcomings.get(viewType).getMatch_datetime());
            joinedUser.setText(joined_user + "/" + total_user);
            // The percentage is only logged. For example, 30 of 100 gives 30. A total of 0 divides
            // by 0.0, which casts to Integer.MAX_VALUE when players have joined and to 0 when none
            // have.
            int percent = (int) ((joined_user * 100) / (double) total_user);
            progressBar.setMax(total_user);
            progressBar.setProgress(joined_user);
            // The int subtraction runs before concatenation, so 100 - 30 shows "70 Spots
            // Available".
            tvAvailbleSlots.setText(total_user - joined_user + " Spots Available");
            Log.e(VolleyLog.TAG, "FirstPosViewHolder: 2nd:::JOINED::::" + joined_user);
            Log.e(VolleyLog.TAG, "FirstPosViewHolder: 2nd:::TOTAL::::" + total_user);
            // The same id-to-label mapping as the first card. Unknown ids keep the layout's text.
            if (upcomings.get(viewType).getTournament_type_id().equals("1")) {
                tvDuo.setText("Solo");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("2")) {
                tvDuo.setText("Duo");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("3")) {
                tvDuo.setText("Squad");
            } else if (upcomings.get(viewType).getTournament_type_id().equals("4")) {
                tvDuo.setText("Clan");
            }

            if (upcomings.get(viewType).getIs_joined().equals("0")) {
                joinMatch.setText("Join");
            } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                joinMatch.setText("Joined");
            }

            Log.e("TAG", "onCreateViewHolder: SECOND:::::" + upcomings.get(viewType).getMap() + " " + joined_user + "/" + total_user + " = " + percent);
            // Tapping the card sends the same extras as the first holder's details click, read at
            // the current adapter position.
            cardview_Sec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", upcomings.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", upcomings.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", upcomings.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("prize", upcomings.get(getAdapterPosition()).getTournament_prize());
                    intent.putExtra("version", upcomings.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", upcomings.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_image", upcomings.get(getAdapterPosition()).getMatch_image());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("entry_fee", upcomings.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", upcomings.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", upcomings.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id", upcomings.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id", upcomings.get(getAdapterPosition()).getId());
                    intent.putExtra("is_joined", upcomings.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", upcomings.get(getAdapterPosition()).getDescription());
                    intent.putExtra("win_prize", upcomings.get(getAdapterPosition()).getWin_prize());
                    intent.putExtra("steam_text_required", upcomings.get(getAdapterPosition()).getSteam_text_required());
                    intent.putExtra("currant_act", "play_details");
                    activity.startActivity(intent);
                }
            });

            // The join handler matches the first holder's: whether the user has joined is checked
            // at viewType, and the fee and position come from the current adapter position.
            joinMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upcomings.get(viewType).getIs_joined().equals("0")) {

                        int wallet_bal = 0, ref_balance = 0;

                        // Parsing is skipped when the wallet value from the constructor is empty,
                        // so both balances stay at 0.
                        if (!walletBalance.equals("")) {
                            try {
                                walletBalance = tinyDB.getString("andro_walletbalance");
                                wallet_bal = Math.round(Float.parseFloat(walletBalance));
                                ref_balance = Math.round(Float.parseFloat(ref_bal));
                            } catch (NumberFormatException e) {
                                wallet_bal = 0;
                            }
                        }

                        steam_text_required = upcomings.get(getAdapterPosition()).getSteam_text_required();
                        // The entry fee must parse as an int. A decimal fee string throws on the
                        // click.
                        int entry_fee = Integer.parseInt(upcomings.get(viewType).getEntry_fee());
                        PlayDeatilsFramgt.entry_fee = entry_fee;
                        PlayDeatilsFramgt.steam_text_required = steam_text_required;
                        PlayDeatilsFramgt.position = getAdapterPosition();
                        PlayDeatilsFramgt.win_prize = upcomings.get(getAdapterPosition()).getWin_prize();

                        // The last argument marks a coin-prize tournament; every other prize type
                        // passes false.
                        if (upcomings.get(getAdapterPosition()).getTournament_prize().equals("coins")) {
                            Utility.showIdsDialog(activity, steam_text_required, wallet_bal, ref_balance, entry_fee, getAdapterPosition(), tinyDB, upcomings.get(getAdapterPosition()).getWin_prize(), true);
                        } else {
                            Utility.showIdsDialog(activity, steam_text_required, wallet_bal, ref_balance, entry_fee, getAdapterPosition(), tinyDB, upcomings.get(getAdapterPosition()).getWin_prize(), false);
                        }
                    } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                        Utility.showToast(activity, "you have already joined this tournament");
                    }
                }
            });
            // The room credentials dialog opens only for rows marked joined ("1"). Unjoined rows
            // ("0") show a toast.
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upcomings.get(viewType).getIs_joined().equals("0")) {
                        Utility.showToast(activity, "you have not joined this tournament yet.");
                    } else if (upcomings.get(viewType).getIs_joined().equals("1")) {
                        Utility.showRoomIdPwdDialog(activity, upcomings.get(viewType).getRoom_id(), upcomings.get(viewType).getPassword());
                    }
                }
            });
            // The prize type picks rupee or coin icons, or hides them for "other". Other values
            // leave the icons as they are in the layout.
            if (upcomings.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (upcomings.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (upcomings.get(viewType).getTournament_prize().equals("other")) {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }

        }
    }
}
