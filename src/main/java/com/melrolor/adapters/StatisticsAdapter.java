/*
 * Lists tournament entries in a RecyclerView, one row per entry. inflateHolder wraps the item
 * layout in a StatisticsHolder, and bindTournament copies the entry's match title and match
 * datetime into it. The list is public and held by reference, so other code can read or replace it
 * directly. The win/lose cell is hidden on every bind.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.ws.models.Statistics;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Must be non-null once the RecyclerView asks for getItemCount, which calls size() on it
     * directly.
     */
    public List<Statistics.DataBean.Tournaments> tournaments;


    public StatisticsAdapter(Activity activity, List<Statistics.DataBean.Tournaments> tournaments) {
        this.activity = activity;
        this.tournaments = tournaments;
    }

    @Override
    public int getItemCount() {
        return tournaments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTournament((StatisticsHolder) holder, position);
    }

    public void bindTournament(StatisticsHolder holder, int position) {

        final Statistics.DataBean.Tournaments tournament = tournaments.get(position);
        // A null entry is skipped, so a recycled row keeps whatever text it showed for its
        // previous position.
        if (tournament != null) {
            Log.e("TAG", "filter_getCategory_name::::::" + tournament.getMatch_title());
            holder.gameNameText.setText(tournament.getMatch_title());
            // The time and date cells both receive the same unsplit datetime string.
            holder.timeText.setText(tournament.getMatch_datetime());
            holder.dateText.setText(tournament.getMatch_datetime());
            // The win/lose cell is hidden here, and the winner flag on the next line is only
            // written to the log.
            holder.resultText.setVisibility(View.GONE);
            Log.e("TAG", "onBindViewHolder: WINNER:::::::" + tournament.getIs_winner());
        }
    }

    public StatisticsHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_mystatistics, parent, false);
        return new StatisticsHolder(view);
    }

    public class StatisticsHolder extends RecyclerView.ViewHolder {
        private TextView gameNameText, resultText, timeText, dateText;

        public StatisticsHolder(View itemView) {
            super(itemView);
            gameNameText = itemView.findViewById(R.id.tvGameName);
            resultText = itemView.findViewById(R.id.win_lose);
            timeText = itemView.findViewById(R.id.tvTime);
            dateText = itemView.findViewById(R.id.tvDate);
        }
    }
}
