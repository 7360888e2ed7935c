/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Account: registration, OTP (the code is printed to this console, as an SMS service would send
 * it), login, forgot password, the Facebook social login, and the user's own profile.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountApi {

    private static final SecureRandom random = new SecureRandom();
    /** The OTP codes sent and not yet used, by user id. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    static void register(BackendStub stub) {
        if (stub.seed.has("users"))
            for (JsonElement seeded : stub.seed.getAsJsonArray("users"))
                seedUser(stub, seeded.getAsJsonObject());

        stub.open("registration.php", (request, none) -> {
            JsonObject refusal = refuseNewAccount(stub, request);
            if (refusal != null)
                return refusal;
            JsonObject user = stub.createUser(BackendStub.str(request, "username"), BackendStub.str(request, "password"), BackendStub.str(request, "email"));
            copy(request, user, "first_name", "last_name", "mobile_number", "fcm_token", "promo_code");
            refer(stub, request, user);
            return withUser("Registered successfully", user);
        });

        stub.secured("sendotp.php", (request, user) -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(BackendStub.str(user, "id"), code);
            System.out.println("[sms to " + BackendStub.str(user, "mobile_number") + "] Your verification code is " + code);
            return BackendStub.reply("1", "A code was sent to your mobile number");
        });

        stub.secured("verifyotp.php", (request, user) -> {
            String code = BackendStub.str(request, "otp");
            if (code == null || !code.equals(codes.get(BackendStub.str(user, "id"))))
                return BackendStub.reply("0", "Wrong code, please try again");
            codes.remove(BackendStub.str(user, "id"));
            user.addProperty("otp_verify", "1");
            return BackendStub.reply("1", "Your mobile number is verified");
        });

        stub.open("login.php", (request, none) -> {
            String username = BackendStub.str(request, "username");
            JsonObject user = stub.userBy("username", username);
            if (user == null)
                user = stub.userBy("email", username);
            if (user == null || !BackendStub.str(user, "password").equals(BackendStub.str(request, "password")))
                return BackendStub.reply("0", "Wrong user name or password");
            copy(request, user, "fcm_token");
            return withUser("Logged in successfully", user);
        });

        stub.open("forgot_password.php", (request, none) -> {
            JsonObject user = stub.userBy("email", BackendStub.str(request, "email"));
            if (user == null)
                return BackendStub.reply("0", "No account has this e-mail");
            System.out.println("[mail to " + BackendStub.str(user, "email") + "] Your password is " + BackendStub.str(user, "password"));
            return BackendStub.reply("1", "Your password was sent to your e-mail");
        });

        stub.open("social_id_data_check.php", (request, none) ->
                stub.userBy("social_id", BackendStub.str(request, "social_id")) != null
                        ? BackendStub.reply("1", "Account found")
                        : BackendStub.reply("0", "New account"));

        stub.open("social_login.php", (request, none) -> {
            String socialId = BackendStub.str(request, "social_id");
            if (empty(socialId))
                return BackendStub.reply("0", "No social id");
            JsonObject user = stub.userBy("social_id", socialId);
            if (user != null) {
                copy(request, user, "fcm_token");
                return withUser("Logged in successfully", user);
            }
            JsonObject refusal = refuseNewAccount(stub, request);
            if (refusal != null)
                return refusal;
            user = stub.createUser(BackendStub.str(request, "username"), BackendStub.str(request, "password"), BackendStub.str(request, "email"));
            copy(request, user, "first_name", "last_name", "gender", "social_id", "social_image", "fcm_token", "promo_code");
            user.addProperty("user_image", BackendStub.str(request, "social_image"));
            refer(stub, request, user);
            // Facebook vouches for the person: no code to verify.
            user.addProperty("otp_verify", "1");
            return withUser("Registered successfully", user);
        });

        stub.secured("my_profile.php", (request, user) -> withUser("Profile", user));
    }

    /** The code last sent to this user and not yet used (what the user reads in the SMS). */
    public static String sentCode(String userId) {
        return codes.get(userId);
    }

    /** Why a new account can't be made from this request, or null when it can. */
    private static JsonObject refuseNewAccount(BackendStub stub, JsonObject request) {
        String username = BackendStub.str(request, "username");
        String email = BackendStub.str(request, "email");
        if (empty(username) || empty(email) || empty(BackendStub.str(request, "password")))
            return BackendStub.reply("0", "Please fill in user name, e-mail and password");
        if (stub.userBy("username", username) != null)
            return BackendStub.reply("0", "This user name is taken");
        if (stub.userBy("email", email) != null)
            return BackendStub.reply("0", "This e-mail is already registered");
        return null;
    }

    /**
     * A promo code names the referrer: the referral is counted, and each of the first max_referral
     * referrals credits the settings' referral_amount to the referrer's referral balance.
     */
    private static void refer(BackendStub stub, JsonObject request, JsonObject user) {
        JsonObject referrer = stub.userBy("referral_code", BackendStub.str(request, "promo_code"));
        if (referrer == null || referrer == user)
            return;
        user.addProperty("referred_by", BackendStub.str(referrer, "id"));
        int count = (int) BackendStub.num(referrer, "referrals_count") + 1;
        referrer.addProperty("referrals_count", String.valueOf(count));
        double amount = BackendStub.num(stub.settings(), "referral_amount");
        if (count <= BackendStub.num(stub.settings(), "max_referral")) {
            referrer.addProperty("referral_balance", BackendStub.money(BackendStub.num(referrer, "referral_balance") + amount));
            WalletApi.record(stub, referrer, "Referral bonus", amount, 0);
        }
    }

    private static void seedUser(BackendStub stub, JsonObject seeded) {
        JsonObject user = stub.createUser(BackendStub.str(seeded, "username"), BackendStub.str(seeded, "password"), BackendStub.str(seeded, "email"));
        for (Map.Entry<String, JsonElement> field : seeded.entrySet())
            user.add(field.getKey(), field.getValue());
    }

    private static JsonObject withUser(String message, JsonObject user) {
        JsonObject reply = BackendStub.reply("1", message);
        reply.add("data", user.deepCopy());
        return reply;
    }

    private static void copy(JsonObject request, JsonObject user, String... keys) {
        for (String key : keys) {
            String value = BackendStub.str(request, key);
            if (value != null)
                user.addProperty(key, value);
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
