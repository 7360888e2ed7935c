/*
 * Mutable holder for a coin redeem reply: status, message, redeemed coins, converted money and the
 * new wallet and coin balances, each read and written through its own getter and setter.
 */
package com.melrolor.ws.models;

public class Redeem_ga_coins {

    private String status;
    /**
     * All amounts and balances are Strings; nothing here parses them or checks that they add up,
     * and unset fields stay null.
     */
    private String new_wallet_balance;
    private String new_ga_coins_balance;
    private String redeemed_coins;
    private String converted_money;
    /**
     * Separate from status; either may be set without the other.
     */
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNew_wallet_balance() {
        return new_wallet_balance;
    }

    public void setNew_wallet_balance(String new_wallet_balance) {
        this.new_wallet_balance = new_wallet_balance;
    }

    public String getNew_ga_coins_balance() {
        return new_ga_coins_balance;
    }

    public void setNew_ga_coins_balance(String new_ga_coins_balance) {
        this.new_ga_coins_balance = new_ga_coins_balance;
    }

    public String getRedeemed_coins() {
        return redeemed_coins;
    }

    public void setRedeemed_coins(String redeemed_coins) {
        this.redeemed_coins = redeemed_coins;
    }

    public String getConverted_money() {
        return converted_money;
    }

    public void setConverted_money(String converted_money) {
        this.converted_money = converted_money;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
