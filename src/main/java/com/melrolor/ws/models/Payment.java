/*
 * Reads a deposit reply whose new balance sits one level down in DataBean as text, so callers go
 * through getData() and parse the string before using it as a number.
 */
package com.melrolor.ws.models;

/**
 * Reply of deposit.php: the wallet balance after the deposit.
 */
public class Payment {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wallet_balance;

        public String getWallet_balance() {
            return wallet_balance;
        }
    }
}
