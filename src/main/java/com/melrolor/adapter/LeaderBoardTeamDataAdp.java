/*
 * Lists team members' leaderboard figures in a RecyclerView, one row per list entry, showing game
 * user name, user name, kills and prize. The row layout also has id and team-name fields, and
 * binding hides those two so only the per-member columns show. A kills or prize value that is null
 * or empty is shown as "0". getItemCount treats a null list as empty, which is what the second
 * constructor leaves behind.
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
import com.melrolor.ws.models.Tournament_users;

import java.util.ArrayList;

public class LeaderBoardTeamDataAdp extends RecyclerView.Adapter<LeaderBoardTeamDataAdp.MyViewHolder> {


    private ArrayList<Tournament_users.DataBean.TeamDataBean> leaderBoard;

    private Activity activity;

    public LeaderBoardTeamDataAdp(Activity activity, ArrayList<Tournament_users.DataBean.TeamDataBean> leaderBoard) {
        this.activity = activity;
        this.leaderBoard = leaderBoard;
    }

    /**
     * Stores only the activity; leaderBoard stays null and isActive is not kept, so getItemCount
     * returns 0 and no rows are bound.
     */
    public LeaderBoardTeamDataAdp(Activity activity, String isActive){
        this.activity = activity;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.row_leaderboard_team_data, viewGroup, false);
        return new MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // INVISIBLE rather than GONE keeps the space of the hidden id and team-name fields in the
        // row.
        myViewHolder.tvId.setVisibility(View.INVISIBLE);
        myViewHolder.tvTeamName.setVisibility(View.INVISIBLE);

        myViewHolder.tvGameID.setText(leaderBoard.get(i).getGame_username());
        myViewHolder.tvUName.setText(leaderBoard.get(i).getUsername());

        // Null or empty kills fall back to "0"; for example "" shows 0 and "12" shows 12.
        if (leaderBoard.get(i).getUser_kills()!=null && !leaderBoard.get(i).getUser_kills().isEmpty()) {
            myViewHolder.tvUKill.setText(leaderBoard.get(i).getUser_kills());
        }
        else {
            myViewHolder.tvUKill.setText("0");
        }

        // The prize follows the same fallback as kills.
        if (leaderBoard.get(i).getWin_prize()!=null && !leaderBoard.get(i).getWin_prize().isEmpty()) {
            myViewHolder.tvUPrize.setText(leaderBoard.get(i).getWin_prize());
        }
        else {
            myViewHolder.tvUPrize.setText("0");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without a list shows zero rows instead
        // of failing.
        if (leaderBoard!=null && leaderBoard.size() >0){
            return leaderBoard.size();
        }
        else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{



        /**
         * tvTeamName and tvId are looked up here but binding only ever hides them.
         */
        private CustomPoppinsTextView tvTeamName,tvUName,tvGameID,tvId,tvUKill,tvUPrize;


        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvId = itemView.findViewById(R.id.tvId);
            tvTeamName = itemView.findViewById(R.id.tvTeamName);
            tvGameID = itemView.findViewById(R.id.tvGameID);
            tvUName = itemView.findViewById(R.id.tvUName);
            tvUKill = itemView.findViewById(R.id.tvUKill);
            tvUPrize = itemView.findViewById(R.id.tvUPrize);



        }
    }
}
