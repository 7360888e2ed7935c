/*
 * Shows one game per row as a tile with a cover image and a name, sized by a width and height the
 * caller supplies. Each bind starts a Glide load of the game's image into the tile, with the app
 * logo as placeholder. Tapping a tile builds an UpcomingTournamentsFragment whose arguments carry
 * the game's id under "game_id". It swaps that fragment into the host activity's frame_layout
 * container with a back stack entry. The host activity must be a FragmentActivity, since the click
 * handler casts it to one.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.R;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.ws.models.GameData;

import java.util.List;

public class AllGamesAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Binding and the click handler both index this list. The adapter holds the caller's list
     * itself, so changes the caller makes appear once the adapter is notified.
     */
    private List<GameData.DataBean.GamesBean> games;
    /**
     * Pixel size applied to each tile's root layout when its holder is created. Note that the
     * constructor takes height before width.
     */
    private int itemHeight,itemWidth;

    public AllGamesAdapter(Activity activity, List<GameData.DataBean.GamesBean> games, int itemHeight, int itemWidth) {
        this.activity = activity;
        this.games = games;
        this.itemWidth=itemWidth;
        this.itemHeight=itemHeight;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
            return createGameHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindGameHolder((GameHolder) viewHolder, position);
    }

    public void bindGameHolder(final GameHolder holder,int position) {
        // The options ask for high priority and disk caching of both the source and the resized
        // image. The decode is capped at 1000 by 1000 pixels and scaled to fit inside the view.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().override(1000,1000);

        // Both listener methods return false, which lets Glide handle the result itself, so a
        // loaded bitmap is shown with a cross-fade.
        Glide.with(activity).setDefaultRequestOptions(requestOptions).asBitmap().load(games.get(position).getGame_image()).transition(BitmapTransitionOptions.withCrossFade()).placeholder(R.drawable.logo).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.gameImage);
        holder.gameName.setText(games.get(position).getGamename());
    }

    public GameHolder createGameHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_allgame, parent, false);
        return new GameHolder(view);
    }




    public class GameHolder extends RecyclerView.ViewHolder {
        private ImageView gameImage;
        private TextView gameName;

        private LinearLayout container;

        public GameHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.llMain);
            gameImage = itemView.findViewById(R.id.categoryImage);
             gameName = itemView.findViewById(R.id.tvGameName);
            // The size is set once for the holder's whole life; rebinding never changes it.
            container.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,itemHeight));
            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Bundle arguments=new Bundle();
                    // The position is read at click time, so the id belongs to whatever game the
                    // row shows now.
                    arguments.putString("game_id",games.get(getAdapterPosition()).getId());
                    // The fragment replaces whatever is in frame_layout under the tag
                    // "playDeatilsFramgt". The transaction goes on the back stack, so the previous
                    // screen returns on Back.
                    UpcomingTournamentsFragment upcomingTournamentsFragment=new UpcomingTournamentsFragment();
                    upcomingTournamentsFragment.setArguments(arguments);
                    ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,upcomingTournamentsFragment,"playDeatilsFramgt").addToBackStack(null).commit();
                }
            });
        }


    }

}
