/*
 * Lists withdrawal requests in a RecyclerView with date and time, method, amount and a status
 * label. Binding reformats the server timestamp into a date line and a 12-hour time line, maps the
 * status code to a coloured label, and hides the rejection reason. A tap on the row, handled by
 * the listener set up in the holder, then reveals the reason for that withdrawal.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Withdraw_amount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WithdrawHistoryADP extends RecyclerView.Adapter<WithdrawHistoryADP.MyViewHolder> {

    private Activity activity;
    /**
     * Read both while binding and by the row click listener, which indexes it by
     * getAdapterPosition at tap time.
     */
    ArrayList<Withdraw_amount.DataBean> Withdraw_history;
    public WithdrawHistoryADP(Activity activity, ArrayList<Withdraw_amount.DataBean> withdrawHistory) {
        this.activity = activity;
        this.Withdraw_history = withdrawHistory;
    }

    @NonNull
    @Override
    public WithdrawHistoryADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_withdraw_history, viewGroup, false);
        return new WithdrawHistoryADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull WithdrawHistoryADP.MyViewHolder myViewHolder, int i) {
        final Withdraw_amount.DataBean withdrawal = Withdraw_history.get(i);

        String strDateTimeBoj = withdrawal.getWithdraw_datetime();


        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String op_date = "dd-MM-yyyy";
        String op_time = "h:mm a";
        // Fresh formatters are built on each bind without an explicit Locale, so the AM/PM marker
        // follows the device's default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat_date = new SimpleDateFormat(op_date);
        SimpleDateFormat outputFormat_time = new SimpleDateFormat(op_time);

        Date date = null;
        String formattedDate = null;
        String formattedTime = null;
        try {
            // On a ParseException the trace is only printed and both strings stay null, so the row
            // shows "null" on both lines; a stored time of 09:30:00 otherwise prints as "9:30 AM".
            date = inputFormat.parse(strDateTimeBoj);
            formattedDate = outputFormat_date.format(date);
            formattedTime = outputFormat_time.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        myViewHolder.tvDate.setText(formattedDate+"\n"+formattedTime);


        myViewHolder.tvMethod.setText(withdrawal.getWithdraw_method());
        // The amount is shown as the raw string, with no sign and no change of colour.
        myViewHolder.tvAmount.setText(withdrawal.getAmount());
        myViewHolder.tvRejectionReason.setVisibility(View.GONE);

        // Status codes map as "0" to red Reject, "1" to green Accepted and "2" to white Pending.
        // Any other code leaves tvStatus as it was, so a recycled row keeps the label and colour
        // it last showed.
        if (withdrawal.getWithdraw_status().equals("0")) {


            myViewHolder.tvStatus.setTextColor(Color.RED);
            myViewHolder.tvStatus.setText("Reject");
        }
        else if (withdrawal.getWithdraw_status().equals("1")) {
            myViewHolder.tvStatus.setTextColor(Color.GREEN);
            myViewHolder.tvStatus.setText("Accepted");
        }
        else if (withdrawal.getWithdraw_status().equals("2")) {
            myViewHolder.tvStatus.setTextColor(Color.WHITE);
            myViewHolder.tvStatus.setText("Pending");
        }


    }

    @Override
    public int getItemCount() {
        return Withdraw_history.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{



        private CustomPoppinsTextView tvDate,tvMethod,tvAmount,tvStatus,tvRejectionReason;
        private ImageView ivImg;
        private LinearLayout llMain;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // llMain is kept only so the click listener can be attached to the whole row.
            llMain = itemView.findViewById(R.id.llMain);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMethod = itemView.findViewById(R.id.tvMethod);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvRejectionReason = itemView.findViewById(R.id.tvRejectionReason);

            // Tapping a row shows its rejection reason only when one is present. onBindViewHolder
            // hides it, so a reused row shows no other withdrawal's reason.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item is looked up when the row is tapped, not captured at bind time, so
                    // the reason comes from whatever withdrawal the row shows now.
                    Withdraw_amount.DataBean withdrawal = Withdraw_history.get(getAdapterPosition());

                    // Only null counts as absent; an empty reason string still makes the view
                    // visible, with empty text.
                    if (withdrawal.getRejection_reason()!=null) {

                        tvRejectionReason.setVisibility(View.VISIBLE);
                        tvRejectionReason.setText(withdrawal.getRejection_reason());
                    }


                }
            });
        }


    }


}
