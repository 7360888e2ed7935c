/*
 * Reads a withdrawal reply that, unlike the wrapped replies, has no data object: both new balances
 * sit at the top level as strings next to status and message.
 */
package com.melrolor.ws.models;

/**
 * Reply of withdrawal.php: the balances after the withdrawal.
 */
public class Withdraw {
    private String status;
    private String message;
    private String new_wallet_balance;
    private String new_wining_amount;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNew_wallet_balance() {
        return new_wallet_balance;
    }

    public String getNew_wining_amount() {
        return new_wining_amount;
    }
}
