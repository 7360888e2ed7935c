/*
 * Holds a reply whose data is a three-level tree: a list of DataBean entries, each with a category
 * name, an id and a list of GamesBean, each of which lists Tournaments rows for a user. A caller
 * walks getData, then getGames, then getTournaments. Any of those lists is null if it was never
 * set, so each level needs its own null check. Every leaf value is a String, and only Tournaments
 * overrides toString.
 */
package com.melrolor.ws.models;

import java.util.List;

public class Statistics {

    private String message;
    private String status;
    /**
     * Declared as List, so setData accepts any List implementation and keeps that reference
     * without copying.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top level of the tree. Its games list holds GamesBean objects.
     */
    public static class DataBean {
        private String category_name;
        private String id;
        private List<GamesBean> games;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<GamesBean> getGames() {
            return games;
        }

        public void setGames(List<GamesBean> games) {
            this.games = games;
        }

        /**
         * Declared inside DataBean but used as the element type of GamesBean.tournaments, so
         * outside code names it Statistics.DataBean.Tournaments.
         */
        public static class Tournaments {
            /**
             * is_winner is a String flag with no allowed values enforced, so compare it as text.
             */
            private String is_winner;
            /**
             * category_name, gamename and game_id repeat values also held by the enclosing
             * DataBean and GamesBean. Nothing here keeps the copies equal.
             */
            private String category_name;
            private String user_id;
            private String gamename;
            private String match_datetime;
            private String match_title;
            private String tournament_id;
            private String username;
            private String game_id;

            public String getIs_winner() {
                return is_winner;
            }

            public void setIs_winner(String is_winner) {
                this.is_winner = is_winner;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getMatch_datetime() {
                return match_datetime;
            }

            public void setMatch_datetime(String match_datetime) {
                this.match_datetime = match_datetime;
            }

            public String getMatch_title() {
                return match_title;
            }

            public void setMatch_title(String match_title) {
                this.match_title = match_title;
            }

            public String getTournament_id() {
                return tournament_id;
            }

            public void setTournament_id(String tournament_id) {
                this.tournament_id = tournament_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getGame_id() {
                return game_id;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            @Override
            public String toString() {
                // Concatenates every field in declaration order after the label ClassPojo. A null
                // field prints as the text null, for example is_winner = null.
                return "ClassPojo [is_winner = " + is_winner + ", category_name = " + category_name + ", user_id = " + user_id + ", gamename = " + gamename + ", match_datetime = " + match_datetime + ", match_title = " + match_title + ", tournament_id = " + tournament_id + ", username = " + username + ", game_id = " + game_id + "]";
            }
        }

        /**
         * Middle level of the tree. category_id is a plain String that nothing here compares with
         * the enclosing DataBean's id.
         */
        public static class GamesBean {
            private String gamename;
            private String category_id;
            private String id;
            private List<Tournaments> tournaments;

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the stored list itself, so changes to it alter this object. Returns null if
             * setTournaments was never called.
             */
            public List<Tournaments> getTournaments() {
                return tournaments;
            }

            public void setTournaments(List<Tournaments> tournaments) {
                this.tournaments = tournaments;
            }
        }
    }
}
