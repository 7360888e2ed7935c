/*
 * Builds a leaderboard row for team tournaments. Each row shows a rank, game username, username
 * and team name ("Solo" when no team name is set). Kill and prize columns depend on isActive ("1"
 * or "2") and on tournament_type_id ("0" or other). Non-"0" types fill a nested list with
 * LeaderBoardTeamDataAdp. The two-argument constructor leaves the list null, so getItemCount
 * reports 0 and rows are never bound.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class LeaderBoardNoSoloADP extends RecyclerView.Adapter<LeaderBoardNoSoloADP.MyViewHolder> {
    private Activity activity;
    private ArrayList<Tournament_users.DataBean> leaderBoard;
    private String isActive, tournament_type_id;
    /**
     * Replaced with a new LeaderBoardTeamDataAdp on each bind of a team row; it only refers to the
     * adapter most recently bound.
     */
    private LeaderBoardTeamDataAdp adp;

    public LeaderBoardNoSoloADP(Activity activity, ArrayList<Tournament_users.DataBean> leaderBoards, String isActive, String tournament_type_id) {
        this.activity = activity;
        this.leaderBoard = leaderBoards;
        this.isActive = isActive;
        this.tournament_type_id = tournament_type_id;
    }

    /**
     * Leaves leaderBoard and tournament_type_id null; getItemCount's null check makes this adapter
     * show no rows.
     */
    public LeaderBoardNoSoloADP(Activity activity, String isActive) {
        this.activity = activity;
        this.isActive = isActive;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_leader_board_no_solo, viewGroup, false);
        return new MyViewHolder(contactView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Reset to visible on every bind because the isActive "1" branch may have hidden these
        // views on a recycled holder.
        myViewHolder.tvGameID.setVisibility(View.VISIBLE);
        myViewHolder.tvUName.setVisibility(View.VISIBLE);
        myViewHolder.tvGameID.setText(leaderBoard.get(i).getGame_username());
        myViewHolder.tvUName.setText(leaderBoard.get(i).getUsername());
        // Rank is the list position plus one: index 0 shows "1".
        myViewHolder.tvId.setText(String.valueOf(i + 1));
        // A team name that is non-null, not empty and not a single space means the row belongs to
        // a team. The name shown then comes from the first entry of team_data, so that list must
        // hold at least one entry.
        if (leaderBoard.get(i).getTeam_name() !=null && !leaderBoard.get(i).getTeam_name().equals("") && !leaderBoard.get(i).getTeam_name().equals(" ")){
            Tournament_users.DataBean.TeamDataBean dataBean = leaderBoard.get(i).getTeam_data().get(0);
            myViewHolder.tvTeamName.setText(dataBean.getTeam_name());

        }else{
            myViewHolder.tvTeamName.setText("Solo");
        }
        // "1" shows zero kills and prize, and hides game id and username for rows with team data.
        if (isActive.equals("1")) {
            myViewHolder.tvUKill.setText("0");
            myViewHolder.tvUPrize.setText("0");
            if (leaderBoard.get(i).getTeam_data().size() > 0) {
                myViewHolder.tvGameID.setVisibility(View.INVISIBLE);
                myViewHolder.tvUName.setVisibility(View.INVISIBLE);

            } else {
                myViewHolder.tvGameID.setText(leaderBoard.get(i).getGame_username());
                myViewHolder.tvUName.setText(leaderBoard.get(i).getUsername());

            }
            // Type "0" hides the nested list; any other type shows it with this row's team_data
            // and blanks the kill and prize columns.
            if (tournament_type_id.equals("0")) {
                myViewHolder.rvTeam.setVisibility(View.GONE);

            } else {

                myViewHolder.rvTeam.setVisibility(View.VISIBLE);
                myViewHolder.tvUKill.setText("");
                myViewHolder.tvUPrize.setText("");
                adp = new LeaderBoardTeamDataAdp(activity, leaderBoard.get(i).getTeam_data());
                myViewHolder.rvTeam.setAdapter(adp);
            }
        } else if (isActive.equals("2")) {

            // "2" with type "0" shows the user's kills and prize, substituting "0" when either is
            // null or empty.
            if (tournament_type_id.equals("0")) {
                myViewHolder.rvTeam.setVisibility(View.GONE);
                if (leaderBoard.get(i).getUser_kills() == null || leaderBoard.get(i).getUser_kills().isEmpty()) {
                    myViewHolder.tvUKill.setText("0");
                } else {
                    myViewHolder.tvUKill.setText(leaderBoard.get(i).getUser_kills());
                }
                if (leaderBoard.get(i).getWin_prize() == null || leaderBoard.get(i).getWin_prize().isEmpty()) {
                    myViewHolder.tvUPrize.setText("0");
                } else {
                    myViewHolder.tvUPrize.setText(leaderBoard.get(i).getWin_prize());
                }
            } else {
                Log.e("PayUmoneyActivity : ", "onBindViewHolder: ELSE::::::" + leaderBoard.get(i).getTeam_data());
                myViewHolder.rvTeam.setVisibility(View.VISIBLE);

                // Team rows blank the columns because the nested list carries them. Rows without
                // team data show raw kills and prize, with no "0" fallback.
                if (leaderBoard.get(i).getTeam_data().size() > 0) {
                    myViewHolder.tvUKill.setText("");
                    myViewHolder.tvUPrize.setText("");
                } else {
                    myViewHolder.tvUKill.setText(leaderBoard.get(i).getUser_kills());
                    myViewHolder.tvUPrize.setText(leaderBoard.get(i).getWin_prize());
                }

                adp = new LeaderBoardTeamDataAdp(activity, leaderBoard.get(i).getTeam_data());
                myViewHolder.rvTeam.setAdapter(adp);

            }

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so the two-argument constructor is safe to render.
        if (leaderBoard != null && leaderBoard.size() > 0) {
            return leaderBoard.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView tvId;
        private CustomPoppinsTextView tvUName;
        private CustomPoppinsTextView tvUKill;
        private CustomPoppinsTextView tvUPrize;
        private CustomPoppinsTextView tvGameID;
        private CustomPoppinsTextView tvTeamName;
        private LinearLayout llMain;
        private RecyclerView rvTeam;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            tvId = itemView.findViewById(R.id.tvId);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            tvUName = itemView.findViewById(R.id.tvUName);
            tvUKill = itemView.findViewById(R.id.tvUKill);
            tvUPrize = itemView.findViewById(R.id.tvUPrize);
            tvGameID = itemView.findViewById(R.id.tvGameID);
            rvTeam = itemView.findViewById(R.id.rvTeam);
            // Each holder gets its own vertical layout manager once, since a RecyclerView needs
            // one before it can show an adapter.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTeam.setLayoutManager(layoutManager);

        }
    }
}
