/*
 * Shows finished tournament matches in a RecyclerView, using two card layouts chosen per row.
 * getItemViewType turns each PositionModel's type into a view type, and onCreateViewHolder
 * inflates the matching layout and passes that view type to a holder. The holder's constructor
 * uses it as an index into resultData and fills its views from that entry. onBindViewHolder does
 * nothing, so what a row shows is fixed when its holder is created. Click listeners inside the
 * holders read resultData again when tapped, then start MatchDetailsActivity or call helpers in
 * Utility, all through the shared activity.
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
import com.melrolor.ws.models.Result;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

/**
 * Adapter for finished matches. allPos supplies the row count and each row's type, and resultData
 * supplies the row data, so the two lists must line up index by index.
 */
public class TournamentResultADP extends RecyclerView.Adapter {
    /**
     * Used for Glide, inflation and intents.
     */
    private Activity activity;
    /**
     * Only the type field of each entry is read, in getItemViewType, and the list's size is the
     * item count.
     */
    private ArrayList<PositionModel> allPos;
    private static Context context;
    public static int h;
    public static int w;
    /**
     * Both holder classes read this list directly, in their constructors and click listeners,
     * because they are inner classes of this adapter.
     */
    ArrayList<Result.DataBean> resultData;

    /**
     * Keeps the caller's list references as given, so later changes to those lists show up here;
     * nothing in this class notifies the adapter of such changes.
     */
    public TournamentResultADP(Activity activity, ArrayList<PositionModel> allPos,
                               ArrayList<Result.DataBean> resultData) {
        this.activity = activity;
        this.allPos = allPos;
        this.resultData = resultData;
    }

    /**
     * Shows a spinner while the match image at imageUrl loads into matchImage, and hides it
     * whether the load succeeds or fails.
     */
    public void loadMatchImage(String imageUrl, SelectableRoundedImageView matchImage, ProgressBar pProgressBar) {

        // The spinner stays visible until one of the two listener callbacks below hides it.
        pProgressBar.setVisibility(View.VISIBLE);
        // Clearing the resource and bitmap before setting the logo drops whatever image the view
        // held from an earlier load.
        matchImage.setImageResource(0);
        matchImage.setImageBitmap(null);
        matchImage.setImageResource(R.drawable.logo);

        RequestOptions requestOptions = new RequestOptions();
        // With both disk and memory caching turned off, every call fetches imageUrl again instead
        // of reusing a cached copy.
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions = requestOptions.skipMemoryCache(true);

        // thumbnail(0.5f) requests a half-size version of the same image alongside the full one,
        // and the placeholder fills matchImage while the request runs.
        Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(imageUrl).thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        pProgressBar.setVisibility(View.GONE);
                        // Returning false from either callback lets Glide set the error or loaded
                        // image on the target as usual; the listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        pProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .centerCrop().placeholder(R.drawable.pubg).into(matchImage);
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 and 1 map to fixed view types, and any other type uses the row's position as its
        // view type. For example, a row at position 4 with type 2 gets view type 4, while a row at
        // position 4 with type 1 gets view type 1.
        switch (allPos.get(position).type) {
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
        View view;
        RecyclerView.ViewHolder holder;
        // The view type becomes the resultData index the holder reads. A type-0 row reads
        // resultData.get(0) and a type-1 row reads resultData.get(1), wherever they sit in the
        // list.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(activity).inflate(R.layout.item_first_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: FIRST:::::" + viewType);
                // The view type goes to the holder, which uses it as the index into resultData.
                holder = new FirstPosViewHolder(view, viewType);
                break;
            // Type 1 and every position-valued type share the second layout.
            case 1:
            default:
                view =
                        LayoutInflater.from(activity).inflate(R.layout.item_second_playdetails, parent, false);
                Log.e("TAG", "onCreateViewHolder: SEC:::::" + viewType);
                holder = new SecondPosViewHolder(view, viewType);
                break;

        }
        return holder;
    }

    /**
     * The holders fill their views in their constructors. A holder that RecyclerView reuses for
     * another position of the same view type keeps the content it was created with.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count comes from allPos alone. resultData needs an entry at every index a holder
        // reads, or the holder throws IndexOutOfBoundsException.
        return allPos.size();
    }

    /**
     * Holder for the first-place layout. All text, icons and listeners are set up at construction
     * time from the resultData entry whose index equals the view type.
     */
    public class FirstPosViewHolder extends RecyclerView.ViewHolder {

        private CustomPoppinsTextView tvAvailbleSlots, tvWinPrize, tvKill, tvEnteryFee,
                tvDuo, tvTRP, tvMap, tvGrandDuo, tvTime, tvRoomIdPwd, joinedUser, joinMatch;
        private LinearLayout llMain;
        private FrameLayout MainFrame;
        ProgressBar pbProgressBar;
        private ProgressBar pb_spots;
        SelectableRoundedImageView matchImage;
        private CustomPoppinsTextView tvSpectate;
        private final ImageView ivcoin1, ivcoin2, ivcoin3;
        /**
         * Parsed from resultData's string fields in the constructor; they feed the joined-count
         * text and the progress bar.
         */
        int total_user;
        int joined_user;


        /**
         * viewType is the resultData index for every constructor-time value and for the room id
         * listener. The card and spectate listeners instead use getAdapterPosition at click time.
         */
        public FirstPosViewHolder(@NonNull View itemView, int viewType) {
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
            pb_spots = itemView.findViewById(R.id.pb_spots);
            tvRoomIdPwd = itemView.findViewById(R.id.tvRoomIdPwd);
            joinedUser = itemView.findViewById(R.id.joinedUser);
            matchImage = itemView.findViewById(R.id.matchImage);
            pbProgressBar = itemView.findViewById(R.id.pbProgressBar);
            tvSpectate = itemView.findViewById(R.id.tvSpectate);
            ivcoin1 = itemView.findViewById(R.id.ivcoin1);
            ivcoin2 = itemView.findViewById(R.id.ivcoin2);
            ivcoin3 = itemView.findViewById(R.id.ivcoin3);

            // Every card built by this holder is labelled as finished, whatever the data says.
            tvAvailbleSlots.setText("Match Finished");
            // Integer.parseInt throws NumberFormatException unless joined users and player limit
            // are plain integer strings, so both must be numeric.
            joined_user = Math.round(Integer.parseInt(resultData.get(viewType).getJoined_users()));
            total_user = Math.round(Integer.parseInt(resultData.get(viewType).getPlayer_limit()));
            tvWinPrize.setText(resultData.get(viewType).getWin_prize());
            tvKill.setText(resultData.get(viewType).getPer_kill());
            tvEnteryFee.setText(resultData.get(viewType).getEntry_fee());

            // getTournament_type_id must be non-null, since equals is called on it. Ids other than
            // "1" to "4" leave tvDuo with its layout text.
            if (resultData.get(viewType).getTournament_type_id().equals("1")) {
                tvDuo.setText("Solo");
            } else if (resultData.get(viewType).getTournament_type_id().equals("2")) {
                tvDuo.setText("Duo");
            } else if (resultData.get(viewType).getTournament_type_id().equals("3")) {
                tvDuo.setText("Squad");
            } else if (resultData.get(viewType).getTournament_type_id().equals("4")) {
                tvDuo.setText("Clan");
            }

            tvTRP.setText(resultData.get(viewType).getVersion());
            tvMap.setText(resultData.get(viewType).getMap());
            tvGrandDuo.setText(resultData.get(viewType).getMatch_title());
            tvTime.setText(resultData.get(viewType).getMatch_datetime());
            // Shows the joined count over the limit; 37 joined of 100 gives "37/100".
            joinedUser.setText(joined_user + "/" + total_user);
            loadMatchImage(resultData.get(viewType).getMatch_image(), matchImage, pbProgressBar);

            int progressVal = (int) ((double) joined_user * 100.0 / (double) total_user);
            // The bar's maximum is the player limit and its progress is the joined count, so 37 of
            // 100 fills 37 percent. With a limit of 0, the progress is clamped to 0.
            pb_spots.setMax(total_user);
            pb_spots.setProgress(joined_user);

            // Spectate is shown on every finished card, and its listener below opens the streaming
            // link.
            tvSpectate.setVisibility(View.VISIBLE);
            Log.e("TAG", "onCreateViewHolder: FIRST:::::" + resultData.get(viewType).getMap());

            // The extras come from resultData at the row's current adapter position. That position
            // can differ from the viewType index used for the text above.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", resultData.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", resultData.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", resultData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("version", resultData.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", resultData.get(getAdapterPosition()).getMap());
                    // Passes the adapter position itself, next to the fixed values "paid" for
                    // match_type and "on_going" for currant_act.
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("entry_fee", resultData.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", resultData.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", resultData.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_type_id",
                            resultData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("tournament_id", resultData.get(getAdapterPosition()).getId());
                    intent.putExtra("is_joined", resultData.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", resultData.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);
                }
            });

            // A null is_joined leaves joinMatch with its layout text, as does any value other than
            // "0" or "1".
            if (resultData.get(viewType).getIs_joined() != null) {
                if (resultData.get(viewType).getIs_joined().equals("0")) {
                    joinMatch.setText("Not Joined");
                } else if (resultData.get(viewType).getIs_joined().equals("1")) {
                    joinMatch.setText("Joined");
                }
            }


            // The room id view starts hidden, so its listener runs only once the view is shown.
            tvRoomIdPwd.setVisibility(View.GONE);
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads resultData at the constructor's viewType. "0" shows a toast, "1" opens
                    // the room id and password dialog, and null or any other value does nothing.
                    if (resultData.get(viewType).getIs_joined() != null) {
                        if (resultData.get(viewType).getIs_joined().equals("0")) {
                            Utility.showToast(activity, "you have not joined this tournament yet.");
                        } else if (resultData.get(viewType).getIs_joined().equals("1")) {
                            Utility.showRoomIdPwdDialog(activity, resultData.get(viewType).getRoom_id(),
                                    resultData.get(viewType).getPassword());
                        }
                    }
                }
            });
            // Takes the streaming link from the row's adapter position at click time and hands it
            // to Utility.watchYoutubeVideo.
            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.watchYoutubeVideo(activity,
                            resultData.get(getAdapterPosition()).getStreaming_link());
                }
            });


            // getTournament_prize must be non-null, since equals is called on it. "money" shows
            // three rupee icons and "coins" shows three coin icons.
            if (resultData.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (resultData.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (resultData.get(viewType).getTournament_prize().equals("other")) {
                // INVISIBLE keeps the icons' space in the layout, unlike GONE. Any prize value not
                // matched here leaves the icons as the layout set them.
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Holder for the second layout, used for type 1 and every position-valued type. Like the first
     * holder, it binds everything in its constructor from resultData.get(viewType).
     */
    public class SecondPosViewHolder extends RecyclerView.ViewHolder {

        /**
         * Tapping this card opens the match details, the same way llMain does in the first layout.
         */
        private CardView cardview_Sec;
        private CustomPoppinsTextView tvAvailbleSlots, tvWinPrize, tvKill, tvEnteryFee,
                tvDuo, tvTRP, tvMap, tvGrandDuo, tvTime, tvRoomIdPwd, joinedUser, joinMatch;
        private ProgressBar progressBar;
        private CustomPoppinsTextView tvSpectate;
        private final ImageView ivcoin1, ivcoin2, ivcoin3;
        int total_user;
        int joined_user;

        /**
         * Fills the second layout from resultData.get(viewType) the same way FirstPosViewHolder
         * does, but loads no match image. Its card, room id and spectate listeners follow the same
         * indexing rules.
         */
        public SecondPosViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            cardview_Sec = itemView.findViewById(R.id.cardview_Sec);
            joinMatch = itemView.findViewById(R.id.joinMatch);
            tvSpectate = itemView.findViewById(R.id.tvSpectate);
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

            // Both counts must be integer strings, or parseInt throws NumberFormatException while
            // the holder is built, which makes onCreateViewHolder fail.
            joined_user = Math.round(Integer.parseInt(resultData.get(viewType).getJoined_users()));
            total_user = Math.round(Integer.parseInt(resultData.get(viewType).getPlayer_limit()));
            tvWinPrize.setText(resultData.get(viewType).getWin_prize());
            tvKill.setText(resultData.get(viewType).getPer_kill());
            tvEnteryFee.setText(resultData.get(viewType).getEntry_fee());
            // Same type-id mapping as the first layout: a null type id throws, and unknown ids
            // keep the layout text.
            if (resultData.get(viewType).getTournament_type_id().equals("1")) {
                tvDuo.setText("Solo");
            } else if (resultData.get(viewType).getTournament_type_id().equals("2")) {
                tvDuo.setText("Duo");
            } else if (resultData.get(viewType).getTournament_type_id().equals("3")) {
                tvDuo.setText("Squad");
            } else if (resultData.get(viewType).getTournament_type_id().equals("4")) {
                tvDuo.setText("Clan");
            }
            tvTRP.setText(resultData.get(viewType).getVersion());
            tvMap.setText(resultData.get(viewType).getMap());
            tvGrandDuo.setText(resultData.get(viewType).getMatch_title());
            tvTime.setText(resultData.get(viewType).getMatch_datetime());
            joinedUser.setText(joined_user + "/" + total_user);

            tvSpectate.setVisibility(View.VISIBLE);
            int progressVal = (int) ((double) joined_user * 100.0 / (double) total_user);
            // Works like pb_spots: the maximum is the player limit and the progress is the joined
            // count, so 12 of 50 fills 24 percent.
            progressBar.setMax(total_user);
            progressBar.setProgress(joined_user);
            tvAvailbleSlots.setText("Match Finished");
            Log.e("TAG", "onCreateViewHolder: SECOND:::::" + resultData.get(viewType).getMap());

            // Looks up the row by adapter position when clicked, so resultData must still match the
            // adapter's order at that moment.
            cardview_Sec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MatchDetailsActivity.class);
                    intent.putExtra("isActive", resultData.get(getAdapterPosition()).getIsActive());
                    intent.putExtra("name", resultData.get(getAdapterPosition()).getMatch_title());
                    intent.putExtra("type", resultData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("version", resultData.get(getAdapterPosition()).getVersion());
                    intent.putExtra("map", resultData.get(getAdapterPosition()).getMap());
                    intent.putExtra("match_type", "paid");
                    intent.putExtra("match_pos", getAdapterPosition());
                    intent.putExtra("entry_fee", resultData.get(getAdapterPosition()).getEntry_fee());
                    intent.putExtra("platform", resultData.get(getAdapterPosition()).getGameplatform());
                    intent.putExtra("date", resultData.get(getAdapterPosition()).getMatch_datetime());
                    intent.putExtra("tournament_id", resultData.get(getAdapterPosition()).getId());
                    intent.putExtra("tournament_type_id",
                            resultData.get(getAdapterPosition()).getTournament_type_id());
                    intent.putExtra("is_joined", resultData.get(getAdapterPosition()).getIs_joined());
                    intent.putExtra("description", resultData.get(getAdapterPosition()).getDescription());
                    intent.putExtra("currant_act", "on_going");
                    activity.startActivity(intent);
                }
            });

            // A null or unrecognised is_joined value leaves joinMatch unchanged.
            if (resultData.get(viewType).getIs_joined() != null) {
                if (resultData.get(viewType).getIs_joined().equals("0")) {
                    joinMatch.setText("Not Joined");
                } else if (resultData.get(viewType).getIs_joined().equals("1")) {
                    joinMatch.setText("Joined");
                }
            }


            // Hidden as in the first layout; the listener below still indexes by viewType, not by
            // adapter position.
            tvRoomIdPwd.setVisibility(View.GONE);
            tvRoomIdPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultData.get(viewType).getIs_joined() != null) {
                        if (resultData.get(viewType).getIs_joined().equals("0")) {
                            Utility.showToast(activity, "you have not joined this tournament yet.");
                        } else if (resultData.get(viewType).getIs_joined().equals("1")) {
                            Utility.showRoomIdPwdDialog(activity, resultData.get(viewType).getRoom_id(),
                                    resultData.get(viewType).getPassword());
                        }
                    }
                }
            });
            // As in the first layout, the link comes from resultData at the adapter position when
            // tapped.
            tvSpectate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.watchYoutubeVideo(activity,
                            resultData.get(getAdapterPosition()).getStreaming_link());
                }
            });

            // The prize icons follow the same rules as the first layout: rupee for "money", coin
            // for "coins", invisible for "other", and a null prize throws.
            if (resultData.get(viewType).getTournament_prize().equals("money")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_rupee);
                ivcoin2.setImageResource(R.drawable.ic_rupee);
                ivcoin3.setImageResource(R.drawable.ic_rupee);
            } else if (resultData.get(viewType).getTournament_prize().equals("coins")) {
                ivcoin1.setVisibility(View.VISIBLE);
                ivcoin2.setVisibility(View.VISIBLE);
                ivcoin3.setVisibility(View.VISIBLE);
                ivcoin1.setImageResource(R.drawable.ic_coin);
                ivcoin2.setImageResource(R.drawable.ic_coin);
                ivcoin3.setImageResource(R.drawable.ic_coin);
            } else if (resultData.get(viewType).getTournament_prize().equals("other")) {
                ivcoin1.setVisibility(View.INVISIBLE);
                ivcoin2.setVisibility(View.INVISIBLE);
                ivcoin3.setVisibility(View.INVISIBLE);
            }
        }
    }
}
