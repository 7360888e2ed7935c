/*
 * Shows one category's games as cards, each loading its image with Glide and showing the game
 * name. Each card's container is sized to the width and height given to this adapter. A tap swaps
 * a PlayDeatilsFramgt for the tapped game's id into the host activity's frame_layout, keeping the
 * previous screen on the back stack.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.melrolor.fragment.PlayDeatilsFramgt;
import com.melrolor.ws.models.GameData;

import java.util.List;

public class AllGameADP extends RecyclerView.Adapter<AllGameADP.MyViewHolder> {
    private Activity activity;
    private List<GameData.DataBean.GamesBean> categoryData;
    /**
     * Card size in pixels, applied to each row's llMain when its holder is created.
     */
    private int height;
    private int width;


    /**
     * activity must be a FragmentActivity, because the click handler casts it to one to reach the
     * fragment manager.
     */
    public AllGameADP(Activity activity, List<GameData.DataBean.GamesBean> categoryData,int height,int width) {
        this.activity = activity;
        this.categoryData = categoryData;
        this.width = width;
        this.height = height;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contactView = inflater.inflate(R.layout.item_allgame, parent, false);
        return new AllGameADP.MyViewHolder(contactView);
    }

    /**
     * Each bind loads the game image into categoryImage and sets the game name. The image loads at
     * high priority, is cached on disk for all versions, is fit-centered, and is requested at 1000
     * by 1000 pixels.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        // Using Glide
        RequestOptions myOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .override(1000, 1000);

        // The logo shows until the bitmap arrives, then the image cross-fades in.
        // setDefaultRequestOptions applies myOptions to this activity's Glide request manager.
        Glide.with(activity).setDefaultRequestOptions(myOptions).asBitmap()
                .load(categoryData.get(i).getGame_image())
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(R.drawable.logo)
                .addListener(new RequestListener<Bitmap>() {
                    // Both listener methods return false, so Glide keeps its own handling of a
                    // failed load and still sets the loaded bitmap on the view.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(myViewHolder.categoryImage);
        myViewHolder.tvGameName.setText(categoryData.get(i).getGamename());

    }

    @Override
    public int getItemCount() {
        return categoryData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView categoryImage;
        private TextView tvGameName;
        private LinearLayout llMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain=itemView.findViewById(R.id.llMain);
            categoryImage = itemView.findViewById(R.id.categoryImage);
            tvGameName=itemView.findViewById(R.id.tvGameName);

            // Sizing happens once per holder, so every card keeps the size given to this adapter
            // instance.
            final ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
            llMain.setLayoutParams(lp);

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The game is looked up at click time by getAdapterPosition, so the id follows
                    // the row's current position rather than the position it was bound at.
                    bundle.putString("game_id", categoryData.get(getAdapterPosition()).getId());
                    PlayDeatilsFramgt playDeatilsFramgt = new PlayDeatilsFramgt();
                    // The replacement goes on the back stack, so Back returns to the game list.
                    playDeatilsFramgt.setArguments(bundle);
                    ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_layout, playDeatilsFramgt)
                            .addToBackStack(null).commit();
                }
            });


        }
    }


}
