/*
 * Ranks top players in a RecyclerView: each row shows its 1-based position, the player's first and
 * last name joined by a space, and total winnings. The rank comes from list order alone, so the
 * caller's list must already be in the order it should appear. Rows are inflated once per holder
 * and refilled from the stored list on each bind.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Top_players;

import java.util.ArrayList;

public class TopPlayersADP extends RecyclerView.Adapter<TopPlayersADP.MyViewHolder>{

    private Activity activity;

    ArrayList<Top_players.DataBean> top_players;
    public TopPlayersADP(Activity activity, ArrayList<Top_players.DataBean> top_player) {
        this.activity = activity;
        this.top_players = top_player;
    }

    @NonNull
    @Override
    public TopPlayersADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_top_players, viewGroup, false);
        return new TopPlayersADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull TopPlayersADP.MyViewHolder myViewHolder, int i) {
        final Top_players.DataBean top_player = top_players.get(i);

        // Position 0 shows "1"; String.valueOf keeps setText from reading the int as a resource
        // id.
        myViewHolder.tvId.setText(String.valueOf(i+1));
        // String concatenation turns a null part into the text "null", so a first name "Sam" with
        // a null last name shows "Sam null".
        myViewHolder.tvName.setText(top_player.getFirst_name()+" "+top_player.getLast_name());
        myViewHolder.tvCoins.setText(top_player.getTotal_winnings());
    }

    @Override
    public int getItemCount() {
        // One row per player; the list must be non-null because size() is called on it directly.
        return top_players.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CustomPoppinsTextView tvId,tvName,tvCoins;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvId = itemView.findViewById(R.id.tvId);
            tvName = itemView.findViewById(R.id.tvName);
            tvCoins = itemView.findViewById(R.id.tvCoins);
        }


    }

}
