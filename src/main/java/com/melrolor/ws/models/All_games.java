package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of all_games.php: the games to pick from. Also read as a plain status/message reply by
 * other screens.
 */
public class All_games {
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
        private String id;
        private String gamename;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }
    }
}
