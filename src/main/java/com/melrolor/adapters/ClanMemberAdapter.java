/*
 * Lists a clan's members with their team name, their username and an icon showing whether their
 * request was accepted, and lets the current user remove members. Tapping a row opens
 * Member_detailsActivity for that member, and tapping the delete icon opens a confirmation dialog.
 * Confirming stores the row position in removePosition and then posts a delete request. The reply
 * comes back to this adapter through its own onCompleted. Only a reply with status "1" removes the
 * stored row from users and redraws the list, so removePosition must be set before the request
 * goes out and must still point at the same row when the reply arrives.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Get_clan_user;
import com.melrolor.ws.models.Tournaments;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ClanMemberAdapter extends RecyclerView.Adapter implements ResponseCallback {
    /**
     * This constant is both the request address and the switch label in onCompleted, which is how
     * a reply is matched to this request.
     */
    private static final String DELETE_MEMBER_URL = "https://backend.example/admin/services/api/delete_game_user_mode_member.php";

     /**
      * Public and shared with the caller; onCompleted removes entries from it directly.
      */
     public ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> users;
     private Activity activity;
     /**
      * Supplies the stored user id and token for requests, and is passed on when a "404" reply
      * logs the user out.
      */
     PrefsManager sessionManager;
    // Position of the member to remove once the server confirms
    String removePosition;
    /**
     * Always this adapter, set in the constructor, so ApiClient reports back to onCompleted here.
     */
    ResponseCallback listener;

    public ClanMemberAdapter(Activity activity, ArrayList<Get_clan_user.DataBean.UserGamesModeDataBean> users) {
        this.activity = activity;
        this.users = users;
        sessionManager=new PrefsManager(activity);
        listener=this;
    }

    /**
     * Builds a JSON body from the user id and token stored in PrefsManager, plus the game,
     * tournament type and member ids. If a JSONException occurs, the fields put so far are kept
     * and the request is still sent. With no network, only the no-internet dialog appears, nothing
     * is sent and the row stays. Otherwise a loader is shown until onCompleted dismisses it.
     */
    private void deleteMember(String gameId, String tournamentTypeId, String memberUserId) {
        JSONObject jsObjRequest = new JSONObject();
        try {
            jsObjRequest.put("user_id", sessionManager.getString("id"));
            jsObjRequest.put("bearer_token", sessionManager.getString("andro_referred_count"));
            jsObjRequest.put("game_id",gameId);
            jsObjRequest.put("tournament_type_id",tournamentTypeId);
            jsObjRequest.put("member_user_id",memberUserId);

            Log.i(VolleyLog.TAG, "callSettingData: member_user_id=" + memberUserId);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(VolleyLog.TAG, "callSettingData: member_user_id=" + memberUserId);
        }
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoader(activity);
            // The reply is parsed as a Tournaments object, whose status and message drive
            // onCompleted.
            ApiClient.request(DELETE_MEMBER_URL, Tournaments.class,
                    jsObjRequest, listener);

        } else {
            DialogHelper.showNoInternet(activity);
        }
    }
    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createMemberHolder(viewGroup,viewType);
    }

    /**
     * Reuses the no-internet dialog layout and turns its second button into "Remove". rowPosition
     * is the row position as a string. The dialog cannot be cancelled, so one of the two buttons
     * must close it.
     */
    public void showDeleteDialog(final Activity activity, String title, String msg, String gameId, String tournamentTypeId, String memberUserId, String rowPosition) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialoge);

        Button dismissButton = dialog.findViewById(R.id.btnDismiss);
        CustomPoppinsTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        CustomPoppinsTextView tvText = dialog.findViewById(R.id.tvText);
        Button removeButton = dialog.findViewById(R.id.btnLogout);
        removeButton.setText("Remove");
        removeButton.setVisibility(View.VISIBLE);

        tvTitle.setText(title);
        tvText.setText(msg);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before the request, because onCompleted reads it to know which
                // row to remove. A second confirmation before the first reply overwrites it.
                removePosition=rowPosition;
                deleteMember(gameId,tournamentTypeId,memberUserId);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the inflated layout visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) { bindMemberHolder((MemberHolder) viewHolder, position); }

    public void bindMemberHolder(MemberHolder holder,int position) {
        Get_clan_user.DataBean.UserGamesModeDataBean userGame=users.get(position);
        holder.teamNameText.setText(userGame.getTeam_name());
        holder.nameText.setText(userGame.getMember_username());
        // Only the exact string "1" counts as accepted and gets a green check; any other value
        // gets a red clock. Both branches set the tint, so a recycled holder never keeps the other
        // state's color.
        if (userGame.getRequest_accepted().equals("1")){
            holder.statusIcon.setImageResource(R.drawable.ic_checked);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(activity, R.color.green), PorterDuff.Mode.SRC_IN);
        }else{
            holder.statusIcon.setImageResource(R.drawable.ic_clock);
            holder.statusIcon.setColorFilter(ContextCompat.getColor(activity, R.color.red), PorterDuff.Mode.SRC_IN);
        }
    }

    public MemberHolder createMemberHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_gamemode, parent, false);
        return new MemberHolder(view);
    }


    @Override
    public void onCompleted(Object response, String url, boolean status, VolleyError error) {
        // The loader shown in deleteMember is dismissed first, whatever the outcome.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, status, error, "delete_member_onResponse");
        // Only the delete URL is handled. A reply for any other URL gets nothing beyond the loader
        // dismissal and logging.
        switch (url) {
            case DELETE_MEMBER_URL:
                if (status) {
                    if (response instanceof Tournaments) {
                        Tournaments data = (Tournaments) response;
                        // Status "1" drops the stored row. "404" logs the user out. Anything
                        // else only shows the server message.
                        if (data.getStatus().equals("1")) {
                            DialogHelper.showToast(activity,data.getMessage());
                            // removePosition is parsed back to an int index captured when the
                            // dialog opened, so the list must not change between confirmation and
                            // reply. notifyDataSetChanged redraws every row.
                            users.remove(Integer.parseInt(removePosition));
                            notifyDataSetChanged();
                        } else if (data.getStatus().equals("404")) {
                            DialogHelper.logoutUser(activity,sessionManager,data.getMessage());
                        } else {
                            DialogHelper.showToast(activity,data.getMessage());
                        }
                    }else {
                        Tournaments data = (Tournaments) response;
                        DialogHelper.showToast(activity,data.getMessage());
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                }
                else {
                    // On failure, a message is shown only when a response object came back;
                    // otherwise only the log line runs.
                    if (response!=null) {
                    Tournaments data = (Tournaments) response;
                    DialogHelper.showToast(activity,data.getMessage());
                }
                    Log.e("TAG", "onResponse: EL:::");
            }
             break;
        }
    }



    public class MemberHolder extends RecyclerView.ViewHolder {
        private CustomPoppinsTextView teamNameText, nameText;
        private ImageView statusIcon;
        private ImageView deleteButton;
        private LinearLayout container;

        public MemberHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.llMain);
            teamNameText = itemView.findViewById(R.id.tvId);
            nameText = itemView.findViewById(R.id.tvName);
            statusIcon=itemView.findViewById(R.id.ivReqStatus);
            deleteButton=itemView.findViewById(R.id.ivDeleteUser);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the member's user id under "Member_id". It is read at click time, so
                    // it matches the row currently shown.
                    Intent intent = new Intent(activity, Member_detailsActivity.class);
                    intent.putExtra("Member_id",users.get(getAdapterPosition()).getMember_user_id());
                    activity.startActivity(intent);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read once per tap. It serves both for this lookup and, as a
                    // string, as the row to remove later.
                    Get_clan_user.DataBean.UserGamesModeDataBean userGame=users.get(getAdapterPosition());
                    showDeleteDialog(activity,"Remove User!!","Are you sure you wants to remove the user..!?",userGame.getGame_id(),userGame.getTournament_type_id(),userGame.getMember_user_id(),String.valueOf(getAdapterPosition()));

                }
            });
        }
    }
}
