/*
 * Fills the nested member list shown under a team row in TournamentUsersAdapter, one row per team
 * member. Each row shows the member's game username, username, kill count and a prize string. The
 * id and team-name cells are made INVISIBLE, which keeps their space in the row, while the parent
 * row shows rank and team name. Kill and prize text fall back to "0" when the member's values are
 * missing.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class TeamMembersAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<Tournament_users.DataBean.TeamDataBean> members;
    /**
     * Shared across binds, and reset to 0 before each parse, so they only hold values from the
     * most recently bound member.
     */
    float winPrize, killsPrize;

    public TeamMembersAdapter(Activity activity, ArrayList<Tournament_users.DataBean.TeamDataBean> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the adapter can be built before member data
        // arrives.
        if (members != null && members.size() > 0)
            return members.size();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMember((TeamMemberHolder) holder, position);
    }

    public void bindMember(TeamMemberHolder holder, int position) {

        holder.idText.setVisibility(View.INVISIBLE);
        holder.teamNameText.setVisibility(View.INVISIBLE);

        holder.gameIdText.setText(members.get(position).getGame_username());
        holder.userNameText.setText(members.get(position).getUsername());

        // A null or empty kill string displays "0", so a member with no recorded kills still shows
        // a number.
        if (members.get(position).getUser_kills() != null && !members.get(position).getUser_kills().isEmpty()) {
            holder.killsText.setText(members.get(position).getUser_kills());
        } else {
            holder.killsText.setText("0");
        }

        // When win_prize is non-empty, both prize strings are parsed as floats. A non-numeric
        // value such as "abc" makes Float.parseFloat throw NumberFormatException during binding. A
        // null or empty win_prize shows "0" instead.
        if (members.get(position).getWin_prize() != null && !members.get(position).getWin_prize().isEmpty()) {
            if (members.get(position).getWin_prize().equals("") && members.get(position).getKills_prize().equals("")) {
                holder.prizeText.setText(0);
            } else {
                winPrize = 0.0f;
                killsPrize = 0.0f;
                if (members.get(position).getWin_prize() != null && !members.get(position).getWin_prize().equals("")) {
                    winPrize = Float.parseFloat(members.get(position).getWin_prize());
                }
                if (members.get(position).getKills_prize() != null && !members.get(position).getKills_prize().equals("")) {
                    killsPrize = Float.parseFloat(members.get(position).getKills_prize());
                }
            }
        } else {
            holder.prizeText.setText("0");
        }
        // This step sets the final prize text and overrides anything set above. tournament_winning
        // takes priority over win_prize, so "150" and "100" shows "150". When both are null, the
        // "0" set earlier stays.
        if (members.get(position).getTournament_winning() != null) {
            holder.prizeText.setText(members.get(position).getTournament_winning());
        } else if (members.get(position).getWin_prize() != null) {
            holder.prizeText.setText(members.get(position).getWin_prize());
        }
    }

    public TeamMemberHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_leaderboard_team_data, parent, false);
        return new TeamMemberHolder(view);
    }

    /**
     * Looks up the six cells once per inflated view, so later rebinds of a recycled row skip the
     * findViewById calls.
     */
    class TeamMemberHolder extends RecyclerView.ViewHolder {

        private CustomPoppinsTextView idText, teamNameText, gameIdText, userNameText, killsText, prizeText;

        TeamMemberHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.tvId);
            teamNameText = itemView.findViewById(R.id.tvTeamName);
            gameIdText = itemView.findViewById(R.id.tvGameID);
            userNameText = itemView.findViewById(R.id.tvUName);
            killsText = itemView.findViewById(R.id.tvUKill);
            prizeText = itemView.findViewById(R.id.tvUPrize);
        }
    }
}
