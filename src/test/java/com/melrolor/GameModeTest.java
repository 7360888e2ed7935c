/*
 * Checks team play under Robolectric: duo, squad and clan teams (tournament_type_id "2", "3" and
 * "4") are built, listed, edited and answered through GameModeActivity, AddMemberActivity and
 * GameInvitationActivity, while post() plays other users by sending JSON straight to BackendStub's
 * HTTP endpoints. The signed-in user from setUp acts on the app screens; makeTeam prepares teams
 * as other owners, and members() reads a team back from the server to check what the screens did.
 * Screens and fragments share lists and views through static fields, so setUp resets them before
 * every test. Push handling is checked through MyFirebaseMessagingServices and
 * OneSignal.openNotification.
 */
package com.melrolor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrolor.activity.AddMemberActivity;
import com.melrolor.activity.GameInvitationActivity;
import com.melrolor.activity.GameModeActivity;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.Member_detailsActivity;
import com.melrolor.activity.SplashScreen;
import com.melrolor.firebase.MyFirebaseMessagingServices;
import com.melrolor.fragment.DuoFragment;
import com.melrolor.fragment.SquadFragment;
import com.melrolor.util.PrefsManager;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameModeTest {
    /**
     * Taken in setUp; its base URL is where post() sends requests.
     */
    private BackendStub stub;
    private Application app;
    /**
     * The user the app is signed in as; all other users act only through post().
     */
    private JsonObject user;

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        user = TestSupport.signIn(app);
        // The screens share their lists through static fields, which outlive one test.
        GameModeActivity.duoMembers = new ArrayList<>();
        GameModeActivity.squadMembers = new ArrayList<>();
        GameModeActivity.joinedTeams = new ArrayList<>();
        // Nulling the fragments' static fields lets openGameModes wait for the new screen to set
        // them again, instead of seeing the last test's views.
        DuoFragment.adapter = null;
        DuoFragment.noMemberText = null;
        SquadFragment.squadAdapter = null;
    }

    /** The first game the stand-in lists: the one the game pickers start on. */
    private JsonObject firstGame() throws IOException {
        // Takes data[0] of the game list, so an empty list throws IndexOutOfBoundsException here;
        // each call makes a fresh request.
        return post("all_games.php", user, new JsonObject()).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A user that is not signed in on the app. */
    private JsonObject otherUser() {
        // % 1000000 keeps the name to "mate" plus at most six digits.
        JsonObject other = stub.createUser("mate" + System.nanoTime() % 1000000, "secret1", "m" + System.nanoTime() + "@mail.test");
        other.addProperty("otp_verify", "1");
        return other;
    }

    /** Posts to the stand-in as the given user, the way another device would. */
    private JsonObject post(String file, JsonObject as, JsonObject body) throws IOException {
        // With as null no credentials are added; the clan join responses are sent that way, naming
        // the responder in the body instead.
        if (as != null) {
            // Writes into the caller's body object, so the same JsonObject leaves with user_id and
            // bearer_token added.
            body.addProperty("user_id", BackendStub.str(as, "id"));
            body.addProperty("bearer_token", BackendStub.str(as, "bearer_token"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + file).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream ends the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so a failing endpoint
        // fails the test here rather than in an assert.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** owner's team of the given type in the first game, inviting the members. */
    private void makeTeam(JsonObject owner, String type, String name, JsonObject... members) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("game_id", BackendStub.str(firstGame(), "id"));
        body.addProperty("tournament_type_id", type);
        body.addProperty("team_name", name);
        // One entry per member, keyed by their app username; game_user_name starts empty and is
        // filled when a member accepts, as anInvitationIsAccepted checks with Sniper_7.
        JsonArray joining = new JsonArray();
        for (JsonObject member : members) {
            JsonObject entry = new JsonObject();
            entry.addProperty("game_akhada_user_name", BackendStub.str(member, "username"));
            entry.addProperty("game_user_name", "");
            joining.add(entry);
        }
        body.add("joining_member_data", joining);
        // Any status other than "1" fails the test here, before the screens are opened.
        assertEquals("1", BackendStub.str(post("add_user_game_mode_data.php", owner, body), "status"));
    }

    /** The members of owner's team of the type in the first game, as the stand-in lists them (null: no team). */
    private JsonArray members(JsonObject owner, String type) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("game_id", BackendStub.str(firstGame(), "id"));
        // Walks the modes listed for the first game and takes the one whose id equals type, e.g.
        // members(user, "3") returns the squad array; a mode without user_games_mode_data counts
        // as no team.
        for (JsonElement mode : post("get_user_game_mode_data.php", owner, body).getAsJsonArray("data"))
            if (type.equals(BackendStub.str(mode.getAsJsonObject(), "id")) && mode.getAsJsonObject().has("user_games_mode_data"))
                return mode.getAsJsonObject().getAsJsonArray("user_games_mode_data");
        // null, not an empty array, is what the refused and declined tests assert.
        return null;
    }

    private GameModeActivity openGameModes() {
        // setup() runs create, start and resume, so the screen begins loading.
        GameModeActivity activity = Robolectric.buildActivity(GameModeActivity.class).setup().get();
        Spinner games = activity.findViewById(R.id.spGameMode);
        // Waits for the game spinner's adapter and the duo fragment's empty-list text, which are
        // set some time after setup returns.
        TestSupport.waitFor(() -> games.getAdapter() != null && DuoFragment.noMemberText != null);
        return activity;
    }

    /** Lays the list out so that its rows are bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force a 480 by 800 size; without this pass the list has no child rows and
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String rowName(RecyclerView list, int row) {
        // Lays the list out again on every call, so rows bound since an earlier call are picked
        // up.
        return ((TextView) laidOut(list).getChildAt(row).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void teamsAreListedPerMode() throws IOException {
        // user owns a duo and a squad team and is invited to two clans owned by others.
        JsonObject duoMate = otherUser(), squadMate = otherUser(), owner = otherUser(), otherOwner = otherUser();
        makeTeam(user, "2", "Pair", duoMate);
        makeTeam(user, "3", "Four", squadMate);
        makeTeam(owner, "4", "Big clan", user);
        makeTeam(otherOwner, "4", "Other clan", user);
        // user accepts both clan invitations; the replies aren't checked, and the requests carry
        // no credentials.
        for (JsonObject clanOwner : new JsonObject[]{owner, otherOwner}) {
            JsonObject answer = new JsonObject();
            answer.addProperty("responder_user_id", BackendStub.str(user, "id"));
            answer.addProperty("game_id", BackendStub.str(firstGame(), "id"));
            answer.addProperty("tournament_type_id", "4");
            answer.addProperty("requested_user_id", BackendStub.str(clanOwner, "id"));
            answer.addProperty("is_accepted", "1");
            post("user_game_mode_join_request_response.php", null, answer);
        }

        GameModeActivity activity = openGameModes();
        // Waits until both the joined clans and the one duo member have loaded.
        TestSupport.waitFor(() -> GameModeActivity.joinedTeams.size() > 0 && GameModeActivity.duoMembers.size() == 1);

        // The game spinner starts on the first game BackendStub lists.
        assertEquals(BackendStub.str(firstGame(), "gamename"), ((Spinner) activity.findViewById(R.id.spGameMode)).getSelectedItem());
        assertEquals(BackendStub.str(duoMate, "username"), rowName(activity.findViewById(R.id.rvDuo), 0));
        assertEquals(BackendStub.str(squadMate, "username"), rowName(activity.findViewById(R.id.rvSqurd), 0));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("Clan", ((TextView) activity.findViewById(R.id.tvGameMode)).getText().toString());

        activity.findViewById(R.id.btnJoinedTeams).performClick();
        RecyclerView joined = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rvJoinedUsers));
        boolean shown = false;
        // Every row is scanned, so the check doesn't depend on row order; one row must show both
        // clan names joined by a newline.
        for (int i = 0; i < joined.getChildCount(); i++)
            shown |= "Big clan\nOther clan".equals(((TextView) joined.getChildAt(i).findViewById(R.id.tvTeamName)).getText().toString());
        assertTrue(shown);
    }

    @Test
    public void aTeamIsCreatedWithPendingMembers() throws IOException {
        JsonObject mate = otherUser();
        GameModeActivity modes = openGameModes();
        modes.findViewById(R.id.fbAddMember).performClick();
        // The floating button opens AddMemberActivity; that intent is reused below so its extras
        // reach the new screen.
        Intent add = shadowOf(modes).getNextStartedActivity();
        assertEquals(AddMemberActivity.class.getName(), add.getComponent().getClassName());

        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class, add).setup().get();
        TestSupport.waitFor(() -> ((Spinner) activity.findViewById(R.id.spGameMode)).getAdapter() != null);
        ((EditText) activity.findViewById(R.id.etTeamClan)).setText("Pair");
        ((EditText) activity.findViewById(R.id.etClan1)).setText(BackendStub.str(mate, "username"));
        activity.findViewById(R.id.tvCreateGame).performClick();
        // The screen finishing is the sign that the create request completed.
        TestSupport.waitFor(activity::isFinishing);

        JsonArray members = members(user, "2");
        assertEquals(1, members.size());
        // request_accepted "0" marks the invited mate as not yet accepted, and team_name is kept
        // on the member row.
        assertEquals("0", BackendStub.str(members.get(0).getAsJsonObject(), "request_accepted"));
        assertEquals("Pair", BackendStub.str(members.get(0).getAsJsonObject(), "team_name"));
        // A fresh GameModeActivity loads the new team; the wait also needs the empty-list text to
        // be hidden.
        openGameModes();
        TestSupport.waitFor(() -> DuoFragment.adapter != null && DuoFragment.adapter.getItemCount() == 1 && DuoFragment.noMemberText.getVisibility() == View.GONE);
        assertEquals("0", DuoFragment.adapter.users.get(0).getRequest_accepted());
    }

    @Test
    public void aMemberIsRemoved() throws IOException {
        JsonObject first = otherUser(), second = otherUser();
        makeTeam(user, "3", "Four", first, second);
        GameModeActivity activity = openGameModes();
        TestSupport.waitFor(() -> GameModeActivity.squadMembers.size() == 2 && SquadFragment.squadAdapter != null && SquadFragment.squadAdapter.getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.rvSqurd);
        // Called only to lay the rows out, so the clicks below find a child at index 0.
        rowName(list, 0);

        list.getChildAt(0).findViewById(R.id.llMain).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Member_detailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping a row opens Member_detailsActivity with that member's id in the Member_id extra.
        assertEquals(BackendStub.str(first, "id"), details.getStringExtra("Member_id"));

        list.getChildAt(0).findViewById(R.id.ivDeleteUser).performClick();
        // The delete confirmation's button has the id btnLogout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogout).performClick();
        TestSupport.waitFor(() -> SquadFragment.squadAdapter.getItemCount() == 1);
        JsonArray left = members(user, "3");
        assertEquals(1, left.size());
        // The remaining member is second, so the first row was the one removed.
        assertEquals(BackendStub.str(second, "id"), BackendStub.str(left.get(0).getAsJsonObject(), "member_user_id"));
    }

    private GameInvitationActivity openInvitation(JsonObject owner) throws IOException {
        JsonObject game = firstGame();
        Intent intent = new Intent(app, GameInvitationActivity.class);
        // Builds the intent as a push would: is_requesting "1" and a duo invite, type "2", from
        // owner in the first game.
        intent.putExtra("message", "Join my duo");
        intent.putExtra("is_requesting", "1");
        intent.putExtra("tournament_type_id", "2");
        intent.putExtra("user_id", BackendStub.str(owner, "id"));
        intent.putExtra("game_id", BackendStub.str(game, "id"));
        GameInvitationActivity activity = Robolectric.buildActivity(GameInvitationActivity.class, intent).setup().get();
        TextView gameName = activity.findViewById(R.id.tvGameName);
        // The game name appearing shows the invitation's data has loaded.
        TestSupport.waitFor(() -> gameName.getText().toString().contains(BackendStub.str(game, "gamename")));
        return activity;
    }

    @Test
    public void anInvitationIsAccepted() throws IOException {
        JsonObject owner = otherUser();
        makeTeam(owner, "2", "Pair", user);
        GameInvitationActivity activity = openInvitation(owner);
        ((EditText) activity.findViewById(R.id.etName)).setText("Sniper_7");
        activity.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(activity::isFinishing);

        // Accepting finishes the screen and starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject member = members(owner, "2").get(0).getAsJsonObject();
        assertEquals("1", BackendStub.str(member, "request_accepted"));
        assertEquals("Sniper_7", BackendStub.str(member, "game_user_name"));
    }

    @Test
    public void anInvitationWithoutItsModeStaysOpenOnSubmit() {
        Intent intent = new Intent(app, GameInvitationActivity.class);
        // Only message is set, so is_requesting, tournament_type_id, user_id and game_id are
        // absent; submit must not finish the screen.
        intent.putExtra("message", "Join my duo");
        GameInvitationActivity activity = Robolectric.buildActivity(GameInvitationActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnSubmit).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPushOpensItsScreen() {
        // Each pair gives the value used for both is_requesting and notification_type, and the
        // screen the notification must open: "0" and "1" open GameInvitationActivity, "2" and "3"
        // open HomeActivity.
        String[][] pushes = {{"0", GameInvitationActivity.class.getName()}, {"1", GameInvitationActivity.class.getName()},
                {"2", HomeActivity.class.getName()}, {"3", HomeActivity.class.getName()}};
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] push : pushes) {
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT");
            event.putExtra("from", "server");
            event.putExtra("message", "Player asks you to join");
            event.putExtra("is_requesting", push[0]);
            event.putExtra("tournament_type_id", "2");
            event.putExtra("user_id", "7");
            event.putExtra("game_id", "1");
            event.putExtra("notification_type", push[0]);
            // Cancelling first leaves exactly one notification per round to inspect.
            manager.cancelAll();
            // Starts the service with a messaging event intent carrying the push data as extras.
            Robolectric.buildService(MyFirebaseMessagingServices.class, event).create().startCommand(0, 1);

            List<Notification> all = shadowOf(manager).getAllNotifications();
            assertEquals(1, all.size());
            // The content intent's saved Intent is what a tap would start.
            Intent opens = shadowOf(all.get(0).contentIntent).getSavedIntent();
            assertEquals(push[1], opens.getComponent().getClassName());
            // Every push but type "2" must pass game_id on to the opened screen.
            if (!push[0].equals("2"))
                assertEquals("1", opens.getStringExtra("game_id"));
            // Invitation screens also get is_requesting back unchanged.
            if (push[1].equals(GameInvitationActivity.class.getName()))
                assertEquals(push[0], opens.getStringExtra("is_requesting"));
        }
    }

    @Test
    public void anOpenedPushWithoutALinkOpensTheApp() throws JSONException {
        // Data with a game_id but no link still opens SplashScreen.
        OneSignal.openNotification(new JSONObject().put("game_id", "1"));
        assertNotNull(TestSupport.startedActivity(SplashScreen.class));
    }

    @Test
    public void anEmptyTeamNameIsRefused() throws IOException {
        JsonObject mate = otherUser();
        Intent intent = new Intent(app, AddMemberActivity.class);
        // pager_cur_item "0" is the duo page, tournament_type_id "2", as the final check on
        // members(user, "2") shows.
        intent.putExtra("pager_cur_item", "0");
        intent.putExtra("count", 0);
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((Spinner) activity.findViewById(R.id.spGameMode)).getAdapter() != null);
        ((EditText) activity.findViewById(R.id.etClan1)).setText(BackendStub.str(mate, "username"));
        activity.findViewById(R.id.tvCreateGame).performClick();

        // Checked without waiting: the empty name is refused at once, and no team is stored.
        assertEquals("Please enter team name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(members(user, "2"));
    }

    private AddMemberActivity openAddMember(String pagerItem) {
        Intent intent = new Intent(app, AddMemberActivity.class);
        intent.putExtra("pager_cur_item", pagerItem);
        intent.putExtra("count", 0);
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((Spinner) activity.findViewById(R.id.spGameMode)).getAdapter() != null);
        return activity;
    }

    @Test
    public void aTeamWithoutMemberNamesIsRefused() {
        // Squad (page "1") and clan (page "2") both refuse a team with a name but no members, each
        // with its own message.
        String[][] modes = {{"1", app.getString(R.string.fill_data)}, {"2", "Enter at least one users to create clan"}};
        for (String[] mode : modes) {
            AddMemberActivity activity = openAddMember(mode[0]);
            ((EditText) activity.findViewById(R.id.etTeamClan)).setText("Team");
            activity.findViewById(R.id.tvCreateGame).performClick();
            // showedToast looks at every toast shown, not just the latest.
            assertTrue(ShadowToast.showedToast(mode[1]));
        }
    }

    @Test
    public void aTeamIsSentAgainWithAMemberPutRight() throws IOException {
        // Page to type: "1" gives squad "3" and "2" gives clan "4", so the type is the page plus
        // two.
        String[][] modes = {{"1", "3"}, {"2", "4"}};
        for (String[] mode : modes) {
            JsonObject first = otherUser(), second = otherUser();
            AddMemberActivity activity = openAddMember(mode[0]);
            ((EditText) activity.findViewById(R.id.etTeamClan)).setText("Team");
            ((EditText) activity.findViewById(R.id.etClan1)).setText(BackendStub.str(first, "username"));
            EditText secondName = activity.findViewById(R.id.etClan2);
            // A name no user has makes the create request fail with a toast starting "User
            // nobody", and the screen stays open for a second try.
            secondName.setText("nobody" + System.nanoTime());
            activity.findViewById(R.id.tvCreateGame).performClick();
            // String.valueOf turns a missing toast into "null", so the wait doesn't throw before
            // one appears.
            TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("User nobody"));
            secondName.setText(BackendStub.str(second, "username"));
            activity.findViewById(R.id.tvCreateGame).performClick();
            TestSupport.waitFor(activity::isFinishing);
            // After the second send both named users are members.
            assertEquals(2, members(user, mode[1]).size());
        }
    }

    @Test
    public void anInvitationIsDeclined() throws IOException {
        JsonObject owner = otherUser();
        makeTeam(owner, "2", "Pair", user);
        GameInvitationActivity activity = openInvitation(owner);
        // The reject choice makes submit decline instead of accept.
        activity.findViewById(R.id.radioBtnReject).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitFor(activity::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Declining removes the only invited member, so owner has no duo team left.
        assertNull(members(owner, "2"));
    }
}
