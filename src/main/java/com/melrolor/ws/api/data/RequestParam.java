/*
 * Key names for web service request parameters, kept as public static final strings so every call
 * site uses one spelling; only the string values reach the server.
 */
package com.melrolor.ws.api.data;

/**
 * Each field is a compile-time constant, so Java copies its value into the classes that use it;
 * changing a value means rebuilding those classes too.
 */
public class RequestParam {
    /**
     * Field names and keys often differ, as here with bearer_token and with ANDRO_ID mapping to
     * id, so match server fields by the string, not the name.
     */
    public static final String TOKEN = "bearer_token";
    public static final String ANDRO_ID = "id";
    public static final String SOCIAL_ID = "social_id";
    public static final String PASSWORD = "password";
    public static final String GENDER = "gender";
    public static final String DOB = "dob";
    public static final String EMAIL = "email";
    public static final String LAST_NAME = "last_name";
    public static final String FIRST_NAME = "first_name";
    public static final String USERNAME = "username";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String OTP = "otp";
    public static final String CATEGORY_ID = "category_id";
    public static final String GAME_ID = "game_id";
    public static final String STATUS = "status";
    public static final String GAME_STEAM_USERNAME = "game_steam_username";
    /**
     * GAME_USERNAME and GAME_USER_NAME are two distinct keys, game_username and game_user_name,
     * and cannot stand in for each other.
     */
    public static final String GAME_USERNAME = "game_username";
    public static final String GAME_USER_NAME = "game_user_name";
    public static final String GAME_AKHADA_USER_NAME = "game_akhada_user_name";
    public static final String RESPONDER_USERNAME = "responder_username";
    /**
     * The field says USERNAME but the key ends in user_name, following GAME_USER_NAME rather than
     * GAME_USERNAME.
     */
    public static final String RESPONDER_GAME_USERNAME = "responder_game_user_name";
    public static final String USER_ID = "user_id";
    public static final String RESPONDER_USER_ID = "responder_user_id";
    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String SOCIAL_IMAGE = "social_image";
    public static final String USER_IMAGE = "user_image";
    public static final String SALUTATION = "salutation";
    public static final String KYC_PROOF = "kyc_proof";
    public static final String KYC_ADDRESS = "kyc_address";
    public static final String COINS_TO_REDEEM = "coins_to_redeem";
    /**
     * COINS and COINS_TO_REDEEM are separate keys; this class fixes only key names, not the format
     * of their values.
     */
    public static final String COINS = "coins";
    public static final String TOURNAMENT_ID = "tournament_id";
    public static final String TEAM_NAME = "team_name";
    public static final String AMOUNT = "amount";
    public static final String STEAM_TEXT_REQUIRED = "steam_text_required";
    public static final String COUNTRY = "country";
    public static final String BANK_AC_NO = "bank_ac_no";
    public static final String BANK_AC_NAME = "bank_ac_name";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_BRANCH = "bank_branch";
    public static final String BANK_IFSC = "bank_ifsc";
    public static final String WITHDRAW_METHOD = "withdraw_method";
    /**
     * Here and at MEMBER_ID, CONTACT_NO and WITHDRAW the key departs from the field name:
     * paytm_number, member_user_id, contact_number and withdrawal.
     */
    public static final String PAYTM_MOBILE_NO = "paytm_number";
    public static final String PAYU_MONEY_NUMBER = "payumoney_number";
    public static final String JOINING_MEMBER_DATA = "joining_member_data";
    public static final String MEMBER_ID = "member_user_id";
    public static final String CONTACT_NO = "contact_number";
    public static final String WITHDRAW = "withdrawal";
    public static final String PAYMENT_GATEWAY = "payment_gateway";
    public static final String PROMO_CODE = "promo_code";
    public static final String TOURNAMENT_TYPE_ID = "tournament_type_id";
    public static final String PAYMENT_DATETIME = "payment_datetime";
    public static final String IS_ACCEPTED = "is_accepted";
    public static final String KYC_IMAGE = "kyc_image";
    public static final String REQUESTED_USER_ID = "requested_user_id";
    public static final String IMG = "img";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String DATA = "data";
}
