/*
 * Holds a login reply as plain Java values: a status and message string plus a nested DataBean
 * that carries one user's profile, counters, balances, bank and KYC details and tokens. Every
 * field is a String with no validation, parsing or defaults, so any field not set stays null.
 * Values go in through setters and come out through getters. Callers fill the outer object and its
 * DataBean separately, and getData returns null until setData has been called, so code reading
 * profile fields must check it first.
 */
package com.melrolor.ws.models;

public class Login {
    /**
     * Profile payload. setData replaces it wholesale rather than merging fields into the existing
     * one.
     */
    private DataBean data;
    private String message;
    /**
     * Status is kept as free text and nothing here maps it to a boolean or enum, so success checks
     * must compare strings and treat null as its own case.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the given reference as is, so later changes made through that DataBean's setters show
     * through getData. Passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested type, so it can be created without a Login instance. It shares its simple name
     * with the DataBean types in the other model classes, so code that uses several of them must
     * qualify it as Login.DataBean.
     */
    public static class DataBean {
        /**
         * Field names keep their underscores and the accessors repeat them, for example
         * getFirst_name and setFirst_name. Under bean naming the property is first_name, so
         * renaming a field or accessor changes the name that any name-based binder sees.
         */
        private String first_name;
        private String last_name;
        private String username;
        private String email;
        private String mobile_number;
        private String password;
        private String id;
        private String updated_at;
        /**
         * Counts and amounts such as this balance, matches_played and ga_coins are Strings, not
         * numbers. Callers must parse them, and a null or non-numeric value fails at
         * Integer.parseInt or new BigDecimal rather than here.
         */
        private String referral_balance;
        private String matches_played;
        private String ga_coins;
        private String total_winnings;
        private String matches_won;
        private String wallet_balance;
        /**
         * Only a getter exists for this field and none of the setters here writes it, so
         * getWining_amount stays null unless the field is filled without an accessor.
         */
        private String wining_amount;
        private String referral_code;
        private String bank_ac_name;
        private String bank_ac_no;
        private String bank_branch;
        private String bank_ifsc;
        private String bank_name;
        /**
         * Kept exactly as set. Nothing in this class adds, strips or checks any prefix or format.
         */
        private String bearer_token;
        private String country;
        private String dob;
        private String fcm_token;
        private String gender;
        /**
         * Unlike its neighbours this field is camel case, and getIsActive and setIsActive give the
         * bean property name isActive. Being a String rather than a primitive boolean, it can be
         * null.
         */
        private String isActive;
        private String kyc_address;
        private String kyc_done;
        private String kyc_image;
        private String kyc_name;
        private String kyc_proof;
        /**
         * otp_verify, kyc_done and similar flags are also Strings, and no set of allowed values is
         * enforced here, so compare them as text.
         */
        private String otp_verify;
        private String paytm_number;
        private String payumoney_number;
        private String promo_code;
        private String referrals_count;
        private String referred_by;
        private String salutation;
        private String social_id;
        private String social_image;
        private String suspension_reason;
        private String user_image;
        private String user_level;
        private String user_status;

        /**
         * Accessor order does not follow field order and has no effect. Each getter returns its
         * field and each setter overwrites it, null included.
         */
        public String getMatches_played() {
            return matches_played;
        }

        public void setMatches_played(String matches_played) {
            this.matches_played = matches_played;
        }

        public String getMatches_won() {
            return matches_won;
        }

        public void setMatches_won(String matches_won) {
            this.matches_won = matches_won;
        }

        public String getReferral_balance() {
            return referral_balance;
        }

        public void setReferral_balance(String referral_balance) {
            this.referral_balance = referral_balance;
        }

        public String getGa_coins() {
            return ga_coins;
        }

        public void setGa_coins(String ga_coins) {
            this.ga_coins = ga_coins;
        }

        public String getTotal_winnings() {
            return total_winnings;
        }

        public void setTotal_winnings(String total_winnings) {
            this.total_winnings = total_winnings;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        /**
         * Returns wining_amount, which no method in this class assigns.
         */
        public String getWining_amount() {
            return wining_amount;
        }

        /**
         * Pairs with getWallet_balance above. The two are split by getWining_amount, which has no
         * matching setter.
         */
        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        /**
         * Password is held as a plain String like every other field, and the getter returns it
         * unchanged.
         */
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

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getBank_ac_name() {
            return bank_ac_name;
        }

        public void setBank_ac_name(String bank_ac_name) {
            this.bank_ac_name = bank_ac_name;
        }

        public String getBank_ac_no() {
            return bank_ac_no;
        }

        public void setBank_ac_no(String bank_ac_no) {
            this.bank_ac_no = bank_ac_no;
        }

        public String getBank_branch() {
            return bank_branch;
        }

        public void setBank_branch(String bank_branch) {
            this.bank_branch = bank_branch;
        }

        public String getBank_ifsc() {
            return bank_ifsc;
        }

        public void setBank_ifsc(String bank_ifsc) {
            this.bank_ifsc = bank_ifsc;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBearer_token() {
            return bearer_token;
        }

        public void setBearer_token(String bearer_token) {
            this.bearer_token = bearer_token;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getFcm_token() {
            return fcm_token;
        }

        public void setFcm_token(String fcm_token) {
            this.fcm_token = fcm_token;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getKyc_address() {
            return kyc_address;
        }

        public void setKyc_address(String kyc_address) {
            this.kyc_address = kyc_address;
        }

        public String getKyc_done() {
            return kyc_done;
        }

        public void setKyc_done(String kyc_done) {
            this.kyc_done = kyc_done;
        }

        public String getKyc_image() {
            return kyc_image;
        }

        public void setKyc_image(String kyc_image) {
            this.kyc_image = kyc_image;
        }

        public String getKyc_name() {
            return kyc_name;
        }

        public void setKyc_name(String kyc_name) {
            this.kyc_name = kyc_name;
        }

        public String getKyc_proof() {
            return kyc_proof;
        }

        public void setKyc_proof(String kyc_proof) {
            this.kyc_proof = kyc_proof;
        }

        public String getOtp_verify() {
            return otp_verify;
        }

        public void setOtp_verify(String otp_verify) {
            this.otp_verify = otp_verify;
        }

        public String getPaytm_number() {
            return paytm_number;
        }

        public void setPaytm_number(String paytm_number) {
            this.paytm_number = paytm_number;
        }

        public String getPayumoney_number() {
            return payumoney_number;
        }

        public void setPayumoney_number(String payumoney_number) {
            this.payumoney_number = payumoney_number;
        }

        public String getPromo_code() {
            return promo_code;
        }

        public void setPromo_code(String promo_code) {
            this.promo_code = promo_code;
        }

        public String getReferrals_count() {
            return referrals_count;
        }

        public void setReferrals_count(String referrals_count) {
            this.referrals_count = referrals_count;
        }

        public String getReferred_by() {
            return referred_by;
        }

        public void setReferred_by(String referred_by) {
            this.referred_by = referred_by;
        }

        public String getSalutation() {
            return salutation;
        }

        public void setSalutation(String salutation) {
            this.salutation = salutation;
        }

        public String getSocial_id() {
            return social_id;
        }

        public void setSocial_id(String social_id) {
            this.social_id = social_id;
        }

        public String getSocial_image() {
            return social_image;
        }

        public void setSocial_image(String social_image) {
            this.social_image = social_image;
        }

        public String getSuspension_reason() {
            return suspension_reason;
        }

        public void setSuspension_reason(String suspension_reason) {
            this.suspension_reason = suspension_reason;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getUser_status() {
            return user_status;
        }

        /**
         * Last accessor of DataBean. Adding a field here means writing both of its accessors by
         * hand, and it does not add the field to Social_login.DataBean.
         */
        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }
    }
}
