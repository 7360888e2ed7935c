/*
 * Binds withdrawal records to rows of a list. onCreateViewHolder and onBindViewHolder delegate to
 * inflateHolder and bindData, and each holder looks up its row's views once when the row is
 * inflated. bindData splits the record's timestamp into a date line and a time line, copies method
 * and amount, and sets a coloured status label, showing the reason row only for rejected records.
 * The list is kept as passed, not copied, so the item count follows changes to it.
 */
package com.melrolor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Withdraw_amount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.WithdrawHolder> {

    private Activity activity;
    ArrayList<Withdraw_amount.DataBean> items;

    public WithdrawHistoryAdapter(Activity activity, ArrayList<Withdraw_amount.DataBean> items) {
        // Keeps the caller's list; changes to it show only after the adapter is notified or
        // rebuilt.
        this.activity = activity;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WithdrawHistoryAdapter.WithdrawHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(WithdrawHistoryAdapter.WithdrawHolder holder, int position) {
        bindData(holder, position);
    }

    public class WithdrawHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private LinearLayout reasonLayout;
        private CustomPoppinsTextView dateText, methodText, amountText, statusText, reasonText;

        public WithdrawHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            dateText = itemView.findViewById(R.id.tvDate);
            methodText = itemView.findViewById(R.id.tvMethod);
            amountText = itemView.findViewById(R.id.tvAmount);
            statusText = itemView.findViewById(R.id.tvStatus);
            reasonText = itemView.findViewById(R.id.tvRejectionReason);
            reasonLayout = itemView.findViewById(R.id.llRejectionReason);
        }
    }

    public void bindData(WithdrawHistoryAdapter.WithdrawHolder holder, int position) {
        Withdraw_amount.DataBean item = items.get(position);
        String fromDateString = item.getWithdraw_datetime();

        //Date Format
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A timestamp in yyyy-MM-dd HH:mm:ss form becomes a dd-MM-yyyy line and an h:mm a line, so
        // a time of 14:07:00 gives 2:07 PM.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormatTime = new SimpleDateFormat("h:mm a");
        String formattedDate = null;
        // Both stay null when parsing fails, and string concatenation then shows "null" on both
        // lines of the date text.
        String formattedTime = null;
        try {
            Date date = inputFormat.parse(fromDateString);
            formattedDate = outputFormat.format(date);
            formattedTime = outputFormatTime.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.dateText.setText(formattedDate + "\n" + formattedTime);
        holder.methodText.setText(item.getWithdraw_method());
        holder.amountText.setText(item.getAmount());
        // The reason text is set on every row, and the visibility line below also runs on every
        // bind, so a recycled row never shows a previous item's reason.
        holder.reasonText.setText("Reason : " + item.getRejection_reason());
        // Status codes: 0 = rejected, 1 = accepted, 2 = pending; only a rejected row shows its reason
        holder.reasonLayout.setVisibility(item.getWithdraw_status().equals("0") ? View.VISIBLE : View.GONE);
        // Status text and colour are chosen by exact string match on the code.
        if (item.getWithdraw_status().equals("0")) {
            holder.statusText.setTextColor(Color.RED);
            holder.statusText.setText("Reject");
        } else if (item.getWithdraw_status().equals("1")) {
            holder.statusText.setTextColor(Color.GREEN);
            holder.statusText.setText("Accepted");
        } else if (item.getWithdraw_status().equals("2")) {
            holder.statusText.setTextColor(Color.WHITE);
            holder.statusText.setText("Pending");
        }
    }

    public WithdrawHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed so the
        // layout's parameters are applied.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_withdraw_history, parent, false);
        return new WithdrawHolder(v);
    }

}
