/*
 * Shows a team's members in a RecyclerView, one row per entry of the list given at construction,
 * each row showing a user name, a winner rank and a game user name. onCreateViewHolder inflates
 * the row layout and a holder caches its three text views, then onBindViewHolder fills them from
 * the entry at the bound position, reading the stored list on every bind.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class LeaderBoardTeamADP extends RecyclerView.Adapter<LeaderBoardTeamADP.MyViewHolder>{

    /**
     * Kept by reference, so getItemCount and onBindViewHolder always see the caller's current
     * list; changes to it appear once the adapter is notified.
     */
    private ArrayList<Tournament_users.DataBean.TeamDataBean> teamMembers;
    private Activity activity;
    private int w,h;


    public LeaderBoardTeamADP(Activity activity, ArrayList<Tournament_users.DataBean.TeamDataBean> teamMembers) {
        this.activity = activity;
        this.teamMembers = teamMembers;
    }

    @NonNull
    @Override
    public LeaderBoardTeamADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // while leaving attachment to the RecyclerView.
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_leaderboard_team, viewGroup, false);
        return new LeaderBoardTeamADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull LeaderBoardTeamADP.MyViewHolder myViewHolder, int i) {
        myViewHolder.tvUserName.setText(teamMembers.get(i).getUsername());
        myViewHolder.tvRank.setText(teamMembers.get(i).getWinner_rank());
        myViewHolder.tvGameUserName.setText(teamMembers.get(i).getGame_username());
    }

    @Override
    public int getItemCount() {
        return teamMembers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvGameUserName,tvUserName,tvRank;


        /**
         * Finds the three text views once per holder, so rebinding a recycled row needs no further
         * view lookups.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGameUserName = itemView.findViewById(R.id.tvGameUserName);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvRank = itemView.findViewById(R.id.tvRank);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
    }
}
