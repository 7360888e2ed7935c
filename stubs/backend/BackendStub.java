/*
 * Stand-in for the app's PHP backend (not part of the app): a small HTTP server that answers the
 * .php files the app posts to, working on in-memory state seeded from the JSON files in seed/.
 * Start it with the README's command, or in-process with BackendStub.start(0) in tests.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendStub {

    /** Answers one .php file; user is the caller checked by bearer token (null for open files). */
    public interface Handler {
        JsonElement handle(JsonObject request, JsonObject user);
    }

    private static final String[] SEEDS = {"account", "home", "tournaments", "me", "wallet", "gamemode"};

    private final Map<String, Handler> openFiles = new HashMap<>();
    private final Map<String, Handler> securedFiles = new HashMap<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    /** The seeded data: each seed file's top-level keys. */
    public final JsonObject seed = new JsonObject();
    public final List<JsonObject> users = new ArrayList<>();
    private HttpServer server;
    private int nextId = 1;

    public BackendStub() {
        for (String name : SEEDS) {
            InputStream in = BackendStub.class.getResourceAsStream("/backend/seed/" + name + ".json");
            if (in == null)
                continue;
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet())
                seed.add(entry.getKey(), entry.getValue());
        }
        AccountApi.register(this);
        HomeApi.register(this);
        TournamentApi.register(this);
        MeApi.register(this);
        WalletApi.register(this);
        GameModeApi.register(this);
    }

    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    /** The base URL the app's setting takes: http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** A file anyone may call (login, registration, ...). */
    public void open(String file, Handler handler) {
        openFiles.put(file, handler);
    }

    /** A file that needs user_id and a matching bearer_token; a wrong token answers status "404". */
    public void secured(String file, Handler handler) {
        securedFiles.put(file, handler);
    }

    /** A file served as is on GET (a banner image, the update download). */
    public void download(String file, byte[] content) {
        downloads.put(file, content);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public JsonObject settings() {
        return seed.getAsJsonObject("settings");
    }

    public JsonObject userById(String id) {
        for (JsonObject user : users)
            if (id != null && id.equals(str(user, "id")))
                return user;
        return null;
    }

    /**
     * A new user with the fields the app reads (see LoginActivity.saveAllData), a bearer token, a
     * referral code and the sign-up bonus of the settings; otp_verify stays "0" until verified.
     */
    public JsonObject createUser(String username, String password, String email) {
        JsonObject user = new JsonObject();
        String id = newId();
        user.addProperty("id", id);
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("email", email);
        user.addProperty("first_name", username);
        user.addProperty("last_name", "");
        user.addProperty("user_level", "1");
        user.addProperty("wallet_balance", money(0));
        user.addProperty("wining_amount", money(0));
        user.addProperty("referral_balance", money(num(settings(), "signup_bonus")));
        user.addProperty("ga_coins", "0");
        user.addProperty("referral_code", "REF" + id + Long.toString(Math.abs(username.hashCode()) % 10000, 36).toUpperCase());
        user.addProperty("referrals_count", "0");
        user.addProperty("bearer_token", java.util.UUID.randomUUID().toString());
        user.addProperty("user_status", "1");
        user.addProperty("isActive", "1");
        user.addProperty("otp_verify", "0");
        user.addProperty("matches_played", "0");
        user.addProperty("matches_won", "0");
        user.addProperty("total_winnings", money(0));
        user.addProperty("user_image", "");
        users.add(user);
        return user;
    }

    public JsonObject userBy(String field, String value) {
        for (JsonObject user : users)
            if (value != null && value.equalsIgnoreCase(str(user, field)))
                return user;
        return null;
    }

    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static double num(JsonObject object, String key) {
        String value = str(object, key);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    public static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        byte[] out;
        int code = 200;
        String type = "application/json";
        try {
            if ("GET".equals(exchange.getRequestMethod()) && downloads.containsKey(file)) {
                out = downloads.get(file);
                type = "application/octet-stream";
            } else {
                JsonObject request = parse(exchange);
                JsonElement reply;
                if (openFiles.containsKey(file)) {
                    reply = openFiles.get(file).handle(request, null);
                } else if (securedFiles.containsKey(file)) {
                    JsonObject user = userById(str(request, "user_id"));
                    String token = str(request, "bearer_token");
                    if (user == null || token == null || !token.equals(str(user, "bearer_token")))
                        reply = reply("404", "Your session has expired, please log in again");
                    else
                        reply = securedFiles.get(file).handle(request, user);
                } else {
                    code = 404;
                    reply = reply("0", "No such file: " + file);
                }
                out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = new Gson().toJson(reply("0", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /** A JSON body, or a form post's fields, as one object. */
    private static JsonObject parse(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(buffer);
        String body = buffer.toString(StandardCharsets.UTF_8).trim();
        if (body.startsWith("{"))
            return JsonParser.parseString(body).getAsJsonObject();
        JsonObject form = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + stub.baseUrl());
    }
}
