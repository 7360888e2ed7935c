/*
 * Lists suspended users, each row showing an id, a full name, the suspension reason and a profile
 * image loaded with Glide. Tapping a row opens Member_detailsActivity for that entry. The list is
 * shown as given, and its size is the item count.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.melrolor.R;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.HallOfShame;

import java.util.ArrayList;

public class HallOfShaneADP extends RecyclerView.Adapter<HallOfShaneADP.MyViewHolder> {
    private Activity activity;
    /**
     * Holds the caller's list object itself; a null list would fail in getItemCount.
     */
    ArrayList<HallOfShame.DataBean> hallOfShame;

    public HallOfShaneADP(Activity activity, ArrayList<HallOfShame.DataBean> hallOfShames) {
        this.activity = activity;
        this.hallOfShame = hallOfShames;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_hallofsame, viewGroup, false);
        return new MyViewHolder(contactView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.tvReason.setText(hallOfShame.get(i).getSuspension_reason());
        myViewHolder .tvId.setText(hallOfShame.get(i).getId());
        // The full name is first and last name joined by one space, so a missing last name shows a
        // trailing space.
        myViewHolder.tvName.setText(hallOfShame.get(i).getFirst_name() + " " + hallOfShame.get(i).getLast_name());
        // Glide shows the logo while the social image loads.
        Glide.with(activity)
                .load(hallOfShame.get(i).getSocial_image())
                .placeholder(R.drawable.logo)

                .into(myViewHolder.ivImg);

    }

    @Override
    public int getItemCount() {
        return hallOfShame.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llMain;
        private CustomPoppinsTextView tvId;
        private CustomPoppinsTextView tvName;
        private CustomPoppinsTextView tvReason;
        private ImageView ivImg;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            tvId = itemView.findViewById(R.id.tvId);
            tvName = itemView.findViewById(R.id.tvName);
            tvReason = itemView.findViewById(R.id.tvReason);
            ivImg = itemView.findViewById(R.id.ivImg);

            // The listener is attached once per holder and resolves the row at click time through
            // getAdapterPosition.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity, Member_detailsActivity.class);
                    // Unlike the leaderboard adapters, the entry's own id is passed as the
                    // "Member_id" extra.
                    intent.putExtra("Member_id",hallOfShame.get(getAdapterPosition()).getId());
                    activity.startActivity(intent);
                }
            });

        }
    }
}
