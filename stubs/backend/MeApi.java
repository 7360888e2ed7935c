/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Me tab: profile update and picture upload, change password, the caller's statistics (the
 * tournaments they joined, by category and game), top players, the hall of shame (suspended
 * users), another member's details and the notifications.
 * Seed (seed/me.json): "notifications" (what an admin sends to everyone) and "me_members": players
 * with their winnings, and suspended ones (user_status "0") with their suspension_reason.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MeApi {

    /** What my_profile_update.php stores when sent. */
    private static final String[] PROFILE_FIELDS = {"first_name", "last_name", "email", "mobile_number", "dob", "gender",
            "salutation", "country", "user_image", "paytm_number", "payumoney_number", "bank_ac_name", "bank_ac_no",
            "bank_name", "bank_branch", "bank_ifsc"};
    private static final String[] MEMBER_FIELDS = {"first_name", "last_name", "username", "country", "matches_played",
            "matches_won", "total_winnings", "user_level", "social_image", "user_image"};

    static void register(BackendStub stub) {
        if (stub.seed.has("me_members"))
            for (JsonElement seeded : stub.seed.getAsJsonArray("me_members")) {
                JsonObject fields = seeded.getAsJsonObject();
                JsonObject user = stub.userBy("username", BackendStub.str(fields, "username"));
                if (user == null)
                    user = stub.createUser(BackendStub.str(fields, "username"), BackendStub.str(fields, "password"), BackendStub.str(fields, "email"));
                for (Map.Entry<String, JsonElement> field : fields.entrySet())
                    user.add(field.getKey(), field.getValue());
            }

        stub.secured("my_profile_update.php", (request, user) -> {
            for (String key : PROFILE_FIELDS)
                if (request.has(key))
                    user.addProperty(key, BackendStub.str(request, key));
            JsonObject reply = BackendStub.reply("1", "Your profile is saved");
            reply.add("data", user.deepCopy());
            return reply;
        });

        stub.secured("upload_file.php", (request, user) -> {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(String.valueOf(BackendStub.str(request, "img")));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0)
                return BackendStub.reply("0", "No picture received");
            String file = "user_" + BackendStub.str(user, "id") + "_" + stub.newId() + ".jpg";
            stub.download(file, image);
            JsonObject data = new JsonObject();
            data.addProperty("user_image", stub.baseUrl() + file);
            JsonObject reply = BackendStub.reply("1", "Picture uploaded");
            reply.add("data", data);
            return reply;
        });

        stub.secured("change_password.php", (request, user) -> {
            String newPassword = BackendStub.str(request, "new_password");
            if (!BackendStub.str(user, "password").equals(BackendStub.str(request, "old_password")))
                return BackendStub.reply("0", "Your old password is wrong");
            if (newPassword == null || newPassword.length() < 6)
                return BackendStub.reply("0", "The new password needs at least 6 characters");
            user.addProperty("password", newPassword);
            return BackendStub.reply("1", "Your password is changed");
        });

        // The caller's matches, or those of the member that member_user_id names.
        stub.secured("my_statistics.php", (request, caller) -> {
            JsonObject user = request.has("member_user_id") ? stub.userById(BackendStub.str(request, "member_user_id")) : caller;
            if (user == null)
                return BackendStub.reply("0", "No such member");
            JsonArray data = new JsonArray();
            for (JsonElement c : stub.seed.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                JsonArray games = new JsonArray();
                for (JsonElement g : category.getAsJsonArray("games")) {
                    JsonObject game = g.getAsJsonObject();
                    JsonArray played = new JsonArray();
                    for (JsonObject tournament : TournamentApi.tournaments(stub))
                        if (BackendStub.str(game, "id").equals(BackendStub.str(tournament, "game_id")) && TournamentApi.joined(tournament, user))
                            played.add(statistic(tournament, user, category));
                    if (played.size() > 0) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("id", BackendStub.str(game, "id"));
                        entry.addProperty("gamename", BackendStub.str(game, "gamename"));
                        entry.add("tournaments", played);
                        games.add(entry);
                    }
                }
                if (games.size() > 0) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("category_name", BackendStub.str(category, "category_name"));
                    entry.add("games", games);
                    data.add(entry);
                }
            }
            return TournamentApi.list("Your statistics", data, "You have not played any tournament yet");
        });

        stub.secured("top_players.php", (request, user) -> {
            List<JsonObject> ranked = new ArrayList<>(stub.users);
            ranked.sort(Comparator.comparingDouble((JsonObject u) -> BackendStub.num(u, "total_winnings")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject u : ranked.subList(0, Math.min(10, ranked.size())))
                data.add(pick(u, "first_name", "last_name", "total_winnings"));
            return TournamentApi.list("Top players", data, "No players yet");
        });

        stub.secured("hall_of_shame.php", (request, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject u : stub.users)
                if ("0".equals(BackendStub.str(u, "user_status")))
                    data.add(pick(u, "id", "first_name", "last_name", "suspension_reason", "social_image"));
            return TournamentApi.list("Hall of Shame", data, "Nobody is suspended");
        });

        stub.secured("member_user_detail.php", (request, user) -> {
            JsonObject member = stub.userById(BackendStub.str(request, "member_user_id"));
            if (member == null)
                return BackendStub.reply("0", "No such member");
            JsonObject reply = BackendStub.reply("1", "Member");
            reply.add("data", pick(member, MEMBER_FIELDS));
            return reply;
        });

        stub.secured("notification_data.php", (request, user) -> TournamentApi.list("Notifications",
                stub.seed.has("notifications") ? stub.seed.getAsJsonArray("notifications").deepCopy() : new JsonArray(), "No notifications"));
    }

    /** One joined tournament as the statistics list it; is_winner when the caller ranked first. */
    private static JsonObject statistic(JsonObject tournament, JsonObject user, JsonObject category) {
        JsonObject row = pick(tournament, "gamename", "match_title", "match_datetime", "game_id");
        row.addProperty("tournament_id", BackendStub.str(tournament, "id"));
        row.addProperty("category_name", BackendStub.str(category, "category_name"));
        row.addProperty("user_id", BackendStub.str(user, "id"));
        row.addProperty("username", BackendStub.str(user, "username"));
        String rank = "";
        for (JsonElement e : tournament.getAsJsonArray("players")) {
            JsonObject player = e.getAsJsonObject();
            if (BackendStub.str(user, "id").equals(BackendStub.str(player, "user_id"))
                    || (!player.has("user_id") && BackendStub.str(user, "username").equalsIgnoreCase(BackendStub.str(player, "username"))))
                rank = String.valueOf(BackendStub.str(player, "winner_rank"));
        }
        row.addProperty("is_winner", "1".equals(rank) ? "1" : "0");
        return row;
    }

    /** The named fields of an object, "" for those it lacks. */
    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            String value = BackendStub.str(from, key);
            out.addProperty(key, value == null ? "" : value);
        }
        return out;
    }
}
