/*
 * Lists joined entries. An entry with a teams list shows its team names stacked one per line and
 * its id in the rank field. An entry without one has its row container hidden. View types keep the
 * two kinds of row apart, so holders are not reused between them.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.ws.models.Joined_teams;

import java.util.ArrayList;

public class JoinedUserAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<Joined_teams.DataBean> teams;

    public JoinedUserAdapter(Activity activity, ArrayList<Joined_teams.DataBean> teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with teams gets its own position as view type, and entries without teams share
        // -1. RecyclerView pools holders by view type, so a holder with team text is reused only
        // for the same position, and hidden rows are reused only among hidden rows.
        if (teams.get(position).getTeams()!=null){
            return position;
        }else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
            return createJoinedUserHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindJoinedUserHolder((JoinedUserHolder) viewHolder, position);
    }

    public void bindJoinedUserHolder(JoinedUserHolder holder, int position) {
        // An empty teams list still counts as present: the container is shown, but neither text is
        // written.
        if (teams.get(position).getTeams()!=null){
            holder.teamsContainer.setVisibility(View.VISIBLE);
            // Each pass adds the next team's name on a line of its own, so every team of the entry
            // is shown. The rank field shows the entry's id.
            for (int i=0;i<teams.get(position).getTeams().size();i++){
                String teamName = teams.get(position).getTeams().get(i).getTeam_name();
                // Resetting the text when i is 0 drops any text left from an earlier bind before
                // appending.
                holder.teamNameText.setText(i == 0 ? teamName : holder.teamNameText.getText() + "\n" + teamName);
                holder.rankText.setText(teams.get(position).getId());

            }

        }else {
            holder.teamsContainer.setVisibility(View.GONE);
        }

    }

    public JoinedUserHolder createJoinedUserHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_joined_user, parent, false);
        return new JoinedUserHolder(view);
    }


    public class JoinedUserHolder extends RecyclerView.ViewHolder {
        private TextView rankText, teamNameText, userNameText;
     LinearLayout teamsContainer;

        public JoinedUserHolder(View itemView) {
            super(itemView);
            teamNameText = itemView.findViewById(R.id.tvTeamName);
            teamsContainer=itemView.findViewById(R.id.maainLL);
            userNameText = itemView.findViewById(R.id.tvUserName);
            rankText = itemView.findViewById(R.id.tvRank);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                }
            });
        }


    }

}
