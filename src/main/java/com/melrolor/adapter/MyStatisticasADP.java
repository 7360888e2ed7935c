/*
 * Displays tournament statistics in a RecyclerView, each row showing a match title and that
 * match's date-time string, with the win/lose view hidden. notifyData swaps in a new list and
 * redraws every row. filter is a standalone helper over SpinnerModel lists; it reads and changes
 * nothing in the adapter's own list.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.models.SpinnerModel;
import com.melrolor.ws.models.Statistics;

import java.util.ArrayList;
import java.util.List;

public class MyStatisticasADP extends RecyclerView.Adapter<MyStatisticasADP.MyViewHolder> {

    /**
     * Public and held by reference; notifyData replaces it, and getItemCount calls size() on it
     * directly, so it must not be null.
     */
    public List<Statistics.DataBean.Tournaments> statisticsAll;

    private Activity activity;
    

    public MyStatisticasADP(Activity activity, List<Statistics.DataBean.Tournaments> statisticsAll) {
        this.activity = activity;
        this.statisticsAll=statisticsAll;
    }

    @NonNull
    @Override
    public MyStatisticasADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_mystatistics, viewGroup, false);
        return new MyStatisticasADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyStatisticasADP.MyViewHolder myViewHolder, int i) {
        final  Statistics.DataBean.Tournaments statistics = statisticsAll.get(i);
        if (statistics!=null) {
            Log.e("TAG", "filter_getCategory_name::::::" + statistics.getMatch_title());
            myViewHolder.tvGameName.setText(statistics.getMatch_title());
            // The same raw date-time string goes to both tvTime and tvDate without any formatting.
            myViewHolder.tvTime.setText(statistics.getMatch_datetime());
            myViewHolder.tvDate.setText(statistics.getMatch_datetime());
            // Hidden on every bind, so this adapter never shows the win/lose view; the winner flag
            // below is only logged.
            myViewHolder.win_lose.setVisibility(View.GONE);


                Log.e("TAG", "onBindViewHolder: WINNER:::::::" + statistics.getIs_winner());

        }
    }


    /**
     * Replaces the list reference instead of copying its entries, so later changes the caller
     * makes to statisticsAll_new also reach this adapter; notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void notifyData(ArrayList<Statistics.DataBean.Tournaments> statisticsAll_new) {
       this.statisticsAll=statisticsAll_new;
        notifyDataSetChanged();
    }

        @Override
    public int getItemCount() {
        return statisticsAll.size();
    }



    /**
     * Returns a new list of the models whose game name equals gameName exactly. The match is
     * case-sensitive and keeps input order. The adapter's own data is left untouched. A model with
     * a null game name throws a NullPointerException, and a null gameName matches nothing.
     */
    public ArrayList<SpinnerModel> filter(ArrayList<SpinnerModel> models,String gameName) {
       ArrayList<SpinnerModel> filteredModels=new ArrayList<>();
        for (SpinnerModel model : models) {
            String modelGameName = model.getGamename();
            Log.e("TAG", "filter2: CARDTEST::::::" + modelGameName);
            if (modelGameName.equals(gameName)) {
                filteredModels.add(model);
            }
        }
        return filteredModels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tvGameName, tvTime,tvDate,win_lose;


        /**
         * Caches the four text views once per holder; onBindViewHolder only hides win_lose and
         * never sets its text.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGameName = itemView.findViewById(R.id.tvGameName);
            win_lose = itemView.findViewById(R.id.win_lose);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }
}
