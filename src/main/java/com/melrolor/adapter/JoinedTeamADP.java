/*
 * Lists joined-team entries, showing a team name and the entry's id in each row. Rows whose teams
 * list is null are collapsed with GONE. getItemViewType gives every other row its own view type,
 * so those holders are reused only at the same position.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.ws.models.Joined_teams;

import java.util.ArrayList;

public class JoinedTeamADP extends RecyclerView.Adapter<JoinedTeamADP.MyViewHolder> {
    private Activity activity;
    private ArrayList<Joined_teams.DataBean> joinedTeams;

    public JoinedTeamADP(Activity activity, ArrayList<Joined_teams.DataBean> joinedTeams) {
        this.activity = activity;
        this.joinedTeams = joinedTeams;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_joined_user, viewGroup, false);
        return new MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Visibility is set on both branches because a recycled holder may carry the state of an
        // earlier row.
        if (joinedTeams.get(i).getTeams() != null) {
            myViewHolder.maainLL.setVisibility(View.VISIBLE);
            // Each pass overwrites the same two views, so after the loop the row shows the last
            // team's name. The rank text is the entry's id on every pass. An empty teams list
            // skips the loop and leaves the row visible with whatever text it held before.
            for (int j =0;j<joinedTeams.get(i).getTeams().size();j++){
                myViewHolder.tvTeamName.setText(joinedTeams.get(i).getTeams().get(j).getTeam_name());
                myViewHolder.tvRank.setText(joinedTeams.get(i).getId());

            }


        } else {
            myViewHolder.maainLL.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return joinedTeams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with null teams share type -1. Every other row returns its own position as its
        // type; for example, rows 0 and 3 never share a holder.
        if (joinedTeams.get(position).getTeams() == null) {
            return -1;
        }
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTeamName, tvUserName, tvRank;
        LinearLayout maainLL;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            maainLL = itemView.findViewById(R.id.maainLL);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvRank = itemView.findViewById(R.id.tvRank);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
