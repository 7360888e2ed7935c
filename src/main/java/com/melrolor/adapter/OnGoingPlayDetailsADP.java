/*
 * Shows a list of ongoing tournament matches in a RecyclerView. For each row it fills in the
 * prize, per-kill amount, fee, version, map, title, time, joined count with a progress bar, joined
 * status and prize icons. getItemViewType turns each allPos type into a view type, and
 * onCreateViewHolder uses that to choose between two holder classes. Each holder constructor reads
 * onGoingData at the view-type index and sets up its click handlers. The row click opens
 * MatchDetailsActivity, the room button shows a toast or a room dialog, and the spectate button
 * opens the match's streaming link. Both holders share the outer activity and onGoingData.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.R;
import com.melrolor.activity.MatchDetailsActivity;
import com.melrolor.models.PositionModel;
import com.melrolor.utils.Utility;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournaments;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

/**
 * Rows come from allPos and each row's data from onGoingData. Every row is filled in its holder's
 * constructor, so neither list should change after the holders are built.
 */
public class OnGoingPlayDetailsADP extends RecyclerView.Adapter {
    public static int w;
    public static int h;
    /**
     * Starts MatchDetailsActivity and shows toasts and dialogs.
     */
    private Activity activity;
    private static Context context;
    ArrayList<Tournaments.DataBean> onGoingData;
    private ArrayList<PositionModel> allPos;

    /**
     * Only the references to the caller's lists are stored. Entries the caller changes later are
     * seen by click handlers and by holders created afterwards, but rows that already exist keep
     * the values they read when they were built.
     */
    public OnGoingPlayDetailsADP(Activity activity, ArrayList<PositionModel> allPos, ArrayList<Tournaments.DataBean> onGoingData) {
        this.activity = activity;
        this.allPos = allPos;
        this.onGoingData = onGoingData;
    }

    /**
     * Shows the progress spinner and resets the image view to the app logo, then starts an
     * asynchronous Glide load of imageUrl into matchImage. The request listener hides the spinner
     * again whether the load succeeds or fails.
     */
    public void loadMatchImage(String imageUrl, SelectableRoundedImageView matchImage, ProgressBar pbProgressBar) {

        pbProgressBar.setVisibility(View.VISIBLE);
        // The image view is cleared twice, by resource id 0 and by a null bitmap, so no previous
        // picture stays in it before the logo is set.
        matchImage.setImageResource(0);
        matchImage.setImageBitmap(null);
        matchImage.setImageResource(R.drawable.logo);
        // Both the disk cache and the memory cache are bypassed, so every call fetches
        // imageUrl again.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // The request is tied to activity through Glide.with, and it loads a half-size thumbnail
        // alongside the full image. The pubg drawable is the placeholder shown until a result
        // arrives.
        Glide.with(activity).applyDefaultRequestOptions(requestOptions)
                .load(imageUrl).thumbnail(0.5f).
                listener(new RequestListener<Drawable>() {
                    // Returning false means the listener does not consume the event, so Glide
                    // still puts the loaded image (or its failure handling) into matchImage as
                    // usual. The listener only hides the spinner.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    // Called for the thumbnail as well as for the full image, so the spinner can
                    // be hidden as soon as the half-size version is ready.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).
                apply(RequestOptions.circleCropTransform()).
                centerCrop().placeholder(R.drawable.pubg).into(matchImage);
    }

    // Types other than 0 and 1 use the position itself as the view type
    @Override
    public int getItemViewType(int position) {
        // The returned view type is also the index each holder constructor reads from onGoingData.
        // So onGoingData needs an entry at 0, at 1, and at every position whose allPos type is
        // neither 0 nor 1.
        switch (allPos.get(position).type) {
            // Example: allPos types [0, 1, 2, 2] give view types 0, 1, 2, 3. Rows 2 and 3 get
            // different view types, so RecyclerView never hands one of their holders to the other.
            // In contrast, every row of type 1 shares view type 1 and therefore shows onGoingData
            // entry 1.
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return position;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;

        // View type 0 gets the first layout and FirstPosViewHolder. Every other view type gets the
        // second layout and SecondPosViewHolder, and viewType is passed on as the data index.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_first_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: FIRST:::::" + viewType);
                return new FirstPosViewHolder(itemView,viewType);

            case 1:
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::"+viewType);
                return new SecondPosViewHolder(itemView,viewType);
            default:
                // Inflates the same layout and builds the same holder as case 1; the only
                // difference is that viewType here equals the row position.
                View v = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::"+viewType);
                return new SecondPosViewHolder(v,viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {


    }

    @Override
    public int getItemCount() {
        // The row count follows allPos, not onGoingData.
        return allPos.size();
    }
    /**
     * Holder for view type 0. Unlike the second holder, it also loads the match image, and its
     * joined-count bar uses the pb_spots id.
     */
    public class FirstPosViewHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView tvGrandDuo;
        private LinearLayout llMain;
        private FrameLayout MainFrame;
        private CustomPoppinsTextView tvAvailbleSlots;
        private CustomPoppinsTextView joinMatch;
        private CustomPoppinsTextView tvWinPrize;
        private CustomPoppinsTextView tvKill;
        private CustomPoppinsTextView tvEnteryFee;
        private CustomPoppinsTextView tvDuo;
        private CustomPoppinsTextView tvTRP;
        private CustomPoppinsTextView tvMap;
        private CustomPoppinsTextView tvTime;
        private ProgressBar progressBar;
        private CustomPoppinsTextView tvRoomIdPwd;
        private CustomPoppinsTextView joinedUser;
        SelectableRoundedImageView matchImage;
        ProgressBar pbProgressBar;
        int joined_user,total_user;
        private CustomPoppinsTextView tvSpectate;
        private final ImageView ivcoin1,ivcoin2,ivcoin3;

        /**
         * Finds all views first and then fills them from onGoingData.get(viewType). An index
         * beyond onGoingData's size throws IndexOutOfBoundsException here, while the view is being
         * created.
         */
        public FirstPosViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            tvGrandDuo  = itemView.findViewById(R.id.tvGrandDuo);
            llMain  = itemView.findViewById(R.id.llMain);
            MainFrame  = itemView.findViewById(R.id.MainFrame);
            tvAvailbleSlots  = itemView.findViewById(R.id.tvAvailbleSlots);
            joinMatch = itemView.findViewById(R.id.joinMatch);
            tvWinPrize = itemView.findViewById(R.id.tvWinPrize);
            tvKill = itemView.findViewById(R.id.tvKill);
            tvEnteryFee = itemView.findViewById(R.id.tvEnteryFee);
            tvDuo = itemView.findViewById(R.id.tvDuo);
            tvTRP = itemView.findViewById(R.id.tvTRP);
            tvMap = itemView.findViewById(R.id.tvMap);
            tvGrandDuo = itemView. findViewById(R.id.tvGrandDuo);
            tvTime = itemView.findViewById(R.id.tvTime);
            progressBar = itemView.findViewById(R.id.pb_spots);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUser = itemView.findViewById(R.id.joinedUser);
            matchImage = itemView.findViewById(R.id.matchImage);
            pbProgressBar = itemView.findViewById(R.id.pbProgressBar);
             tvSpectate=itemView.findViewById(R.id.tvSpectate);
            ivcoin1=itemView.findViewById(R.id.ivcoin1);
            ivcoin2=itemView.findViewById(R.id.ivcoin2);
            ivcoin3=itemView.findViewById(R.id.ivcoin3);
            // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
            // string, so a malformed joined count or player limit fails the creation of the whole
            // holder.
            joined_user = Math.round(Integer.parseInt(onGoingData.get(viewType).getJoined_users()));
            total_user = Math.round((Integer.parseInt(onGoingData.get(viewType).getPlayer_limit())));
            tvWinPrize.setText(onGoingData.get(viewType).getWin_prize());
            tvKill.setText(onGoingData.get(viewType).getPer_kill());
            tvEnteryFee.setText(onGoingData.get(viewType).getEntry_fee());
            tvTRP.setText(onGoingData.get(viewType).getVersion());
            tvMap.setText(onGoingData.get(viewType).getMap());
            tvGrandDuo.setText(onGoingData.get(viewType).getMatch_title());
            tvTime.setText(onGoingData.get(viewType).getMatch_datetime());
            joinedUser.setText(joined_user+"/"+total_user);
            // The image load starts during holder creation. The spinner found just above is what
            // loadMatchImage hides when the load finishes.
            loadMatchImage( onGoingData.get(viewType).getMatch_image(),matchImage,pbProgressBar);
            int percentage = (int) (((double) joined_user / (double) total_user) * 100);
            // The bar's max is the player limit and its progress is the joined count. For example,
            // 37 joined out of 100 puts the bar at 37 of 100 and sets joinedUser to "37/100".
            progressBar.setMax(total_user);
            progressBar.setProgress(joined_user);
            // Because Java evaluates left to right, the subtraction runs before the string
            // concatenation. With 100 and 37 the text is "63 Spots Available". If more players
            // joined than the limit, the number is negative.
            tvAvailbleSlots.setText(total_user - joined_user + " Spots Available");
            tvSpectate.setVisibility(View.VISIBLE);
            // Type ids "1" to "4" map to Solo, Duo, Squad and Clan. Any other id leaves tvDuo with
            // its layout text, and a null id makes equals throw NullPointerException.
            if (onGoingData.get(viewType).getTournament_type_id().equals("1"))
            {
                tvDuo.setText("Solo");
            }
            else
            if (onGoingData.get(viewType).getTournament_type_id().equals("2"))
            {
                tvDuo.setText("Duo");
            }
            else
            if (onGoingData.get(viewType).getTournament_type_id().equals("3"))
            {
                tvDuo.setText("Squad");
            }
            else
            if (onGoingData.get(viewType).getTournament_type_id().equals("4"))
            {
                tvDuo.setText("Clan");
            }
            Log.e("TAG", "onCreateViewHolder: FIRST:::::"+onGoingData.get(viewType).getMap());
            // The extras are read from onGoingData at the holder's adapter position when the row is
            // clicked, not at the index used to fill the row.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The fixed extras "match_type" = "paid" and "currant_act" = "on_going" are
                    // sent with every click. All other extras come from the clicked entry.
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", onGoingData.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name",  onGoingData.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type",  onGoingData.get(getAdapterPosition()).getTournament_type_id());

                    intent.putExtra("version",  onGoingData.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map",  onGoingData.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_image",  onGoingData.get(getAdapterPosition()).getMatch_image());
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is
                    // no longer bound to a position. Using -1 with onGoingData.get throws
                    // IndexOutOfBoundsException.
                    intent.putExtra("match_pos",  getAdapterPosition());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("entry_fee",  onGoingData.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform",  onGoingData.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date",  onGoingData.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id",  onGoingData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id",  onGoingData.get(getAdapterPosition()).getId());
                    intent.putExtra("is_joined",  onGoingData.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description",  onGoingData.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);
                }
            });
            // A null joined flag is skipped, and values other than "0" or "1" also leave joinMatch
            // with its layout text.
            if (onGoingData.get(viewType).getIs_joined() != null) {
                if (onGoingData.get(viewType).getIs_joined().equals("0")) {
                    joinMatch.setText("Not Joined");
                } else if (onGoingData.get(viewType).getIs_joined().equals("1")) {
                    joinMatch.setText("Joined");
                }
            }
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the row click, this reads onGoingData at the creation index viewType.
                    if (onGoingData.get(viewType).getIs_joined() != null) {
                        if (onGoingData.get(viewType).getIs_joined().equals("0")) {
                            Utility.showToast(activity, "you have not joined this tournament yet.");
                        } else if (onGoingData.get(viewType).getIs_joined().equals("1")) {
                            Utility.showRoomIdPwdDialog(activity, onGoingData.get(viewType).getRoom_id(), onGoingData.get(viewType).getPassword());
                        }
                    }
                }
            });
            // The streaming link comes from the entry at the adapter position and is passed to
            // Utility.watchYoutubeVideo with activity as context.
            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.watchYoutubeVideo(activity,onGoingData.get(getAdapterPosition()).getStreaming_link());
                }
            });
            // "money" shows three rupee icons, "coins" shows three coin icons, and "other" hides
            // all three. Any other value keeps the layout's icons, and a null prize makes equals
            // throw NullPointerException.
            if (onGoingData.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);


                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);

            }else if (onGoingData.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);


                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);

            } else if (onGoingData.get(viewType).getTournament_prize().equals("other"))
            {
                // INVISIBLE keeps the icons' space in the layout, so the prize text does not shift
                // the way it would with GONE.
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);


            }
        }
    }
    /**
     * Holder for every view type except 0. It fills the same text fields and sets up the same
     * handlers as FirstPosViewHolder, but has no match image or image spinner, and its bar uses
     * the progressBar id.
     */
    public class SecondPosViewHolder extends RecyclerView.ViewHolder {
        private CardView cardview_Sec;
        private CustomPoppinsTextView joinMatch;
        private CustomPoppinsTextView tvAvailbleSlots;
        private CustomPoppinsTextView tvWinPrize;
        private CustomPoppinsTextView tvKill;
        private CustomPoppinsTextView tvEnteryFee;
        private CustomPoppinsTextView tvDuo;
        private CustomPoppinsTextView tvTRP;
        private CustomPoppinsTextView tvMap;
        private CustomPoppinsTextView tvGrandDuo;
        private CustomPoppinsTextView tvTime;
        private ProgressBar progressBar;
        private CustomPoppinsTextView tvRoomIdPwd;
        private CustomPoppinsTextView joinedUser;
        int joined_user,total_user;
        private CustomPoppinsTextView tvSpectate;
        private final ImageView ivcoin1,ivcoin2,ivcoin3;

        /**
         * As in the first holder, viewType is the index into onGoingData. For the default case it
         * equals the row position; for view type 1 it is always entry 1.
         */
        public SecondPosViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            cardview_Sec=itemView.findViewById(R.id.cardview_Sec);
            joinMatch = itemView.findViewById(R.id.joinMatch);
            tvAvailbleSlots  = itemView.findViewById(R.id.tvAvailbleSlots);
            tvSpectate=itemView.findViewById(R.id.tvSpectate);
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
            ivcoin1=itemView.findViewById(R.id.ivcoin1);
            ivcoin2=itemView.findViewById(R.id.ivcoin2);
            ivcoin3=itemView.findViewById(R.id.ivcoin3);
            // Same parsing rule as the first holder: a non-numeric joined count or limit throws
            // NumberFormatException during creation.
            joined_user = Math.round(Integer.parseInt(onGoingData.get(viewType).getJoined_users()));
            total_user = Math.round((Integer.parseInt(onGoingData.get(viewType).getPlayer_limit())));
            tvWinPrize.setText(onGoingData.get(viewType).getWin_prize());
            tvKill.setText(onGoingData.get(viewType).getPer_kill());
            tvEnteryFee.setText(onGoingData.get(viewType).getEntry_fee());
            tvTRP.setText(onGoingData.get(viewType).getVersion());
            tvMap.setText(onGoingData.get(viewType).getMap());
            tvGrandDuo.setText(onGoingData.get(viewType).getMatch_title());
            tvTime.setText(onGoingData.get(viewType).getMatch_datetime());
            joinedUser.setText(joined_user + "/" + total_user);
            tvSpectate.setVisibility(View.VISIBLE);
            // Same id-to-label mapping as the first holder; an unknown id leaves tvDuo unchanged.
            if (onGoingData.get(viewType).getTournament_type_id().equals("1")) {
                tvDuo.setText("Solo");
            } else if (onGoingData.get(viewType).getTournament_type_id().equals("2")) {
                tvDuo.setText("Duo");
            } else if (onGoingData.get(viewType).getTournament_type_id().equals("3")) {
                tvDuo.setText("Squad");
            } else if (onGoingData.get(viewType).getTournament_type_id().equals("4")) {
                tvDuo.setText("Clan");
            }
            int percentage = (int) (((double) joined_user / (double) total_user) * 100);
            progressBar.setMax(total_user);
            progressBar.setProgress(joined_user);
            // The parentheses only make the order clear. 100 and 37 give "63 Spots Available", as
            // in the first holder.
            tvAvailbleSlots.setText((total_user - joined_user) + " Spots Available");
            Log.e("TAG", "onCreateViewHolder: SECOND:::::" + onGoingData.get(viewType).getMap());
            // The whole card is the click target here, where the first holder uses llMain. The
            // extras are the same, read at the adapter position.
            cardview_Sec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", onGoingData.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name",  onGoingData.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type",  onGoingData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("version",  onGoingData.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map",  onGoingData.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_image",  onGoingData.get(getAdapterPosition()).getMatch_image());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("match_pos",  getAdapterPosition());
                    intent.putExtra("entry_fee",  onGoingData.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform",  onGoingData.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date",  onGoingData.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id",  onGoingData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id",  onGoingData.get(getAdapterPosition()).getId());
                    intent.putExtra("is_joined",  onGoingData.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description",  onGoingData.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);

                }
            });
            if (onGoingData.get(viewType).getIs_joined() != null) {
                if (onGoingData.get(viewType).getIs_joined().equals("0")) {
                    joinMatch.setText("Not Joined");
                } else if (onGoingData.get(viewType).getIs_joined().equals("1")) {
                    joinMatch.setText("Joined");
                }
            }
            // Reads the join flag, room id and password from the creation index viewType. A "0"
            // flag shows a toast and a "1" flag opens the room dialog.
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoingData.get(viewType).getIs_joined() != null) {
                        if (onGoingData.get(viewType).getIs_joined().equals("0")) {
                            Utility.showToast(activity, "you have not joined this tournament yet.");
                        } else if (onGoingData.get(viewType).getIs_joined().equals("1")) {
                            Utility.showRoomIdPwdDialog(activity, onGoingData.get(viewType).getRoom_id(), onGoingData.get(viewType).getPassword());
                        }
                    }
                }
            });
            // The streaming link is taken from the entry at the click-time adapter position, like
            // the card click.
            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.watchYoutubeVideo(activity,onGoingData.get(getAdapterPosition()).getStreaming_link());
                }
            });
            // Same prize-to-icon rule as the first holder: rupee icons for "money", coin icons for
            // "coins", hidden icons for "other".
            if (onGoingData.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);


                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);

            }else if (onGoingData.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);


                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);

            } else if (onGoingData.get(viewType).getTournament_prize().equals("other"))
            {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);


            }
        }
    }
}
