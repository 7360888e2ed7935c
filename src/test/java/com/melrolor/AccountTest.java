/*
 * Drives the account screens under Robolectric: each test fills views by id, clicks, and waits
 * through TestSupport.waitFor for an effect such as a started activity, a toast or a change in a
 * BackendStub user record. State is shared with the app through PrefsManager, which the tests read
 * to check session keys, and through static fields such as LoginActivity.rememberCheckBox,
 * LoginActivity.unamePassDialog and DialogHelper.loaderDialog. setUp runs before every test, and
 * new users get nanoTime-based names so that tests adding users don't clash.
 */
package com.melrolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.OtpVerifyActivity;
import com.melrolor.activity.RegisterActivity;
import com.melrolor.activity.SplashScreen;
import com.melrolor.config.SessionKeys;
import com.melrolor.constants.AppConstant;
import com.melrolor.firebase.MyFirebaseMessagingService;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

import backend.AccountApi;
import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Taken from TestSupport in setUp; tests create users in it and read back what the app's
     * requests stored.
     */
    private BackendStub stub;
    private PrefsManager prefs;

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        // Built over the same application the screens run in, so reads here see what the app
        // saved.
        prefs = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    /**
     * The cast means an id that isn't an EditText throws ClassCastException rather than failing an
     * assert.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Dialog views sit outside the activity's view tree, so dialog fields are looked up through
     * the dialog itself.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Waits for the next activity the app starts and returns its class name. */
    private static String nextStarted() {
        // peek leaves the intent queued while waiting; the get below removes it, so the next call
        // moves on to the activity started after this one.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void waitForToast(String text) {
        // Only the latest toast counts: if another toast follows the expected one before a check,
        // the wait no longer sees the expected text.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills both fields but doesn't press login, so a test can change more before clicking
     * tvLogin.
     */
    private LoginActivity loginWith(String username, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.etEmail, username);
        type(login, R.id.etPassword, password);
        return login;
    }

    @Test
    public void logInRemembered() {
        // The nanoTime suffixes keep username and e-mail unique among all users added across
        // tests.
        JsonObject user = stub.createUser("ace_" + System.nanoTime(), "pass123", "a" + System.nanoTime() + "@mail.test");
        // otp_verify "1" marks the user verified, so login leads to HomeActivity rather than the
        // code screen that unverified users reach in the OTP tests.
        user.addProperty("otp_verify", "1");
        LoginActivity login = loginWith(BackendStub.str(user, "username"), "pass123");
        // rememberCheckBox is static, so it is reached through the class once setupActivity has
        // created the screen.
        LoginActivity.rememberCheckBox.setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(prefs.getBoolean(SessionKeys.loggedInKey));
        assertTrue(prefs.getBoolean("IS_REMEMBERED"));
        // notFoundReplyLogsOut relies on this key holding the bearer token, overwriting it to make
        // the saved session stale.
        assertEquals(BackendStub.str(user, "bearer_token"), prefs.getString("andro_referred_count"));
        assertEquals(BackendStub.str(user, "referrals_count"), prefs.getString(AppConstant.ANDRO_REFERRED_COUNT));
    }

    @Test
    public void aFreshInstallSendsItsPushTokenAtFirstLogin() {
        // The token made at the app's start is handed to the app's INSTANCE_ID_EVENT service.
        Robolectric.buildService(MyFirebaseMessagingService.class, TestSupport.startedService(MyFirebaseMessagingService.class)).create().startCommand(0, 1);
        // Login must then carry the token FirebaseInstanceId returns; the last assert reads it
        // back from the user's fcm_token.
        JsonObject user = stub.createUser("fresh_" + System.nanoTime(), "pass123", "f" + System.nanoTime() + "@mail.test");
        user.addProperty("otp_verify", "1");
        loginWith(BackendStub.str(user, "username"), "pass123").findViewById(R.id.tvLogin).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendStub.str(user, "fcm_token"));
    }

    @Test
    public void logOutKeepsRememberedLogin() {
        JsonObject user = TestSupport.signIn(RuntimeEnvironment.getApplication());
        prefs.putBoolean("IS_REMEMBERED", true);
        // RegisterActivity serves as the context passed to logoutUser.
        DialogHelper.logoutUser(Robolectric.setupActivity(RegisterActivity.class), prefs, "Logout Successfully");
        // With IS_REMEMBERED set, logout still clears the logged-in flag and the "id" key, yet the
        // next login screen shows the username, so the remembered login outlives the session.
        assertFalse(prefs.getBoolean(SessionKeys.loggedInKey));
        assertFalse(prefs.hasKey("id"));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(BackendStub.str(user, "username"), ((EditText) login.findViewById(R.id.etEmail)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsMessage() {
        LoginActivity login = loginWith("arena_ace", "not-it");
        login.findViewById(R.id.tvLogin).performClick();
        // The toast text must match exactly, since waitForToast compares with equals.
        waitForToast("Wrong user name or password");
        assertFalse(prefs.getBoolean(SessionKeys.loggedInKey));
        // 0 equals View.VISIBLE: after the refusal the login button is shown, so the user can
        // press it again.
        assertEquals(0, ((TextView) login.findViewById(R.id.tvLogin)).getVisibility());
    }

    @Test
    public void loginWithoutNetworkCanBeTriedAgain() {
        LoginActivity login = loginWith("arena_ace", "whatever");
        // A null active network makes the device look offline; only tvLogin's visibility is
        // checked, so the test holds as long as a retry stays possible.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void emptyUsernameIsRefused() {
        LoginActivity login = loginWith("", "whatever");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(login.getString(R.string.enter_uname), ((EditText) login.findViewById(R.id.etEmail)).getError().toString());
        // loaderDialog is static and may never have been created in this run, hence the null
        // check; it must not be showing after an empty-name refusal.
        assertTrue(DialogHelper.loaderDialog == null || !DialogHelper.loaderDialog.isShowing());
    }

    /**
     * Opens the forgot-password dialog from the login screen and submits the e-mail; it doesn't
     * wait, so callers wait for the toast they expect.
     */
    private void forgotPassword(String email) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tvForgotPass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.etEmail, email);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void forgotPasswordForKnownEmail() {
        forgotPassword("ace@arena.test");
        waitForToast("Your password was sent to your e-mail");
    }

    @Test
    public void forgotPasswordForUnknownEmail() {
        forgotPassword("nobody@arena.test");
        waitForToast("No account has this e-mail");
    }

    @Test
    public void failedForgotPasswordOrSocialIdCheckShowsMessage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // As ApiClient answers a request that got no reply or a server error.
        login.onCompleted(null, "https://portal.example/admin/services/api/forgot_password.php", false, new VolleyError());
        assertEquals("Something went wrong! Please try again", ShadowToast.getTextOfLatestToast());
        // Clears the toast record so the second check can't pass on the first call's toast.
        ShadowToast.reset();
        // The social id check fails the same way and must show the same generic message.
        login.onCompleted(null, "https://portal.example/admin/services/api/social_id_data_check.php", false, new VolleyError());
        assertEquals("Something went wrong! Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenOtp() {
        // % 1000000 keeps at most six digits, e.g. a nanoTime of 98765432101 gives "rook432101".
        String name = "rook" + System.nanoTime() % 1000000;
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.etFirstName, "Rita");
        type(register, R.id.etLastName, "Roy");
        type(register, R.id.etUName, name);
        type(register, R.id.etEmail, name + "@mail.test");
        type(register, R.id.etMobile, "9000000001");
        type(register, R.id.etPassword, "secret9");
        type(register, R.id.etConfirmPassword, "secret9");
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals(OtpVerifyActivity.class.getName(), nextStarted());
        JsonObject user = stub.userBy("username", name);
        // A new sign-up is stored unverified, which is why the code screen opens.
        assertEquals("0", BackendStub.str(user, "otp_verify"));
        // Checked against BackendStub's own settings and user record rather than fixed strings, so
        // changing the configured signup_bonus doesn't break the test.
        assertEquals(BackendStub.money(BackendStub.num(stub.settings(), "signup_bonus")), prefs.getString("andro_referance_bal"));
        assertEquals(BackendStub.str(user, "referral_code"), prefs.getString("andro_referel_code"));
    }

    /** An unverified session on the OTP screen, once the code was sent; returns the user. */
    private JsonObject openOtpScreen(OtpVerifyActivity[] screen) {
        JsonObject user = TestSupport.signIn(RuntimeEnvironment.getApplication());
        // Marked unverified both on the user record and in prefs, so the OTP screen asks for a
        // code.
        user.addProperty("otp_verify", "0");
        prefs.putString("otp_verify", "0");
        // The screen goes back through the one-slot array, since the return value is already the
        // user.
        screen[0] = Robolectric.setupActivity(OtpVerifyActivity.class);
        // First waits until AccountApi records a code for this user id, then for the toast; only
        // after that can a test read the code to type it.
        TestSupport.waitFor(() -> AccountApi.sentCode(BackendStub.str(user, "id")) != null);
        waitForToast("A code was sent to your mobile number");
        return user;
    }

    @Test
    public void verifyOtpOpensHome() {
        OtpVerifyActivity[] screen = new OtpVerifyActivity[1];
        JsonObject user = openOtpScreen(screen);
        type(screen[0], R.id.etOtp, AccountApi.sentCode(BackendStub.str(user, "id")));
        screen[0].findViewById(R.id.btnVerify).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        // Verification is checked on both sides: prefs and the user record both turn "1".
        assertEquals("1", prefs.getString("otp_verify"));
        assertEquals("1", BackendStub.str(user, "otp_verify"));
    }

    @Test
    public void badOtpIsRefused() {
        OtpVerifyActivity[] screen = new OtpVerifyActivity[1];
        JsonObject user = openOtpScreen(screen);
        // Appending "1" makes the input differ from the sent code, e.g. 4821 becomes 48211.
        type(screen[0], R.id.etOtp, AccountApi.sentCode(BackendStub.str(user, "id")) + "1");
        screen[0].findViewById(R.id.btnVerify).performClick();
        waitForToast("Wrong code, please try again");
        // prefs still hold "0", so a wrong code leaves the session unverified.
        assertEquals("0", prefs.getString("otp_verify"));
    }

    @Test
    public void notFoundReplyLogsOut() {
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        prefs.putString("otp_verify", "0");
        // This key holds the bearer token (see logInRemembered), so the stale value is what makes
        // BackendStub answer not found to the OTP screen.
        prefs.putString("andro_referred_count", "stale-token");
        Robolectric.setupActivity(OtpVerifyActivity.class);
        // The not-found reply sends the app to login and clears the logged-in flag.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertFalse(prefs.getBoolean(SessionKeys.loggedInKey));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void facebookLoginAsksUsernameThenSignsUp() throws Exception {
        String socialId = "fb" + System.nanoTime();
        // The token expires 3600000 ms, one hour, after now, so it counts as valid during the
        // test.
        AccessToken token = new AccessToken("token", "0", socialId, Collections.singleton("email"), null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000), new Date(), new Date());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The profile id equals the token's user id, socialId, which the last assert expects on
        // the new user.
        Profile.setCurrentProfile(new Profile(socialId, "Fay", null, "Book", "Fay Book", null));
        // Reached by reflection, so renaming facebookCallback in LoginActivity breaks this test at
        // run time, not at compile time.
        Field callback = LoginActivity.class.getDeclaredField("facebookCallback");
        callback.setAccessible(true);
        ((FacebookCallback<LoginResult>) callback.get(login)).onSuccess(new LoginResult(token, Collections.singleton("email"), Collections.emptySet()));
        // Facebook's Graph servers can't be reached: the code goes on with the profile's id.
        TestSupport.waitFor(() -> LoginActivity.unamePassDialog.isShowing());
        String name = "fay" + System.nanoTime() % 1000000;
        // The dialog is static on LoginActivity, so its fields are filled through the class.
        type(LoginActivity.unamePassDialog, R.id.etUName, name);
        type(LoginActivity.unamePassDialog, R.id.etPassword, "faypass");
        type(LoginActivity.unamePassDialog, R.id.etEmail, name + "@mail.test");
        LoginActivity.unamePassDialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertEquals(socialId, BackendStub.str(stub.userBy("username", name), "social_id"));
    }

    @Test
    public void notificationOpened() throws Exception {
        // A null notification opens SplashScreen.
        OneSignal.openNotification(null);
        assertEquals(SplashScreen.class.getName(), nextStarted());
        OneSignal.openNotification(new JSONObject().put("link", "com.melrolor"));
        // nextStarted already took the splash intent, so this reads the one started by the link: a
        // Play Store address built from the "com.melrolor" package name.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.melrolor", store.getDataString());
    }
}
