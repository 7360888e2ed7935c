/*
 * Lists deposit records one per row, showing when each was last updated, its payment gateway, its
 * amount and its transaction id. Each bind reformats the server timestamp into a date line and a
 * 12-hour time line. If the timestamp does not match the expected pattern, the raw string is shown
 * instead. The other fields are shown unchanged.
 */
package com.melrolor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class DepositHistoryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    ArrayList<Deposit_amount.DataBean> deposits;

    public DepositHistoryAdapter(Activity activity, ArrayList<Deposit_amount.DataBean> deposits) {
        this.activity = activity;
        this.deposits=deposits;
    }

    @Override
    public int getItemCount() {
        return deposits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createDepositHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindDepositHolder((DepositHolder) viewHolder, position);
    }

    public void bindDepositHolder(DepositHolder holder, int position) {


        Deposit_amount.DataBean deposit= deposits.get(position);
        String dateTime=deposit.getUpdated_at();
        // The input must follow "yyyy-MM-dd HH:mm:ss". A time of 13:05:00 comes out of the time
        // format as "1:05 PM", with the AM/PM marker in the device's default locale. New
        // formatters are built on every bind, so no formatter is shared between rows.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormatDate = new SimpleDateFormat("dd-MM-yyyy");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormatTime = new SimpleDateFormat("h:mm a");
        // Both stay null if parsing fails, and the date cell then shows the server's text as is.
        String outputDateStr = null;
        String outputTimeStr = null;
        try {
            // parse reads from the start of the string and ignores trailing characters, so extra
            // text after the seconds still parses. A string that fails earlier throws
            // ParseException.
            Date date= inputFormat.parse(dateTime);
             outputDateStr = outputFormatDate.format(date);
            outputTimeStr = outputFormatTime.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Date and time share the cell on two lines. Checking the date string alone is enough
        // because both are set together.
        holder.dateText.setText(outputDateStr != null ? outputDateStr+"\n"+outputTimeStr : dateTime);
        holder.methodText.setText(deposit.getPayment_gateway());
        holder.amountText.setText(deposit.getAmount());
        holder.transactionText.setText(deposit.getTransaction_id());
    }

    public DepositHolder createDepositHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_diposit_history, parent, false);
        return new DepositHolder(view);
    }




    public class DepositHolder extends RecyclerView.ViewHolder {

        private CustomPoppinsTextView dateText;
        private CustomPoppinsTextView methodText, amountText;

        private CustomPoppinsTextView transactionText;
        private LinearLayout container;

        public DepositHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.llMain);
            dateText=itemView.findViewById(R.id.tvDate);
            methodText=itemView.findViewById(R.id.tvMethod);
            amountText=itemView.findViewById(R.id.tvAmount);
            transactionText=itemView.findViewById(R.id.tvTrasnsactionId);

            container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        }


    }

}
