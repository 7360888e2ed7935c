/*
 * Lists suspended users, each with an id, a full name, a suspension reason and a profile picture
 * loaded through Glide with the app logo as placeholder. Tapping a row opens
 * Member_detailsActivity with that entry's id under "Member_id". The details screen is keyed by
 * the same id the row shows.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.content.Intent;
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

public class HallOfShameAdapter extends RecyclerView.Adapter {

    private Activity activity;
    ArrayList<HallOfShame.DataBean> items;

    public HallOfShameAdapter(Activity activity, ArrayList<HallOfShame.DataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
            return createHallOfShameHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHallOfShameHolder((HallOfShameHolder) viewHolder, position);
    }

    public void bindHallOfShameHolder(HallOfShameHolder holder, int position) {

        holder.reasonText.setText(items.get(position).getSuspension_reason());
        holder.idText.setText(items.get(position).getId());
        // First and last name are joined by one space. String concatenation prints a missing part
        // as "null".
        holder.nameText.setText(items.get(position).getFirst_name()+" "+items.get(position).getLast_name());
        // Each bind starts a new Glide request into the same ImageView. When a holder is recycled,
        // that request replaces any earlier load for the view.
        Glide.with(activity).load(items.get(position).getSocial_image()).placeholder(R.drawable.logo).into(holder.imageView);

    }

    public HallOfShameHolder createHallOfShameHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_hallofsame, parent, false);
        return new HallOfShameHolder(view);
    }

   class HallOfShameHolder extends RecyclerView.ViewHolder {

        private CustomPoppinsTextView idText,nameText,reasonText;
        private ImageView imageView;
        private LinearLayout container;


        HallOfShameHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.llMain);
            idText=itemView.findViewById(R.id.tvId);
            nameText=itemView.findViewById(R.id.tvName);
            reasonText=itemView.findViewById(R.id.tvReason);
            imageView=itemView.findViewById(R.id.ivImg);

            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(activity, Member_detailsActivity.class);
                    // The id is read at click time from the current adapter position, not captured
                    // at bind, so it follows the row's present contents.
                    intent.putExtra("Member_id",items.get(getAdapterPosition()).getId());
                    activity.startActivity(intent);

                }
            });
        }


    }

}
