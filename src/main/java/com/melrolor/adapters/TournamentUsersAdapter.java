/*
 * Builds a tournament leaderboard in which each participant row can carry a nested list of team
 * members. bindUser fills rank, names and team name, then branches on displayMode ("1" or "2") and
 * showTeams ("0" hides the nested list). Those two values decide whether the row shows the
 * participant's own kills and prize or blanks them and attaches a TeamMembersAdapter. Each holder
 * sets up its own vertical layout manager once, and a fresh nested adapter is attached on each
 * bind that shows teams. For any other displayMode, kills, prize and nested-list visibility keep
 * whatever a recycled holder last showed.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class TournamentUsersAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<Tournament_users.DataBean> users;
    /**
     * Compared with "1" and "2" in bindUser through equals, so it must be non-null whenever rows
     * are bound.
     */
    private String displayMode;
    /**
     * "0" hides the nested team list, and any other value shows it.
     */
    private String showTeams;
    /**
     * Holds only the most recently created nested adapter, because each bind that shows teams
     * replaces it.
     */
    private TeamMembersAdapter teamAdapter;
    float winPrize, killsPrize;

    public TournamentUsersAdapter(Activity activity, ArrayList<Tournament_users.DataBean> users, String displayMode, String showTeams) {
        this.activity = activity;
        this.users = users;
        this.displayMode = displayMode;
        this.showTeams = showTeams;
    }

    /**
     * Leaves users and showTeams null. getItemCount then reports zero rows, so bindUser, which
     * dereferences both, is not reached.
     */
    public TournamentUsersAdapter(Activity activity, String displayMode) {
        this.activity = activity;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows rather than a NullPointerException.
        if (users != null && users.size() > 0)
            return users.size();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((TournamentUserHolder) holder, position);
    }

    public void bindUser(TournamentUserHolder holder, int position) {
        // Visibility is restored first because a recycled holder may have had these cells hidden
        // by a team row in mode "1".
        holder.gameIdText.setVisibility(View.VISIBLE);
        holder.userNameText.setVisibility(View.VISIBLE);
        holder.gameIdText.setText(users.get(position).getGame_username());
        holder.userNameText.setText(users.get(position).getUsername());
        // The rank column shows the participant's winner_rank string unchanged.
        holder.idText.setText(users.get(position).getWinner_rank());

        // A team name that is null, "" or a single space counts as solo. Otherwise the shown name
        // comes from the first team_data entry rather than from getTeam_name, so team_data must
        // then have at least one entry.
        if (users.get(position).getTeam_name() != null && !users.get(position).getTeam_name().equals("") && !users.get(position).getTeam_name().equals(" ")) {
            holder.teamNameText.setText(users.get(position).getTeam_data().get(0).getTeam_name());
        } else {
            holder.teamNameText.setText("Solo");
        }

        // Mode "1" defaults kills and prize to "0", and hides the participant's own name cells
        // when the participant has team members.
        if (displayMode.equals("1")) {
            holder.killsText.setText("0");
            holder.prizeText.setText("0");

            if (users.get(position).getTeam_data().size() > 0) {
                holder.gameIdText.setVisibility(View.INVISIBLE);
                holder.userNameText.setVisibility(View.INVISIBLE);
            } else {
                holder.gameIdText.setText(users.get(position).getGame_username());
                holder.userNameText.setText(users.get(position).getUsername());
            }

            // When teams are shown, the row-level kills and prize are blanked, and the nested list
            // carries the members' figures instead.
            if (showTeams.equals("0")) {
                holder.teamList.setVisibility(View.GONE);
            } else {
                holder.teamList.setVisibility(View.VISIBLE);
                holder.killsText.setText("");
                holder.prizeText.setText("");
                teamAdapter = new TeamMembersAdapter(activity, users.get(position).getTeam_data());
                holder.teamList.setAdapter(teamAdapter);
            }

        }
        else if (displayMode.equals("2")) {

            // Mode "2" without teams applies the same kill and prize rules that
            // TeamMembersAdapter.bindMember uses for members.
            if (showTeams.equals("0")) {

                holder.teamList.setVisibility(View.GONE);

                // A null or empty kill string falls back to "0".
                if (users.get(position).getUser_kills() != null && !users.get(position).getUser_kills().isEmpty()) {
                    holder.killsText.setText(users.get(position).getUser_kills());
                } else {
                    holder.killsText.setText("0");
                }

                // A non-empty win_prize is parsed together with kills_prize as floats. A
                // non-numeric string makes Float.parseFloat throw NumberFormatException here, and
                // a null or empty win_prize shows "0".
                if (users.get(position).getWin_prize() != null && !users.get(position).getWin_prize().isEmpty()) {
                    if (users.get(position).getWin_prize().equals("") && users.get(position).getKills_prize().equals("")) {
                        holder.prizeText.setText(0);
                    } else {
                        winPrize = 0.0f;
                        killsPrize = 0.0f;
                        if (users.get(position).getWin_prize() != null && !users.get(position).getWin_prize().equals("")) {
                            winPrize = Float.parseFloat(users.get(position).getWin_prize());
                        }
                        if (users.get(position).getKills_prize() != null && !users.get(position).getKills_prize().equals("")) {
                            killsPrize = Float.parseFloat(users.get(position).getKills_prize());
                        }
                    }
                } else {
                    holder.prizeText.setText("0");
                }
                // Here tournament_winning overrides win_prize. For example, "250" and "100"
                // displays "250", and if both are null the earlier "0" remains.
                if (users.get(position).getTournament_winning() != null) {
                    holder.prizeText.setText(users.get(position).getTournament_winning());
                } else if (users.get(position).getWin_prize() != null) {
                    holder.prizeText.setText(users.get(position).getWin_prize());
                }

            }
            else {
                // Mode "2" with teams blanks the totals on a row that has team members. A
                // participant without members shows their own kills instead.
                holder.teamList.setVisibility(View.VISIBLE);
                if (users.get(position).getTeam_data().size() > 0) {
                    holder.killsText.setText("");
                    holder.prizeText.setText("");
                } else {
                    holder.killsText.setText(users.get(position).getUser_kills());

                    // Both prize getters are called with equals before any null check, so they
                    // must be non-null for a participant with empty team_data.
                    if (users.get(position).getWin_prize().equals("") && users.get(position).getKills_prize().equals("")) {
                        holder.prizeText.setText("0");
                    } else {
                        winPrize = 0.0f;
                        killsPrize = 0.0f;
                        if (users.get(position).getWin_prize() != null && !users.get(position).getWin_prize().equals("")) {
                            winPrize = Float.parseFloat(users.get(position).getWin_prize());
                        }
                        if (users.get(position).getKills_prize() != null && !users.get(position).getKills_prize().equals("")) {
                            killsPrize = Float.parseFloat(users.get(position).getKills_prize());
                        }
                        holder.prizeText.setText(users.get(position).getTournament_winning());
                    }
                }

                // Runs for team rows as well. A team row with a non-null tournament_winning
                // therefore shows it even though prize text was blanked just above.
                if (users.get(position).getTournament_winning() != null) {
                    holder.prizeText.setText(users.get(position).getTournament_winning());
                } else if (users.get(position).getWin_prize() != null) {
                    holder.prizeText.setText(users.get(position).getWin_prize());
                }

                // A new nested adapter is built on every bind, and empty team_data simply produces
                // zero nested rows.
                teamAdapter = new TeamMembersAdapter(activity, users.get(position).getTeam_data());
                holder.teamList.setAdapter(teamAdapter);
            }
        }
    }

    public TournamentUserHolder inflateHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored because the adapter defines a
        // single row type.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_leader_board_no_solo, parent, false);
        return new TournamentUserHolder(view);
    }

    class TournamentUserHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private CustomPoppinsTextView idText, teamNameText, userNameText, killsText, prizeText, gameIdText;
        private RecyclerView teamList;

        TournamentUserHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            idText = itemView.findViewById(R.id.tvId);
            teamNameText = itemView.findViewById(R.id.tvTeamName);
            userNameText = itemView.findViewById(R.id.tvUName);
            killsText = itemView.findViewById(R.id.tvUKill);
            prizeText = itemView.findViewById(R.id.tvUPrize);
            gameIdText = itemView.findViewById(R.id.tvGameID);
            teamList = itemView.findViewById(R.id.rvTeam);

            // The layout manager is set once per holder, since it stays attached when the holder
            // is recycled and only the nested adapter changes per bind.
            teamList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }
    }
}
