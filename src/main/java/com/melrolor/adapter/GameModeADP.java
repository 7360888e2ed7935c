/*
 * Shows the members of a game mode and lets the user open a member's details or remove a member.
 * Each row shows a team name, a member username and a request-status icon. Removal runs from the
 * row's delete icon to showRemoveUserDialog. On confirm it stores the row index in the `position`
 * field and calls callDeleteData, which posts JSON through VolleyService with this adapter as the
 * listener. onResponse then drops the row at `position` when the server replies with status "1".
 * Because `position` is one shared field, only the most recently confirmed removal is tracked when
 * a reply arrives.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melrolor.constants.AppConstant;
import com.melrolor.R;
import com.melrolor.VolleyService;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.utils.TinyDB;
import com.melrolor.utils.Utility;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.interfaces.VolleyResponseListener;
import com.melrolor.ws.models.Get_clan_user;
import com.melrolor.ws.models.Tournaments;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GameModeADP extends RecyclerView.Adapter<GameModeADP.MyViewHolder> implements VolleyResponseListener {
    /**
     * Besides being the request target, this constant is a case label in onResponse's switch,
     * which Java only allows for compile-time constants; it is how the delete reply is recognised
     * among replies.
     */
    private static final String URL_DELETE_MEMBER = "https://api.example/admin/services/api/delete_game_user_mode_member.php";

    private Activity activity;
    /**
     * The adapter keeps the caller's list object itself, not a copy, and removes entries from it
     * on a successful delete, so the caller sees the same shrinking list.
     */
    public ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> userGameData;
    TinyDB tinyDB;
    VolleyResponseListener volleyResponseListener;
    /**
     * Row index kept as text: the confirm button writes it, and onResponse parses it with
     * Integer.parseInt to pick the row to remove.
     */
    String position;

    public GameModeADP(Activity activity, ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> userGameDatas) {
        this.activity = activity;
        this.userGameData = userGameDatas;
        tinyDB = new TinyDB(activity);
        // Registers the adapter itself, so every reply to callDeleteData comes back to onResponse
        // below.
        volleyResponseListener = this;
    }

    /**
     * Builds the request body from the logged-in user's id and token read from TinyDB plus the
     * target member's game, tournament type and user ids. If a put fails, the exception is only
     * logged and whatever keys were already added are still sent. The request goes out only when
     * Utility.isConnected is true; otherwise the no-internet dialog appears and no loader is
     * shown.
     */
    private void callDeleteData(String game_id, String tournament_type_id, String member_user_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", tinyDB.getString("id"));
            jsonObject.put("bearer_token", tinyDB.getString("andro_referred_count"));
            jsonObject.put("game_id", game_id);
            jsonObject.put("tournament_type_id", tournament_type_id);
            jsonObject.put("member_user_id", member_user_id);

            Log.i(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: " + jsonObject.names());
        }
        if (Utility.isConnected(activity)) {
            // The loader shown here is dismissed at the top of onResponse, whether the call
            // succeeds or fails.
            Utility.showCustomLoader(activity);
            VolleyService.PostMethodWithJSON(URL_DELETE_MEMBER, Tournaments.class, jsonObject, volleyResponseListener);
        } else {
            Utility.showNoInternetDialog(activity);
        }
    }

    @Override
    public void onResponse(Object response, String url, boolean isSuccess, VolleyError error) {
        // Dismissed before any checks, so the loader also closes for replies that are not the
        // delete reply.
        Utility.dismissCustomLoader();
        Utility.printResponseLog(response, url, isSuccess, error, "delete_member_onResponse");
        boolean isDeleteReply = false;
        switch (url) {
            case URL_DELETE_MEMBER:
                isDeleteReply = true;
                break;
        }

        if (isDeleteReply) {
            if (isSuccess) {
                if (response instanceof Tournaments) {
                    // Status "1" means the delete went through: the row at the stored index is
                    // removed and the whole list is redrawn. For example, confirming removal on
                    // position "2" of 5 rows leaves 4, and the former row 3 becomes row 2.
                    if (((Tournaments) response).getStatus().equals("1")) {
                        Utility.showToast(activity, ((Tournaments) response).getMessage());
                        userGameData.remove(Integer.parseInt(position));
                        notifyDataSetChanged();
                    } else if (((Tournaments) response).getStatus().equals("404")) {
                        Utility.logout_user(activity, tinyDB, ((Tournaments) response).getMessage());
                    } else {
                        Utility.showToast(activity, ((Tournaments) response).getMessage());

                    }

                } else {
                    // Reached when the call succeeded but the body did not parse to Tournaments; a
                    // generic no-data toast is shown instead.
                    Utility.showToast(activity, AppConstant.NO_DATA);
                    Log.e("TAG", "onResponse: EL:1::");
                }
            } else {

                // On a failed call the server message is shown only when some response object came
                // back.
                if (response != null) {
                    Utility.showToast(activity, ((Tournaments) response).getMessage());
                }
                Log.e("TAG", "onResponse: EL:::");
            }
        }


    }

    /**
     * Reuses the no-internet dialog layout, relabelling and showing its second button as "Remove".
     * Nothing is sent until that button is tapped. Because the dialog is made non-cancelable, only
     * its two buttons close it.
     */
    public void showRemoveUserDialog(final Activity context, String title, String message, String game_id, String tournament_type_id, String member_user_id, String pos) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialoge);

        Button btnDismiss = dialog.findViewById(R.id.btnDismiss);
        CustomPoppinsTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        CustomPoppinsTextView tvText = dialog.findViewById(R.id.tvText);
        Button btnLogout = dialog.findViewById(R.id.btnLogout);

        btnLogout.setText("Remove");
        btnLogout.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvText.setText(message);

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the request starts so onResponse knows which row to drop once the
                // reply arrives.
                position = pos;
                callDeleteData(game_id, tournament_type_id, member_user_id);
                dialog.dismiss();

            }
        });
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show; requireNonNull throws
        // if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_gamemode, viewGroup, false);
        return new MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Get_clan_user.DataBean.UserGamesModeDataBean userGamesModeDataBean = userGameData.get(i);
        myViewHolder.tvId.setText(userGamesModeDataBean.getTeam_name());
        myViewHolder.tvName.setText(userGamesModeDataBean.getMember_username());
        // Only the exact text "1" counts as accepted (green check); any other value gets the red
        // clock.
        if (userGamesModeDataBean.getRequest_accepted().equals("1")) {
            myViewHolder.ivReqStatus.setImageResource(R.drawable.ic_checked);
            myViewHolder.ivReqStatus.setColorFilter(ContextCompat.getColor(activity, R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            myViewHolder.ivReqStatus.setImageResource(R.drawable.ic_clock);
            myViewHolder.ivReqStatus.setColorFilter(ContextCompat.getColor(activity, R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
        }


    }

    @Override
    public int getItemCount() {
        return userGameData.size();
    }

    /**
     * Click listeners are set once per holder and read getAdapterPosition at click time, so they
     * target the row the holder shows now, even after rows above it were removed.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {

        private CustomPoppinsTextView tvId;
        private CustomPoppinsTextView tvName;
        private ImageView ivReqStatus;
        private ImageView ivDeleteUser;
        private LinearLayout llMain;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llMain = itemView.findViewById(R.id.llMain);
            tvId = itemView.findViewById(R.id.tvId);
            tvName = itemView.findViewById(R.id.tvName);
            ivReqStatus = itemView.findViewById(R.id.ivReqStatus);
            ivDeleteUser = itemView.findViewById(R.id.ivDeleteUser);
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity,Member_detailsActivity.class);
                    // Passes the entry's member_user_id as the "Member_id" extra.
                    intent.putExtra("Member_id",userGameData.get(getAdapterPosition()).getMember_user_id());
                    activity.startActivity(intent);
                }
            });
            ivDeleteUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Get_clan_user.DataBean.UserGamesModeDataBean userGamesModeDataBean = userGameData.get(getAdapterPosition());
                    // Captures the member's ids and the current position as text; all of these are
                    // used only if the user confirms.
                    showRemoveUserDialog(activity, "Remove User!!","Are you sure you wants to remove the user..!?",userGamesModeDataBean.getGame_id() ,userGamesModeDataBean.getTournament_type_id(),userGamesModeDataBean.getMember_user_id(),String.valueOf(getAdapterPosition()));

                }
            });


        }
    }
}
