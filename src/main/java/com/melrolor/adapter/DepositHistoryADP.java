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
    ArrayList<Deposit_amount.DataBean> Transaction_history;


    public DepositHistoryADP(Activity activity, ArrayList<Deposit_amount.DataBean> Transaction_history) {
        this.activity = activity;
        this.Transaction_history = Transaction_history;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contactView = inflater.inflate(R.layout.item_diposit_history, viewGroup, false);
        DepositHistoryADP.MyViewHolder viewHolder = new DepositHistoryADP.MyViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Deposit_amount.DataBean move = Transaction_history.get(i);

        final String   strDateTimeBoj = move.getUpdated_at();
        final String inputPattern  = "yyyy-MM-dd HH:mm:ss";
        final String op_date = "dd-MM-yyyy";
        final String op_time= "h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat_date = new SimpleDateFormat(op_date);
        SimpleDateFormat outputFormat_time = new SimpleDateFormat(op_time);
        Date date = null;
        String str = null;
        String str2 = null;
        try {
             date = inputFormat.parse(strDateTimeBoj);
             str = outputFormat_date.format(date);
             str2 = outputFormat_time.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        myViewHolder.tvDate.setText(str != null ? str+"\n"+str2 : strDateTimeBoj);
        myViewHolder.tvMethod.setText(move.getPayment_gateway());
        myViewHolder.tvAmount.setText(move.getAmount());
        myViewHolder.tvTrasnsactionId.setText(move.getTransaction_id());
    }

    @Override
    public int getItemCount() {
        return Transaction_history.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llMain;
        private CustomPoppinsTextView tvDate,tvMethod,tvAmount,tvTrasnsactionId;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            tvDate = (CustomPoppinsTextView) itemView.findViewById(R.id.tvDate);
            tvMethod = (CustomPoppinsTextView) itemView.findViewById(R.id.tvMethod);
            tvAmount = (CustomPoppinsTextView) itemView.findViewById(R.id.tvAmount);
            tvTrasnsactionId = (CustomPoppinsTextView) itemView.findViewById(R.id.tvTrasnsactionId);
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }
}
