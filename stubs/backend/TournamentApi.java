/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Tournaments: the categories and their games (all_category.php), a game's upcoming tournaments,
 * joining one (tournament_join.php: the entry fee comes off the caller's balances), the caller's
 * ongoing and completed tournaments, a tournament's players (leaderboard) and its prize pool.
 * Seed (seed/tournaments.json): "categories" and "tournaments"; a tournament has a "state"
 * (upcoming, ongoing, completed), its "players" (user_id or username, game ids, kills, rank,
 * prizes, team) and its "prize_pool" slots. A join adds the caller to "players". Images named by
 * file (game.png, match.png) are served by the stand-in.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class TournamentApi {

    static void register(BackendStub stub) {
        stub.secured("all_category.php", (request, user) -> {
            JsonArray data = stub.seed.getAsJsonArray("categories").deepCopy();
            for (JsonElement category : data)
                for (JsonElement game : category.getAsJsonObject().getAsJsonArray("games"))
                    image(stub, game.getAsJsonObject(), "game_image");
            return list("Categories", data, "No categories");
        });

        stub.secured("tournament_upcoming.php", (request, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : tournaments(stub))
                if ("upcoming".equals(BackendStub.str(t, "state")) && String.valueOf(BackendStub.str(request, "game_id")).equals(BackendStub.str(t, "game_id")))
                    data.add(view(stub, t, user));
            return list("Upcoming tournaments", data, "No upcoming tournaments for this game yet");
        });

        stub.secured("tournament_ongoing.php", (request, user) -> mine(stub, user, "ongoing", "You have no ongoing matches"));

        stub.secured("tournament_completed.php", (request, user) -> mine(stub, user, "completed", "You have no completed matches yet"));

        stub.secured("tournament_join.php", (request, user) -> {
            JsonObject t = byId(stub, BackendStub.str(request, "tournament_id"));
            if (t == null || !"upcoming".equals(BackendStub.str(t, "state")))
                return BackendStub.reply("0", "This tournament is not open for joining");
            if (joined(t, user))
                return BackendStub.reply("0", "You have already joined this tournament");
            if (t.getAsJsonArray("players").size() >= BackendStub.num(t, "player_limit"))
                return BackendStub.reply("0", "This tournament is full");
            double fee = BackendStub.num(t, "entry_fee");
            if ("coins".equals(BackendStub.str(t, "tournament_prize"))) {
                if (BackendStub.num(user, "ga_coins") < fee)
                    return BackendStub.reply("0", "Not enough GA coins to join");
                user.addProperty("ga_coins", String.valueOf(Math.round(BackendStub.num(user, "ga_coins") - fee)));
            } else {
                String[] balances = {"referral_balance", "wallet_balance", "wining_amount"};
                double total = 0;
                for (String b : balances)
                    total += BackendStub.num(user, b);
                if (total < fee)
                    return BackendStub.reply("0", "Insufficient balance, please add money to join");
                WalletApi.record(stub, user, "Joined " + BackendStub.str(t, "match_title"), 0, fee);
                // Bonus first, then the deposit, then the winnings.
                for (String b : balances) {
                    double take = Math.min(fee, BackendStub.num(user, b));
                    user.addProperty(b, BackendStub.money(BackendStub.num(user, b) - take));
                    fee -= take;
                }
            }
            JsonObject player = new JsonObject();
            player.addProperty("user_id", BackendStub.str(user, "id"));
            player.addProperty("username", BackendStub.str(user, "username"));
            player.addProperty("game_username", BackendStub.str(request, "game_username"));
            player.addProperty("game_steam_username", BackendStub.str(request, "game_steam_username"));
            t.getAsJsonArray("players").add(player);
            return BackendStub.reply("1", "You have joined " + BackendStub.str(t, "match_title"));
        });

        stub.secured("tournament_users.php", (request, user) -> {
            JsonObject t = byId(stub, BackendStub.str(request, "tournament_id"));
            JsonArray data = new JsonArray();
            if (t != null)
                for (JsonElement e : t.getAsJsonArray("players")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    for (String key : new String[]{"user_kills", "win_prize", "kills_prize"})
                        if (!p.has(key))
                            p.addProperty(key, "0");
                    if (!p.has("winner_rank"))
                        p.addProperty("winner_rank", "-");
                    if (!p.has("team_name"))
                        p.addProperty("team_name", "");
                    if (!p.has("team_data"))
                        p.add("team_data", new JsonArray());
                    p.addProperty("tournament_id", BackendStub.str(t, "id"));
                    data.add(p);
                }
            return list("Joined players", data, "Nobody has joined this tournament yet");
        });

        stub.secured("tournament_prize_pool.php", (request, user) -> {
            JsonObject t = byId(stub, BackendStub.str(request, "tournament_id"));
            return list("Prize pool", t == null ? new JsonArray() : t.getAsJsonArray("prize_pool").deepCopy(), "No prize pool for this tournament");
        });

        stub.download("game.png", png(0x43A047));
        stub.download("match.png", png(0x3949AB));
    }

    /** An image named by its file in the seed is served by the stand-in itself. */
    static void image(BackendStub stub, JsonObject o, String key) {
        String name = BackendStub.str(o, key);
        if (name != null && !name.isEmpty() && !name.startsWith("http"))
            o.addProperty(key, stub.baseUrl() + name);
    }

    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 36; y++)
                image.setRGB(x, y, y < 24 ? rgb : 0xFF8F00);
        return encode(image);
    }

    /** The image as a PNG file's bytes. */
    static byte[] encode(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static Iterable<JsonObject> tournaments(BackendStub stub) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : stub.seed.getAsJsonArray("tournaments"))
            all.add(e.getAsJsonObject());
        return all;
    }

    static JsonObject byId(BackendStub stub, String id) {
        for (JsonObject t : tournaments(stub))
            if (BackendStub.str(t, "id").equals(id))
                return t;
        return null;
    }

    /** A player entry names the user by id, or (seeded entries) by username. */
    static boolean joined(JsonObject t, JsonObject user) {
        for (JsonElement e : t.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            if (BackendStub.str(user, "id").equals(BackendStub.str(p, "user_id"))
                    || (!p.has("user_id") && BackendStub.str(user, "username").equalsIgnoreCase(BackendStub.str(p, "username"))))
                return true;
        }
        return false;
    }

    /** The tournament as the lists send it: is_joined and joined_users for the caller; the room only to players. */
    static JsonObject view(BackendStub stub, JsonObject t, JsonObject user) {
        JsonObject v = t.deepCopy();
        image(stub, v, "match_image");
        v.remove("players");
        v.remove("prize_pool");
        v.remove("state");
        boolean in = joined(t, user);
        v.addProperty("is_joined", in ? "1" : "0");
        v.addProperty("joined_users", String.valueOf(t.getAsJsonArray("players").size()));
        if (!in) {
            v.addProperty("room_id", "");
            v.addProperty("password", "");
        }
        return v;
    }

    static JsonObject mine(BackendStub stub, JsonObject user, String state, String none) {
        JsonArray data = new JsonArray();
        for (JsonObject t : tournaments(stub))
            if (state.equals(BackendStub.str(t, "state")) && joined(t, user))
                data.add(view(stub, t, user));
        return list("Your matches", data, none);
    }

    static JsonObject list(String message, JsonArray data, String none) {
        if (data.size() == 0)
            return BackendStub.reply("0", none);
        JsonObject reply = BackendStub.reply("1", message);
        reply.add("data", data);
        return reply;
    }
}
