/*
 * Shows a vertical list of game categories, each with a title and its own horizontal RecyclerView
 * of games. Screen size is measured once when the adapter is built. Each bind creates a fresh
 * AllGamesAdapter for its category and sizes every game tile to 1/2.5 of the screen width and 1/3
 * of its height.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.models.GameData;

import java.util.ArrayList;
import java.util.List;

public class ParentGameAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LayoutInflater inflater;
    List<GameData.DataBean> categories;
    /**
     * These hold only the games list and child adapter of the most recently bound category; each
     * bind overwrites them.
     */
    List<GameData.DataBean.GamesBean> games=new ArrayList<>();
    private AllGamesAdapter gamesAdapter;
    private int screenWidth,screenHeight;
    PrefsManager sessionManager;

    public ParentGameAdapter(Activity activity, List<GameData.DataBean> categories) {
        this.activity = activity;
        this.categories=categories;
        inflater = LayoutInflater.from(activity);
        sessionManager = new PrefsManager(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The size is measured once here, so window size changes after construction do not alter
        // tile sizes.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType)
    {
        return createCategoryHolder(viewGroup,viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategoryHolder((CategoryHolder) viewHolder,position);
    }

    public void bindCategoryHolder(CategoryHolder holder, int position) {

        GameData.DataBean categoryData= categories.get(position);
        holder.titleText.setText(categoryData.getCategory_name());
        games=categoryData.getGames();
        // For a 1080 by 1920 screen, the width is 1080 / 2.5 = 432 pixels and the height 1920 / 3
        // = 640 pixels. The double is truncated to an int when passed.
        double width = (screenWidth / 2.5);
        gamesAdapter = new AllGamesAdapter(activity,games, screenHeight/3,(int)width);
        // A fresh child adapter is set on every bind, so a recycled row shows the new category's
        // games rather than the previous ones.
        holder.gamesRecycler.setAdapter(gamesAdapter);
    }

    public CategoryHolder createCategoryHolder(ViewGroup parent,int viewType) {
        View view = inflater.inflate(R.layout.parent_recycler, parent,false);
        return new CategoryHolder(view);
    }



    public class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        public LinearLayout container;

        public RecyclerView gamesRecycler;

        public CategoryHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtTitle);
            container=itemView.findViewById(R.id.llMain);
            gamesRecycler = itemView.findViewById(R.id.rvALLGame);
            // Set once per holder, so each category row scrolls left to right whichever adapter is
            // attached later.
            gamesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }


    }

}
