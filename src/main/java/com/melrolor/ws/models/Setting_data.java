/*
 * Holds an app settings reply: an int status, a message and one nested DataBean of settings. Apart
 * from spin_win_count, every setting is a String, so readers parse amounts, limits and flags
 * themselves. Fields not filled stay null, or 0 for the two ints, and no accessor checks or
 * converts anything.
 */
package com.melrolor.ws.models;

public class Setting_data {
    /**
     * Int here, while the other reply models keep status as text; 0 when never set.
     */
    private int status;
    private String message;
    /**
     * One settings object, not a list; null until set.
     */
    private DataBean data;

    /**
     * Flat record of settings; each accessor just reads or replaces one field.
     */
    public static class DataBean {
        private String id;
        /**
         * Version kept as text; no comparison logic lives here.
         */
        private String app_version;
        private String news;
        private String news_secound;
        /**
         * Bonus amounts are text; zero, empty and null are all possible and are not told apart
         * here.
         */
        private String signup_bonus;
        private String deposit_bonus;
        /**
         * Withdraw bounds as text; nothing checks that the minimum is at most the maximum.
         */
        private String withdraw_min;
        private String withdraw_max;
        /**
         * Match and referral caps as text; no numeric range is enforced.
         */
        private String free_match;
        private String max_match;
        private String max_referral;
        /**
         * Mail values are stored verbatim, with no format check.
         */
        private String support_mail;
        private String welcome_mail;
        /**
         * Welcome and game-won mail values are likewise stored as given.
         */
        private String game_won_mail;
        /**
         * Banner image value stored as given; no URL or path check.
         */
        private String banner_image;
        private String referral_amount;
        /**
         * Kept as text rather than a boolean, so any value, including null, can reach the caller.
         */
        private String maintenance;
        private String warning_message;
        /**
         * Text, like the other amounts.
         */
        private String bonus_value;
        /**
         * Coin value and redeem limit stay text; this class does no coin-to-money math with them.
         */
        private String ga_coin_value;
        private String ga_coin_redeem_limit;
        private String banner_text;
        /**
         * A String, not a boolean; this class does not read it as a flag.
         */
        private String is_live_banner;
        private String game_message;
        /**
         * Only int in the record: missing input leaves 0, so a real zero and an absent value look
         * the same.
         */
        private int spin_win_count;
        /**
         * Text value with no flag conversion.
         */
        private String important_update;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getNews() {
            return news;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public String getNews_secound() {
            return news_secound;
        }

        public void setNews_secound(String news_secound) {
            this.news_secound = news_secound;
        }

        public String getSignup_bonus() {
            return signup_bonus;
        }

        public void setSignup_bonus(String signup_bonus) {
            this.signup_bonus = signup_bonus;
        }

        public String getDeposit_bonus() {
            return deposit_bonus;
        }

        public void setDeposit_bonus(String deposit_bonus) {
            this.deposit_bonus = deposit_bonus;
        }

        public String getWithdraw_min() {
            return withdraw_min;
        }

        public void setWithdraw_min(String withdraw_min) {
            this.withdraw_min = withdraw_min;
        }

        public String getWithdraw_max() {
            return withdraw_max;
        }

        public void setWithdraw_max(String withdraw_max) {
            this.withdraw_max = withdraw_max;
        }

        public String getFree_match() {
            return free_match;
        }

        public void setFree_match(String free_match) {
            this.free_match = free_match;
        }

        public String getMax_match() {
            return max_match;
        }

        public void setMax_match(String max_match) {
            this.max_match = max_match;
        }

        public String getMax_referral() {
            return max_referral;
        }

        public void setMax_referral(String max_referral) {
            this.max_referral = max_referral;
        }

        public String getSupport_mail() {
            return support_mail;
        }

        public void setSupport_mail(String support_mail) {
            this.support_mail = support_mail;
        }

        public String getWelcome_mail() {
            return welcome_mail;
        }

        public void setWelcome_mail(String welcome_mail) {
            this.welcome_mail = welcome_mail;
        }

        public String getGame_won_mail() {
            return game_won_mail;
        }

        public void setGame_won_mail(String game_won_mail) {
            this.game_won_mail = game_won_mail;


        }

        public String getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(String banner_image) {
            this.banner_image = banner_image;
        }

        public String getReferral_amount() {
            return referral_amount;
        }

        public void setReferral_amount(String referral_amount) {
            this.referral_amount = referral_amount;
        }

        public String getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(String maintenance) {
            this.maintenance = maintenance;
        }

        public String getWarning_message() {
            return warning_message;
        }

        public void setWarning_message(String warning_message) {
            this.warning_message = warning_message;
        }

        public String getBonus_value() {
            return bonus_value;
        }

        public void setBonus_value(String bonus_value) {
            this.bonus_value = bonus_value;
        }

        public String getGa_coin_value() {
            return ga_coin_value;
        }

        public void setGa_coin_value(String ga_coin_value) {
            this.ga_coin_value = ga_coin_value;
        }

        public String getGa_coin_redeem_limit() {
            return ga_coin_redeem_limit;
        }

        public void setGa_coin_redeem_limit(String ga_coin_redeem_limit) {
            this.ga_coin_redeem_limit = ga_coin_redeem_limit;
        }

        public String getBanner_text() {
            return banner_text;
        }

        public void setBanner_text(String banner_text) {
            this.banner_text = banner_text;
        }

        public String getIs_live_banner() {
            return is_live_banner;
        }

        public void setIs_live_banner(String is_live_banner) {
            this.is_live_banner = is_live_banner;
        }

        public String getGame_message() {
            return game_message;
        }

        public void setGame_message(String game_message) {
            this.game_message = game_message;
        }

        /**
         * Returns the primitive directly, never null.
         */
        public int getSpin_win_count() {
            return spin_win_count;
        }

        public void setSpin_win_count(int spin_win_count) {
            this.spin_win_count = spin_win_count;
        }

        public String getImportant_update() {
            return important_update;
        }

        public void setImportant_update(String important_update) {
            this.important_update = important_update;
        }
    }

    /**
     * Returns 0 both for an unset status and a real 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null; every setting is reached through this DataBean, so check before use.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole settings object; fields are not merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

}
