/*
 * Uses one shape for tournament lists and plain status replies: status and message sit at the top,
 * and data is a list of DataBean rows, each a flat set of string getters with no setters. Nothing
 * here parses or checks a value, so number conversion and null checks fall to the code that reads
 * a row.
 */
package com.melrolor.ws.models;

import java.util.ArrayList;

/**
 * Reply of the tournament lists (upcoming, ongoing) and of plain status replies (join, delete
 * member): status, message and the tournaments in data.
 */
public class Tournaments {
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

    /** One tournament; every value is text as the server sends it. */
    public static class DataBean {
        /**
         * id and game_id are text ids; compare them with equals, not ==, since two equal strings
         * can be different objects.
         */
        private String id, game_id, match_title, match_datetime, match_image, map, version;
        /**
         * Prizes, fees and counts are text: with player_limit "100" and joined_users "37",
         * Integer.parseInt on each and subtracting gives 63, and a null or blank value throws
         * NumberFormatException there.
         */
        private String win_prize, per_kill, entry_fee, joined_users, player_limit;
        /**
         * is_joined, isActive and gameplatform are flag or code strings; nothing here turns them
         * into booleans, so any test on them compares text.
         */
        private String tournament_type_id, tournament_prize, is_joined, isActive, gameplatform;
        private String description, steam_text_required, room_id, password, streaming_link;

        public String getId() {
            return id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getMatch_title() {
            return match_title;
        }

        public String getMatch_datetime() {
            return match_datetime;
        }

        public String getMatch_image() {
            return match_image;
        }

        public String getMap() {
            return map;
        }

        public String getVersion() {
            return version;
        }

        public String getWin_prize() {
            return win_prize;
        }

        public String getPer_kill() {
            return per_kill;
        }

        public String getEntry_fee() {
            return entry_fee;
        }

        public String getJoined_users() {
            return joined_users;
        }

        public String getPlayer_limit() {
            return player_limit;
        }

        public String getTournament_type_id() {
            return tournament_type_id;
        }

        public String getTournament_prize() {
            return tournament_prize;
        }

        public String getIs_joined() {
            return is_joined;
        }

        public String getIsActive() {
            return isActive;
        }

        public String getGameplatform() {
            return gameplatform;
        }

        public String getDescription() {
            return description;
        }

        public String getSteam_text_required() {
            return steam_text_required;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getPassword() {
            return password;
        }

        public String getStreaming_link() {
            return streaming_link;
        }
    }
}
