/*
 * Robolectric tests that drive the home screen and the screens it opens against the backend stub
 * from TestSupport.backend, with a user signed in before each test. Most tests build HomeActivity,
 * wait until the settings reply is stored in preferences, and then check views, tabs, dialogs,
 * toasts and the screens started through the shadow application. Settings changed through setting
 * are recorded and put back after each test, and the static HomeActivity.firstNavigationDone flag
 * is reset, so the next test starts from the same state. Time-dependent steps either advance the
 * main looper or shift the default time zone.
 */
package com.melrolor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrolor.activity.AllNotificationActivity;
import com.melrolor.activity.HallOfShameActivity;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.MaintenanceActivity;
import com.melrolor.activity.SpinAndWinActivity;
import com.melrolor.activity.WebActivityForUpdate;
import com.melrolor.fragment.CategoryFragment;
import com.melrolor.fragment.MeFragment;
import com.melrolor.fragment.OnGoingFragment;
import com.melrolor.fragment.ResultFragment;
import com.melrolor.fragment.ShopFragment;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.service.SpinHandler;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Shared stub whose settings object is read by the app; tests edit it only through setting so
     * restoreSettings can undo the edits.
     */
    private BackendStub stub;
    private Application app;
    private PrefsManager prefs;
    private JsonObject user;
    /**
     * Original value of each settings key changed by the current test, keyed by setting name;
     * emptied into the stub again after the test.
     */
    private final Map<String, JsonElement> changedSettings = new HashMap<>();

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsManager(app);
        user = TestSupport.signIn(app);
        // The loader dialog is held in a static field, so clearing it keeps a dialog from an
        // earlier test's activity from carrying over into this one.
        DialogHelper.loaderDialog = null;
    }

    @After
    public void restoreSettings() {
        // Writes each recorded original back over the value the test set, so settings edits never
        // leak into the next test.
        for (Map.Entry<String, JsonElement> entry : changedSettings.entrySet())
            stub.settings().add(entry.getKey(), entry.getValue());
        // This static flag outlives the activity instance and the test, so it is reset here as
        // well as where a test needs a given value.
        HomeActivity.firstNavigationDone = false;
    }

    private void setting(String key, String value) {
        // putIfAbsent keeps only the first original: if a test sets the same key twice, for
        // example "1" and then "2", the value from before the test is still what gets restored.
        changedSettings.putIfAbsent(key, stub.settings().get(key));
        stub.settings().addProperty(key, value);
    }

    /** Home started as after login, once the settings reply has been handled. */
    private HomeActivity openHome() {
        // setup runs create, start and resume; the settings request is still pending when it
        // returns, which is why the next line waits.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The andro_settingdata key appears only once the settings reply has been handled, so
        // tests that check settings-driven behaviour can read the results right away.
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
        return home;
    }

    /** The class names of the screens started since the last call. */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains the shadow application's queue of started intents, so each call returns only
        // intents started after the previous call, and a call whose result is discarded just
        // empties the queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            names.add(next.getComponent().getClassName());
        return names;
    }

    private Fragment shownTab(HomeActivity home, int item) {
        ((android.support.design.widget.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        home.getSupportFragmentManager().executePendingTransactions();
        // The fragment in frame_layout is the one the selected tab put there, read after the
        // transaction has been applied.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void homeShowsHeaderAndSwitchesTabs() {
        // The stored wallet balance "12.34" is expected to appear in the header as "12.3".
        prefs.putString("andro_walletbalance", "12.34");
        // Forces the first-navigation path regardless of what an earlier test left in the static
        // flag.
        HomeActivity.firstNavigationDone = false;
        HomeActivity home = openHome();
        assertEquals(BackendStub.str(user, "username"), ((TextView) home.findViewById(R.id.tvUserID)).getText().toString());
        assertEquals("12.3", ((TextView) home.findViewById(R.id.tvBal)).getText().toString());
        assertEquals("10", ((TextView) home.findViewById(R.id.tvReferralBal)).getText().toString());
        // The profile picture is loaded in the background; the progress bar turning GONE marks
        // that the load has finished, so the drawable can be checked.
        TestSupport.waitFor(() -> home.findViewById(R.id.pbProgressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) home.findViewById(R.id.userProfile)).getDrawable());

        // The initial tab's transaction may still be pending after setup, so it is applied before
        // the fragment is looked up.
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoryFragment);
        // CategoryFragment.topMarquee is a static view, so the news text from settings can be read
        // without a reference to the fragment.
        assertEquals(BackendStub.str(stub.settings(), "news"), CategoryFragment.topMarquee.getText().toString());
        assertTrue(shownTab(home, R.id.nav_onGoing) instanceof OnGoingFragment);
        assertTrue(shownTab(home, R.id.nav_Result) instanceof ResultFragment);
        assertTrue(shownTab(home, R.id.nav_shop) instanceof ShopFragment);
        assertTrue(shownTab(home, R.id.nav_me) instanceof MeFragment);
        assertTrue(shownTab(home, R.id.nav_play) instanceof CategoryFragment);

        // Empties the queue of screens opened during startup, so the list read after the clicks
        // holds only what the two clicks started.
        started();
        home.findViewById(R.id.tvHallShane).performClick();
        home.findViewById(R.id.ivNotification).performClick();
        List<String> screens = started();
        assertTrue(screens.contains(HallOfShameActivity.class.getName()));
        assertTrue(screens.contains(AllNotificationActivity.class.getName()));
    }

    @Test
    public void gameTournamentListShowsBackButtonThatGoesBack() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("game_id", "1")).setup();
        HomeActivity home = controller.get();
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
        // A pause and resume cycle is run before the check, so the fragment and back button are
        // checked in their state after the screen has been returned to.
        controller.pause().resume();
        home.getSupportFragmentManager().executePendingTransactions();

        // The fragment is found by its tag, spelled as the app spells it, because it is not looked
        // up by container here.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("playDeatilsFramgt") instanceof UpcomingTournamentsFragment);
        assertEquals(View.VISIBLE, home.backButton.getVisibility());
        // The back button here closes the whole activity rather than popping a fragment, which is
        // what isFinishing confirms.
        home.backButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tabsOpenTheirFragmentsFromTheGameTournamentList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("game_id", "1")).setup().get();
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
        // Even when Home was opened for a game's tournament list, a tab tap still replaces the
        // frame with that tab's fragment.
        assertTrue(shownTab(home, R.id.nav_Result) instanceof ResultFragment);
    }

    @Test
    public void returnsKeepTheTabAndAnotherHomeOpensTheFirst() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
        HomeActivity home = controller.get();
        assertTrue(shownTab(home, R.id.nav_me) instanceof MeFragment);
        // Two pause and resume cycles mimic returning to Home twice; the Me tab must stay selected
        // across both rather than resetting to the first tab.
        controller.pause().resume();
        controller.pause().resume();
        home.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof MeFragment);
        // A second home, as GameInvitationActivity opens one.
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A fresh HomeActivity must start on the category tab even though the first one had
        // navigated to Me.
        other.getSupportFragmentManager().executePendingTransactions();
        assertTrue(other.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoryFragment);
    }

    @Test
    public void settingsOpenSpinScreenAndMaintenance() {
        // With maintenance set to "1", the settings reply makes Home open the maintenance screen;
        // the spin screen is expected to open as well.
        setting("maintenance", "1");
        openHome();
        List<String> screens = started();
        assertTrue(screens.contains(SpinAndWinActivity.class.getName()));
        assertTrue(screens.contains(MaintenanceActivity.class.getName()));

        // The maintenance screen is built on its own to check its content, because the started
        // intent is only recorded and never launched by Robolectric.
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
        assertEquals(BackendStub.str(stub.settings(), "banner_text"), ((TextView) maintenance.findViewById(R.id.tvMaintenance)).getText().toString());
        maintenance.findViewById(R.id.tvClose).performClick();
        assertTrue(maintenance.isFinishing());
    }

    @Test
    public void liveBannerShowsTheServedImage() {
        setting("is_live_banner", "1");
        openHome();
        // The dialog shows 3 seconds after the image has arrived.
        TestSupport.waitFor(() -> {
            // Each check advances the main looper by one second, so the three-second delay after
            // the image arrives elapses over successive checks instead of needing a fixed wait.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.banner_image) != null;
        });
        ImageView banner = ShadowDialog.getLatestDialog().findViewById(R.id.banner_image);
        assertNotNull(banner.getDrawable());
    }

    /** The update screen, opened from the update prompt of a home that finds a new version. */
    private WebActivityForUpdate openUpdateScreen() {
        // An app_version of "9.9" in settings makes Home show the update prompt read on the next
        // line.
        setting("app_version", "9.9");
        openHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Granting the storage permission up front lets the positive button go straight on to the
        // update screen instead of asking for permission first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Empties the started queue so TestSupport.open picks up the update screen started by the
        // button click.
        started();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posts on the main looper before the started screen is opened.
        ShadowLooper.idleMainLooper();
        return TestSupport.open(WebActivityForUpdate.class);
    }

    @Test
    public void newVersionAsksToUpdateAndDownloadsThePackage() throws Exception {
        WebActivityForUpdate update = openUpdateScreen();
        // Path where the downloaded package is expected to be written, under the external storage
        // directory.
        File apk = new File(Environment.getExternalStorageDirectory(), "Play Arena/Arena_Hub.apk");
        update.findViewById(R.id.btnUpdate).performClick();
        // The screen finishes itself once the download has ended, so isFinishing is the signal
        // that the outcome toast and file are ready.
        TestSupport.waitFor(update::isFinishing);
        assertEquals("Download Complete!", ShadowToast.getTextOfLatestToast());
        assertEquals("Updating Arena Hub...\n\n100%", ((TextView) update.findViewById(R.id.tvProgress)).getText().toString());
        // The file on disk must hold exactly the bytes the stub serves as the update package, not
        // just exist.
        assertArrayEquals("update package of the stand-in".getBytes("UTF-8"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void updateThatCannotBeSavedIsNotCalledComplete() throws Exception {
        // A file stands where the app's download folder goes, so the package cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Play Arena").createNewFile());
        WebActivityForUpdate update = openUpdateScreen();
        update.findViewById(R.id.btnUpdate).performClick();
        TestSupport.waitFor(update::isFinishing);
        assertEquals("Something went wrong! Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceDialogShowsTheStoredBalances() {
        // Stored winning balance "7.50" is expected back in the dialog as "₹ 7.50"; the main and
        // referral balances are shown with two decimals in the same way.
        prefs.putString("andro_winningbalance", "7.50");
        HomeActivity home = openHome();
        // Tapping the coins view opens the balance dialog that the next lines read.
        home.findViewById(R.id.tvCoins).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("₹ 0.00", ((TextView) dialog.findViewById(R.id.tvMainBalance)).getText().toString());
        assertEquals("₹ 10.00", ((TextView) dialog.findViewById(R.id.tvRefBalance)).getText().toString());
        assertEquals("₹ 7.50", ((TextView) dialog.findViewById(R.id.tvWinningBal)).getText().toString());
        assertEquals("0", ((TextView) dialog.findViewById(R.id.tvPlayCoins)).getText().toString());
    }

    @Test
    public void spinAwardsCoinsOncePerDay() {
        HomeActivity home = openHome();
        // TestSupport.open launches the spin screen that Home started from the settings reply.
        Activity spin = TestSupport.open(SpinAndWinActivity.class);
        spin.findViewById(R.id.tvSpin).performClick();
        // Four seconds of looper time let the spin run to its end before the award is sent.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // First waits for the server-side coin count to rise, then for the app to store it,
        // because the preference still reads "0" until the reply is handled.
        TestSupport.waitFor(() -> BackendStub.num(user, "ga_coins") > 0);
        TestSupport.waitFor(() -> !prefs.getString("andro_gacoins").equals("0"));

        assertEquals(BackendStub.str(user, "ga_coins"), prefs.getString("andro_gacoins"));
        // The header coin count on Home must follow the award, not only the stored preference.
        assertEquals(BackendStub.str(user, "ga_coins"), ((TextView) home.findViewById(R.id.tvCoins)).getText().toString());
        assertEquals(1, prefs.getInt("andro_daily_spin_count"));

        spin.findViewById(R.id.tvSpin).performClick();
        // The second tap is read right after the click without advancing the looper, so the
        // refusal comes from the stored daily count of 1.
        assertEquals("Spin n Win Limit Over! Please Try Again Tomorrow...", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the steps in a time zone in which it is now 23:55:05, as SpinHandler reads the clock. */
    private static void atFiveToMidnight(Runnable steps) {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Milliseconds since UTC midnight, because the epoch starts at UTC midnight; for example,
        // 10:00:00 UTC gives 36,000,000.
        long sinceMidnight = System.currentTimeMillis() % TimeUnit.DAYS.toMillis(1);
        // Offset that puts local time at 23:55:05, which is 86,105,000 ms after midnight: at
        // 10:00:00 UTC the offset is 86,105,000 − 36,000,000 = 50,105,000 ms; at 23:59:00 UTC it
        // is negative, −235,000 ms. Both fit in an int.
        long offset = TimeUnit.HOURS.toMillis(23) + TimeUnit.MINUTES.toMillis(55) + 5000 - sinceMidnight;
        // SimpleTimeZone has no daylight saving rules here, so the raw offset alone decides local
        // time.
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, "night"));
        try {
            steps.run();
        } finally {
            // Restores the real zone even if a step throws, so later tests read the normal clock.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void spinHandlerStartedAtLoginResetsTheDailySpinAtFiveToMidnight() {
        prefs.putInt("andro_daily_spin_count", 1);
        atFiveToMidnight(() -> {
            // The login screen is built first because it starts SpinHandler, and the service is
            // then created from the intent TestSupport reports as started.
            Robolectric.buildActivity(LoginActivity.class).setup();
            Robolectric.buildService(SpinHandler.class, TestSupport.startedService(SpinHandler.class)).create();
            // Thirty seconds of looper time after 23:55:05 give the handler's scheduled work the
            // chance to run and clear the count.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        });
        assertEquals(0, prefs.getInt("andro_daily_spin_count"));
    }

    @Test
    public void spinHandlerStoppedNoLongerTouchesTheDailySpin() {
        prefs.putInt("andro_daily_spin_count", 1);
        atFiveToMidnight(() -> {
            // The service is destroyed before the looper runs, so any work it had scheduled must
            // not reset the count afterwards.
            Robolectric.buildService(SpinHandler.class).create().destroy();
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        });
        assertEquals(1, prefs.getInt("andro_daily_spin_count"));
    }

    @Test
    public void spinRefusedByTheServerShowsItsMessage() {
        // The server-side user has already spun today while the local count is untouched, so the
        // refusal has to come from the server's reply.
        user.addProperty("spin_win_count", 1);
        user.addProperty("spin_day", java.time.LocalDate.now().toString());
        Activity spin = Robolectric.buildActivity(SpinAndWinActivity.class).setup().get();
        spin.findViewById(R.id.tvSpin).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Spin n Win Limit Over! Please Try Again Tomorrow...", ShadowToast.getTextOfLatestToast());
        // The refused spin must leave the server-side coin balance at "0".
        assertEquals("0", BackendStub.str(user, "ga_coins"));
    }

    @Test
    public void settingsWithExpiredSessionLogOut() {
        // The value stored under andro_referred_count is what this test uses to have the session
        // treated as expired.
        prefs.putString("andro_referred_count", "expired");
        // With the first navigation marked done, Home starts without the first-navigation path.
        HomeActivity.firstNavigationDone = true;
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(started().contains(LoginActivity.class.getName()));
        // Logging out overwrites the stored id with a single space, which is what the assert
        // checks.
        assertEquals(" ", prefs.getString("id"));
    }
}
