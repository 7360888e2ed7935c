/*
 * Holds the server base address and the relative file names of its PHP endpoints for OTP, login,
 * tournaments, games, profile, wallet and settings requests. The base address comes once from the
 * melrolor.base_url system property, with a built-in fallback. Each endpoint constant is a bare
 * file name meant to follow that base.
 */
package com.melrolor.constants;

/**
 * Every member is static final, so the base address and the endpoint names are fixed once the
 * class has loaded.
 */
public class WebConstant {


    /**
     * This is evaluated once, when the class initializes, so setting melrolor.base_url afterwards
     * has no effect. The default ends with a slash, so joining it with LOGIN gives the api path
     * followed directly by login.php. An override needs the same trailing slash for plain joining
     * to give a valid path.
     */
    public static final String BASE_URL = System.getProperty("melrolor.base_url", "https://backend.example/admin/services/api/");

    /**
     * Endpoint values have no leading slash and are relative to BASE_URL.
     */
    public static final String SEND_OTP = "sendotp.php";
    public static final String VERIFY_OTP = "verifyotp.php";
    public static final String REGISTER = "registration.php";
    public static final String LOGIN = "login.php";
    public static final String SOCIAL_LOGIN = "social_login.php";
    public static final String FORGOT_PASSWORD = "forgot_password.php";
    public static final String CHANGE_PASSWORD = "change_password.php";
    /**
     * Field names and file names do not always match; for example TOURNAMENT_COMPLETE maps to
     * tournament_completed.php, so check the value before matching it against a server route.
     */
    public static final String TOURNAMENT_UPCOMMING = "tournament_upcoming.php";
    public static final String TOURNAMENT_ONGOING = "tournament_ongoing.php";
    public static final String TOURNAMENT_COMPLETE = "tournament_completed.php";
    public static final String TOURNAMENT_PRIZE_POOL = "tournament_prize_pool.php";
    public static final String TOURNAMENT_JOIN = "tournament_join.php";
    public static final String SELECTED_CATEGORY_GAMES = "selected_category_games.php";
    public static final String HALL_OF_SHAME = "hall_of_shame.php";
    public static final String ALL_GAMES = "all_games.php";
    public static final String ALL_CATEGORY_GAMES = "all_category.php";
    public static final String MY_STATISTICS = "my_statistics.php";
    public static final String TOP_PLAYERS = "top_players.php";
    public static final String SOCIAL_ID_DATA_CHECK = "social_id_data_check.php";
    public static final String TRANSACTION_HISTORY_USER = "transaction_history_user.php";
    public static final String MY_PROFILE = "my_profile.php";
    public static final String PROFILE_UPDATE = "my_profile_update.php";
    public static final String WITHDRAW = "withdrawal.php";
    public static final String TOURNAMENT_USER = "tournament_users.php";
    public static final String MEMBER_USER_DETAIL = "member_user_detail.php";
    public static final String UPLOAD_IMAGE = "upload_file.php";
    public static final String USER_GAME_MODE_JOIN_REQUEST_RESPONSE = "user_game_mode_join_request_response.php";
    public static final String USER_GAME_MODE_TEAMS = "user_game_mode_teams.php";
    public static final String GET_USER_GAME_MODE_DATA = "get_user_game_mode_data.php";
    public static final String ADD_USER_GAME_MODE_DATA = "add_user_game_mode_data.php";
    public static final String DELETE_GAME_USER_MODE_MEMBER = "delete_game_user_mode_member.php";

    public static final String SETTING = "setting.php";


    public static final String REDEEM_GA_COINS = "redeem_ga_coins.php";
    public static final String DEPOSIT = "deposit.php";
    /**
     * The field name is spelled differently from its value, deposit_history_user.php, and only the
     * value reaches the request path.
     */
    public static final String DIPOSIT_HISTORY_USER = "deposit_history_user.php";
    public static final String WITHDRAW_HISTORY_USER = "withdraw_history_user.php";
    public static final String SPIN_N_WIN = "spin_n_win.php";

}
