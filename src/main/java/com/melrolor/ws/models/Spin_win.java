/*
 * Holds a spin reply as three Strings: status, message and new_ga_coins_balance, each null until
 * its setter runs. The balance is text and must be parsed before arithmetic.
 */
package com.melrolor.ws.models;

public class Spin_win {
    private String status;
    private String message;
    private String new_ga_coins_balance;

    public String getMessage() {
        return message;
    }

    public String getNew_ga_coins_balance() {
        return new_ga_coins_balance;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNew_ga_coins_balance(String new_ga_coins_balance) {
        this.new_ga_coins_balance = new_ga_coins_balance;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
