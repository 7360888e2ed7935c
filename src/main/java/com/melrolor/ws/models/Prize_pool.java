/*
 * Holds one tournament's prize table as a status, a message and a list of DataBean slots, each
 * pairing a slot_size with a slot_prize; both are text and must be parsed before any sum.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/** Reply of tournament_prize_pool.php: the prize slots of one tournament. */
public class Prize_pool {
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
        private String slot_size, slot_prize;

        public String getSlot_size() {
            return slot_size;
        }

        public String getSlot_prize() {
            return slot_prize;
        }
    }
}
