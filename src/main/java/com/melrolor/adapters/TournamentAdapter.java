/*
 * Shows tournament cards in a RecyclerView, choosing one of two row layouts from a list of wrapped
 * ints and reading the tournament details from a second list passed alongside it. getItemViewType
 * turns each wrapped value into a view type, onCreateViewHolder inflates the matching layout, and
 * each holder fills its text, progress bar, prize icons and click handlers inside its own
 * constructor, with the view type serving as the index into the tournament list. Clicks start
 * MatchDetailsActivity with the tournament's fields as extras, show the room details or a toast,
 * or pass the stream link on. loadImage fetches the match picture for the first layout through
 * Glide.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.R;
import com.melrolor.activity.MatchDetailsActivity;
import com.melrolor.model.IntWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournaments;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class TournamentAdapter extends RecyclerView.Adapter {
    /**
     * All inflating, image loading and intents use it.
     */
    private Activity context;
    /**
     * Holders index this list with the value handed to their constructors and again with the
     * adapter position at click time, so it needs an entry at each index either can reach.
     */
    ArrayList<Tournaments.DataBean> tournaments;
    /**
     * Drives both the row count and the choice of layout; only the wrapped int value is read.
     */
    private ArrayList<IntWrapper> matches;


    public TournamentAdapter(Activity activity, ArrayList<IntWrapper> matches, ArrayList<Tournaments.DataBean> tournaments) {
        this.context = activity;
        this.matches = matches;
        this.tournaments = tournaments;
    }
    @Override
    public int getItemCount() {
        // The count comes from matches, not from tournaments, so the two lists are read side by
        // side and tournaments must be at least as long as matches for the click lookups.
        return matches.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {

    }

    @Override
    public int getItemViewType(int position) {
        // Value 0 gives type 0, which selects the first layout; value 1 gives type 1; any other
        // value gives the row position itself as the type.
        int intValue = matches.get(position).value;
        if (intValue == 0) {
            return 0;
        }
        // Example: values [0, 1, 5, 1] give types 0, 1, 2, 1, so only the third row's type differs
        // from its value.
        return intValue != 1 ? position : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        // Type 0 gets item_first_playdetails with FirstViewHolder; every other type, 1 included,
        // gets item_second_playdetails with SecondViewHolder, the two later branches doing the
        // same thing.
        RecyclerView.ViewHolder vh = null;
        if (type == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_first_playdetails, parent, false);
            Log.e("TAG", "onCreateViewHolder: FIRST:::::" + type);
            // The type is passed as the holder's pos, so the holder shows tournaments.get(type):
            // type 0 reads the first tournament, type 1 the second, and a position-valued type
            // reads its own row.
            vh = new FirstViewHolder(v, type);
        } else if (type != 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_second_playdetails, parent, false);
            Log.e("TAG", "onCreateViewHolder: SEC:::::" + type);
            vh = new SecondViewHolder(v, type);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_second_playdetails, parent, false);
            Log.e("TAG", "onCreateViewHolder: SEC:::::" + type);
            vh = new SecondViewHolder(v, type);
        }
        return vh;
    }

    /**
     * Row for the second layout, which has no match image; every view is filled in the constructor
     * from the tournament at pos.
     */
    public class SecondViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivcoin1;
        private final ImageView ivcoin2;
        private final ImageView ivcoin3;
        private CardView cardView;
        private CustomPoppinsTextView tvSpectate, tvJoinMatch, tvWinPrize, tvKill, tvAvailableSlots, tvEntryFee, tvMatchType, tvVersion, tvMap, tvTitle, tvTime, tvJoinedUsers, tvRoomIdPwd;
        private ProgressBar spotsProgress;
        /**
         * Parsed counts kept for the progress bar and the joined and available texts.
         */
        int joinedUsers, playerLimit;

        /**
         * pos is the view type chosen in getItemViewType, used here as the list index.
         */
        public SecondViewHolder(View itemView, final int pos) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview_Sec);
            tvJoinMatch = itemView.findViewById(R.id.joinMatch);
            tvAvailableSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            tvSpectate = itemView.findViewById(R.id.tvSpectate);
            tvWinPrize = itemView.findViewById(R.id.tvWinPrize);
            tvKill = itemView.findViewById(R.id.tvKill);
            tvEntryFee = itemView.findViewById(R.id.tvEnteryFee);
            tvMatchType = itemView.findViewById(R.id.tvDuo);
            tvVersion = itemView.findViewById(R.id.tvTRP);
            tvMap = itemView.findViewById(R.id.tvMap);
            tvTitle = itemView.findViewById(R.id.tvGrandDuo);
            tvTime = itemView.findViewById(R.id.tvTime);
            spotsProgress = itemView.findViewById(R.id.progressBar);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            tvJoinedUsers = itemView.findViewById(R.id.joinedUser);

            ivcoin1 = itemView.findViewById(R.id.ivcoin1);
            ivcoin2 = itemView.findViewById(R.id.ivcoin2);
            ivcoin3 = itemView.findViewById(R.id.ivcoin3);

            // Both counts must be decimal integer strings, or parseInt throws
            // NumberFormatException while the holder is being built.
            joinedUsers = Math.round(Integer.parseInt(tournaments.get(pos).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(pos).getPlayer_limit()));

            tvWinPrize.setText(tournaments.get(pos).getWin_prize());
            tvKill.setText(tournaments.get(pos).getPer_kill());
            tvEntryFee.setText(tournaments.get(pos).getEntry_fee());
            tvVersion.setText(tournaments.get(pos).getVersion());
            tvMap.setText(tournaments.get(pos).getMap());
            tvTitle.setText(tournaments.get(pos).getMatch_title());
            tvTime.setText(tournaments.get(pos).getMatch_datetime());
            // Example: joined "40" with limit "100" shows "40/100".
            tvJoinedUsers.setText(joinedUsers + "/" + playerLimit);

            // The spectate label is made visible on every row, whatever the layout sets.
            tvSpectate.setVisibility(View.VISIBLE);

            // The type id must be non-null; "1" to "4" map to Solo, Duo, Squad and Clan, and any
            // other id leaves tvMatchType with its layout text.
            if (tournaments.get(pos).getTournament_type_id().equals("1")) {
                tvMatchType.setText("Solo");
            } else if (tournaments.get(pos).getTournament_type_id().equals("2")) {
                tvMatchType.setText("Duo");
            } else if (tournaments.get(pos).getTournament_type_id().equals("3")) {
                tvMatchType.setText("Squad");
            } else if (tournaments.get(pos).getTournament_type_id().equals("4")) {
                tvMatchType.setText("Clan");
            }

            // Max goes first because the bar clamps progress to its current max: with the default
            // max of 100, setting 150 joined before a limit of 200 would be cut to 100.
            spotsProgress.setMax(playerLimit);
            spotsProgress.setProgress(joinedUsers);
            // Nothing bounds the difference, so 105 joined of a limit of 100 shows "-5 Spots
            // Available"; 40 of 100 shows "60 Spots Available".
            tvAvailableSlots.setText(playerLimit - joinedUsers + " Spots Available");

            Log.e("TAG", "onCreateViewHolder: SECOND:::::" + tournaments.get(pos).getMap());

            // Reads the tournament at click time through getAdapterPosition, so it follows the
            // row's current place in the list rather than pos.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Most extras copy the tournament's fields; match_type is always "paid",
                    // currant_act always "on_going", and match_pos carries the adapter position.
                    Intent i = new Intent(context, MatchDetailsActivity.class);
                    i.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    i.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    i.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    i.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    i.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    i.putExtra("match_image", tournaments.get(getAdapterPosition()).getMatch_image());
                    i.putExtra("match_type","paid");
                    i.putExtra("match_pos", getAdapterPosition());
                    i.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    i.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    i.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    i.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());

                    i.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    i.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    i.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    i.putExtra("currant_act", "on_going");
                    context.startActivity(i);
                }
            });

            // A null join flag leaves tvJoinMatch with its layout text, and only "0" and "1"
            // change it.
            if (tournaments.get(pos).getIs_joined() != null) {
                if (tournaments.get(pos).getIs_joined().equals("0")) {
                    tvJoinMatch.setText("Not Joined");
                } else if (tournaments.get(pos).getIs_joined().equals("1")) {
                    tvJoinMatch.setText("Joined");
                }
            }

            // Unlike the card click, this handler uses the pos captured at construction; flag "1"
            // passes room id and password to showRoomDialog, "0" shows a toast, and null or any
            // other value does nothing.
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tournaments.get(pos).getIs_joined() != null) {
                        if (tournaments.get(pos).getIs_joined().equals("0")) {
                            DialogHelper.showToast(context, "you have not joined this tournament yet.");
                        } else if (tournaments.get(pos).getIs_joined().equals("1")) {
                            DialogHelper.showRoomDialog(context, tournaments.get(pos).getRoom_id(), tournaments.get(pos).getPassword());
                        }
                    }
                }
            });

            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the streaming link of the row at its current adapter position to
                    // DialogHelper.openUrl.
                    DialogHelper.openUrl(context, tournaments.get(getAdapterPosition()).getStreaming_link());
                }
            });


            // The prize kind must be non-null: "money" shows three rupee icons, "coins" three coin
            // icons, "other" hides them with INVISIBLE so they keep their space, and any other
            // value leaves them as laid out.
            if (tournaments.get(pos).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);

                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (tournaments.get(pos).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);

                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(pos).getTournament_prize().equals("other")) {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Row for the first layout, with the same fields and handlers as SecondViewHolder plus a match
     * image that has its own loading spinner; here the click target is llMain and the spots bar id
     * is pb_spots.
     */
    public class FirstViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView ivMatchImage;
        ProgressBar imageProgress, spotsProgress;
        private LinearLayout llMain;
        private FrameLayout mainFrame;
        private CustomPoppinsTextView tvSpectate, tvAvailableSlots, tvJoinMatch, tvWinPrize, tvKill, tvEntryFee, tvMatchType, tvVersion, tvMap, tvTitle, tvTime, tvRoomIdPwd, tvJoinedUsers;
        private final ImageView ivcoin1;
        private final ImageView ivcoin2;
        private final ImageView ivcoin3;
        int joinedUsers, playerLimit;

        public FirstViewHolder(View itemView, final int pos) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvGrandDuo);
            llMain = itemView.findViewById(R.id.llMain);
            mainFrame = itemView.findViewById(R.id.MainFrame);
            tvAvailableSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            tvJoinMatch = itemView.findViewById(R.id.joinMatch);
            tvWinPrize = itemView.findViewById(R.id.tvWinPrize);
            tvKill = itemView.findViewById(R.id.tvKill);
            tvEntryFee = itemView.findViewById(R.id.tvEnteryFee);
            tvMatchType = itemView.findViewById(R.id.tvDuo);
            tvVersion = itemView.findViewById(R.id.tvTRP);
            tvMap = itemView.findViewById(R.id.tvMap);
            // tvTitle is looked up a second time with the same id, so it ends as the same view.
            tvTitle = itemView.findViewById(R.id.tvGrandDuo);
            tvTime = itemView.findViewById(R.id.tvTime);
            spotsProgress = itemView.findViewById(R.id.pb_spots);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            tvJoinedUsers = itemView.findViewById(R.id.joinedUser);
            ivMatchImage = itemView.findViewById(R.id.matchImage);
            imageProgress = itemView.findViewById(R.id.pbProgressBar);
            tvSpectate = itemView.findViewById(R.id.tvSpectate);

            ivcoin1 = itemView.findViewById(R.id.ivcoin1);
            ivcoin2 = itemView.findViewById(R.id.ivcoin2);
            ivcoin3 = itemView.findViewById(R.id.ivcoin3);

            // Both counts must parse as decimal integers, or building this holder throws
            // NumberFormatException.
            joinedUsers = Math.round(Integer.parseInt(tournaments.get(pos).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(pos).getPlayer_limit()));

            tvWinPrize.setText(tournaments.get(pos).getWin_prize());
            tvKill.setText(tournaments.get(pos).getPer_kill());
            tvEntryFee.setText(tournaments.get(pos).getEntry_fee());
            tvVersion.setText(tournaments.get(pos).getVersion());
            tvMap.setText(tournaments.get(pos).getMap());
            tvTitle.setText(tournaments.get(pos).getMatch_title());
            tvTime.setText(tournaments.get(pos).getMatch_datetime());
            tvJoinedUsers.setText(joinedUsers + "/" + playerLimit);

            // Starts the image request before the other fields are filled; loadImage hides
            // imageProgress once the load succeeds or fails.
            loadImage(tournaments.get(pos).getMatch_image(), ivMatchImage, imageProgress);

            // Max is set before progress for the same clamping reason as in SecondViewHolder.
            spotsProgress.setMax(playerLimit);
            spotsProgress.setProgress(joinedUsers);

            // Example: 25 joined of a limit of 50 shows "25 Spots Available".
            tvAvailableSlots.setText(playerLimit - joinedUsers + " Spots Available");

            tvSpectate.setVisibility(View.VISIBLE);

            // Same type id mapping as the second layout: "1" to "4" become Solo, Duo, Squad and
            // Clan, and other ids leave the layout text.
            if (tournaments.get(pos).getTournament_type_id().equals("1")) {
                tvMatchType.setText("Solo");
            } else if (tournaments.get(pos).getTournament_type_id().equals("2")) {
                tvMatchType.setText("Duo");
            } else if (tournaments.get(pos).getTournament_type_id().equals("3")) {
                tvMatchType.setText("Squad");
            } else if (tournaments.get(pos).getTournament_type_id().equals("4")) {
                tvMatchType.setText("Clan");
            }

            Log.e("TAG", "onCreateViewHolder: FIRST:::::" + tournaments.get(pos).getMap());

            // Builds the same extras as the card click in SecondViewHolder, again reading the row
            // through getAdapterPosition at click time.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, MatchDetailsActivity.class);
                    i.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    i.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    i.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    i.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    i.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    i.putExtra("match_image", tournaments.get(getAdapterPosition()).getMatch_image());
                    i.putExtra("match_pos", getAdapterPosition());
                    i.putExtra("match_type","paid");
                    i.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    i.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    i.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    i.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());

                    i.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    i.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    i.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    i.putExtra("currant_act", "on_going");
                    context.startActivity(i);
                }
            });
            // Only "0" and "1" change the join label; null and other values leave the layout text.
            if (tournaments.get(pos).getIs_joined() != null) {
                if (tournaments.get(pos).getIs_joined().equals("0")) {
                    tvJoinMatch.setText("Not Joined");
                } else if (tournaments.get(pos).getIs_joined().equals("1")) {
                    tvJoinMatch.setText("Joined");
                }
            }

            // Uses the captured pos, not the adapter position; flag "1" shows the room dialog, "0"
            // a toast, and anything else does nothing.
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tournaments.get(pos).getIs_joined() != null) {
                        if (tournaments.get(pos).getIs_joined().equals("0")) {
                            DialogHelper.showToast(context, "you have not joined this tournament yet.");
                        } else if (tournaments.get(pos).getIs_joined().equals("1")) {
                            DialogHelper.showRoomDialog(context, tournaments.get(pos).getRoom_id(), tournaments.get(pos).getPassword());
                        }
                    }
                }
            });

            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the current row's streaming link to DialogHelper.openUrl.
                    DialogHelper.openUrl(context, tournaments.get(getAdapterPosition()).getStreaming_link());
                }
            });

            // Same prize rule as the second layout: rupee icons for "money", coin icons for
            // "coins", hidden but space-keeping for "other", untouched otherwise.
            if (tournaments.get(pos).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);

                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (tournaments.get(pos).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);

                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(pos).getTournament_prize().equals("other")) {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the spinner and the logo at once, then starts a Glide request that loads the image
     * into the view and hides the spinner when the request ends.
     */
    public void loadImage(String image, SelectableRoundedImageView selectableRoundedImageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // Setting resource 0 and a null bitmap first drops whatever the view held before the logo
        // goes in.
        selectableRoundedImageView.setImageResource(0);
        selectableRoundedImageView.setImageBitmap(null);
        selectableRoundedImageView.setImageResource(R.drawable.logo);
        // The NONE disk strategy together with the skipped memory cache makes every call fetch the
        // image again instead of reusing a cached copy.
        RequestOptions options = new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
        // thumbnail(0.5f) also requests a half-size version that can appear before the full image.
        Glide.with(context).applyDefaultRequestOptions(options).load(image).thumbnail(0.5f).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).apply(RequestOptions.circleCropTransform()).centerCrop().placeholder(R.drawable.pubg).into(selectableRoundedImageView);

    }
}
