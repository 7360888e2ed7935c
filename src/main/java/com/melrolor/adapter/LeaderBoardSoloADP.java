/*
 * Shows a solo leaderboard whose rows hold a rank, a game username and a username. Tapping a row
 * opens Member_detailsActivity for that player. Ranks come from list order alone, so the list must
 * already be sorted.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class LeaderBoardSoloADP extends RecyclerView.Adapter<LeaderBoardSoloADP.MyViewHolder> {
    private Activity activity;
    /**
     * Holds the caller's list object itself; unlike the team leaderboard, a null list would fail
     * in getItemCount.
     */
    ArrayList<Tournament_users.DataBean> leaderBoard;

    public LeaderBoardSoloADP(Activity activity, ArrayList<Tournament_users.DataBean> leaderBoards) {
        this.activity = activity;
        this.leaderBoard = leaderBoards;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_leader_board_solo, viewGroup, false);
        return new MyViewHolder(contactView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Rank is position plus one, so the first entry shows "1".
        myViewHolder.tvId.setText(String.valueOf(i + 1));
        myViewHolder.tvGameUName.setText(leaderBoard.get(i).getGame_username());
        myViewHolder.tvUName.setText(leaderBoard.get(i).getUsername());

    }

    @Override
    public int getItemCount() {
        return leaderBoard.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView tvId;
        private CustomPoppinsTextView tvGameUName;
        private CustomPoppinsTextView tvUName;
        private LinearLayout llMain;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            tvId = itemView.findViewById(R.id.tvId);
            tvGameUName = itemView.findViewById(R.id.tvGameUName);
            tvUName = itemView.findViewById(R.id.tvUName);

            // Resolves the row at click time with getAdapterPosition, so a recycled holder opens
            // the player it currently shows.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Member_detailsActivity.class);
                    // Passes the entry's user_id as the "Member_id" extra.
                    intent.putExtra("Member_id", leaderBoard.get(getAdapterPosition()).getUser_id());
                    activity.startActivity(intent);
                }
            });
        }
    }
}
