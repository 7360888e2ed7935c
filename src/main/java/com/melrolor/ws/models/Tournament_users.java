/*
 * Holds a tournament entries reply: a status, a message and a list of entry records. Each DataBean
 * is one entry with user, game, fee, kill and prize details, and may carry a team_data list of
 * TeamDataBean members. TeamDataBean has the same fields as DataBean except team_data, so nesting
 * is one level deep. Every value is a String and every accessor only reads or replaces a field.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

public class Tournament_users {
    /**
     * Text status, unlike the int status in Setting_data.
     */
    private String status;

    /**
     * Independent of status; either may be null.
     */
    private String message;

    /**
     * Declared as ArrayList rather than List; null until set, and duplicate rows are not filtered.
     */
    private ArrayList<DataBean> data;

    /**
     * Returns the held list itself, so changes through it change this model.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces the reference; an earlier list is not cleared or merged.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One entry row; its team fields sit beside the team_data list.
     */
    public static class DataBean {
        /**
         * Row id kept apart from user_id and tournament_id; nothing here ties them together.
         */
        private String id;

        private String user_id;

        private String tournament_id;

        /**
         * Fee and entry time are raw text; no parsing or format check happens here.
         */
        private String entry_fee;

        private String entry_datetime;

        /**
         * Account name and the two game names are separate fields; any may be null.
         */
        private String username;


        private String game_username;

        private String game_steam_username;

        /**
         * Kill count as text, so empty or non-numeric values pass through unchanged.
         */
        private String user_kills;

        /**
         * Prize and rank as text; no ordering by rank happens here.
         */
        private String win_prize;

        private String winner_rank;

        /**
         * Winner and counted flags are Strings, not booleans; nothing keeps is_winner and
         * winner_rank consistent.
         */
        private String is_winner;

        private String is_game_counted;

        /**
         * Members of this entry's team; null when absent, and its elements cannot nest further.
         */
        private ArrayList<TeamDataBean> team_data;

        /**
         * Team id and name also appear on each TeamDataBean; nothing keeps the copies equal.
         */
        private String team_id;
        private String team_name;
        /**
         * Tournament winnings, kills prize and win_prize are three separate texts; no total is
         * computed here.
         */
        private String tournament_winning;
        private String kills_prize;


        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTournament_id() {
            return tournament_id;
        }

        public String getEntry_fee() {
            return entry_fee;
        }

        public String getEntry_datetime() {
            return entry_datetime;
        }

        /**
         * Returns null if the name was never set.
         */
        public String getUsername() {
            return username;
        }


        public String getGame_username() {
            return game_username;
        }

        public String getGame_steam_username() {
            return game_steam_username;
        }


        public String getUser_kills() {
            return user_kills;
        }

        public String getWin_prize() {
            return win_prize;
        }

        public String getWinner_rank() {
            return winner_rank;
        }

        public String getIs_winner() {
            return is_winner;
        }

        /**
         * Returns the raw flag text; callers must compare strings.
         */
        public String getIs_game_counted() {
            return is_game_counted;
        }

        /**
         * Returns the nested list itself, not a copy.
         */
        public ArrayList<TeamDataBean> getTeam_data() {
            return team_data;
        }

        public String getTeam_id() {
            return team_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getTournament_winning() {
            return tournament_winning;
        }

        public String getKills_prize() {
            return kills_prize;
        }

        /**
         * Setters below only store values; none validates, trims or converts input.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setTournament_id(String tournament_id) {
            this.tournament_id = tournament_id;
        }

        public void setEntry_fee(String entry_fee) {
            this.entry_fee = entry_fee;
        }

        public void setEntry_datetime(String entry_datetime) {
            this.entry_datetime = entry_datetime;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setGame_username(String game_username) {
            this.game_username = game_username;
        }

        public void setGame_steam_username(String game_steam_username) {
            this.game_steam_username = game_steam_username;
        }

        public void setUser_kills(String user_kills) {
            this.user_kills = user_kills;
        }

        public void setWin_prize(String win_prize) {
            this.win_prize = win_prize;
        }

        public void setWinner_rank(String winner_rank) {
            this.winner_rank = winner_rank;
        }

        public void setIs_winner(String is_winner) {
            this.is_winner = is_winner;
        }

        public void setIs_game_counted(String is_game_counted) {
            this.is_game_counted = is_game_counted;
        }

        /**
         * Replaces the team list reference.
         */
        public void setTeam_data(ArrayList<TeamDataBean> team_data) {
            this.team_data = team_data;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public void setTournament_winning(String tournament_winning) {
            this.tournament_winning = tournament_winning;
        }

        public void setKills_prize(String kills_prize) {
            this.kills_prize = kills_prize;
        }

        /**
         * Team member row: DataBean's fields without team_data, ordered with the team fields after
         * tournament_id.
         */
        public static class TeamDataBean {
            private String id;

            private String user_id;

            private String tournament_id;

            /**
             * Same team id and name the parent entry may hold; stored independently.
             */
            private String team_id;
            private String team_name;

            private String tournament_winning;

            private String entry_fee;

            private String entry_datetime;

            private String username;


            private String game_username;

            private String game_steam_username;

            private String user_kills;

            private String win_prize;

            private String winner_rank;

            /**
             * Flag kept as text, as in DataBean.
             */
            private String is_winner;

            private String is_game_counted;

            /**
             * Separate from win_prize and tournament_winning; no sum is kept.
             */
            private String kills_prize;


            /**
             * Getters and setters here mirror DataBean's, each reading or storing one field with
             * no checks.
             */
            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getTournament_id() {
                return tournament_id;
            }

            public String getTeam_id() {
                return team_id;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getTournament_winning() {
                return tournament_winning;
            }

            public String getEntry_fee() {
                return entry_fee;
            }

            public String getEntry_datetime() {
                return entry_datetime;
            }

            public String getUsername() {
                return username;
            }


            public String getGame_username() {
                return game_username;
            }

            public String getGame_steam_username() {
                return game_steam_username;
            }


            /**
             * Kill count returned as raw text.
             */
            public String getUser_kills() {
                return user_kills;
            }

            public String getWin_prize() {
                return win_prize;
            }

            public String getWinner_rank() {
                return winner_rank;
            }

            public String getIs_winner() {
                return is_winner;
            }

            public String getIs_game_counted() {
                return is_game_counted;
            }

            public String getKills_prize() {
                return kills_prize;
            }

            /**
             * Stores the id as given; it need not match the parent row's id.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setTournament_id(String tournament_id) {
                this.tournament_id = tournament_id;
            }

            /**
             * Team id is set per member; nothing forces it to equal the parent entry's team_id.
             */
            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public void setTeam_name(String team_name) {
                this.team_name = team_name;
            }

            public void setTournament_winning(String tournament_winning) {
                this.tournament_winning = tournament_winning;
            }

            public void setEntry_fee(String entry_fee) {
                this.entry_fee = entry_fee;
            }

            public void setEntry_datetime(String entry_datetime) {
                this.entry_datetime = entry_datetime;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setGame_username(String game_username) {
                this.game_username = game_username;
            }

            public void setGame_steam_username(String game_steam_username) {
                this.game_steam_username = game_steam_username;
            }

            public void setUser_kills(String user_kills) {
                this.user_kills = user_kills;
            }

            public void setWin_prize(String win_prize) {
                this.win_prize = win_prize;
            }

            public void setWinner_rank(String winner_rank) {
                this.winner_rank = winner_rank;
            }

            public void setIs_winner(String is_winner) {
                this.is_winner = is_winner;
            }

            public void setIs_game_counted(String is_game_counted) {
                this.is_game_counted = is_game_counted;
            }

            public void setKills_prize(String kills_prize) {
                this.kills_prize = kills_prize;
            }
        }
    }
}
