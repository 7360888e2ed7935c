/*
 * Part of the backend stand-in (see BackendStub): the files of one area of the app.
 * Home: the settings (setting.php), the daily spin (spin_n_win.php), and two files served for
 * download: the banner image named by the settings and the update package.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

class HomeApi {

    static void register(BackendStub stub) {
        // The seeded settings; spin_win_count is the caller's spins today.
        stub.secured("setting.php", (request, user) -> {
            JsonObject data = stub.settings().deepCopy();
            data.addProperty("spin_win_count", spinsToday(user));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("message", "Settings");
            reply.add("data", data);
            return reply;
        });

        // One spin a day: the coins the wheel stopped on go to the caller's GA coins.
        stub.secured("spin_n_win.php", (request, user) -> {
            double coins = BackendStub.num(request, "coins");
            if (spinsToday(user) >= 1)
                return BackendStub.reply("0", "Spin n Win Limit Over! Please Try Again Tomorrow...");
            if (coins <= 0)
                return BackendStub.reply("0", "Invalid coins");
            String balance = String.valueOf(Math.round(BackendStub.num(user, "ga_coins") + coins));
            user.addProperty("ga_coins", balance);
            user.addProperty("spin_win_count", 1);
            user.addProperty("spin_day", LocalDate.now().toString());
            JsonObject reply = BackendStub.reply("1", "You won " + Math.round(coins) + " GA coins");
            reply.addProperty("new_ga_coins_balance", balance);
            return reply;
        });

        stub.download(BackendStub.str(stub.settings(), "banner_image"), bannerImage());
        stub.download("Final_Arena_Hub_App.apk", "update package of the stand-in".getBytes(StandardCharsets.UTF_8));
    }

    /** The count of the last spin's day, which is 0 once that day is over. */
    private static int spinsToday(JsonObject user) {
        return LocalDate.now().toString().equals(BackendStub.str(user, "spin_day")) ? (int) BackendStub.num(user, "spin_win_count") : 0;
    }

    private static byte[] bannerImage() {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 32; y++)
                image.setRGB(x, y, x < 32 ? 0xFF8F00 : 0x1B1F3B);
        return TournamentApi.encode(image);
    }
}
