/*
 * Signs a user in either with a typed username and password or through Facebook, and stores the
 * server's login reply on the device. For a Facebook login, the Graph profile is fetched, and its
 * social id is checked with the server. A known id is logged in directly; otherwise a dialog
 * collects a username, password, email and promo code first. Each server call goes through
 * ApiClient.request with this activity as its ResponseCallback, and onCompleted picks the branch
 * by the URL tag it gets back. A successful Login reply goes to saveAllData, which writes profile
 * fields to PrefsManager and opens HomeActivity or OtpVerifyActivity. The static fields let the
 * static socialLogin and saveAllData reach the current instance, so onCreate and initViews must
 * run before either is called.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.constants.AppConstant;
import com.melrolor.config.SessionKeys;
import com.melrolor.service.SpinHandler;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.All_games;
import com.melrolor.ws.models.Login;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Static so the static helpers socialLogin and saveAllData can read the device token and write
     * profile data; it is only assigned in initViews, so it stays null until a LoginActivity has
     * run onCreate.
     */
    public static PrefsManager tinyDb;
    /**
     * Read by saveAllData after a verified login to set IS_REMEMBERED, which
     * loadRememberedCredentials checks on the next visit; bound in initViews.
     */
    public static CheckBox rememberCheckBox;
    Activity activity;
    private ProgressBar progressBar;
    private EditText emailField, passwordField;
    private TextView registerText, loginText;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private AccessToken accessToken;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    Profile facebookProfile;
    String username, password;
    /**
     * Callback handed to ApiClient by the static socialLogin; onCreate points it at the current
     * activity, so social login replies reach this instance's onCompleted.
     */
    public static ResponseCallback responseListener;
    /**
     * Created in onCreate and reused by showUnamePassDialog; saveAllData dismisses it when not
     * null, which closes the credentials dialog once a social signup succeeds.
     */
    public static Dialog unamePassDialog;
    private CustomPoppinsTextView forgotPasswordText;
    /**
     * Graph response kept, with facebookProfile, between sending the social id check and handling
     * its reply, so onCompleted can build the social login; it can be null, in which case
     * socialLogin reads names and id from the Profile instead.
     */
    JSONObject facebookJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView because the inflated layout contains the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Set before any request is sent so socialLogin always has a listener.
        responseListener = this;
        activity = this;
        setContentView(R.layout.activity_login);
        unamePassDialog = new Dialog(activity);
        // Must exist before initViews, because loadRememberedCredentials registers
        // facebookCallback with this manager.
        callbackManager = CallbackManager.Factory.create();

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };
        accessTokenTracker.startTracking();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; calling startService on a service that is already running delivers
        // another start command instead of creating a second instance.
        startService(new Intent(LoginActivity.this, SpinHandler.class));
    }

    @Override
    public void onStop() {
        super.onStop();
        accessTokenTracker.stopTracking();
    }

    /**
     * Receives the LoginButton result, which only arrives because onActivityResult forwards to
     * callbackManager. On success it keeps the access token for requestFacebookDetails, then
     * requests the user's details once a Profile is available.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            accessToken = loginResult.getAccessToken();
            // Right after login the SDK may not have loaded the Profile yet; the tracker's first
            // change callback then supplies it.
            if (Profile.getCurrentProfile() == null) {
                //we know profile is not available yet. Create a tracker
                profileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        Log.e("facebook - ::::::::::", currentProfile.getFirstName());

                        // Tracking stops before the details request so a later profile change
                        // cannot start a second social id check.
                        profileTracker.stopTracking();
                        requestFacebookDetails(currentProfile);
                    }
                };
            } else {
                //we already have the profile
                Profile profile = Profile.getCurrentProfile();
                Log.e("facebook - profile", profile.getFirstName());
                requestFacebookDetails(profile);
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "onCancel: ");
            System.out.println("");
        }

        @Override
        public void onError(FacebookException exception) {
            Log.i("TAG", "onError: ");
        }
    };

    /**
     * Asks the Graph API for the signed-in user's fields with accessToken, so onSuccess must have
     * set it first. When the reply arrives, the JSON and the profile are stored in fields for
     * onCompleted, and the social id is sent to checkSocialId, taken from the JSON id when the
     * reply is not null, else from the Profile.
     */
    private void requestFacebookDetails(final Profile profile) {
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject response, GraphResponse graphResponse) {
                try {
                    facebookJson = response;
                    facebookProfile = profile;
                    if (facebookJson != null) {
                        checkSocialId(facebookJson.getString("id"));
                    } else {
                        checkSocialId(facebookProfile.getId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });

        Bundle parameters = new Bundle();
        // socialLogin later reads first_name, last_name and id from this reply.
        parameters.putString("fields", "id,name,email,gender,last_name,first_name");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    /**
     * Persists a successful Login reply and routes the user. The whole reply is stored as JSON,
     * then each profile field goes under its own key; a null field keeps the value already stored,
     * so a partial reply never clears earlier data, e.g. a reply with a null email leaves
     * andro_email unchanged. getData() and getOtp_verify() must be non-null, since both are
     * dereferenced. When activity is not a LoginActivity, the data is saved but no screen is
     * opened.
     */
    public static void saveAllData(Login loginData, Activity activity, PrefsManager tinyDb) {
        Log.e("TAG", "saveAllData: DOB:::" + loginData.getData().getId());
        tinyDb.putString("andro_userddata", new Gson().toJson(loginData));
        tinyDb.putString("id", loginData.getData().getId() != null ? loginData.getData().getId() : tinyDb.getString("id"));
        tinyDb.putString("andro_salutation", loginData.getData().getSalutation() != null ? loginData.getData().getSalutation() : tinyDb.getString("andro_salutation"));
        tinyDb.putString("andro_firstname", loginData.getData().getFirst_name() != null ? loginData.getData().getFirst_name() : tinyDb.getString("andro_firstname"));
        tinyDb.putString("andro_gender", loginData.getData().getGender() != null ? loginData.getData().getGender() : tinyDb.getString("andro_gender"));
        tinyDb.putString("andro_lastname", loginData.getData().getLast_name() != null ? loginData.getData().getLast_name() : tinyDb.getString("andro_lastname"));
        tinyDb.putString("andro_email", loginData.getData().getEmail() != null ? loginData.getData().getEmail() : tinyDb.getString("andro_email"));
        tinyDb.putString("andro_mobile", loginData.getData().getMobile_number() != null ? loginData.getData().getMobile_number() : tinyDb.getString("andro_mobile"));
        tinyDb.putString("andro_country", loginData.getData().getCountry() != null ? loginData.getData().getCountry() : tinyDb.getString("andro_country"));
        tinyDb.putString("andro_dob", loginData.getData().getDob() != null ? loginData.getData().getDob() : tinyDb.getString("andro_dob"));
        tinyDb.putString("andro_paytmnum", loginData.getData().getPaytm_number() != null ? loginData.getData().getPaytm_number() : tinyDb.getString("andro_paytmnum"));
        tinyDb.putString("andro_payumoneynum", loginData.getData().getPayumoney_number() != null ? loginData.getData().getPayumoney_number() : tinyDb.getString("andro_payumoneynum"));
        tinyDb.putString("andro_bank_ac_name", loginData.getData().getBank_ac_name() != null ? loginData.getData().getBank_ac_name() : tinyDb.getString("andro_bank_ac_name"));
        tinyDb.putString("andro_bank_ac_num", loginData.getData().getBank_ac_no() != null ? loginData.getData().getBank_ac_no() : tinyDb.getString("andro_bank_ac_num"));
        tinyDb.putString("andro_bank_name", loginData.getData().getBank_name() != null ? loginData.getData().getBank_name() : tinyDb.getString("andro_bank_name"));
        tinyDb.putString("andro_bank_branch", loginData.getData().getBank_branch() != null ? loginData.getData().getBank_branch() : tinyDb.getString("andro_bank_branch"));
        tinyDb.putString("andro_bank_ifsc", loginData.getData().getBank_ifsc() != null ? loginData.getData().getBank_ifsc() : tinyDb.getString("andro_bank_ifsc"));
        tinyDb.putString("andro_kyc_proof", loginData.getData().getKyc_proof() != null ? loginData.getData().getKyc_proof() : tinyDb.getString("andro_kyc_proof"));
        tinyDb.putString("andro_kyc_image", loginData.getData().getKyc_image() != null ? loginData.getData().getKyc_image() : tinyDb.getString("andro_kyc_image"));
        tinyDb.putString("andro_kyc_add", loginData.getData().getKyc_address() != null ? loginData.getData().getKyc_address() : tinyDb.getString("andro_kyc_add"));
        tinyDb.putString("andro_username", loginData.getData().getUsername() != null ? loginData.getData().getUsername() : tinyDb.getString("andro_username"));
        tinyDb.putString("andro_password", loginData.getData().getPassword() != null ? loginData.getData().getPassword() : tinyDb.getString("andro_password"));
        tinyDb.putString("andro_promocode", loginData.getData().getPromo_code() != null ? loginData.getData().getPromo_code() : tinyDb.getString("andro_promocode"));
        tinyDb.putString("andro_userlevel", loginData.getData().getUser_level() != null ? loginData.getData().getUser_level() : tinyDb.getString("andro_userlevel"));
        tinyDb.putString("andro_walletbalance", loginData.getData().getWallet_balance() != null ? loginData.getData().getWallet_balance() : tinyDb.getString("andro_walletbalance"));
        tinyDb.putString("andro_winningbalance", loginData.getData().getWining_amount() != null ? loginData.getData().getWining_amount() : tinyDb.getString("andro_winningbalance"));
        tinyDb.putString("andro_referance_bal", loginData.getData().getReferral_balance() != null ? loginData.getData().getReferral_balance() : tinyDb.getString("andro_referance_bal"));
        tinyDb.putString("andro_gacoins", loginData.getData().getGa_coins() != null ? loginData.getData().getGa_coins() : tinyDb.getString("andro_gacoins"));
        tinyDb.putString("andro_kyc_name", loginData.getData().getKyc_name() != null ? loginData.getData().getKyc_name() : tinyDb.getString("andro_kyc_name"));
        tinyDb.putString("andro_kyc_done", loginData.getData().getKyc_done() != null ? loginData.getData().getKyc_done() : tinyDb.getString("andro_kyc_done"));
        tinyDb.putString("andro_referel_code", loginData.getData().getReferral_code() != null ? loginData.getData().getReferral_code() : tinyDb.getString("andro_referel_code"));
        tinyDb.putString("andro_referredby", loginData.getData().getReferred_by() != null ? loginData.getData().getReferred_by() : tinyDb.getString("andro_referredby"));
        tinyDb.putString(AppConstant.ANDRO_REFERRED_COUNT, loginData.getData().getReferrals_count() != null ? loginData.getData().getReferrals_count() : tinyDb.getString(AppConstant.ANDRO_REFERRED_COUNT));
        tinyDb.putString("andro_referred_count", loginData.getData().getBearer_token() != null ? loginData.getData().getBearer_token() : tinyDb.getString("andro_referred_count"));
        tinyDb.putString("andro_user_status", loginData.getData().getUser_status() != null ? loginData.getData().getUser_status() : tinyDb.getString("andro_user_status"));
        tinyDb.putString("andro_isActive", loginData.getData().getIsActive() != null ? loginData.getData().getIsActive() : tinyDb.getString("andro_isActive"));
        tinyDb.putString("otp_verify", loginData.getData().getOtp_verify() != null ? loginData.getData().getOtp_verify() : tinyDb.getString("otp_verify"));
        tinyDb.putString("andro_matches_played", loginData.getData().getMatches_played() != null ? loginData.getData().getMatches_played() : tinyDb.getString("andro_matches_played"));
        tinyDb.putString("andro_matches_won", loginData.getData().getMatches_won() != null ? loginData.getData().getMatches_won() : tinyDb.getString("andro_matches_won"));
        tinyDb.putString("andro_total_winnings", loginData.getData().getTotal_winnings() != null ? loginData.getData().getTotal_winnings() : tinyDb.getString("andro_total_winnings"));
        // Marks the session as logged in after all profile fields are written.
        tinyDb.putBoolean(SessionKeys.loggedInKey, true);
        // Closes the social signup dialog if it was open; dismissing a dialog that is not showing
        // does nothing.
        if (unamePassDialog != null)
            unamePassDialog.dismiss();
        // Initialized only when the key is absent, so an existing spin count survives a repeat
        // login on the same device.
        if (!tinyDb.hasKey("andro_daily_spin_count"))
            tinyDb.putInt("andro_daily_spin_count", 0);
        // An OTP value of "1" goes straight to HomeActivity; any other value sends the user to
        // OtpVerifyActivity first.
        if (loginData.getData().getOtp_verify().equals("1") && activity instanceof LoginActivity) {
            tinyDb.putString("andro_userimage", loginData.getData().getUser_image() != null ? loginData.getData().getUser_image() : tinyDb.getString("andro_userimage"));
            tinyDb.putString("andro_userddata", new Gson().toJson(loginData));
            HomeActivity.firstNavigationDone = false;
            Intent i = new Intent(activity, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes LoginActivity from the back stack, so Back from
            // HomeActivity cannot return here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Sent as the string "true", not a boolean, so the receiver must read it as a string
            // extra.
            i.putExtra("active_spin", "true");
            activity.startActivity(i);
            // The checkbox state is saved only on this verified path; loadRememberedCredentials
            // uses it to refill the fields next time.
            if (rememberCheckBox.isChecked())
                tinyDb.putBoolean("IS_REMEMBERED", true);
            else
                tinyDb.putBoolean("IS_REMEMBERED", false);
        } else if (activity instanceof LoginActivity) {
            HomeActivity.firstNavigationDone = false;
            DialogHelper.launchActivityClearTask(activity, OtpVerifyActivity.class);
        }
        Log.i("user_image", "saveAllData = " + loginData.getData().getUser_image() + " tinyDB = " + tinyDb.getString("andro_userimage"));
    }

    /**
     * Posts the email to the password reset endpoint; the reply is parsed as All_games and handled
     * in onCompleted's forgot_password case, which also hides the loader shown here.
     */
    private void requestPasswordReset(String email) {

        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            Log.i("TAG", "callAllGame: " + params);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame: " + params);
        }
        if (DialogHelper.isNetworkAvailable(LoginActivity.this)) {
            DialogHelper.showLoader(LoginActivity.this);
            ApiClient.request("https://portal.example/admin/services/api/forgot_password.php", All_games.class, params, this);
        } else
            DialogHelper.showNoInternet(LoginActivity.this);
    }

    /**
     * Posts the typed credentials to the login endpoint. The login button is hidden first so it
     * cannot be tapped again while the request is pending; onCompleted shows it again on every
     * failure branch, and here it comes back if there is no network.
     */
    private void loginWithCredentials(String uName, String pass) {
        loginText.setVisibility(View.GONE);
        JSONObject params = new JSONObject();
        try {
            params.put("username", uName);
            params.put("password", pass);
            // The device token stored under DEVICE_TOKEN is sent with the credentials.
            params.put("fcm_token", tinyDb.getString("DEVICE_TOKEN"));
            Log.e("TAG", "callLoginAPI: " + uName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(LoginActivity.this)) {
            DialogHelper.showLoader(LoginActivity.this);
            ApiClient.request("https://portal.example/admin/services/api/login.php", Login.class, params, this);
        } else {
            loginText.setVisibility(View.VISIBLE);
            DialogHelper.showNoInternet(LoginActivity.this);
        }

    }

    /**
     * Posts a social login or signup built from the Facebook data plus the given credentials;
     * onCompleted passes empty strings for all four when the server already knows the social id.
     * It uses the static tinyDb and responseListener, so a LoginActivity must have been created
     * first. profile must be non-null in both branches because the picture URL is built from its
     * id.
     */
    public static void socialLogin(final JSONObject response, Profile profile, final Activity activity, String userName, String pass, String email, String promoCode) {
        JSONObject params = new JSONObject();
        String facebookImageUrl = "https://graph.facebook.com/" + profile.getId() + "/picture?type=large";
        try {
            if (response != null) {
                // Gender is sent as "M" in both branches, whatever the Graph reply holds.
                params.put("gender", "M");
                // A missing key here throws JSONException; it is caught below and the request
                // still goes out with only the fields put before the failure.
                params.put("first_name", response.getString("first_name"));
                params.put("last_name", response.getString("last_name"));
                params.put("social_id", response.getString("id"));
                params.put("social_image", facebookImageUrl);
                params.put("fcm_token", tinyDb.getString("DEVICE_TOKEN"));
                params.put("username", userName);
                params.put("password", pass);
                params.put("promo_code", promoCode);
                params.put("email", email);
            } else {
                params.put("gender", "M");
                params.put("first_name", profile.getFirstName());
                params.put("last_name", profile.getLastName());
                params.put("social_id", profile.getId());
                params.put("social_image", facebookImageUrl);
                params.put("fcm_token", tinyDb.getString("DEVICE_TOKEN"));
                params.put("username", userName);
                params.put("password", pass);
                params.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(activity)) {
            DialogHelper.showLoader(activity);
            // responseListener is used because this static method has no instance to pass as the
            // callback.
            ApiClient.request("https://portal.example/admin/services/api/social_login.php", Login.class, params, responseListener);
        } else
            DialogHelper.showNoInternet(activity);

    }

    /**
     * Asks the server whether this social id already belongs to an account. In onCompleted, status
     * "1" triggers an immediate socialLogin with empty credentials, and status "0" opens the
     * credentials dialog.
     */
    private void checkSocialId(String id) {
        JSONObject params = new JSONObject();
        try {
            params.put("social_id", id);
            Log.i("TAG", "callAllGame: " + params);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callAllGame: " + params);
        }
        if (DialogHelper.isNetworkAvailable(LoginActivity.this)) {
            DialogHelper.showLoader(LoginActivity.this);
            ApiClient.request("https://portal.example/admin/services/api/social_id_data_check.php", All_games.class, params, this);
        } else
            DialogHelper.showNoInternet(LoginActivity.this);
    }

    /**
     * Binds views and listeners. tinyDb is created first because loadRememberedCredentials reads
     * it. Any existing Facebook session is logged out, so the LoginButton always starts a new
     * login whose result passes through facebookCallback.
     */
    private void initViews() {
        tinyDb = new PrefsManager(LoginActivity.this);
        progressBar = findViewById(R.id.pb);
        emailField = findViewById(R.id.etEmail);
        rememberCheckBox = findViewById(R.id.chkRemember);
        forgotPasswordText = findViewById(R.id.tvForgotPass);
        passwordField = findViewById(R.id.etPassword);
        registerText = findViewById(R.id.tvRegister);
        loginText = findViewById(R.id.tvLogin);
        facebookLoginButton = findViewById(R.id.login_button);
        registerText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        if (LoginManager.getInstance() != null)
            LoginManager.getInstance().logOut();
        loadRememberedCredentials();
    }

    /**
     * Also wires the Facebook button to facebookCallback. When IS_REMEMBERED is true, the first
     * field gets the stored username, not the email, which matches what validateAndLogin sends as
     * the username; otherwise both fields are cleared.
     */
    private void loadRememberedCredentials() {
        // Both permissions are passed as one comma-separated string.
        facebookLoginButton.setReadPermissions("user_friends,email");
        facebookLoginButton.registerCallback(callbackManager, facebookCallback);
        if (tinyDb.getBoolean("IS_REMEMBERED")) {
            String email = tinyDb.getString("andro_email");
            String upass = tinyDb.getString("andro_password");
            String uname = tinyDb.getString("andro_username");
            emailField.setText(uname);
            passwordField.setText(upass);
        } else {
            emailField.setText("");
            passwordField.setText("");
        }
    }

    /**
     * Checks only that both fields are non-empty; the first empty one gets an error and no request
     * is made, e.g. username "a" with password "" flags only the password field.
     */
    private void validateAndLogin() {
        readInputs();
        if (username.length() == 0) {
            emailField.setError(getResources().getString(R.string.enter_uname));
            emailField.setFocusable(true);
        } else if (password.length() == 0) {
            passwordField.setError(getResources().getString(R.string.enter_password));
            passwordField.setFocusable(true);
        } else {
            loginWithCredentials(username, password);
        }
    }

    public void showForgotPasswordDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_password_dialoge);
        final EditText emailInput = dialog.findViewById(R.id.etEmail);
        Button submitBtn = dialog.findViewById(R.id.btnSubmit);
        Button cancelBtn = dialog.findViewById(R.id.btnCancel);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailInput.getText().toString();
                if (email.length() == 0) {
                    emailInput.setError(getResources().getString(R.string.enter_email));
                    emailInput.setFocusable(true);
                } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    requestPasswordReset(email);
                    dialog.dismiss();
                } else {
                    emailInput.setError(getResources().getString(R.string.valid_email));
                    DialogHelper.showToast(activity, "Enter correct E-Mail id");
                    emailInput.setFocusable(true);
                }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background show as the dialog
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Collects credentials for a social id the server does not know yet. It logs out of Facebook
     * first and reuses the shared unamePassDialog, which cannot be cancelled, so the user can only
     * leave by submitting. Username, password and email are checked in that order; the first empty
     * one takes focus and gets an error, while the promo code may be empty.
     */
    public void showUnamePassDialog(final Activity activity, final JSONObject data, final Profile profile) {
        LoginManager.getInstance().logOut();
        unamePassDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unamePassDialog.setContentView(R.layout.uname_pass_dialoge);
        final EditText unameInput = unamePassDialog.findViewById(R.id.etUName);
        final EditText passwordInput = unamePassDialog.findViewById(R.id.etPassword);
        final EditText promoCodeInput = unamePassDialog.findViewById(R.id.etPromoCode);
        final EditText emailInput = unamePassDialog.findViewById(R.id.etEmail);
        Button submitBtn = unamePassDialog.findViewById(R.id.btnSubmit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = unameInput.getText().toString();
                String password = passwordInput.getText().toString();
                String email = emailInput.getText().toString();
                String promoCode = promoCodeInput.getText().toString();
                if (!username.equals("")) {
                    if (!password.equals("")) {
                        if (!email.equals("")) {
                            // The dialog stays open after sending; saveAllData dismisses it when
                            // the reply succeeds.
                            socialLogin(data, profile, LoginActivity.this.activity, username, password, email, promoCode);
                        } else {
                            emailInput.requestFocus(); // For keeping focus on a particular View
                            emailInput.setError("Enter email");
                            DialogHelper.showToast(activity, "Please enter email");
                        }
                    } else {
                        passwordInput.requestFocus(); // For keeping focus on a particular View
                        passwordInput.setError("Enter Password");
                        DialogHelper.showToast(activity, "Please enter password");
                    }
                } else {
                    unameInput.requestFocus(); // For keeping focus on a particular View
                    unameInput.setError("Enter UserName");
                    DialogHelper.showToast(activity, "Please enter user name");
                }

            }
        });
        unamePassDialog.setCancelable(false);
        unamePassDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unamePassDialog.show();
    }

    /**
     * Handles every reply from ApiClient. The loader is dismissed first because each request in
     * this class showed it before sending. The branch is chosen by urlTag, which equals the URL
     * passed to ApiClient.request. Although default is written first, it only runs when no case
     * matches.
     */
    @Override
    public void onCompleted(Object response, String urlTag, boolean isSuccess, VolleyError errorObj) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, urlTag, isSuccess, errorObj, "login_onResponse");
        All_games allGames;
        switch (urlTag) {
            default:
                break;
            case "https://portal.example/admin/services/api/login.php":
                if (isSuccess) {
                    if (response instanceof Login) {
                        Login loginData = (Login) response;
                        // Status "1" saves the data and navigates, "404" goes to
                        // DialogHelper.logoutUser with the server message, and any other status
                        // shows the message and restores the buttons.
                        if (loginData.getStatus().equals("1")) {
                            DialogHelper.showToast(LoginActivity.this, loginData.getMessage());
                            saveAllData(loginData, LoginActivity.this, tinyDb);
                        } else if (loginData.getStatus().equals("404"))
                            DialogHelper.logoutUser(LoginActivity.this, tinyDb, loginData.getMessage());
                        else {
                            DialogHelper.showToast(LoginActivity.this, loginData.getMessage());
                            registerText.setVisibility(View.VISIBLE);
                            loginText.setVisibility(View.VISIBLE); }
                        // Returns so the generic failure below runs only when a successful reply
                        // was not parsed as a Login.
                        return;
                    }
                    registerText.setVisibility(View.VISIBLE);
                    loginText.setVisibility(View.VISIBLE);
                    DialogHelper.showToast(LoginActivity.this, "Something went wrong! Please try again");
                    Log.e("TAG", "onResponse: EL:1::");
                } else {
                    registerText.setVisibility(View.VISIBLE);
                    loginText.setVisibility(View.VISIBLE);
                    DialogHelper.showToast(LoginActivity.this, "Something went wrong! Please try again");
                    Log.e("TAG", "onResponse: EL:::");
                }

                break;
            // Same status handling as the password login, written with else instead of an early
            // return.
            case "https://portal.example/admin/services/api/social_login.php":
                if (isSuccess) {
                    if (response instanceof Login) {
                        Login loginData = (Login) response;
                        if (loginData.getStatus().equals("1")) {
                            DialogHelper.showToast(LoginActivity.this, loginData.getMessage());
                            saveAllData(loginData, LoginActivity.this, tinyDb);
                        } else if (loginData.getStatus().equals("404"))
                            DialogHelper.logoutUser(LoginActivity.this, tinyDb, loginData.getMessage());
                        else {
                            Log.e("TAG", "onResponse: ERROR::::::");
                            DialogHelper.showToast(LoginActivity.this, loginData.getMessage());
                            registerText.setVisibility(View.VISIBLE);
                            loginText.setVisibility(View.VISIBLE); }
                    } else {
                        registerText.setVisibility(View.VISIBLE);
                        loginText.setVisibility(View.VISIBLE);
                        DialogHelper.showToast(LoginActivity.this, "Something went wrong! Please try again");
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                } else {
                    registerText.setVisibility(View.VISIBLE);
                    loginText.setVisibility(View.VISIBLE);
                    DialogHelper.showToast(LoginActivity.this, "Something went wrong! Please try again");
                    Log.e("TAG", "onResponse: EL:::");
                }
                break;
            case "https://portal.example/admin/services/api/forgot_password.php":
                // A reply that is not an All_games, including a failed request, only shows the
                // no-data toast.
                if (!(response instanceof All_games)) {
                    DialogHelper.showToast(LoginActivity.this, AppConstant.NO_DATA);
                    break;
                }
                allGames = (All_games) response;
                if (allGames.getStatus().equals("1")) {
                    DialogHelper.showToast(LoginActivity.this, allGames.getMessage());
                } else if (allGames.getStatus().equals("404")) {
                    DialogHelper.logoutUser(LoginActivity.this, tinyDb, allGames.getMessage());

                } else
                    DialogHelper.showToast(LoginActivity.this, allGames.getMessage());


                break;
            // Status "1" logs out of Facebook and calls socialLogin with empty credentials; "0"
            // opens the credentials dialog with the stored Graph data and profile; "404" logs out;
            // anything else shows the server message.
            case "https://portal.example/admin/services/api/social_id_data_check.php":
                if (!(response instanceof All_games)) {
                    DialogHelper.showToast(LoginActivity.this, AppConstant.NO_DATA);
                    break;
                }
                allGames = (All_games) response;
                if (allGames.getStatus().equals("1")) {
                    LoginManager.getInstance().logOut();
                    if (facebookJson != null)
                        socialLogin(facebookJson, facebookProfile, activity, "", "", "", "");
                    else
                        socialLogin(null, facebookProfile, activity, "", "", "", "");

                } else if (allGames.getStatus().equals("0")) {
                    if (facebookJson != null)
                        showUnamePassDialog(activity, facebookJson, facebookProfile);
                    else
                        showUnamePassDialog(activity, null, facebookProfile);
                } else if (allGames.getStatus().equals("404")) {
                    DialogHelper.logoutUser(LoginActivity.this, tinyDb, allGames.getMessage());
                } else
                    DialogHelper.showToast(LoginActivity.this, allGames.getMessage());
                break;
        }

    }

    /**
     * Copies the raw field text without trimming, so a single space counts as non-empty in
     * validateAndLogin.
     */
    void readInputs() {
        username = emailField.getText().toString();
        password = passwordField.getText().toString();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to callbackManager is what delivers the Facebook login result to
        // facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initViews reach this switch.
        switch (v.getId()) {
            case R.id.tvLogin:
                validateAndLogin();
                break;
            case R.id.tvRegister:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tvForgotPass:
                showForgotPasswordDialog(LoginActivity.this);
                break;
        }
    }

}
