/*
 * Shows a vertical list of game categories, each row holding its title and a horizontal
 * RecyclerView of that category's games. The constructor reads the screen size once. Each bind
 * gives the row a new AllGameADP whose cards are a third of the screen height tall and the screen
 * width divided by 2.5 wide.
 */
package com.melrolor.adapter;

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
import com.melrolor.utils.TinyDB;
import com.melrolor.ws.models.GameData;

import java.util.ArrayList;
import java.util.List;

public class GameDataAdapter extends RecyclerView.Adapter<GameDataAdapter.GenreVH> {
    List<GameData.DataBean> gameData;
    /**
     * Overwritten on each bind, so this field and allGameADP only hold the most recently bound
     * category.
     */
    List<GameData.DataBean.GamesBean> categoryData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Activity context;
    private int width;
    private int height;
    TinyDB tinyDB;
    private AllGameADP allGameADP;

    private static int INITIAL_PREFETCH_COUNT = 3;

    public GameDataAdapter(Activity context, List<GameData.DataBean> gameData) {
        this.context = context;
        this.gameData = gameData;
        this.layoutInflater = LayoutInflater.from(context);
        tinyDB   = new TinyDB(context);
        // Pixel size is read from the default display only here, at construction, and is not
        // refreshed afterwards.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

    }

    @Override
    public GenreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.parent_recycler, parent, false);
        return new GenreVH(view);
    }

    @Override
    public void onBindViewHolder(GenreVH holder, int position) {
        GameData.DataBean game_data = gameData.get(position);
        holder.txtTitle.setText(game_data.getCategory_name());
        categoryData = game_data.getGames();
        // On a 1080 by 1920 screen this gives cards 432 pixels wide, from (int)(1080 / 2.5), and
        // 640 pixels tall, from 1920 / 3.
        allGameADP = new AllGameADP(context, categoryData,height/3,(int) (width/2.5));
        holder.rvALLGame.setAdapter(allGameADP);
    }


    @Override
    public int getItemCount() {
        return gameData.size();
    }


    public class GenreVH extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public RecyclerView rvALLGame;
        private TextView txtTitle;

        public GenreVH(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            llMain = itemView.findViewById(R.id.llMain);
            rvALLGame = itemView.findViewById(R.id.rvALLGame);
            // The horizontal layout manager is set once per holder; only the adapter is swapped
            // when a recycled holder is bound to another category.
            rvALLGame.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        }
    }

}
