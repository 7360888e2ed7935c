/*
 * Holds the user's deposit history: a status, a message and a list of deposit rows.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of deposit_history_user.php: the user's deposits.
 */
public class Deposit_amount {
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

    /**
     * One deposit. The amount and the update time are text, so callers must parse them before
     * doing arithmetic or sorting.
     */
    public static class DataBean {
        private String updated_at;
        private String payment_gateway;
        private String amount;
        private String transaction_id;

        public String getUpdated_at() {
            return updated_at;
        }

        public String getPayment_gateway() {
            return payment_gateway;
        }

        public String getAmount() {
            return amount;
        }

        public String getTransaction_id() {
            return transaction_id;
        }
    }
}
