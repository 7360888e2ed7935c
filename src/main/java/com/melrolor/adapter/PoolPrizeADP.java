/*
 * Lists prize-pool slots in a RecyclerView, numbering rows from 1 and showing each slot's size and
 * prize. The constructor keeps the caller's list by reference, onCreateViewHolder inflates a row
 * whose holder caches three text views, and onBindViewHolder fills them from the slot at the bound
 * position.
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
import com.melrolor.ws.models.Prize_pool;

import java.util.ArrayList;

public class PoolPrizeADP extends RecyclerView.Adapter<PoolPrizeADP.MyViewHolder>{

    private Activity activity;

    ArrayList<Prize_pool.DataBean> pool_prize;
    public PoolPrizeADP(Activity activity, ArrayList<Prize_pool.DataBean> pool_prize) {
        this.activity = activity;
        this.pool_prize = pool_prize;
    }

    @NonNull
    @Override
    public PoolPrizeADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_pool_prize, viewGroup, false);
        return new PoolPrizeADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull PoolPrizeADP.MyViewHolder myViewHolder, int i) {
        final Prize_pool.DataBean prizeSlot = pool_prize.get(i);

        // The row number is position plus one, so the slot at position 2 shows "3"; converting to
        // String keeps setText from treating the int as a resource id.
        myViewHolder.tvId.setText(String.valueOf(i+1));
        myViewHolder.tvSize.setText(prizeSlot.getSlot_size());
        myViewHolder.tvPrize.setText(prizeSlot.getSlot_prize());

    }

    @Override
    public int getItemCount() {
        // One row per slot; the list must be non-null because size() is called on it directly.
        return pool_prize.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CustomPoppinsTextView tvId,tvSize,tvPrize;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvId = itemView.findViewById(R.id.tvId);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvPrize = itemView.findViewById(R.id.tvPrize);
        }
    }

}
