/*
 * Mirrors the clan screen but with its own layout and list id, reading the duo list once when the
 * view is created. The loaded or empty state stays as decided here until the view is rebuilt.
 */
package com.melrolor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.activity.GameModeActivity;
import com.melrolor.adapters.ClanMemberAdapter;
import com.melrolor.views.CustomPoppinsTextView;

/**
 * Lists GameModeActivity.duoMembers with the clan member adapter, or shows a no-member text when
 * that list is null or empty.
 */
public class DuoFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Static and shared with any other class, so a newer DuoFragment view replaces both
     * references.
     */
    public static ClanMemberAdapter adapter;
    public static CustomPoppinsTextView noMemberText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duo_fragmt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rvDuo);
        noMemberText = view.findViewById(R.id.tvNoMember);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The null check comes first, so a null list never reaches size(). One or more members
        // shows the list, and zero members hides it.
        if (GameModeActivity.duoMembers != null && GameModeActivity.duoMembers.size() > 0) {
            adapter = new ClanMemberAdapter(getActivity(), GameModeActivity.duoMembers);
            recyclerView.setAdapter(adapter);
            noMemberText.setVisibility(View.GONE);
        } else {
            noMemberText.setVisibility(View.VISIBLE);
            // Hiding the RecyclerView leaves only the no-member text visible; it has no adapter in
            // this branch.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
