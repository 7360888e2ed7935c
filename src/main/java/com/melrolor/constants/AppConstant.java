/*
 * Central table of string constants: most are keys under which user, KYC, bank, wallet and
 * settings values are passed or stored, and a few are message text for display (no network,
 * generic failure, no free spots). Every value is a literal and nothing is computed, so code that
 * writes an entry and code that reads it back must use the same field for the keys to match.
 */
package com.melrolor.constants;

/**
 * Only static members are declared, so there is no per-instance state.
 */
public class AppConstant {

    //INTENT DATA
    public static String ANDRO_IS_USER_ALREADY_LOGGED_IN = "andro_is_user_already_logged_in";
    /**
     * Unlike the other keys, these two login-state keys are not final, so any code can reassign
     * them at runtime, and every later lookup then uses the new string.
     */
    public static String ANDRO_IS_USER_ALREADY_VERIFIED = "andro_is_user_already_VERIFIED";

    // OTP
    public static final String OTP_VERIFY = "otp_verify";

    //NO INTERNET ERROR

    public static final String NO_NET = "No Internet Connection! Please try again later...";
    /**
     * NO_NET and NO_DATA are message text to show the user rather than keys; MATCH_POS below is a
     * key again.
     */
    public static final String NO_DATA = "Something went wrong! Please try again";
    public static final String MATCH_POS = "match_pos";

    //USER DATA
    public static final String ANDRO_ID = "id";
    /**
     * The value, not the field name, is the key, and values keep their own spelling, such as
     * andro_referel_code for ANDRO_REFERAL_CODE. Changing a value therefore changes which entry is
     * read, even when the field name stays the same.
     */
    public static final String ANDRO_FIRST_NAME = "andro_firstname";
    public static final String ANDRO_LAST_NAME = "andro_lastname";
    public static final String ANDRO_GAMEID = "andro_game_id";
    public static final String ANDRO_USERNAME = "andro_username";
    public static final String ANDRO_MOBILE = "andro_mobile";
    public static final String ANDRO_SALUTATION = "andro_salutation";
    public static final String ANDRO_DOB = "andro_dob";
    public static final String ANDRO_GENDER = "andro_gender";
    public static final String ANDRO_EMAIL = "andro_email";
    public static final String ANDRO_USERIMAGE = "andro_userimage";
    public static final String ANDRO_PASSWORD = "andro_password";
    public static final String ANDRO_REFERREDBY = "andro_referredby";
    public static final String ANDRO_REFERAL_CODE = "andro_referel_code";
    public static final String ANDRO_TOTALWINNING = "andro_total_winnings";
    public static final String ANDRO_WalletBalance = "andro_walletbalance";
    public static final String ANDRO_COUNTRY = "andro_country";
    public static final String ANDRO_PROMOCODE = "andro_promocode";
    public static final String ANDRO_ISACTVIVE = "andro_isActive";
    public static final String ANDRO_MATCHPLAYED = "andro_matches_played";
    public static final String ANDRO_MATCHESWON = "andro_matches_won";
    /**
     * DAILY_SPIN_COUNT uses the same andro_ prefix in its value as the profile keys, even though
     * its field name lacks the prefix.
     */
    public static final String DAILY_SPIN_COUNT = "andro_daily_spin_count";
    public static final String ANDRO_USER_STATUS = "andro_user_status";
    public static final String ANDRO_SUSPESION_REASON = "andro_suspesion_reason";
    public static final String ANDRO_USERLEVEL = "andro_userlevel";
    public static final String ANDRO_USERDATA = "andro_userddata";
    public static final String ANDRO_SETTINGDATA = "andro_settingdata";

    //kyc
    public static final String ANDRO_REFERRED_COUNT = "andro_referrals_count";
    /**
     * ANDRO_BEARER_TOKEN and ANDRO_REFERRED_COUNT hold different strings (andro_referred_count
     * versus andro_referrals_count), so the two never address the same entry.
     */
    public static final String ANDRO_BEARER_TOKEN = "andro_referred_count";
    public static final String ANDRO_KYC_NAME = "andro_kyc_name";
    public static final String ANDRO_KYC_ADDRESS = "andro_kyc_add";
    public static final String ANDRO_KYC_PROOF = "andro_kyc_proof";
    public static final String ANDRO_KYC_IMAGE = "andro_kyc_image";
    public static final String ANDRO_KYC_DONE = "andro_kyc_done";

    //Bank
    public static final String ANDRO_BANK_NAME = "andro_bank_name";
    public static final String ANDRO_BANK_AC_NAME = "andro_bank_ac_name";
    public static final String ANDRO_BANK_AC_NUM = "andro_bank_ac_num";
    public static final String ANDRO_BANK_IFSC = "andro_bank_ifsc";
    public static final String ANDRO_BANK_BRANCH = "andro_bank_branch";

    //Wallet
    public static final String ANDRO_REFBAL = "andro_referance_bal";
    public static final String ANDRO_PAYTMNUM = "andro_paytmnum";
    public static final String ANDRO_PAYUMONEYNUM = "andro_payumoneynum";
    public static final String ANDRO_GACOINS = "andro_gacoins";
    public static final String ANDRO_UPDATEDDATA = "andro_updateddata";

    //REMEMBER
    public static final String IS_REMEMBERED = "IS_REMEMBERED";
    /**
     * NOTIFICTION_ALERT and DEVICE_TOKEN, like IS_REMEMBERED above, use their own upper-case field
     * names as values; SPIN_WIN_COUNT below uses a lower-case value instead.
     */
    public static final String NOTIFICTION_ALERT = "NOTIFICTION_ALERT";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String SPIN_WIN_COUNT = "spin_win_count";
    // Match ALERT
    public static final String NO_MORE_SPOT_AVAILBLE = "No more spots available to add member!";


}
