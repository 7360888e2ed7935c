/*
 * Status and message of one reply, returned as plain text with no parsing.
 */
package com.melrolor.ws.models;

/**
 * Reply of add_user_game_mode_data.php.
 */
public class Add_user {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
