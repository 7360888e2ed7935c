/*
 * Displays the entries of GameModeActivity.userGameSquad in a vertical RecyclerView through
 * GameModeADP, or shows a no-member message instead when that list is null or empty. onCreateView
 * only inflates the layout, and onViewCreated then finds the views and picks which one to show.
 * The message view and the adapter live in static fields shared by every instance, so each newly
 * created view replaces them.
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

public class SqurdFragmt extends Fragment {
    private RecyclerView rvSqurd;
    public static CustomPoppinsTextView tvNoMember;
    public static GameModeADP adp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_squrd_fragmt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUpControls(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpControls(View view) {
        rvSqurd = view.findViewById(R.id.rvSqurd);
        tvNoMember = view.findViewById(R.id.tvNoMember);
        rvSqurd.setHasFixedSize(false);
        rvSqurd.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Null and empty lists take the same path, hiding the list and showing the message; adp is
        // only reassigned when members exist, so otherwise it keeps whatever an earlier view set.
        if (GameModeActivity.userGameSquad != null) {
            if (GameModeActivity.userGameSquad.size() > 0) {
                adp = new GameModeADP(getActivity(), GameModeActivity.userGameSquad);
                rvSqurd.setAdapter(adp);
                tvNoMember.setVisibility(View.GONE);
            } else {
                tvNoMember.setVisibility(View.VISIBLE);
                rvSqurd.setVisibility(View.GONE);
            }
        } else {
            tvNoMember.setVisibility(View.VISIBLE);
            rvSqurd.setVisibility(View.GONE);
        }
    }
}
