/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Game modes: the games (all_games.php), the caller's teams per mode and the teams the caller
 * joined, a team created with its members as pending requests, a member removed, and an invited
 * member's answer. Tournament type ids: "1" solo, "2" duo, "3" squad, "4" clan.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GameModeApi {
    /** How many members a team of each type may hold besides its owner. */
    private static final int[] CAPACITY = {0, 0, 1, 3, 19};

    static void register(BackendStub stub) {
        // Teams: owner_user_id, game_id, tournament_type_id, team_name, members[] of
        // member_user_id, member_username, game_user_name, request_accepted.
        List<JsonObject> teams = new ArrayList<>();

        stub.secured("all_games.php", (request, user) -> {
            JsonObject reply = BackendStub.reply("1", "Games");
            reply.add("data", games(stub));
            return reply;
        });

        // Per mode, the members of the team the caller made for the game (null: no team).
        stub.secured("get_user_game_mode_data.php", (request, user) -> {
            JsonArray data = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                JsonObject mode = new JsonObject();
                mode.addProperty("id", String.valueOf(type));
                JsonObject team = team(teams, BackendStub.str(user, "id"), BackendStub.str(request, "game_id"), String.valueOf(type));
                if (team == null) {
                    mode.add("user_games_mode_data", JsonNull.INSTANCE);
                } else {
                    JsonArray rows = new JsonArray();
                    for (JsonElement element : team.getAsJsonArray("members")) {
                        JsonObject row = element.getAsJsonObject().deepCopy();
                        row.addProperty("team_name", BackendStub.str(team, "team_name"));
                        row.addProperty("game_id", BackendStub.str(team, "game_id"));
                        row.addProperty("tournament_type_id", BackendStub.str(team, "tournament_type_id"));
                        rows.add(row);
                    }
                    mode.add("user_games_mode_data", rows);
                }
                data.add(mode);
            }
            JsonObject reply = BackendStub.reply("1", "Game mode data");
            reply.add("data", data);
            return reply;
        });

        // Per mode, the teams of the game in which the caller is an accepted member (null: none).
        stub.secured("user_game_mode_teams.php", (request, user) -> {
            JsonArray data = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                JsonArray joined = new JsonArray();
                for (JsonObject team : teams) {
                    JsonObject member = member(team, BackendStub.str(user, "id"));
                    if (member != null && "1".equals(BackendStub.str(member, "request_accepted"))
                            && String.valueOf(type).equals(BackendStub.str(team, "tournament_type_id"))
                            && BackendStub.str(team, "game_id").equals(BackendStub.str(request, "game_id"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("team_name", BackendStub.str(team, "team_name"));
                        joined.add(entry);
                    }
                }
                JsonObject mode = new JsonObject();
                mode.addProperty("id", String.valueOf(type));
                mode.add("teams", joined.size() == 0 ? JsonNull.INSTANCE : joined);
                data.add(mode);
            }
            JsonObject reply = BackendStub.reply("1", "Joined teams");
            reply.add("data", data);
            return reply;
        });

        // Makes the caller's team for the game and mode (or adds to it) with each named user as a
        // pending request.
        stub.secured("add_user_game_mode_data.php", (request, user) -> {
            String gameId = BackendStub.str(request, "game_id");
            String type = BackendStub.str(request, "tournament_type_id");
            String teamName = BackendStub.str(request, "team_name");
            if (!isGame(stub, gameId))
                return BackendStub.reply("0", "Please select a game");
            if (!"2".equals(type) && !"3".equals(type) && !"4".equals(type))
                return BackendStub.reply("0", "Invalid game mode");
            if (teamName == null || teamName.trim().isEmpty())
                return BackendStub.reply("0", "Please enter team name");
            // Entries left blank on the form are skipped.
            JsonArray joining = new JsonArray();
            if (request.has("joining_member_data") && request.get("joining_member_data").isJsonArray())
                for (JsonElement element : request.getAsJsonArray("joining_member_data"))
                    if (!BackendStub.str(element.getAsJsonObject(), "game_akhada_user_name").trim().isEmpty())
                        joining.add(element);
            if (joining.size() == 0)
                return BackendStub.reply("0", "Enter at least one member");
            JsonObject team = team(teams, BackendStub.str(user, "id"), gameId, type);
            int existing = team == null ? 0 : team.getAsJsonArray("members").size();
            if (existing + joining.size() > CAPACITY[Integer.parseInt(type)])
                return BackendStub.reply("0", "No more spots available to add member!");
            JsonArray added = new JsonArray();
            for (JsonElement element : joining) {
                String name = BackendStub.str(element.getAsJsonObject(), "game_akhada_user_name");
                JsonObject invited = stub.userBy("username", name);
                if (invited == null)
                    return BackendStub.reply("0", "User " + name + " not found");
                if (invited == user || (team != null && member(team, BackendStub.str(invited, "id")) != null))
                    return BackendStub.reply("0", "User " + name + " is already in the team");
                JsonObject member = new JsonObject();
                member.addProperty("member_user_id", BackendStub.str(invited, "id"));
                member.addProperty("member_username", BackendStub.str(invited, "username"));
                member.addProperty("game_user_name", BackendStub.str(element.getAsJsonObject(), "game_user_name"));
                member.addProperty("request_accepted", "0");
                added.add(member);
            }
            if (team == null) {
                team = new JsonObject();
                team.addProperty("owner_user_id", BackendStub.str(user, "id"));
                team.addProperty("game_id", gameId);
                team.addProperty("tournament_type_id", type);
                team.addProperty("team_name", teamName);
                team.add("members", new JsonArray());
                teams.add(team);
            }
            team.getAsJsonArray("members").addAll(added);
            return BackendStub.reply("1", "Request sent to the members");
        });

        stub.secured("delete_game_user_mode_member.php", (request, user) -> {
            JsonObject team = team(teams, BackendStub.str(user, "id"), BackendStub.str(request, "game_id"), BackendStub.str(request, "tournament_type_id"));
            JsonObject member = team == null ? null : member(team, BackendStub.str(request, "member_user_id"));
            if (member == null)
                return BackendStub.reply("0", "No such member");
            drop(teams, team, member);
            return BackendStub.reply("1", "Member removed");
        });

        // The invited user's answer (sent without a bearer token): accepting marks the member
        // accepted with the game user name; declining removes the request.
        stub.open("user_game_mode_join_request_response.php", (request, none) -> {
            JsonObject team = team(teams, BackendStub.str(request, "requested_user_id"), BackendStub.str(request, "game_id"), BackendStub.str(request, "tournament_type_id"));
            JsonObject member = team == null ? null : member(team, BackendStub.str(request, "responder_user_id"));
            if (member == null || !"0".equals(BackendStub.str(member, "request_accepted")))
                return BackendStub.reply("0", "No pending request");
            if ("1".equals(BackendStub.str(request, "is_accepted"))) {
                member.addProperty("request_accepted", "1");
                member.addProperty("game_user_name", BackendStub.str(request, "responder_game_user_name"));
                return BackendStub.reply("1", "You joined " + BackendStub.str(team, "team_name"));
            }
            drop(teams, team, member);
            return BackendStub.reply("1", "Request declined");
        });
    }

    /** The games of the tournament categories when seeded, else this area's own list. */
    static JsonArray games(BackendStub stub) {
        JsonArray games = new JsonArray();
        if (stub.seed.has("categories"))
            for (JsonElement category : stub.seed.getAsJsonArray("categories"))
                if (category.getAsJsonObject().has("games"))
                    games.addAll(category.getAsJsonObject().getAsJsonArray("games"));
        return games.size() > 0 ? games : stub.seed.getAsJsonArray("gamemode_games");
    }

    private static boolean isGame(BackendStub stub, String gameId) {
        for (JsonElement game : games(stub))
            if (BackendStub.str(game.getAsJsonObject(), "id").equals(gameId))
                return true;
        return false;
    }

    private static JsonObject team(List<JsonObject> teams, String ownerId, String gameId, String type) {
        for (JsonObject team : teams)
            if (BackendStub.str(team, "owner_user_id").equals(ownerId) && BackendStub.str(team, "game_id").equals(gameId)
                    && BackendStub.str(team, "tournament_type_id").equals(type))
                return team;
        return null;
    }

    /** Takes the member out of the team; a team left with no members is gone. */
    private static void drop(List<JsonObject> teams, JsonObject team, JsonObject member) {
        team.getAsJsonArray("members").remove(member);
        if (team.getAsJsonArray("members").size() == 0)
            teams.remove(team);
    }

    private static JsonObject member(JsonObject team, String userId) {
        for (JsonElement element : team.getAsJsonArray("members"))
            if (BackendStub.str(element.getAsJsonObject(), "member_user_id").equals(userId))
                return element.getAsJsonObject();
        return null;
    }
}
