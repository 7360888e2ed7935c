/*
 * Shows the squad members held in the static GameModeActivity.squadMembers list. onCreateView
 * inflates the layout and onViewCreated calls setupViews, which attaches a ClanMemberAdapter when
 * the list has members and shows the no-member text otherwise. The adapter and the text view are
 * static, so they hold the views of the latest instance.
 */
package com.melrolor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.R;
import com.melrolor.activity.GameModeActivity;
import com.melrolor.adapters.ClanMemberAdapter;
import com.melrolor.views.CustomPoppinsTextView;

public class SquadFragment extends android.support.v4.app.Fragment {
    private RecyclerView squadList;
    public static ClanMemberAdapter squadAdapter;
    public static CustomPoppinsTextView noMemberText;

    private void setupViews(View view){
        squadList = view.findViewById(R.id.rvSqurd);
        noMemberText = view.findViewById(R.id.tvNoMember);
        squadList.setHasFixedSize(false);
        squadList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null list and an empty one are handled alike: the no-member text shows and the list is
        // hidden. With members the list keeps the visibility from the layout, as it is not changed
        // here.
        if(GameModeActivity.squadMembers != null) {
            if(GameModeActivity.squadMembers.size() > 0) {
                squadAdapter = new ClanMemberAdapter(getActivity(), GameModeActivity.squadMembers);
                squadList.setAdapter(squadAdapter);
                noMemberText.setVisibility(View.GONE);
            } else {
                noMemberText.setVisibility(View.VISIBLE);
                squadList.setVisibility(View.GONE);
            }
        } else {
            noMemberText.setVisibility(View.VISIBLE);
            squadList.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_squrd_fragmt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

}
