/*
 * A status plus one entry per mode id. Each entry lists only the names of the teams joined in that
 * mode.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of user_game_mode_teams.php: per mode (id), the teams the user has joined.
 */
public class Joined_teams {
    private String status;
    private ArrayList<DataBean> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private ArrayList<TeamsBean> teams;

        public String getId() {
            return id;
        }

        public ArrayList<TeamsBean> getTeams() {
            return teams;
        }

        /**
         * Holds only the team name, with no member details.
         */
        public static class TeamsBean {
            private String team_name;

            public String getTeam_name() {
                return team_name;
            }
        }
    }
}
