/*
 * Lists wallet transactions in a RecyclerView, showing each one's date and time, method and
 * amount. onBindViewHolder reformats the server timestamp from "yyyy-MM-dd HH:mm:ss" into a date
 * line and a 12-hour time line. It then colours and signs the amount from the credit and debit
 * strings. Amounts are compared as text against exactly "0.00", so the branch taken depends on
 * that spelling, not on numeric value.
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
import com.melrolor.ws.models.Transaction_history;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TransactionHistoryADP extends RecyclerView.Adapter<TransactionHistoryADP.MyViewHolder> {

    private Activity activity;
    ArrayList<Transaction_history.DataBean> transactionHistory;
    public TransactionHistoryADP(Activity activity, ArrayList<Transaction_history.DataBean> transactionHistory) {
        this.activity = activity;
        this.transactionHistory = transactionHistory;
    }

    @NonNull
    @Override
    public TransactionHistoryADP.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contactView = LayoutInflater.from(activity).inflate(R.layout.item_transaction_history, viewGroup, false);
        return new TransactionHistoryADP.MyViewHolder(contactView);
    }


    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryADP.MyViewHolder myViewHolder, int i) {
        final Transaction_history.DataBean transaction_history = transactionHistory.get(i);

        String strDateTimeBoj = transaction_history.getTransaction_datetime();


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
        // On a ParseException the trace is only printed and both strings stay null; a stored time
        // of 14:07:00 otherwise becomes "2:07 PM" on the second line.
        try {
            date = inputFormat.parse(strDateTimeBoj);
            formattedDate = outputFormat_date.format(date);
            formattedTime = outputFormat_time.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Concatenation renders null as "null", so an unparsable timestamp shows that text on both
        // lines.
        myViewHolder.tvDate.setText(formattedDate+"\n"+formattedTime);


        myViewHolder.tvMethod.setText(transaction_history.getTransaction_method());

        // With credit exactly "0.00", a non-zero debit is shown in red with a leading minus, for
        // example debit "50.00" shows "-50.00"; if debit is also "0.00" the amount shows "0" in
        // white, replacing the red set just above.
        if (transaction_history.getCredit().equals("0.00")){
            myViewHolder.tvAmount.setTextColor(Color.RED);

            if (!transaction_history.getDebit().equals("0.00")) {
                myViewHolder.tvAmount.setText("-" + transaction_history.getDebit());
            }
            else {
                myViewHolder.tvAmount.setTextColor(Color.WHITE);
                myViewHolder.tvAmount.setText("0");
            }
        }
        else{
            // A non-zero credit is shown in green only when the debit is "0.00". If both are
            // non-zero (or a zero is written other than "0.00"), the row shows credit less debit,
            // red when below zero.
            if (transaction_history.getDebit().equals("0.00")) {

                myViewHolder.tvAmount.setTextColor(Color.GREEN);

                if (!transaction_history.getCredit().equals("0.00")) {
                    // The credit text is shown as received, with no plus sign.
                    myViewHolder.tvAmount.setText(transaction_history.getCredit());
                }
                else {
                    myViewHolder.tvAmount.setText("0");
                }

            }
            else {
                // For example credit "100.00" and debit "30.00" give 70.0, shown green as "70.00".
                // Locale.US keeps the decimal separator a dot whatever the device locale. A
                // non-numeric string makes parseDouble throw NumberFormatException here.
                double net = Double.parseDouble(transaction_history.getCredit()) - Double.parseDouble(transaction_history.getDebit());
                myViewHolder.tvAmount.setTextColor(net < 0 ? Color.RED : net > 0 ? Color.GREEN : Color.WHITE);
                myViewHolder.tvAmount.setText(String.format(Locale.US, "%.2f", net));
            }
        }


    }

    @Override
    public int getItemCount() {
        return transactionHistory.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{



        private CustomPoppinsTextView tvDate,tvMethod,tvAmount;
        private ImageView ivImg;
        private LinearLayout llMain;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // llMain is the row's tap target, kept so a click listener can be attached to it.
            llMain = itemView.findViewById(R.id.llMain);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMethod = itemView.findViewById(R.id.tvMethod);
            tvAmount = itemView.findViewById(R.id.tvAmount);

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }


    }


}
