/*
 * Shows the clan-mode members from GameModeActivity.userGameClan in a vertical RecyclerView, or a
 * no-member message when that list is null or empty. The list is read only once, when the view is
 * created. The adapter and the message view are held in static fields, so every instance shares
 * them and they refer to whichever view was built last.
 */
package com.melrolor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.activity.GameModeActivity;
import com.melrolor.adapter.GameModeADP;
import com.melrolor.views.CustomPoppinsTextView;

public class ClanFragmt extends Fragment {
    private RecyclerView rvClan;
    /**
     * This is assigned only when the clan list has entries, so after a null or empty list it still
     * refers to the adapter from an earlier view, if there was one.
     */
    public static GameModeADP adp;
    public static CustomPoppinsTextView tvNoMember;


    /**
     * The view is inflated with attachToRoot false because the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_clan_fragmt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views are bound and filled before super.onViewCreated runs.
        setUpControls(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpControls(View view) {
        rvClan = view.findViewById(R.id.rvClan);
        tvNoMember = view.findViewById(R.id.tvNoMember);

        // With false, the RecyclerView may change its own size when its content changes.
        rvClan.setHasFixedSize(false);
        rvClan.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Null and empty lists take the same path; for example, an empty list hides rvClan, shows
        // tvNoMember and creates no adapter.
        if (GameModeActivity.userGameClan != null) {
            if (GameModeActivity.userGameClan.size() > 0) {
                adp = new GameModeADP(getActivity(), GameModeActivity.userGameClan);
                rvClan.setAdapter(adp);

                // rvClan's visibility is not set in this branch, so it shows only if the layout
                // leaves it visible.
                tvNoMember.setVisibility(View.GONE);
            } else {
                tvNoMember.setVisibility(View.VISIBLE);
                rvClan.setVisibility(View.GONE);
            }
        } else {
            tvNoMember.setVisibility(View.VISIBLE);
            rvClan.setVisibility(View.GONE);
        }

    }
}
