/*
 * A status plus one entry per game mode. Each entry holds every member row of the user's team in
 * that mode. Unlike most replies here, it has no message field.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of get_user_game_mode_data.php: one entry per mode (id "1".."4"), each with the members of
 * the user's team in that mode.
 */
public class Get_clan_user {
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
        private ArrayList<UserGamesModeDataBean> user_games_mode_data;

        public String getId() {
            return id;
        }

        public ArrayList<UserGamesModeDataBean> getUser_games_mode_data() {
            return user_games_mode_data;
        }

        /**
         * One member row. The team name repeats on each row of the same team. request_accepted is
         * a text flag, so compare its string value. game_id and tournament_type_id tie the row to
         * a game and a mode.
         */
        public static class UserGamesModeDataBean {
            private String team_name;
            private String member_username;
            private String request_accepted;
            private String member_user_id;
            private String game_id;
            private String tournament_type_id;

            public String getTeam_name() {
                return team_name;
            }

            public String getMember_username() {
                return member_username;
            }

            public String getRequest_accepted() {
                return request_accepted;
            }

            public String getMember_user_id() {
                return member_user_id;
            }

            public String getGame_id() {
                return game_id;
            }

            public String getTournament_type_id() {
                return tournament_type_id;
            }
        }
    }
}
