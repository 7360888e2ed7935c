package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of transaction_history_user.php: every credit and debit of the user's wallet.
 */
public class Transaction_history {
    private String status;
    private String message;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String transaction_datetime;
        private String transaction_method;
        /**
         * "0.00" when the row is a debit.
         */
        private String credit;
        /**
         * "0.00" when the row is a credit.
         */
        private String debit;

        public String getTransaction_datetime() {
            return transaction_datetime;
        }

        public String getTransaction_method() {
            return transaction_method;
        }

        public String getCredit() {
            return credit;
        }

        public String getDebit() {
            return debit;
        }
    }
}
