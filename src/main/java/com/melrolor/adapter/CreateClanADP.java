/*
 * Shows one row per string in create_clan, each inflated from the create_clan layout with an
 * etClan text field. Binding only logs the position and list size and writes nothing into the row.
 * The list's length alone decides how many rows appear.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsEditText;

import java.util.ArrayList;

public class CreateClanADP extends RecyclerView.Adapter<CreateClanADP.MyViewHolder> {
    private Activity activity;
    /**
     * Only the size of this list is read by this adapter.
     */
    ArrayList<String> create_clan;


    public CreateClanADP(Activity activity, ArrayList<String> create_clan) {
        this.activity = activity;
        this.create_clan = create_clan;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contactView = inflater.inflate(R.layout.create_clan, viewGroup, false);
        return new CreateClanADP.MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Log.i("TAG"," CreateClanADP "+String.valueOf(i)+" clan_size "+create_clan.size());

    }

    @Override
    public int getItemCount() {
        return create_clan.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and not written during binding.
         */
        private CustomPoppinsEditText etClan;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            etClan = itemView.findViewById(R.id.etClan);
        }
    }
}
