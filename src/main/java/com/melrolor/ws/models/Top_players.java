/*
 * Holds the ranking reply: status, message and an ordered list of DataBean rows, each with a first
 * name, a last name and a total_winnings string.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of top_players.php: the players ranked by their total winnings.
 */
public class Top_players {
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
     * Rows carry no id or rank field, so their order in data is the only ordering this class
     * keeps.
     */
    public static class DataBean {
        private String first_name;
        private String last_name;
        private String total_winnings;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getTotal_winnings() {
            return total_winnings;
        }
    }
}
