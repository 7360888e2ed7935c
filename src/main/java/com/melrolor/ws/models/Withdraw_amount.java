/*
 * Holds the withdrawal history reply: status, message and a list of DataBean rows, each with time,
 * method, amount, rejection reason and a status code, all text read through getters only.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of withdraw_history_user.php: the user's withdrawals.
 */
public class Withdraw_amount {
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
        private String withdraw_datetime;
        private String withdraw_method;
        private String amount;
        private String rejection_reason;
        /**
         * "0" rejected, "1" accepted, "2" pending.
         */
        private String withdraw_status;

        public String getWithdraw_datetime() {
            return withdraw_datetime;
        }

        public String getWithdraw_method() {
            return withdraw_method;
        }

        public String getAmount() {
            return amount;
        }

        public String getRejection_reason() {
            return rejection_reason;
        }

        /**
         * The code is a String, so compare it with "1".equals(...); a value such as "01" or " 1"
         * matches none of the three listed codes.
         */
        public String getWithdraw_status() {
            return withdraw_status;
        }
    }
}
