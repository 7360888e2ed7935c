/*
 * Static helpers that start activities, show toasts and build the app's custom dialogs, plus
 * logout, response logging, connectivity and URL helpers. Each dialog method inflates a layout
 * into a new Dialog, fills its views, wires click listeners and shows it over a transparent window
 * background. The tournament flow chains them. showGetIdsDialog checks the game IDs against the
 * passed balances and then opens either showJoinDialog or SelectPaymentActivity. showJoinDialog
 * reads balances from PrefsManager and hands the join to PlayDetailsAdapter.joinTournament. The
 * only shared state is the static loaderDialog, which showLoader and dismissLoader manage as one
 * non-cancelable spinner.
 */
package com.melrolor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.melrolor.R;
import com.melrolor.adapters.JoinedUserAdapter;
import com.melrolor.adapters.PlayDetailsAdapter;
import com.melrolor.activity.LoginActivity;
import com.melrolor.activity.SelectPaymentActivity;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.models.Joined_teams;
import com.google.gson.Gson;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class DialogHelper {
    /**
     * Shared by showLoader and dismissLoader. It keeps the last loader created even after
     * dismissal, so showLoader's isShowing check decides whether a new one is built.
     */
    public static Dialog loaderDialog;

    //For Activity

    public static void launchActivity(Activity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the target task before the new one
     * starts, so Back cannot return to earlier screens. logoutUser relies on this to land on
     * LoginActivity.
     */
    public static void launchActivityClearTask(Activity activity, Class activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    public static void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the path "Play Arena" directly under the external storage root and creates only that
     * one folder if it is absent. mkdir's result is not checked, so the same path string is
     * returned either way.
     */
    public static String getAppDirectory() {
        String appDirectoryName = Environment.getExternalStorageDirectory().toString();
        File imageRoot = new File(appDirectoryName + "/Play Arena");
        if (!imageRoot.exists()) {
            imageRoot.mkdir();
        }
        appDirectoryName = appDirectoryName + "/Play Arena";
        return appDirectoryName;
    }

    /**
     * Logs out of Facebook and the app, then restarts at LoginActivity with a cleared task. It
     * then wipes preferences, carrying over the daily spin count and, when IS_REMEMBERED is true,
     * the saved email, username and password.
     */
    public static void logoutUser(Activity activity, PrefsManager prefs, String msg) {
        // Read before prefs.clear() below, because after the clear this key returns the default 0.
        int spinCount = prefs.getInt("andro_daily_spin_count");
        showToast(activity, msg);
        LoginManager.getInstance().logOut();

        launchActivityClearTask(activity, LoginActivity.class);

        // These values are also captured before the clear. Unset keys come back as a single space,
        // never null through PrefsManager, so re-putting them passes putString's null check.
        String email = prefs.getString("andro_email");
        String username = prefs.getString("andro_username");
        boolean isRemembered = prefs.getBoolean("IS_REMEMBERED");

        String password = prefs.getString("andro_password");
        String old_token = prefs.getString("DEVICE_TOKEN");
        Log.d("FCMToken", "old_token => " + old_token);
        // clear() goes through apply(), which updates the in-memory store at once. The puts that
        // follow therefore land after the wipe and survive it.
        prefs.clear();

        // Keep the spin count and, if requested, the remembered login across logout
        prefs.putInt("andro_daily_spin_count", spinCount);

        if (isRemembered) {
            prefs.putString("andro_email", email);
            prefs.putString("andro_username", username);
            prefs.putString("andro_password", password);
            prefs.putBoolean("IS_REMEMBERED", true);
        }

        // The DEVICE_TOKEN written here comes from this synchronous getToken() call. putString
        // below rejects a null value with NullPointerException.
        String new_token = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCMToken", "new_token => " + new_token);
        prefs.putString("DEVICE_TOKEN", new_token);
        // The asynchronous instance-ID lookup only logs its token or its failure. Its result is
        // never written to preferences.
        FirebaseInstanceId.getInstance()
                .getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {

                if (!task.isSuccessful()) {
                    Log.w("ContentValues", "new_token_failed", task.getException());
                    return;
                }

                String token = task.getResult().getToken();
                Log.d("new_token", token);
            }
        });

    }

    //For Dialog
    public static void dismissLoader() {
        // Does nothing when no loader has been created yet or the loader is already hidden.
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
    }

    /**
     * Returns early while a loader is visible, so repeated calls before dismissLoader add no extra
     * dialogs. Otherwise a fresh dialog replaces the stored reference.
     */
    public static void showLoader(Activity activity) {
        if (loaderDialog != null && loaderDialog.isShowing())
            return;
        loaderDialog = new Dialog(activity);
        // Back presses and outside taps cannot close it, so it stays up until dismissLoader is
        // called.
        loaderDialog.setCancelable(false);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader_only);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.show();
    }

    /**
     * Shows rulesAndRegulation in a cancelable dialog. Its btnJoin only closes the dialog and
     * starts no join.
     */
    public static void showRulesDialog(Activity activity, String rulesAndRegulation) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rules_and_regulation);
        TextView rules = dialog.findViewById(R.id.tvRules);
        Button btnJoin = dialog.findViewById(R.id.btnJoin);
        Log.e("ContentValues", "showRulesAndRegulation: TEXT::::::" + rulesAndRegulation);
        rules.setText(rulesAndRegulation);

        btnJoin.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Bare no-internet dialog that keeps the layout's own title and text. It is not cancelable, so
     * btnDismiss is the only way to close it.
     */
    public static void showNoInternet(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialoge);

        Button btnDismiss = dialog.findViewById(R.id.btnDismiss);

        btnDismiss.setOnClickListener(view -> dialog.dismiss());
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Displays a room ID and password. The join button only dismisses the dialog.
     */
    public static void showRoomDialog(Activity activity, String roomId, String roomPassword) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.room_id_pwd_dialoge);

        TextView room_id = dialog.findViewById(R.id.room_id);
        TextView room_pass = dialog.findViewById(R.id.room_pass);
        Button btnJoin = dialog.findViewById(R.id.btnJoin);

        room_id.setText(roomId);
        room_pass.setText(roomPassword);

        btnJoin.setOnClickListener(view -> {
            dialog.dismiss();

        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Uses the same layout as showNoInternet, but sets the caller's title and message and makes
     * the logout button visible. Logout runs logoutUser, which clears preferences and restarts at
     * LoginActivity, and then dismisses this dialog.
     */
    public static void showNoInternetDialog(Activity activity, String title, String message, PrefsManager prefs) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialoge);

        Button btnDismiss = dialog.findViewById(R.id.btnDismiss);
        CustomPoppinsTextView txtTitle = dialog.findViewById(R.id.tvTitle);
        CustomPoppinsTextView txtText = dialog.findViewById(R.id.tvText);
        Button btnLogout = dialog.findViewById(R.id.btnLogout);
        btnLogout.setVisibility(View.VISIBLE);

        txtTitle.setText(title);
        txtText.setText(message);
        btnDismiss.setOnClickListener(view -> dialog.dismiss());

        btnLogout.setOnClickListener(view -> {
            logoutUser(activity, prefs, "Logout Successfully");
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Collects a game ID, plus a Steam ID when gametype is "1", then uses the passed balances to
     * continue to showJoinDialog or to SelectPaymentActivity. cash, bonus and winning are fixed
     * when the dialog opens; only the coin balance is read from preferences at click time.
     */
    public static void showGetIdsDialog(Activity activity, String gametype, int cash, int bonus, int winning, int entryFee, int tournamentId, PrefsManager prefs, String winPrize, boolean iscoins) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_ids_dialoge);

        EditText etGameId = dialog.findViewById(R.id.etGameId);
        EditText etSteamId = dialog.findViewById(R.id.etSteamId);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        TextView game_id_match = dialog.findViewById(R.id.game_id_match);

        // Prefills the last saved game ID. The " " check matters because PrefsManager.getString
        // returns a single space for a missing key.
        if (prefs.getString("andro_game_id") != null && !prefs.getString("andro_game_id").equals("") && !prefs.getString("andro_game_id").equals(" ")) {
            etGameId.setText(prefs.getString("andro_game_id"));
        }
        // Only the exact string "1" reveals and requires the Steam ID field. Any other value takes
        // the path that needs only a game ID.
        if (gametype.equals("1")) {
            etSteamId.setVisibility(View.VISIBLE);
        } else {
            etSteamId.setVisibility(View.GONE);
        }

        btnSubmit.setOnClickListener(view -> {

            // Example: cash 30, bonus 0, winning 25 and entryFee 50 give totalAmount 55. That
            // meets the fee, so the join dialog opens even though no single balance does.
            int totalAmount = cash + bonus + winning;

           String coinBalance = prefs.getString("andro_gacoins");

            String game_id = "";
            String steam_id = "";
            if (gametype.equals("1")) {
                steam_id = etSteamId.getText().toString();

                // The checks run in order, so an empty game ID is flagged before the Steam ID is
                // examined. The dialog stays open until both fields are filled.
                if (etGameId.getText().toString().equals("")) {
                    etGameId.setError("enter Game id");
                    showToast(activity, "Please enter game id");
                } else if (etSteamId.getText().toString().equals("")) {
                    etSteamId.setError("enter Steam id");
                    showToast(activity, "Please enter steam id");
                } else {

                    game_id = etGameId.getText().toString();

                    steam_id = etSteamId.getText().toString();
                    dialog.dismiss();
                    // Only this branch saves the game ID for prefilling next time; the branch for
                    // other game types does not store it.
                    prefs.putString("andro_game_id", game_id);
                    // Any single balance, or their sum, reaching the fee qualifies. Bonus can
                    // qualify on its own here, while the other branch counts bonus only through
                    // totalAmount.
                    if ((cash >= entryFee || bonus >= entryFee || totalAmount >= entryFee) || winning >= entryFee) {
                        // The fee is passed as an int's decimal string and coinBalance as read at
                        // click time. The coin check happens inside showJoinDialog, not here; this
                        // condition uses the cash values even when iscoins is true.
                        showJoinDialog(activity, tournamentId, game_id, steam_id, String.valueOf(entryFee), winPrize,iscoins,coinBalance);
                    } else {
                        launchActivity(activity, SelectPaymentActivity.class);
                    }
                }


            } else {
                if (etGameId.getText().toString().equals("")) {
                    showToast(activity, "Please enter correct game id");
                } else {
                    game_id = etGameId.getText().toString();
                    dialog.dismiss();
                    if ((cash >= entryFee || winning >= entryFee || totalAmount >= entryFee)) {
                        // Other game types pass " " as the Steam ID, which travels on to
                        // joinTournament.
                        showJoinDialog(activity, tournamentId, game_id, " ", String.valueOf(entryFee), winPrize,iscoins,coinBalance);
                        return;
                    } else
                        launchActivity(activity, SelectPaymentActivity.class);


                }


            }


        });


        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the join summary: balance, entry fee, amount still to pay and a join button. iscoins
     * chooses coin or cash mode. Clicking join calls PlayDetailsAdapter.joinTournament with the
     * tournament, game and Steam IDs, then dismisses.
     */
    public static void showJoinDialog(Activity activity,int tournamentId, String game_id, String steam_id, String entryFee, String winPrize, boolean iscoins, String coins) {

        PrefsManager prefs = new PrefsManager(activity);

        // Each of these keys must hold numeric text. An unset key returns " ", which
        // Double.parseDouble rejects with NumberFormatException. Math.round yields a long, so
        // "12.5" becomes 13.0.
        double roundedReferralBalance= Math.round(Double.parseDouble(prefs.getString("andro_referance_bal")));
        double roundedWalletBalance= Math.round( Double.parseDouble(prefs.getString("andro_walletbalance")));
        double roundedWinningBalance= Math.round( Double.parseDouble(prefs.getString("andro_winningbalance")));



        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.join_dialoge);

        TextView tvCashLabel = dialog.findViewById(R.id.tvCashLabel);
        TextView tvAvailableCoinsLabel = dialog.findViewById(R.id.tvAvailableCoinsLabel);
        TextView txtAmount = dialog.findViewById(R.id.txtAmount);
        TextView txtEntryFee = dialog.findViewById(R.id.txtEntryFee);
        TextView txtToPay = dialog.findViewById(R.id.txtToPay);
        TextView txtCashBounce = dialog.findViewById(R.id.txtCashBounce);
        Button btnJoin = dialog.findViewById(R.id.btnJoin);
        TextView btnNotice = dialog.findViewById(R.id.btnNotice);

        txtEntryFee.setText(entryFee);
        String walletbalance = prefs.getString("andro_walletbalance");
        String winningbalance = prefs.getString("andro_winningbalance");
        String refbalance = prefs.getString("andro_referance_bal");

        if (iscoins) {
            txtAmount.setText(coins + " Coins");
            txtCashBounce.setText(String.valueOf(coins));
        } else {
            // Wallet and winning are added unrounded before string concatenation. So "40.5" and
            // "10" with bonus "5" display "50.5 Cash 5 Bonus".
            txtAmount.setText(Double.parseDouble(walletbalance) + Double.parseDouble(winningbalance) + " Cash " + refbalance + " Bonus");
            // Uses the rounded balances, so the same inputs show 41.0 + 10.0 + 5.0 as "56.0".
            double totalBalance=roundedReferralBalance+roundedWalletBalance+roundedWinningBalance;
            txtCashBounce.setText(String.valueOf(totalBalance));
        }
        if(iscoins){
            // coins and entryFee must both parse as numbers. The entryFee passed from
            // showGetIdsDialog is always an int's decimal string.
            double availableCoins = Double.parseDouble(coins);
            double entryFees = Double.parseDouble(entryFee);
            tvCashLabel.setText("Total Coins");
            tvAvailableCoinsLabel.setText("Available coins=");

            // Coin mode hides join when coins fall short. Coins "30" against fee "50" show "20.0"
            // to pay, with the notice in place of the button.
            if (availableCoins >= entryFees) {
                txtToPay.setText("0");
                btnJoin.setVisibility(View.VISIBLE);
                btnNotice.setVisibility(View.GONE);
            } else
            {


                double extraBalanceNeeded = entryFees-availableCoins;
               txtToPay.setText(String.valueOf(extraBalanceNeeded));
                btnJoin.setVisibility(View.GONE);
                btnNotice.setVisibility(View.VISIBLE);
            }

        }else{
            // Cash mode always offers join; the shortfall shown is informational only.
            btnJoin.setVisibility(View.VISIBLE);
            btnNotice.setVisibility(View.GONE);
            double balance = roundedReferralBalance+roundedWalletBalance+roundedWinningBalance;
            // The shortfall is truncated to int. A balance of 56.0 against fee "60" shows "4";
            // with enough balance it shows "0".
            txtToPay.setText(balance < Double.parseDouble(entryFee) ? String.valueOf((int) (Double.parseDouble(entryFee) - (balance))) : "0");
        }

        LinearLayout llAmount, llEntryFee, llCashBounce, llToPay;
        llAmount = dialog.findViewById(R.id.llAmount);
        llEntryFee = dialog.findViewById(R.id.llEntryFee);
        llCashBounce = dialog.findViewById(R.id.llCashBounce);
        llToPay = dialog.findViewById(R.id.llToPay);

        // All four summary rows are forced visible, whatever the layout's default is.
        llAmount.setVisibility(View.VISIBLE);
        llEntryFee.setVisibility(View.VISIBLE);
        llCashBounce.setVisibility(View.VISIBLE);
        llToPay.setVisibility(View.VISIBLE);

        btnJoin.setOnClickListener(view -> {
            // The join request itself lives in PlayDetailsAdapter; this dialog closes right after
            // starting it.
            PlayDetailsAdapter.joinTournament(activity,tournamentId, game_id, steam_id);
            dialog.dismiss();

        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Lets the user pick or type an amount, then starts paymentActivity with that amount and the
     * pending join's details, and finishes the calling activity.
     */
    public static void showAddMoneyDialog(Activity activity, String cash, String bonus, Class<? extends Activity> paymentActivity, String position, String game_id, String steam_id, String entryFee, String winPrize) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_money_dialoge);

        TextView add_one = dialog.findViewById(R.id.add_one);
        TextView add_two = dialog.findViewById(R.id.add_two);
        TextView add_three = dialog.findViewById(R.id.add_three);
        TextView tvCBalance = dialog.findViewById(R.id.tvCurBal);
        TextView tvRefBalance = dialog.findViewById(R.id.tvRefBal);
        CustomPoppinsEditText numberAdd = dialog.findViewById(R.id.etWithdrawAmount);
        Button btnAdd = dialog.findViewById(R.id.btnAdd);

        tvCBalance.setText(cash);
        tvRefBalance.setText(bonus);

        btnAdd.setOnClickListener(view -> {
            String amount = numberAdd.getText().toString();
            // Only emptiness is checked. The text goes into the extras exactly as typed, as a
            // String under "getAmount".
            if (!amount.equals("")) {
                Intent intent = new Intent(activity, paymentActivity);
                // CLEAR_TOP reuses paymentActivity if it is already in the task, closing the
                // activities above it. finish() below then removes the caller too.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("getAmount", amount);
                intent.putExtra("position", position);
                intent.putExtra("getGameId", game_id);
                intent.putExtra("getSteamId", steam_id);
                intent.putExtra("entry_fee", entryFee);
                intent.putExtra("win_prize", winPrize);
                activity.startActivity(intent);
                dialog.dismiss();
                activity.finish();

            } else {
                showToast(activity, "Please enter amount..");
            }

        });

        // The preset buttons only fill the field with 100, 200 or 500; the user still has to tap
        // btnAdd.
        add_one.setOnClickListener(view -> {
            numberAdd.setText("100");

        });

        add_two.setOnClickListener(view -> {
            numberAdd.setText("200");

        });

        add_three.setOnClickListener(view -> {
            numberAdd.setText("500");

        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void showBannerDialog(Activity activity, Bitmap image) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.banner_dialoge);

        ImageView iv = dialog.findViewById(R.id.banner_image);
        iv.setImageBitmap(image);

        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Displays the four balances, with a rupee prefix on the three money values and coins shown as
     * given. Each info icon opens showAlert with its matching string resource.
     */
    public static void showBalanceDialog(Activity activity, String cash, String bonus, String coins, String winning) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_balance_dialoge);

        TextView tvPlayCoins = dialog.findViewById(R.id.tvPlayCoins);
        TextView tvRefBalance = dialog.findViewById(R.id.tvRefBalance);
        TextView tvMainBalance = dialog.findViewById(R.id.tvMainBalance);
        TextView tvWinningBalance = dialog.findViewById(R.id.tvWinningBal);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        ImageView ivWinningBal = dialog.findViewById(R.id.ivWinningBal);
        ImageView ivCoinsBal = dialog.findViewById(R.id.ivGABal);
        ImageView ivBonusBal = dialog.findViewById(R.id.ivBonusBal);
        ImageView ivMainBal = dialog.findViewById(R.id.ivMainBal);

        tvPlayCoins.setText(coins);
        tvMainBalance.setText("₹ " + cash);
        tvRefBalance.setText("₹ " + bonus);
        tvWinningBalance.setText("₹ " + winning);

        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
        });

        ivMainBal.setOnClickListener(view -> {
            showAlert(activity, activity.getString(R.string.diposit_amount));

        });
        ivCoinsBal.setOnClickListener(view -> {
            showAlert(activity, activity.getString(R.string.ga_coins));

        });
        ivBonusBal.setOnClickListener(view -> {
            showAlert(activity, activity.getString(R.string.participate_amount));

        });
        ivWinningBal.setOnClickListener(view -> {
            showAlert(activity, activity.getString(R.string.withdraw_amount));

        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Lists the joined teams in a vertical RecyclerView through JoinedUserAdapter.
     * setHasFixedSize(false) lets the list's size follow its content.
     */
    public static void showJoinedUsersDialog(Activity activity, ArrayList<Joined_teams.DataBean> teams) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.joined_user_dialoge);

        RecyclerView rvUserList = dialog.findViewById(R.id.rvJoinedUsers);
        rvUserList.setHasFixedSize(false);
        rvUserList.setLayoutManager(new LinearLayoutManager(activity));
        rvUserList.setAdapter(new JoinedUserAdapter(activity, teams));

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static void logResponse(Object response, String url, boolean isSuccess, VolleyError volleyError, String tag) {
        // Gson serializes any response object. The log line, at error level under tag
        // printResponseLog, also carries the URL, the success flag and the error's toString, or
        // "null".
        String json = new Gson().toJson(response);
        Log.e("printResponseLog", tag + "_response = " + json + " url = " + url + " isSuccess = " + isSuccess + " error = " + volleyError);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and this treats that as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Plain cancelable message box whose Ok button dismisses it. The balance dialog's info icons
     * use it.
     */
    public static void showAlert(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton("Ok", (dialog, id) -> {
                    dialog.dismiss();
                });

        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Hands the URL to any app that handles ACTION_VIEW. When none exists, startActivity throws
     * ActivityNotFoundException, which is turned into a toast.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogHelper.showToast(activity, "No Activity Found To Handle This Action!");
        }

    }


}
