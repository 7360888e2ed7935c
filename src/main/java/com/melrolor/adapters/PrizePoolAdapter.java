/*
 * Shows a prize table in a RecyclerView, one row per entry of the prize list, each row giving a
 * 1-based rank, the slot size and the slot prize. The two framework callbacks only delegate to the
 * wrapper methods, which inflate item_pool_prize and fill its three text views from the entry at
 * the row position.
 */
package com.melrolor.adapters;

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

public class PrizePoolAdapter extends RecyclerView.Adapter {

    private Activity context;
    /**
     * Held by reference and never copied here, so the caller's later edits to this list show once
     * the adapter is notified.
     */
    ArrayList<Prize_pool.DataBean> prizes;

    public PrizePoolAdapter(Activity context, ArrayList<Prize_pool.DataBean> prizes) {
        this.context = context;
        this.prizes = prizes;
    }


    @Override
    public int getItemCount() {
        return prizes.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPrizeViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPrizeViewHolder is the only place this adapter makes
        // holders.
        bindPrizeRow((PrizeViewHolder) holder ,position);
    }

    //////Wrapper Methods/////
    public void bindPrizeRow(PrizeViewHolder holder,int pos) {
        Prize_pool.DataBean data = prizes.get(pos);
        // The rank comes from the row position, not from the data: position 0 shows "1" and
        // position 4 shows "5".
        holder.idText.setText(String.valueOf(pos+1));
        holder.sizeText.setText(data.getSlot_size());
        holder.prizeText.setText(data.getSlot_prize());
    }

    public PrizeViewHolder createPrizeViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pool_prize, parent, false);
        return new PrizeViewHolder(view);
    }


    public class PrizeViewHolder extends RecyclerView.ViewHolder {

        CustomPoppinsTextView idText,sizeText,prizeText;

        public PrizeViewHolder(View view) {
            super(view);
            idText = view.findViewById(R.id.tvId);
            sizeText = view.findViewById(R.id.tvSize);
            prizeText = view.findViewById(R.id.tvPrize);
        }
    }
}
