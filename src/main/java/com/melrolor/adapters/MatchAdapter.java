/*
 * Shows a RecyclerView list of finished matches, one card per entry of items, with each card's
 * data read from the tournaments list. getItemViewType turns each IntWrapper value into a view
 * type. onCreateViewHolder picks a layout from that type and hands the same number to a holder
 * constructor, which fills every view by indexing tournaments with it; onBindViewHolder does
 * nothing. Tapping a card opens MatchDetailsActivity with the match's fields as extras, and the
 * spectate label opens the match's streaming link. Only the first-layout holder shows a match
 * image, loaded through loadImage with Glide.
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
import com.melrolor.model.IntWrapper;
import com.melrolor.util.DialogHelper;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Result;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

/**
 * A raw RecyclerView.Adapter, so holders are returned as plain RecyclerView.ViewHolder. Both lists
 * are kept by reference. getItemCount follows items while the holders read tournaments, so
 * tournaments needs an entry at every index a holder is built with.
 */
public class MatchAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, start the details screen, show dialogs and open links, and as
     * Glide's context.
     */
    private Activity activity;
    /**
     * One entry per row; only its value field is read, to choose the view type.
     */
    private ArrayList<IntWrapper> items;

    /**
     * Match data read by the holder constructors and click listeners; the indexes come from view
     * types and adapter positions, never from items.
     */
    ArrayList<Result.DataBean> tournaments;

    public MatchAdapter(Activity activity, ArrayList<IntWrapper> items, ArrayList<Result.DataBean> tournaments) {
        this.activity = activity;
        this.items = items;
        this.tournaments = tournaments;
    }

    @Override
    public int getItemCount() {
        // The row count comes from items alone and does not depend on the size of tournaments.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0 and 1 map to view types 0 and 1, and any other value makes the row's own
        // position its view type. For example, value 7 at position 4 gives type 4, while value 1
        // at position 4 gives type 1. RecyclerView reuses holders only within a view type, so each
        // position from 2 up with another value gets a type of its own. Value 7 at position 1
        // gives type 1 and shares holders with value-1 rows.
        switch (items.get(position).value) {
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
        // Type 0 uses the first layout, and every other type, including 1, uses the second layout
        // and SecondMatchViewHolder. The view type is passed on as the holder's position argument,
        // so the holder is filled from tournaments at that index: type 0 reads tournaments.get(0),
        // and type 4 reads tournaments.get(4).
        switch (viewType) {
            case 0:
                View firstView = LayoutInflater.from(activity).inflate(R.layout.item_first_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: FIRST:::::" + viewType);
                return new MatchAdapter.FirstMatchViewHolder(firstView, viewType);
            case 1:
                View secondView = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::" + viewType);
                return new MatchAdapter.SecondMatchViewHolder(secondView, viewType);
            default:
                View otherView = LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::" + viewType);
                return new MatchAdapter.SecondMatchViewHolder(otherView, viewType);
        }
    }

    /**
     * Binding leaves the holder untouched. A holder that RecyclerView recycles for another
     * position of the same view type therefore keeps the text, listeners and image its constructor
     * set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are populated in the holder constructors.
    }

    /**
     * The card built from the first layout, for view type 0. It also shows the match image with a
     * loading spinner, uses pb_spots as its slots bar and makes llMain the tap target.
     */
    public class FirstMatchViewHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView matchTitle, availableSlots, winPrize,
                kills, entryFee, typeText, version, map, dateTime,
                roomInfo, joinedUsers,spectateText;
        private CustomPoppinsTextView joinButton;
        SelectableRoundedImageView matchImage;
        ProgressBar imageProgress;

        private ProgressBar slotsProgress;
        private LinearLayout mainLayout;
        private FrameLayout mainFrame;
        /**
         * joinedCount and playerLimit are parsed from the match's joined-user and player-limit
         * strings and feed both the joined/limit label and the slots bar.
         */
        int joinedCount;
        int playerLimit;

        /**
         * Three icons that every branch of the tournament_prize check below sets to the same image
         * and visibility.
         */
        private final ImageView coinIcon1, coinIcon2, coinIcon3;

        /**
         * position is the view type from onCreateViewHolder, not the adapter position. It is the
         * tournaments index for everything filled here and for the room-info listener.
         */
        public FirstMatchViewHolder(View itemView, int position) {
            super(itemView);
            matchTitle = itemView.findViewById(R.id.tvGrandDuo);
            coinIcon1 = itemView.findViewById(R.id.ivcoin1);
            coinIcon2 = itemView.findViewById(R.id.ivcoin2);
            coinIcon3 = itemView.findViewById(R.id.ivcoin3);
            mainLayout = itemView.findViewById(R.id.llMain);
            mainFrame = itemView.findViewById(R.id.MainFrame);
            availableSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            joinButton = itemView.findViewById(R.id.joinMatch);
            winPrize = itemView.findViewById(R.id.tvWinPrize);
            kills = itemView.findViewById(R.id.tvKill);
            entryFee = itemView.findViewById(R.id.tvEnteryFee);
            typeText = itemView.findViewById(R.id.tvDuo);
            version = itemView.findViewById(R.id.tvTRP);
            map = itemView.findViewById(R.id.tvMap);
            matchTitle = itemView.findViewById(R.id.tvGrandDuo);
            dateTime = itemView.findViewById(R.id.tvTime);
            slotsProgress = itemView.findViewById(R.id.pb_spots);
            roomInfo = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUsers = itemView.findViewById(R.id.joinedUser);
            matchImage = itemView.findViewById(R.id.matchImage);
            imageProgress = itemView.findViewById(R.id.pbProgressBar);
            spectateText = itemView.findViewById(R.id.tvSpectate);
            // The availability label is set to this fixed text on every card, whatever the counts
            // are.
            availableSlots.setText("Match Finished");
            // Integer.parseInt throws NumberFormatException for null or for text that is not a
            // plain integer, such as "10.0" or "", which aborts holder creation. A count of "12"
            // with a limit of "100" yields 12 and 100.
            joinedCount = Math.round(Integer.parseInt(tournaments.get(position).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(position).getPlayer_limit()));
            winPrize.setText(tournaments.get(position).getWin_prize());
            kills.setText(tournaments.get(position).getPer_kill());
            entryFee.setText(tournaments.get(position).getEntry_fee());
            // Type ids "1" to "4" map to Solo, Duo, Squad and Clan. Any other id leaves the label
            // as inflated, and a null id throws NullPointerException.
            if(tournaments.get(position).getTournament_type_id().equals("1")){
                typeText.setText("Solo");
            }else if(tournaments.get(position).getTournament_type_id().equals("2")){
                typeText.setText("Duo");
            }else if(tournaments.get(position).getTournament_type_id().equals("3")){
                typeText.setText("Squad");
            }else if(tournaments.get(position).getTournament_type_id().equals("4")){
                typeText.setText("Clan");
            }

            version.setText(tournaments.get(position).getVersion());
            map.setText(tournaments.get(position).getMap());
            matchTitle.setText(tournaments.get(position).getMatch_title());
            dateTime.setText(tournaments.get(position).getMatch_datetime());
            // For example, 12 joined of 100 shows "12/100".
            joinedUsers.setText(joinedCount + "/" + playerLimit);
            // Glide fills matchImage asynchronously, after the constructor has returned.
            loadImage(tournaments.get(position).getMatch_image(), matchImage, imageProgress);

            // The max is set before the progress because ProgressBar clamps progress to its
            // current max. Setting 150 joined first would be cut to the default max of 100. With a
            // limit of 100 and 12 joined, the bar shows 12 of 100.
            slotsProgress.setMax(playerLimit);
            slotsProgress.setProgress(joinedCount);
            spectateText.setVisibility(View.VISIBLE);
            Log.e("TAG", "onCreateViewHolder: FIRST:::::" + tournaments.get(position).getMap());

            // Tapping the card opens the details screen. The match is looked up with
            // getAdapterPosition() at click time, so it follows the row's current position, unlike
            // the fields filled above from the construction index.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    // Each extra is stored under its string key, so renaming a key changes the
                    // name the details screen receives it under. match_type and currant_act carry
                    // the same constants on every card.
                    intent.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row is
                    // pending removal, and tournaments.get(-1) then throws.
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    intent.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);
                }
            });

            // A null is_joined, or any value other than "0" and "1", leaves the button text as
            // inflated.
            if (tournaments.get(position).getIs_joined() != null) {
                if (tournaments.get(position).getIs_joined().equals("0")) {
                    joinButton.setText("Not Joined");
                } else if (tournaments.get(position).getIs_joined().equals("1")) {
                    joinButton.setText("Joined");
                }
            }
            // A GONE view receives no taps, so the listener below runs only while this label is
            // visible.
            roomInfo.setVisibility(View.GONE);

            // Unlike the card listener, this one indexes tournaments with the construction-time
            // position, which is the view type. "1" opens a dialog with the room id and password,
            // "0" shows a toast, and null or any other value does nothing.
            roomInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tournaments.get(position).getIs_joined() != null) {
                        if (tournaments.get(position).getIs_joined().equals("0")) {
                            DialogHelper.showToast(activity, "you have not joined this tournament yet.");

                        } else if (tournaments.get(position).getIs_joined().equals("1")) {
                            DialogHelper.showRoomDialog(activity, tournaments.get(position).getRoom_id(), tournaments.get(position).getPassword());
                        }
                    }
                }
            });

            // Opens the streaming link of the match at the row's current adapter position.
            spectateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.openUrl(activity, tournaments.get(getAdapterPosition()).getStreaming_link());
                }
            });

            // "money" shows three rupee icons and "coins" three coin icons. "other" hides them
            // with INVISIBLE, which, unlike GONE, keeps their space in the layout. Any other value
            // leaves the icons as inflated, and a null prize throws NullPointerException.
            if (tournaments.get(position).getTournament_prize().equals("money")) {
                coinIcon1.setVisibility(View.VISIBLE);
                coinIcon2.setVisibility(View.VISIBLE);
                coinIcon3.setVisibility(View.VISIBLE);
                coinIcon1.setImageResource(R.drawable.ic_rupee);
                coinIcon2.setImageResource(R.drawable.ic_rupee);
                coinIcon3.setImageResource(R.drawable.ic_rupee);
            } else if (tournaments.get(position).getTournament_prize().equals("coins")) {
                coinIcon1.setVisibility(View.VISIBLE);
                coinIcon2.setVisibility(View.VISIBLE);
                coinIcon3.setVisibility(View.VISIBLE);
                coinIcon1.setImageResource(R.drawable.ic_coin);
                coinIcon2.setImageResource(R.drawable.ic_coin);
                coinIcon3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(position).getTournament_prize().equals("other")) {
                coinIcon1.setVisibility(View.INVISIBLE);
                coinIcon2.setVisibility(View.INVISIBLE);
                coinIcon3.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * The card for every view type except 0, built from the second layout. It fills the same match
     * fields as FirstMatchViewHolder but has no image, uses progressBar as its slots bar and makes
     * cardview_Sec the tap target.
     */
    public class SecondMatchViewHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView availableSlots, winPrize,
                kills, entryFee, typeText, version, map, dateTime,
                roomInfo, joinedUsers,spectateText;
        private CustomPoppinsTextView joinButton;
        private CustomPoppinsTextView matchTitle;

        private ProgressBar slotsProgress;
        private CardView cardView;
        /**
         * Parsed as in FirstMatchViewHolder; a null or non-integer string throws
         * NumberFormatException during holder creation.
         */
        int joinedCount;
        int playerLimit;
        private final ImageView coinIcon1, coinIcon2, coinIcon3;


        /**
         * position is the view type, so, for example, every row whose item value is 1 is filled
         * here from tournaments.get(1).
         */
        public SecondMatchViewHolder(View itemView, int position) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview_Sec);
            joinButton = itemView.findViewById(R.id.joinMatch);
            spectateText = itemView.findViewById(R.id.tvSpectate);
            availableSlots = itemView.findViewById(R.id.tvAvailbleSlots);
            winPrize = itemView.findViewById(R.id.tvWinPrize);
            kills = itemView.findViewById(R.id.tvKill);
            entryFee = itemView.findViewById(R.id.tvEnteryFee);
            typeText = itemView.findViewById(R.id.tvDuo);
            version = itemView.findViewById(R.id.tvTRP);
            map = itemView.findViewById(R.id.tvMap);
            matchTitle = itemView.findViewById(R.id.tvGrandDuo);
            dateTime = itemView.findViewById(R.id.tvTime);
            slotsProgress = itemView.findViewById(R.id.progressBar);
            roomInfo = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUsers = itemView.findViewById(R.id.joinedUser);
            coinIcon1 = itemView.findViewById(R.id.ivcoin1);
            coinIcon2 = itemView.findViewById(R.id.ivcoin2);
            coinIcon3 = itemView.findViewById(R.id.ivcoin3);
            joinedCount = Math.round(Integer.parseInt(tournaments.get(position).getJoined_users()));
            playerLimit = Math.round(Integer.parseInt(tournaments.get(position).getPlayer_limit()));
            winPrize.setText(tournaments.get(position).getWin_prize());
            kills.setText(tournaments.get(position).getPer_kill());
            entryFee.setText(tournaments.get(position).getEntry_fee());

            // Same mapping as the first holder: "1" Solo, "2" Duo, "3" Squad, "4" Clan, and any
            // other id leaves the label unchanged.
            if (tournaments.get(position).getTournament_type_id().equals("1")) {
                typeText.setText("Solo");
            } else if (tournaments.get(position).getTournament_type_id().equals("2")) {
                typeText.setText("Duo");
            } else if (tournaments.get(position).getTournament_type_id().equals("3")) {
                typeText.setText("Squad");
            } else if (tournaments.get(position).getTournament_type_id().equals("4")) {
                typeText.setText("Clan");
            }
            version.setText(tournaments.get(position).getVersion());
            map.setText(tournaments.get(position).getMap());
            matchTitle.setText(tournaments.get(position).getMatch_title());
            dateTime.setText(tournaments.get(position).getMatch_datetime());
            joinedUsers.setText(joinedCount + "/" + playerLimit);
            spectateText.setVisibility(View.VISIBLE);

            // The max is set before the progress, as in the first holder, so counts above 100 are
            // not clamped against the default max.
            slotsProgress.setMax(playerLimit);
            slotsProgress.setProgress(joinedCount);
            // Every second-layout card also reads "Match Finished".
            availableSlots.setText("Match Finished");
            Log.e("TAG", "onCreateViewHolder: SECOND:::::" + tournaments.get(position).getMap());

            // Puts the same extras as the first holder's card listener, read at the click-time
            // adapter position. Only the order of the puts differs, and that has no effect on the
            // Intent.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", tournaments.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", tournaments.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("version", tournaments.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", tournaments.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("entry_fee", tournaments.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", tournaments.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", tournaments.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_id", tournaments.get(getAdapterPosition()).getId());
                    intent.putExtra("tournament_type_id", tournaments.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("is_joined", tournaments.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", tournaments.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);
                }
            });

            // A null or unknown is_joined leaves the button text unchanged.
            if (tournaments.get(position).getIs_joined() != null) {
                if (tournaments.get(position).getIs_joined().equals("0")) {
                    joinButton.setText("Not Joined");
                } else if (tournaments.get(position).getIs_joined().equals("1")) {
                    joinButton.setText("Joined");

                }
            }
            roomInfo.setVisibility(View.GONE);
            // Hidden as in the first holder; this listener also uses the construction-time index
            // rather than getAdapterPosition().
            roomInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tournaments.get(position).getIs_joined() != null) {
                        if (tournaments.get(position).getIs_joined().equals("0")) {
                            DialogHelper.showToast(activity, "you have not joined this tournament yet.");

                        } else if (tournaments.get(position).getIs_joined().equals("1")) {
                            DialogHelper.showRoomDialog(activity, tournaments.get(position).getRoom_id(), tournaments.get(position).getPassword());
                        }
                    }
                }
            });

            // Opens the streaming link for the row's current adapter position.
            spectateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.openUrl(activity, tournaments.get(getAdapterPosition()).getStreaming_link());
                }
            });
            // Same prize-icon rules as the first holder; a value outside money, coins and other
            // keeps the inflated icons.
            if (tournaments.get(position).getTournament_prize().equals("money")) {
                coinIcon1.setVisibility(View.VISIBLE);
                coinIcon2.setVisibility(View.VISIBLE);
                coinIcon3.setVisibility(View.VISIBLE);
                coinIcon1.setImageResource(R.drawable.ic_rupee);
                coinIcon2.setImageResource(R.drawable.ic_rupee);
                coinIcon3.setImageResource(R.drawable.ic_rupee);
            } else if (tournaments.get(position).getTournament_prize().equals("coins")) {
                coinIcon1.setVisibility(View.VISIBLE);
                coinIcon2.setVisibility(View.VISIBLE);
                coinIcon3.setVisibility(View.VISIBLE);
                coinIcon1.setImageResource(R.drawable.ic_coin);
                coinIcon2.setImageResource(R.drawable.ic_coin);
                coinIcon3.setImageResource(R.drawable.ic_coin);
            } else if (tournaments.get(position).getTournament_prize().equals("other")) {
                coinIcon1.setVisibility(View.INVISIBLE);
                coinIcon2.setVisibility(View.INVISIBLE);
                coinIcon3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the spinner and the app logo, then starts an asynchronous Glide load of url into
     * imageView. The listener hides the spinner both on success and on failure and returns false,
     * so Glide still handles the result on the target itself.
     */
    public void loadImage(String url, SelectableRoundedImageView imageView, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // Clears any earlier drawable and bitmap before the logo goes in. The logo shows only
        // until Glide starts the request and puts up its placeholder.
        imageView.setImageResource(0);
        imageView.setImageBitmap(null);
        imageView.setImageResource(R.drawable.logo);

        // With no disk cache and the memory cache skipped, each call fetches the image again
        // instead of reusing an earlier copy. applyDefaultRequestOptions sets these as defaults on
        // the activity's request manager, so later loads through it get them too.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // thumbnail(0.5f) also requests a copy at half the target size, which can appear before
        // the full image.
        Glide.with(activity)
                .applyDefaultRequestOptions(options)
                .load(url)
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .centerCrop()
                .placeholder(R.drawable.pubg)
                .into(imageView);
    }

}
