/*
 * Shows one create_clan row, holding a clan-name input, for each entry in clanNames. Binding
 * writes nothing into the row; it only logs the position and the list size. The inputs therefore
 * start empty, and the list sets only the row count.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsEditText;

import java.util.ArrayList;

public class CreateClanAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Only its size is read here.
     */
    ArrayList<String> clanNames;
    public CreateClanAdapter(Activity activity, ArrayList<String>clanNames) {
        this.activity = activity;
        this.clanNames=clanNames;
    }

    @Override
    public int getItemCount() {
        return clanNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
            return createClanHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindClanHolder((CreateClanHolder) viewHolder, position);
    }

    /**
     * Recycled rows keep whatever the user typed, since nothing here clears or sets the input.
     */
    public void bindClanHolder(final CreateClanHolder holder,int position) {

       Log.i("TAG", " CreateClanADP "+position+" clan_size "+clanNames.size());
    }

    public CreateClanHolder createClanHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.create_clan, parent, false);
        return new CreateClanHolder(view);
    }




    public class CreateClanHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsEditText clanNameInput;

        public CreateClanHolder(View itemView) {
            super(itemView);
          clanNameInput =itemView.findViewById(R.id.etClan);

        }


    }

}
