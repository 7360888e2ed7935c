/*
 * Lists wallet transactions in a RecyclerView, one row per entry of transactions.
 * onCreateViewHolder delegates to inflateViewHolder, which inflates one fixed layout.
 * onBindViewHolder delegates to bindTransaction, which writes the formatted date and time, the
 * method and a coloured amount into the holder's views.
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
import com.melrolor.ws.models.Transaction_history;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    /**
     * Read by position on each bind and for the row count. It is kept by reference, so changes to
     * the list appear once the adapter is notified.
     */
    ArrayList<Transaction_history.DataBean> transactions;
    private Activity activity;


    public TransactionHistoryAdapter(Activity activity, ArrayList<Transaction_history.DataBean> transactions) {
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {

        bindTransaction(holder, position);
    }

    /**
     * Fills a row from the transaction at this position. Every view is set on each bind.
     */
    public void bindTransaction(TransactionViewHolder holder, int position) {
        final Transaction_history.DataBean transaction = transactions.get(position);
        String dateString = transactions.get(position).getTransaction_datetime();
        String formattedDate = null;
        String formattedTime = null;
        // The stored string must match yyyy-MM-dd HH:mm:ss, and it is rewritten as a
        // day-month-year date plus a 12-hour time with an AM/PM marker. All three formats use the
        // device's default locale, which decides the AM/PM text.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        // On a ParseException both strings stay null, and the date view shows "null" on two lines,
        // because string concatenation turns null into "null".
        try {
            Date date = originalFormat.parse(dateString);
            formattedDate = dateFormat.format(date);
            formattedTime = timeFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.dateText.setText(formattedDate+"\n"+formattedTime);

        holder.methodText.setText(transactions.get(position).getTransaction_method());
        // Zero is recognised only as the exact string "0.00", so "0" or "0.0" counts as non-zero.
        // A debit is shown in red with a leading minus, and a row with both amounts "0.00" shows a
        // white 0. When both count as non-zero, the row shows credit less debit, red below zero.
        if (transaction.getCredit().equals("0.00")) {
            holder.amountText.setTextColor(Color.RED);
            if (!transaction.getDebit().equals("0.00")) {
                holder.amountText.setText("-"+transaction.getDebit());
            }else {
                holder.amountText.setTextColor(Color.WHITE);
                holder.amountText.setText("0");
            }
        }
        else if (transaction.getDebit().equals("0.00")) {
            holder.amountText.setTextColor(Color.GREEN);
            if (!transaction.getCredit().equals("0.00")) {
                holder.amountText.setText(transaction.getCredit());
            }else {
                holder.amountText.setText("0");
            }
        }
        else {
            // Reached only when neither amount is exactly "0.00". Credit "50.00" and debit "20.00"
            // give 30.0, shown green as "30.00". Credit "10" and debit "25.5" give -15.5, shown
            // red as "-15.50". A non-numeric amount throws NumberFormatException.
            double net = Double.parseDouble(transaction.getCredit()) - Double.parseDouble(transaction.getDebit());
            holder.amountText.setTextColor(net < 0 ? Color.RED : net > 0 ? Color.GREEN : Color.WHITE);
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            holder.amountText.setText(String.format(Locale.US, "%.2f", net));
        }
    }

    /**
     * viewType is not used; every row is inflated from item_transaction_history.
     */
    public TransactionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_transaction_history, parent, false);
        return new TransactionViewHolder(view);
    }

    /**
     * Holds the row's views; the date view gets the date and the time on two lines.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private CustomPoppinsTextView dateText, methodText, amountText;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            dateText = itemView.findViewById(R.id.tvDate);
            methodText = itemView.findViewById(R.id.tvMethod);
            amountText = itemView.findViewById(R.id.tvAmount);

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


}
