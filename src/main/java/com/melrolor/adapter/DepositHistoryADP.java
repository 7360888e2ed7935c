/*
 * Lists deposit records, showing each one's date and time, payment gateway, amount and transaction
 * id. onBindViewHolder reformats the record's updated_at text from its stored timestamp pattern
 * into a date line and a time line. When parsing fails, it falls back to the raw text.
 */
package com.melrolor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrolor.R;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Deposit_amount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DepositHistoryADP extends RecyclerView.Adapter<DepositHistoryADP.MyViewHolder> {
    private Activity activity;
    ArrayList<Deposit_amount.DataBean> depositHistory;


    public DepositHistoryADP(Activity activity, ArrayList<Deposit_amount.DataBean> depositHistory) {
        this.activity = activity;
        this.depositHistory = depositHistory;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contactView = inflater.inflate(R.layout.item_diposit_history, viewGroup, false);
        return new DepositHistoryADP.MyViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Three formatters are created on each bind. The updated_at text must match inputPattern
        // exactly for the split date and time display to appear.
        Deposit_amount.DataBean deposit = depositHistory.get(i);

        final String   strDateTimeBoj = deposit.getUpdated_at();
        final String inputPattern  = "yyyy-MM-dd HH:mm:ss";
        final String op_date = "dd-MM-yyyy";
        // h:mm a gives a 12-hour clock, so a stored time of 13:05:00 shows as 1:05 PM.
        final String op_time= "h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat_date = new SimpleDateFormat(op_date);
        SimpleDateFormat outputFormat_time = new SimpleDateFormat(op_time);
        Date date = null;
        String formattedDate = null;
        String formattedTime = null;
        try {
             // On a ParseException, date, formattedDate and formattedTime all stay null; the
             // exception is only printed.
             date = inputFormat.parse(strDateTimeBoj);
             formattedDate = outputFormat_date.format(date);
             formattedTime = outputFormat_time.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parsed value shows as the date, a newline, then the time; otherwise the unparsed
        // updated_at string is shown as it is.
        myViewHolder.tvDate.setText(formattedDate != null ? formattedDate+"\n"+formattedTime : strDateTimeBoj);
        myViewHolder.tvMethod.setText(deposit.getPayment_gateway());
        myViewHolder.tvAmount.setText(deposit.getAmount());
        myViewHolder.tvTrasnsactionId.setText(deposit.getTransaction_id());
    }

    @Override
    public int getItemCount() {
        return depositHistory.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private CustomPoppinsTextView tvDate,tvMethod,tvAmount,tvTrasnsactionId;


        /**
         * Finds the four text views and the row container; the row's click listener does nothing.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMethod = itemView.findViewById(R.id.tvMethod);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvTrasnsactionId = itemView.findViewById(R.id.tvTrasnsactionId);
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }
}
