/*
 * Robolectric tests for the Me tab and the screens reached from it or from Home's header: profile,
 * password change, statistics, top players, hall of shame, member details, notifications, refer
 * and earn, and the info screens. Before each test a user is signed in and Home is built and left
 * to store the settings reply; meTab then selects the Me tab and fromMe taps one of its rows and
 * opens the screen that row started. Tests change the stub's user or seed data and check both what
 * the screens show and what ends up in the stub and the preferences. Seed edits are undone:
 * players added by join are removed in leaveTournaments, and removed notifications are put back in
 * finally blocks.
 */
package com.melrolor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrolor.activity.AboutUsActivity;
import com.melrolor.activity.AllNotificationActivity;
import com.melrolor.activity.ChangePasswordActivity;
import com.melrolor.activity.CustomerSupportActivity;
import com.melrolor.activity.HallOfShameActivity;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.ImportantUpdatesActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.activity.MyProfileActivity;
import com.melrolor.activity.MyStatisticsActivity;
import com.melrolor.activity.PlayHistoryActivity;
import com.melrolor.activity.ReferAndEarnActivity;
import com.melrolor.activity.TopPlayerActivity;
import com.melrolor.config.SessionKeys;
import com.melrolor.constants.AppConstant;
import com.melrolor.fragment.MeFragment;
import com.melrolor.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private BackendStub stub;
    private Application app;
    private PrefsManager prefs;
    private JsonObject user;
    private HomeActivity home;
    /**
     * Player arrays that join appended to, one entry per call, so each can lose its last player
     * after the test.
     */
    private final List<JsonArray> joinedTournaments = new ArrayList<>();

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsManager(app);
        user = TestSupport.signIn(app);
        // The app's start: Home fetches the settings; the Me tab is one tap away.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
    }

    @After
    public void leaveTournaments() {
        // Removes the last player of each recorded array; this undoes join only because join
        // always appends at the end and adds one entry per recorded array.
        for (JsonArray players : joinedTournaments)
            players.remove(players.size() - 1);
    }

    private MeFragment meTab() {
        ((android.support.design.widget.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_me);
        home.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(tab instanceof MeFragment);
        return (MeFragment) tab;
    }

    /** Taps a Me tab menu row and opens the screen it starts. */
    private <T extends Activity> T fromMe(int row, Class<T> type) {
        // The row belongs to the Me fragment's own view, so the tab must be shown first for
        // findViewById to find it.
        meTab().getView().findViewById(row).performClick();
        return TestSupport.open(type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int row) {
        // RecyclerView only creates child views during a layout pass, so measuring and laying it
        // out here makes getChildAt return rows; only rows that fit in the 2000-pixel height
        // exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(row);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** Puts the user among a seeded tournament's players (removed again after the test). */
    private void join(String tournamentId, String rank) {
        // Scans the seeded tournaments by id; if none matches, nothing is added and nothing is
        // recorded for removal.
        for (JsonElement e : stub.seed.getAsJsonArray("tournaments")) {
            JsonObject t = e.getAsJsonObject();
            if (tournamentId.equals(BackendStub.str(t, "id"))) {
                JsonObject player = new JsonObject();
                player.addProperty("user_id", BackendStub.str(user, "id"));
                player.addProperty("username", BackendStub.str(user, "username"));
                // The rank is stored as given, such as "1" or "-".
                player.addProperty("winner_rank", rank);
                t.getAsJsonArray("players").add(player);
                joinedTournaments.add(t.getAsJsonArray("players"));
            }
        }
    }

    private static Intent shared(Intent chooser) {
        // Share actions are wrapped in a chooser, so the real share intent is read from its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void meTabRefreshesSharesAlertsOpensItsScreensAndLogsOut() {
        // The server-side values set here are what the tab's refresh should bring into the
        // preferences and the views.
        user.addProperty("matches_played", "7");
        user.addProperty("wallet_balance", "42.50");
        MeFragment me = meTab();
        View view = me.getView();
        // The stored match count changing to "7" marks that the refresh reply has been handled.
        TestSupport.waitFor(() -> "7".equals(prefs.getString("andro_matches_played")));
        assertEquals("7", ((TextView) view.findViewById(R.id.tvMatch)).getText().toString());
        // The server's "42.50" is shown as "42.5" in Home's static wallet balance view.
        assertEquals("42.5", HomeActivity.walletBalanceText.getText().toString());

        view.findViewById(R.id.ivMainBal).performClick();
        assertEquals(app.getString(R.string.diposit_amount), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Clears the started queue so the next started intent is the share chooser and nothing
        // opened earlier.
        shadowOf(app).clearNextStartedActivities();
        view.findViewById(R.id.tvShareApp).performClick();
        assertTrue(shared(shadowOf(app).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).contains(BackendStub.str(user, "referral_code")));

        // rows and screens are parallel arrays of eight entries each: tapping rows[i] must start
        // screens[i], checked in this order against the started queue.
        int[] rows = {R.id.tvMyProfile, R.id.tvTopPlayers, R.id.tvStatistics, R.id.tvChangePassword, R.id.tvRefer_Earn, R.id.tvAboutUs, R.id.tvImportantUpdates, R.id.tvCustomerSupport};
        Class<?>[] screens = {MyProfileActivity.class, TopPlayerActivity.class, MyStatisticsActivity.class, ChangePasswordActivity.class, ReferAndEarnActivity.class, AboutUsActivity.class, ImportantUpdatesActivity.class, CustomerSupportActivity.class};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        view.findViewById(R.id.tvLogout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Logging out needs the confirm dialog's own button; tapping the row alone only opens the
        // dialog.
        confirm.findViewById(R.id.btnLogout).performClick();
        assertFalse(prefs.getBoolean(SessionKeys.loggedInKey));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabRefreshWithAnEmptyBalanceKeepsTheAppRunning() {
        // An empty wallet balance on the server is stored as an empty string, which the next Home
        // must then read.
        user.addProperty("wallet_balance", "");
        meTab();
        TestSupport.waitFor(() -> "".equals(prefs.getString("andro_walletbalance")));
        // Building a new Home makes it read the empty stored balance while the test is still
        // running, and it must show "" without the app stopping.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("", HomeActivity.walletBalanceText.getText().toString());
    }

    @Test
    public void myProfileShowsSavesAndUploadsThePicture() throws Exception {
        user.addProperty("country", "India");
        MyProfileActivity profile = fromMe(R.id.tvMyProfile, MyProfileActivity.class);
        // The country field filling in marks that the profile reply has been loaded into the form.
        TestSupport.waitFor(() -> "India".equals(text(profile, R.id.etCountry)));
        assertEquals(BackendStub.str(user, "username"), text(profile, R.id.tvUserName));

        ((TextView) profile.findViewById(R.id.etFirstName)).setText("Neha");
        profile.findViewById(R.id.tvSave).performClick();
        // The save is done once the new first name is in the preferences, and it must also have
        // reached the server-side user.
        TestSupport.waitFor(() -> "Neha".equals(prefs.getString("andro_firstname")));
        assertEquals("Neha", BackendStub.str(user, "first_name"));

        byte[] picture = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://pictures/me.jpg");
        // Robolectric's content resolver serves these five bytes for the uri, standing in for a
        // picked gallery image.
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        profile.findViewById(R.id.tvChangePicture).performClick();
        // The change-picture tap starts a GET_CONTENT picker for result, and the test answers it
        // below with the registered uri.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The stored image address ending in .jpg marks that the upload reply has been handled.
        TestSupport.waitFor(() -> prefs.getString("andro_userimage").endsWith(".jpg"));
        String address = prefs.getString("andro_userimage");
        assertEquals(address, BackendStub.str(user, "user_image"));
        // The address is fetched as a URL, and the bytes served there must equal the uploaded
        // ones.
        try (InputStream served = new URL(address).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
    }

    private ChangePasswordActivity changePassword(String old, String fresh) {
        // New and confirm fields get the same value, so a mismatch between them is never what
        // these tests check.
        ChangePasswordActivity screen = fromMe(R.id.tvChangePassword, ChangePasswordActivity.class);
        ((TextView) screen.findViewById(R.id.etOldPassword)).setText(old);
        ((TextView) screen.findViewById(R.id.etNewPassword)).setText(fresh);
        ((TextView) screen.findViewById(R.id.etConfirmPassword)).setText(fresh);
        screen.findViewById(R.id.btnSubmit).performClick();
        return screen;
    }

    @Test
    public void changePasswordStoresTheNewOne() {
        // "secret1" is the signed-in user's current password, as the other tests' checks on the
        // server-side user show.
        changePassword("secret1", "newsecret");
        TestSupport.waitFor(() -> "newsecret".equals(prefs.getString("andro_password")));
        assertEquals("newsecret", BackendStub.str(user, "password"));
        assertEquals("Your password is changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordFailingOnTheServerShowsANotice() {
        user.remove("password"); // the server's change_password.php then answers an error
        changePassword("secret1", "newsecret");
        TestSupport.waitFor(() -> AppConstant.NO_DATA.equals(ShadowToast.getTextOfLatestToast()));
        // After the failed change, the stored password is still the old one.
        assertEquals("secret1", prefs.getString("andro_password"));
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() {
        ChangePasswordActivity screen = changePassword("wrong1", "newsecret");
        // The old password is checked before any request, so its error is already set when the
        // click returns.
        assertEquals(app.getString(R.string.pass_not_match_old), ((TextView) screen.findViewById(R.id.etOldPassword)).getError().toString());
        // Running the looper lets any request that was queued go through, so the unchanged server
        // password proves none was sent.
        ShadowLooper.idleMainLooper();
        assertEquals("secret1", BackendStub.str(user, "password"));
    }

    @Test
    public void changePasswordRefusesANewPasswordUnderSixCharacters() {
        // "abc12" has five characters, one short of the minimum of six, so the new-password field
        // gets the error.
        ChangePasswordActivity screen = changePassword("secret1", "abc12");
        assertEquals(app.getString(R.string.password_six_char), ((TextView) screen.findViewById(R.id.etNewPassword)).getError().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("secret1", BackendStub.str(user, "password"));
    }

    @Test
    public void statisticsPickCategoryAndGame() {
        // The user is added to three seeded tournaments, one with rank "1" and two with "-", and
        // the statistics spinners are built from these.
        join("9", "1");
        join("5", "-");
        join("6", "-");
        MyStatisticsActivity statistics = fromMe(R.id.tvStatistics, MyStatisticsActivity.class);
        Spinner categories = statistics.findViewById(R.id.spinnerGameName);
        Spinner games = statistics.findViewById(R.id.spinnerGames);
        // Both spinners get adapters only once the statistics reply has been handled.
        TestSupport.waitFor(() -> categories.getAdapter() != null && games.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Battle Royale", categories.getSelectedItem());
        assertEquals(2, games.getAdapter().getCount());

        games.setSelection(1);
        // The looper must run so the selection listener refills the list before it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = statistics.findViewById(R.id.rvMyStatistics);
        assertEquals("Free Fire", games.getSelectedItem());
        assertEquals(1, list.getAdapter().getItemCount());

        // Changing the category refills the game spinner and the list, so both are checked again
        // after the looper runs.
        categories.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Counter-Strike", games.getSelectedItem());
        assertEquals(1, ((RecyclerView) statistics.findViewById(R.id.rvMyStatistics)).getAdapter().getItemCount());
    }

    @Test
    public void topPlayersAreRankedByWinnings() {
        // A total far above the seeded players' totals puts the signed-in user in the first row.
        user.addProperty("total_winnings", "99999.00");
        TopPlayerActivity top = fromMe(R.id.tvTopPlayers, TopPlayerActivity.class);
        RecyclerView list = top.findViewById(R.id.rvTopPlayers);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals("1", rowText(list, 0, R.id.tvId));
        // The name cell is the user's first name followed by a space.
        assertEquals(BackendStub.str(user, "first_name") + " ", rowText(list, 0, R.id.tvName));
        assertEquals("99999.00", rowText(list, 0, R.id.tvCoins));
        assertEquals("2", rowText(list, 1, R.id.tvId));
    }

    @Test
    public void hallOfShameRowOpensTheMember() {
        home.findViewById(R.id.tvHallShane).performClick();
        HallOfShameActivity hall = TestSupport.open(HallOfShameActivity.class);
        RecyclerView list = hall.findViewById(R.id.rvHallOfShane);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals("Vikram Das", rowText(list, 0, R.id.tvName));
        assertEquals("Used a wall hack in the Solo Sunday Showdown", rowText(list, 0, R.id.tvReason));

        // Tapping the row's llMain view opens member details for that row's user.
        row(list, 0).findViewById(R.id.llMain).performClick();
        Intent member = shadowOf(app).getNextStartedActivity();
        assertEquals(Member_detailsActivity.class.getName(), member.getComponent().getClassName());
        // The Member_id extra must match the id of the seeded user looked up by username in the
        // stub.
        assertEquals(BackendStub.str(stub.userBy("username", "wallhack_wolf"), "id"), member.getStringExtra("Member_id"));
    }

    @Test
    public void memberDetailsShowTheMemberAndOpenPlayHistory() {
        // The signed-in user joins a tournament so the play history below can be checked to leave
        // it out.
        join("10", "1");
        // Member details is opened directly with a Member_id extra, as a hall of shame row does.
        Intent intent = new Intent(app, Member_detailsActivity.class).putExtra("Member_id", BackendStub.str(stub.userBy("username", "ravi"), "id"));
        Member_detailsActivity member = Robolectric.buildActivity(Member_detailsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> "Ravi Sharma".equals(text(member, R.id.tvName)));
        assertEquals("40", text(member, R.id.tvMatches));
        assertEquals("1500.00", text(member, R.id.tvCashWon));
        assertEquals("7", text(member, R.id.tvLevel));

        // The llView tap starts the member's play history screen, which TestSupport.open then
        // launches.
        member.findViewById(R.id.llView).performClick();
        PlayHistoryActivity history = TestSupport.open(PlayHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvPlayHistory);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Ravi's seeded matches, not the one the signed-in user joined.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Solo Sunday Showdown", rowText(list, 0, R.id.tvGameName));
    }

    @Test
    public void notificationsListTheSeededOnes() {
        home.findViewById(R.id.ivNotification).performClick();
        AllNotificationActivity notifications = TestSupport.open(AllNotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.rvNotifications);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row's position label is "1".
        assertEquals("1", rowText(list, 0, R.id.tvPos));
        assertEquals("Spin the wheel once a day and win GA coins.", rowText(list, 1, R.id.tvTitle));
        // With rows present, the empty text stays hidden.
        assertEquals(View.GONE, notifications.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() {
        // Removing the seeded notifications leaves the server list empty; the finally block puts
        // them back so later tests see them.
        JsonElement seeded = stub.seed.remove("notifications");
        try {
            home.findViewById(R.id.ivNotification).performClick();
            AllNotificationActivity notifications = TestSupport.open(AllNotificationActivity.class);
            TestSupport.waitFor(() -> notifications.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
            // With an empty list the screen shows the empty text and never sets an adapter.
            assertNull(((RecyclerView) notifications.findViewById(R.id.rvNotifications)).getAdapter());
        } finally {
            stub.seed.add("notifications", seeded);
        }
    }

    @Test
    public void notificationsFailingOnTheServerShowANotice() {
        JsonElement seeded = stub.seed.remove("notifications");
        stub.seed.addProperty("notifications", "unreadable"); // notification_data.php then answers an error
        try {
            home.findViewById(R.id.ivNotification).performClick();
            TestSupport.open(AllNotificationActivity.class);
            TestSupport.waitFor(() -> AppConstant.NO_DATA.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            stub.seed.add("notifications", seeded);
        }
    }

    @Test
    public void referAndEarnShowsTheCodeAndSharesTheInvite() {
        ReferAndEarnActivity refer = fromMe(R.id.tvRefer_Earn, ReferAndEarnActivity.class);
        String code = BackendStub.str(user, "referral_code");
        // The screen shows the user's referral code as it is stored in the stub.
        assertEquals(code, text(refer, R.id.tvReferralCode));
        assertEquals("10.00", text(refer, R.id.tvReferralBal));
        // The referral text is checked only for containing both "5" and "20".
        assertTrue(text(refer, R.id.tvReferralText).contains("5") && text(refer, R.id.tvReferralText).contains("20"));

        refer.findViewById(R.id.tvInvite).performClick();
        // The invite is shared through a chooser, and the shared text must contain the user's
        // code.
        assertTrue(shared(shadowOf(app).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void infoScreensShowAboutUpdatesAndSupport() {
        AboutUsActivity about = fromMe(R.id.tvAboutUs, AboutUsActivity.class);
        assertEquals("Version 1.0", text(about, R.id.tvVersion));
        // The important-update text comes straight from the settings stored on Home's start.
        ImportantUpdatesActivity updates = fromMe(R.id.tvImportantUpdates, ImportantUpdatesActivity.class);
        assertEquals(BackendStub.str(stub.settings(), "important_update"), text(updates, R.id.tvImportantUpdate));

        CustomerSupportActivity support = fromMe(R.id.tvCustomerSupport, CustomerSupportActivity.class);
        assertEquals("support@arena.test", text(support, R.id.tvSupportMail));
        // Write mail opens a chooser that wraps a SENDTO intent whose mailto data carries the
        // support address shown on the screen.
        support.findViewById(R.id.tvWriteMail).performClick();
        Intent mail = shared(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@arena.test", mail.getDataString());
    }
}
