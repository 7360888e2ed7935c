/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Wallet: withdrawals, deposits, GA coin redemption, the three histories, and the Paytm checksum
 * file. Every withdrawal, deposit and transaction is kept in the seed's "wallet" lists, each row
 * with the user_id it belongs to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class WalletApi {

    static void register(BackendStub stub) {
        // Amount within the settings' withdraw_min / withdraw_max, taken from the winnings first,
        // then from the wallet; recorded as pending ("2") until an admin settles it.
        stub.secured("withdrawal.php", (request, user) -> {
            double amount = BackendStub.num(request, "amount");
            double min = BackendStub.num(stub.settings(), "withdraw_min");
            double max = BackendStub.num(stub.settings(), "withdraw_max");
            if (amount < min || amount > max)
                return BackendStub.reply("0", "Your min withdraw limit is " + BackendStub.str(stub.settings(), "withdraw_min") + " and max withdraw limit is " + BackendStub.str(stub.settings(), "withdraw_max"));
            double winning = BackendStub.num(user, "wining_amount");
            double wallet = BackendStub.num(user, "wallet_balance");
            if (amount > winning + wallet)
                return BackendStub.reply("0", "Insufficient balance");
            double fromWinning = Math.min(amount, winning);
            user.addProperty("wining_amount", BackendStub.money(winning - fromWinning));
            user.addProperty("wallet_balance", BackendStub.money(wallet - (amount - fromWinning)));
            JsonObject row = row(user, "withdraw_datetime");
            row.addProperty("withdraw_method", BackendStub.str(request, "withdraw_method"));
            row.addProperty("amount", BackendStub.money(amount));
            row.addProperty("rejection_reason", "");
            row.addProperty("withdraw_status", "2");
            list(stub, "withdrawals").add(row);
            record(stub, user, "Withdraw (" + BackendStub.str(request, "withdraw_method") + ")", 0, amount);
            JsonObject reply = BackendStub.reply("1", "Your withdraw request has been submitted");
            reply.addProperty("new_wallet_balance", BackendStub.str(user, "wallet_balance"));
            reply.addProperty("new_wining_amount", BackendStub.str(user, "wining_amount"));
            return reply;
        });

        // A payment the gateway reported as paid: credits the wallet.
        stub.secured("deposit.php", (request, user) -> {
            double amount = BackendStub.num(request, "amount");
            if (amount <= 0)
                return BackendStub.reply("0", "Invalid amount");
            user.addProperty("wallet_balance", BackendStub.money(BackendStub.num(user, "wallet_balance") + amount));
            JsonObject row = row(user, "updated_at");
            row.addProperty("payment_gateway", BackendStub.str(request, "payment_gateway"));
            row.addProperty("amount", BackendStub.money(amount));
            row.addProperty("transaction_id", BackendStub.str(request, "transaction_id"));
            list(stub, "deposits").add(row);
            record(stub, user, "Deposit (" + BackendStub.str(request, "payment_gateway") + ")", amount, 0);
            JsonObject data = new JsonObject();
            data.addProperty("wallet_balance", BackendStub.str(user, "wallet_balance"));
            JsonObject reply = BackendStub.reply("1", "Amount added to your wallet");
            reply.add("data", data);
            return reply;
        });

        // Coins to money as the GA coins screen shows it: ga_coin_value Rs = ga_coin_redeem_limit coins.
        stub.secured("redeem_ga_coins.php", (request, user) -> {
            long coins = Math.round(BackendStub.num(request, "coins_to_redeem"));
            double limit = BackendStub.num(stub.settings(), "ga_coin_redeem_limit");
            if (coins < limit)
                return BackendStub.reply("0", "Your minimum redeem limit is " + BackendStub.str(stub.settings(), "ga_coin_redeem_limit") + " Coins");
            long balance = Math.round(BackendStub.num(user, "ga_coins"));
            if (coins > balance)
                return BackendStub.reply("0", "You don't have enough GA coins");
            double money = coins * BackendStub.num(stub.settings(), "ga_coin_value") / limit;
            user.addProperty("ga_coins", String.valueOf(balance - coins));
            user.addProperty("wallet_balance", BackendStub.money(BackendStub.num(user, "wallet_balance") + money));
            record(stub, user, "GA coins redeemed", money, 0);
            JsonObject reply = BackendStub.reply("1", "You have redeemed " + coins + " coins for " + BackendStub.money(money));
            reply.addProperty("new_wallet_balance", BackendStub.str(user, "wallet_balance"));
            reply.addProperty("new_ga_coins_balance", BackendStub.str(user, "ga_coins"));
            reply.addProperty("redeemed_coins", String.valueOf(coins));
            reply.addProperty("converted_money", BackendStub.money(money));
            return reply;
        });

        stub.secured("withdraw_history_user.php", (request, user) -> history(stub, user, "withdrawals", "No withdrawals yet"));
        stub.secured("deposit_history_user.php", (request, user) -> history(stub, user, "deposits", "No deposits yet"));
        stub.secured("transaction_history_user.php", (request, user) -> history(stub, user, "transactions", "No transactions yet"));

        // Paytm's checksum file (a form post of the order's fields): SHA-256 over the fields in key
        // order and the merchant key.
        stub.open("generateChecksum.php", (request, user) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("checksumHash", digest("SHA-256", request, BackendStub.str(stub.seed.getAsJsonObject("wallet"), "paytm_merchant_key")));
            return reply;
        });

        // PayU's hash file: a form post of the payment's fields, answered with the hash as plain text.
        stub.open("new_hash.php", (request, user) -> new JsonPrimitive(
                digest("SHA-512", request, BackendStub.str(stub.seed.getAsJsonObject("wallet"), "payu_salt"))));
    }

    /**
     * Records one credit or debit of the user's wallet in the transaction history; other areas'
     * files call it too (a tournament join's entry fee is a debit).
     */
    public static void record(BackendStub stub, JsonObject user, String method, double credit, double debit) {
        JsonObject row = row(user, "transaction_datetime");
        row.addProperty("transaction_method", method);
        row.addProperty("credit", BackendStub.money(credit));
        row.addProperty("debit", BackendStub.money(debit));
        list(stub, "transactions").add(row);
    }

    private static JsonObject row(JsonObject user, String timeKey) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", BackendStub.str(user, "id"));
        row.addProperty(timeKey, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return row;
    }

    private static JsonArray list(BackendStub stub, String name) {
        return stub.seed.getAsJsonObject("wallet").getAsJsonArray(name);
    }

    /** The user's rows, newest first; status "0" and the message when there are none. */
    private static JsonObject history(BackendStub stub, JsonObject user, String name, String none) {
        JsonArray data = new JsonArray();
        for (JsonElement row : list(stub, name))
            if (BackendStub.str(user, "id").equals(BackendStub.str(row.getAsJsonObject(), "user_id")))
                data.add(row);
        if (data.size() == 0)
            return BackendStub.reply("0", none);
        JsonArray newestFirst = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--)
            newestFirst.add(data.get(i));
        JsonObject reply = BackendStub.reply("1", "History");
        reply.add("data", newestFirst);
        return reply;
    }

    /** A hash over the posted fields in key order and the merchant's secret. */
    private static String digest(String algorithm, JsonObject fields, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : new TreeMap<>(fields.asMap()).entrySet())
            text.append(field.getKey()).append('=').append(field.getValue().getAsString()).append('|');
        text.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
