/*
 * Shows notification records in a RecyclerView, one row per record. onCreateViewHolder hands off
 * to inflateHolder, which inflates the row layout and caches its three text views in a
 * NotificationHolder. onBindViewHolder casts the holder back and passes it to bindNotification,
 * which fills it from the list entry at that position. The constructor stores the caller's list
 * reference rather than copying it.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolor.R;
import com.melrolor.ws.models.All_Notifications;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * The empty-list initializer is always replaced by the constructor argument, so the argument
     * must be non-null because getItemCount calls size() on it.
     */
    private ArrayList<All_Notifications.DataBean> notifications = new ArrayList<>();

    public NotificationsAdapter(Activity activity, ArrayList<All_Notifications.DataBean> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotification((NotificationHolder) holder, position);
    }

    public void bindNotification(NotificationHolder holder, int position) {
        holder.timeText.setText(notifications.get(position).getNotification_time());
        holder.titleText.setText(notifications.get(position).getNotification_message());
        // The row number is 1-based, so position 0 displays "1" and position 4 displays "5".
        holder.positionText.setText(String.valueOf(position + 1));
    }

    public NotificationHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_all_notifications, parent, false);
        return new NotificationHolder(view);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {

        private TextView positionText, titleText, timeText;

        public NotificationHolder(View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.tvPos);
            titleText = itemView.findViewById(R.id.tvTitle);
            timeText = itemView.findViewById(R.id.tvTime);
        }
    }
}
