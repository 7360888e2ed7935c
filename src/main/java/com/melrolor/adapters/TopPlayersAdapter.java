/*
 * Lists top players in a RecyclerView, one row per entry, each row showing a 1-based rank, the
 * player's full name and the total winnings. The framework callbacks delegate to the wrapper
 * methods, which inflate item_top_players and fill its three text views from the entry at the row
 * position.
 */
package com.melrolor.adapters;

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

public class TopPlayersAdapter extends RecyclerView.Adapter {

    private Activity context;
    /**
     * Held by reference and never copied here, so the caller's later edits show once the adapter
     * is notified.
     */
    ArrayList<Top_players.DataBean> players;

    public TopPlayersAdapter(Activity context, ArrayList<Top_players.DataBean> players) {
        this.context = context;
        this.players = players;
    }


    @Override
    public int getItemCount() {
        return players.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPlayerViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlayerViewHolder is the only place this adapter makes
        // holders.
        bindPlayerRow((TopPlayerViewHolder) holder ,position);
    }

    //////Wrapper Methods/////
    public void bindPlayerRow(TopPlayerViewHolder holder,int pos) {
        Top_players.DataBean data = players.get(pos);
        // The rank is the position plus one, so the list order decides the ranking shown.
        holder.idText.setText(String.valueOf(pos+1));
        // First and last name are joined with one space; a null part prints as "null" under Java
        // string concatenation.
        holder.nameText.setText(data.getFirst_name()+" "+data.getLast_name());
        holder.coinsText.setText(data.getTotal_winnings());
    }

    public TopPlayerViewHolder createPlayerViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_players, parent, false);
        return new TopPlayerViewHolder(view);
    }


    public class TopPlayerViewHolder extends RecyclerView.ViewHolder {

        CustomPoppinsTextView idText,nameText,coinsText;

        public TopPlayerViewHolder(View view) {
            super(view);
            idText = view.findViewById(R.id.tvId);
            nameText = view.findViewById(R.id.tvName);
            coinsText = view.findViewById(R.id.tvCoins);
        }
    }

}
