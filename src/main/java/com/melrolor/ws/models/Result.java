/*
 * Holds a reply that carries a list of entries rather than a single record: a status and message
 * string plus an ArrayList of the nested DataBean. Each DataBean holds one entry's fields, such as
 * match_title, entry_fee, room_id, is_joined and the game and platform ids. All values are Strings
 * with no parsing or checks. getData returns null until setData has been called, so callers must
 * guard before iterating, and an empty list and a null list are distinct states here.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

public class Result {
    /**
     * Declared as the concrete ArrayList, so setData accepts only an ArrayList and not another
     * List implementation.
     */
    private ArrayList<DataBean> data;
    private String message;
    private String status;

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
     * Stores the given list reference without copying it, so adding or removing entries on that
     * list afterwards changes what getData returns.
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
     * Distinct from the DataBean types of the other model classes despite the shared name. Refer
     * to it as Result.DataBean where several are imported.
     */
    public static class DataBean {
        private String per_kill;
        private String gamename;
        private String map;
        private String gameplatform;
        /**
         * Several fields are declared in one statement here and below. Each is still a separate
         * private String with its own getter and setter.
         */
        private String description, win_prize;
        private String match_title;
        private String tournament_prize;
        private String updated_by;
        /**
         * Limits, counts and fees such as player_limit, joined_users and entry_fee are Strings.
         * Compared as text, "10" sorts before "9", so parse them before any numeric comparison or
         * arithmetic.
         */
        private String player_limit;
        private String isActive;
        private String match_datetime;
        private String joined_users;
        private String entry_fee;
        private String room_id;
        private String password;
        private String id, game_id, game_platform_id, tournament_type_id;
        private String version;
        private String streaming_link;
        private String updated_at;
        private String match_image;
        /**
         * is_joined is a String flag, not a boolean. Nothing here restricts its values, so callers
         * must compare text and handle null.
         */
        private String is_joined, tournamenttype, steam_text_required;

        /**
         * Accessor names repeat the field names exactly, underscores included. Their order differs
         * from the declarations, which has no effect.
         */
        public String getIs_joined() {
            return is_joined;
        }

        public void setIs_joined(String is_joined) {
            this.is_joined = is_joined;
        }

        public String getPer_kill() {
            return per_kill;
        }

        public void setPer_kill(String per_kill) {
            this.per_kill = per_kill;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getMap() {
            return map;
        }

        public void setMap(String map) {
            this.map = map;
        }

        public String getGameplatform() {
            return gameplatform;
        }

        public void setGameplatform(String gameplatform) {
            this.gameplatform = gameplatform;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getWin_prize() {
            return win_prize;
        }

        public void setWin_prize(String win_prize) {
            this.win_prize = win_prize;
        }

        public String getMatch_title() {
            return match_title;
        }

        public void setMatch_title(String match_title) {
            this.match_title = match_title;
        }

        public String getTournament_prize() {
            return tournament_prize;
        }

        public void setTournament_prize(String tournament_prize) {
            this.tournament_prize = tournament_prize;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public String getPlayer_limit() {
            return player_limit;
        }

        public void setPlayer_limit(String player_limit) {
            this.player_limit = player_limit;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getMatch_datetime() {
            return match_datetime;
        }

        public void setMatch_datetime(String match_datetime) {
            this.match_datetime = match_datetime;
        }

        public String getJoined_users() {
            return joined_users;
        }

        public void setJoined_users(String joined_users) {
            this.joined_users = joined_users;
        }

        public String getEntry_fee() {
            return entry_fee;
        }

        public void setEntry_fee(String entry_fee) {
            this.entry_fee = entry_fee;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getStreaming_link() {
            return streaming_link;
        }

        public void setStreaming_link(String streaming_link) {
            this.streaming_link = streaming_link;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getMatch_image() {
            return match_image;
        }

        public void setMatch_image(String match_image) {
            this.match_image = match_image;
        }

        /**
         * The getter and setter spell steam_text_required exactly as the field does, so any
         * name-based binding uses that spelling.
         */
        public String getSteam_text_required() {
            return steam_text_required;
        }

        public void setSteam_text_required(String steam_text_required) {
            this.steam_text_required = steam_text_required;
        }

        public String getTournamenttype() {
            return tournamenttype;
        }

        public void setTournamenttype(String tournamenttype) {
            this.tournamenttype = tournamenttype;
        }

        /**
         * The ids game_platform_id, tournament_type_id and game_id sit alongside the text fields
         * gameplatform and tournamenttype. Nothing here keeps an id and its matching text
         * consistent.
         */
        public String getGame_platform_id() {
            return game_platform_id;
        }

        public void setGame_platform_id(String game_platform_id) {
            this.game_platform_id = game_platform_id;
        }

        public String getTournament_type_id() {
            return tournament_type_id;
        }

        public void setTournament_type_id(String tournament_type_id) {
            this.tournament_type_id = tournament_type_id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }
    }
}
