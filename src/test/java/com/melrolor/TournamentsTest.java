/*
 * Drives the tournament screens of HomeActivity and the match details, leaderboard and prize pool
 * activities against BackendStub, asserting what lists and dialogs show and how joins change
 * balances. Before each test, setUp gets the shared stub and signs in a fresh user. The balances
 * and joined helpers edit that user's JsonObject, the stored prefs and the stub's seed directly,
 * so the server's replies and the app's local state agree. Screens come from home and rows from
 * row, which waits on the main looper for the network reply before laying the list out.
 */
package com.melrolor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LeaderBoardActivity;
import com.melrolor.activity.MatchDetailsActivity;
import com.melrolor.activity.PrizePoolActivity;
import com.melrolor.activity.SelectPaymentActivity;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.util.PrefsManager;
import com.melrolor.ws.controllers.ApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentsTest {
    /**
     * The user field holds the JsonObject that signIn got from the stub; a join's fee is checked
     * on it afterwards, so the stub's replies change this same object.
     */
    private BackendStub stub;
    private Application app;
    private PrefsManager prefs;
    private JsonObject user;

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsManager(app);
        user = TestSupport.signIn(app);
    }

    /** Home at its first tab, or with a game's upcoming tournaments when gameId is given. */
    private HomeActivity home(String gameId) {
        // firstNavigationDone is static and outlives a single test, so it is cleared before every
        // build; otherwise a value left by an earlier test would carry over.
        HomeActivity.firstNavigationDone = false;
        Intent intent = new Intent(app, HomeActivity.class);
        // The extra is added only for a non-null id; tests pass "1" for a game with tournaments
        // and "4" for one without.
        if (gameId != null)
            intent.putExtra("game_id", gameId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Commits the fragment transactions queued during setup right away, so view and fragment
        // lookups find the fragment's content.
        home.getSupportFragmentManager().executePendingTransactions();
        return home;
    }

    /** The list's row at position, once the list holds rows. */
    private View row(HomeActivity home, int listId, int position) {
        RecyclerView list = home.findViewById(listId);
        // Polls until the adapter holds more than position items, for example at least 4 rows for
        // position 3; the reply reaches the adapter through the main looper that waitFor idles.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // The layout pass makes RecyclerView bind its view holders; without it
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Writes the same amounts to the stub's user record and to the prefs keys the app reads, so
     * client-side checks and server-side deduction start from matching balances.
     */
    private void balances(String wallet, String bonus) {
        user.addProperty("wallet_balance", wallet);
        user.addProperty("referral_balance", bonus);
        prefs.putString("andro_walletbalance", wallet);
        prefs.putString("andro_referance_bal", bonus);
    }

    /** Join through the game-id dialog and the join dialog. */
    private void join(View row) {
        // The join takes two steps: joinMatch opens the game-id dialog, and submitting it opens a
        // second dialog whose btnJoin sends the request. Each getLatestDialog call must follow the
        // click that shows that dialog.
        row.findViewById(R.id.joinMatch).performClick();
        Dialog ids = ShadowDialog.getLatestDialog();
        ((EditText) ids.findViewById(R.id.etGameId)).setText("MyGameId");
        ids.findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJoin).performClick();
    }

    /** Puts the user among a seeded tournament's players, as an earlier join would. */
    private void joined(String tournamentId) {
        JsonObject player = new JsonObject();
        // The entry uses the same game username that join types. It is appended to each seed
        // tournament whose id matches, editing the seed in place so later replies include it.
        player.addProperty("user_id", BackendStub.str(user, "id"));
        player.addProperty("username", BackendStub.str(user, "username"));
        player.addProperty("game_username", "MyGameId");
        for (com.google.gson.JsonElement t : stub.seed.getAsJsonArray("tournaments"))
            if (BackendStub.str(t.getAsJsonObject(), "id").equals(tournamentId))
                t.getAsJsonObject().getAsJsonArray("players").add(player);
    }

    @Test
    public void categoriesListGamesAndAGameOpensItsTournaments() {
        HomeActivity home = home(null);
        // Row 1 is read first, so row waits for at least two category rows; the later call for row
        // 0 then finds its row already there.
        View category = row(home, R.id.rv_parent, 1);
        assertEquals("Shooters", text(category, R.id.txtTitle));
        View game = row(home, R.id.rv_parent, 0);
        RecyclerView games = game.findViewById(R.id.rvALLGame);
        // The nested game list gets its own measure and layout pass, so its first tile's view
        // holder exists before it is read.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 800);
        View tile = games.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PUBG Mobile", text(tile, R.id.tvGameName));
        tile.findViewById(R.id.llMain).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // The fragment is looked up by the tag string as the app spells it. gameId is a static
        // field on the fragment, set from the tapped tile.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("playDeatilsFramgt") instanceof UpcomingTournamentsFragment);
        assertEquals("1", UpcomingTournamentsFragment.gameId);
    }

    @Test
    public void upcomingTournamentsOfAGameAreListed() {
        HomeActivity home = home("1");
        View first = row(home, R.id.rvPlayDetails, 0);
        assertEquals("Solo Sunday Showdown", text(first, R.id.tvGrandDuo));
        assertEquals("Solo", text(first, R.id.tvDuo));
        assertEquals("Join", text(first, R.id.joinMatch));
        // Row 2 is the full Squad tournament with 0 spots, which aFullTournamentRefusesTheJoin
        // also relies on.
        View squad = row(home, R.id.rvPlayDetails, 2);
        assertEquals("Squad", text(squad, R.id.tvDuo));
        assertEquals("0 Spots Available", text(squad, R.id.tvAvailbleSlots));
    }

    @Test
    public void joinTakesTheFeeAndMarksTheTournamentJoined() {
        balances("100.00", "0.00");
        HomeActivity home = home("1");
        join(row(home, R.id.rvPlayDetails, 0));
        // Fee trace: 100.00 minus row 0's entry fee of 10 gives 90.00, checked in prefs first and
        // then in the stub's user record.
        TestSupport.waitFor(() -> "90.00".equals(prefs.getString("andro_walletbalance")));
        assertEquals("90.00", BackendStub.str(user, "wallet_balance"));
        // row is fetched again inside the condition because the list is rebound after the join
        // reply, and a view captured earlier could still show Join.
        TestSupport.waitFor(() -> "Joined".equals(text(row(home, R.id.rvPlayDetails, 0), R.id.joinMatch)));
    }

    @Test
    public void joinedTournamentShowsItsRoomIdAndPassword() {
        // Adds the user to tournament 2, row 1 of game 1's list, before Home loads so its reply
        // already lists the user as a player.
        joined("2");
        HomeActivity home = home("1");
        row(home, R.id.rvPlayDetails, 1).findViewById(R.id.tvRoomIdPwd).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        // The dialog's fields are found through its window's decor view.
        assertEquals("6610", text(room.getWindow().getDecorView(), R.id.room_id));
        assertEquals("duo5", text(room.getWindow().getDecorView(), R.id.room_pass));
    }

    @Test
    public void matchDetailsShowRulesAndLinks() {
        HomeActivity home = home("1");
        row(home, R.id.rvPlayDetails, 0).findViewById(R.id.llMain).performClick();
        // The tap only records the intent; the test builds MatchDetailsActivity from it so the
        // tournament's extras reach the screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        View screen = details.getWindow().getDecorView();
        assertEquals("Solo Sunday Showdown", text(screen, R.id.tvName));
        assertEquals("Solo", text(screen, R.id.tvType));
        assertEquals("10", text(screen, R.id.tvEntryFee));

        // Each link is checked right after its click: rules open a dialog, and leaderboard and
        // prize pool start activities. Join now opens the same game-id dialog as the list's Join
        // button.
        details.findViewById(R.id.tvRules).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvRules).contains("No hacks"));
        details.findViewById(R.id.tvLeaderBoard).performClick();
        Intent board = shadowOf(details).getNextStartedActivity();
        assertEquals(LeaderBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("1", board.getStringExtra("tournament_id"));
        details.findViewById(R.id.tvPrizePool).performClick();
        assertEquals(PrizePoolActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.tvJoinNow).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.etGameId) != null);
    }

    @Test
    public void matchDetailsOpenWithoutExtras() {
        // Built with no intent and no extras; tvType falls back to empty text rather than failing.
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class).setup().get();
        assertEquals("", text(details.getWindow().getDecorView(), R.id.tvType));
    }

    @Test
    public void leavingTheOngoingTabBeforeItsReplyIsSafe() {
        joined("7");
        AtomicBoolean answered = new AtomicBoolean();
        // answered becomes true once any request to tournament_ongoing.php finishes, and then
        // stays true, because compareAndSet writes only while the value is still false. Requests
        // to other URLs write false over false.
        ApplicationClass.getInstance().getRequestQueue().addRequestFinishedListener(request -> answered.compareAndSet(false, request.getUrl().endsWith("tournament_ongoing.php")));
        HomeActivity.firstNavigationDone = false;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ((android.support.design.widget.BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_onGoing);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // The activity is torn down while the ongoing request is in flight. Waiting for it to
        // finish lets its reply be handled after destroy, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        TestSupport.waitFor(answered::get);
    }

    @Test
    public void leaderboardListsPlayersWithKillsAndPrizes() {
        // The extras are set directly, so the leaderboard opens without a details screen in
        // between.
        Intent intent = new Intent(app, LeaderBoardActivity.class).putExtra("tournament_id", "9")
                .putExtra("tournament_type_id", "1").putExtra("isActive", "2").putExtra("type", "1");
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.rvLeaderBoard);
        // Waits for the adapter only, not for a row count, so the adapter is expected to appear
        // once the reply has filled it.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("RaviPro", text(first, R.id.tvGameID));
        assertEquals("1", text(first, R.id.tvId));
        assertEquals("7", text(first, R.id.tvUKill));
        assertEquals("370", text(first, R.id.tvUPrize));
    }

    @Test
    public void prizePoolListsTheSlots() {
        PrizePoolActivity pool = Robolectric.buildActivity(PrizePoolActivity.class,
                new Intent(app, PrizePoolActivity.class).putExtra("tournament_id", "1")).setup().get();
        RecyclerView list = pool.findViewById(R.id.rvPrizePool);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Tournament 1 has exactly three prize slots, and the first slot pays 300.
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", text(first, R.id.tvId));
        assertEquals("300", text(first, R.id.tvPrize));
    }

    @Test
    public void ongoingMatchesAreListedWithTheirSpectateLink() {
        joined("7");
        HomeActivity home = home(null);
        ((android.support.design.widget.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_onGoing);
        home.getSupportFragmentManager().executePendingTransactions();
        View match = row(home, R.id.rvPlayDetails, 0);
        assertEquals("Evening Solo Live", text(match, R.id.tvGrandDuo));
        match.findViewById(R.id.tvSpectate).performClick();
        Intent watch = shadowOf(home).getNextStartedActivity();
        // The spectate tap may start other intents before the ACTION_VIEW one for the stream link,
        // so those are skipped; if none is found, the null fails at getDataString.
        while (watch != null && !Intent.ACTION_VIEW.equals(watch.getAction()))
            watch = shadowOf(home).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=arena-live", watch.getDataString());
    }

    @Test
    public void resultsListTheFinishedMatches() {
        joined("9");
        HomeActivity home = home(null);
        ((android.support.design.widget.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_Result);
        home.getSupportFragmentManager().executePendingTransactions();
        View match = row(home, R.id.rvPlayDetails, 0);
        assertEquals("Morning Solo Cup", text(match, R.id.tvGrandDuo));
        // A finished match shows Match Finished in the slots field, and shows Joined because the
        // user was added to tournament 9 beforehand.
        assertEquals("Match Finished", text(match, R.id.tvAvailbleSlots));
        assertEquals("Joined", text(match, R.id.joinMatch));
    }

    @Test
    public void tooLowABalanceOpensThePaymentChoice() {
        // An empty wallet with 10.00 bonus. Submitting the game id leads to payment choice instead
        // of a join, and the bonus still reads 10.00, so nothing was deducted.
        balances("0.00", "10.00");
        HomeActivity home = home("1");
        View clanWar = row(home, R.id.rvPlayDetails, 3);
        clanWar.findViewById(R.id.joinMatch).performClick();
        Dialog ids = ShadowDialog.getLatestDialog();
        ((EditText) ids.findViewById(R.id.etGameId)).setText("MyGameId");
        ids.findViewById(R.id.btnSubmit).performClick();
        // startedActivity scans every activity the application started, not only those started by
        // home.
        assertNotNull(TestSupport.startedActivity(SelectPaymentActivity.class));
        assertEquals("10.00", BackendStub.str(user, "referral_balance"));
    }

    @Test
    public void aFullTournamentRefusesTheJoin() {
        balances("100.00", "0.00");
        HomeActivity home = home("1");
        join(row(home, R.id.rvPlayDetails, 2));
        // The refusal arrives as a toast once the reply is handled; the wallet still reads 100.00,
        // so no fee was taken.
        TestSupport.waitFor(() -> "This tournament is full".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void aGameWithoutTournamentsShowsTheNoDataText() {
        // Game 4 has no tournaments, so the test waits for tvNoData to turn visible instead of
        // waiting for list rows.
        HomeActivity home = home("4");
        TextView noData = home.findViewById(R.id.tvNoData);
        TestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No upcoming tournaments for this game yet", noData.getText().toString());
    }
}
