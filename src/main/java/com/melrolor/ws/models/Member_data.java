/*
 * Carries one member's profile reply: a status, a message and a DataBean with names, country,
 * match counts, winnings, level and two image values, every value kept as a String.
 */
package com.melrolor.ws.models;

/**
 * Reply of member_user_detail.php: another member's profile and match counts.
 */
public class Member_data {
    private String status;
    /**
     * message has no getter here, so of the three top-level fields only status and data can be
     * read from outside.
     */
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Counts and amounts stay text, so a caller must parse matches_played or total_winnings before
     * any arithmetic, and Integer.parseInt on a null or blank value throws NumberFormatException.
     */
    public static class DataBean {
        private String first_name;
        private String last_name;
        private String username;
        private String country;
        private String matches_played;
        private String matches_won;
        private String total_winnings;
        private String user_level;
        private String social_image;
        private String user_image;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        /**
         * username, country, matches_won and social_image have setters but no getter, so what is
         * stored in them can't be read back through this class.
         */
        public void setUsername(String username) {
            this.username = username;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMatches_played() {
            return matches_played;
        }

        public void setMatches_played(String matches_played) {
            this.matches_played = matches_played;
        }

        public void setMatches_won(String matches_won) {
            this.matches_won = matches_won;
        }

        public String getTotal_winnings() {
            return total_winnings;
        }

        public void setTotal_winnings(String total_winnings) {
            this.total_winnings = total_winnings;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public void setSocial_image(String social_image) {
            this.social_image = social_image;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }
    }
}
