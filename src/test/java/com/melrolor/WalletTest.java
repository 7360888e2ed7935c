package com.melrolor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrolor.activity.DepositHistoryActivity;
import com.melrolor.activity.GAcoinsActivity;
import com.melrolor.activity.HomeActivity;
import com.melrolor.activity.MyWalletActivity;
import com.melrolor.activity.SelectPaymentActivity;
import com.melrolor.activity.TransactionHistoryActivity;
import com.melrolor.activity.WithDrawActivity;
import com.melrolor.activity.WithdrawHistoryActivity;
import com.melrolor.PayU.PayUActivity;
import com.melrolor.config.PaypalEndpoints;
import com.melrolor.paypal_payment.Paypal_Webview_Activity;
import com.melrolor.paytm_payment.PaytmActivity;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.activities.PayUmoneyTestPayment;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.melrolor.util.PrefsManager;
import com.paytm.pgsdk.PaytmTestPayment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The running backend; historyRowsShowTheirOwnAmountAndReason reaches its seeded data through
     * it to add rows the server then serves.
     */
    private BackendStub stub;
    private Application app;
    private PrefsManager prefs;
    /**
     * The signed-in user's record as the backend holds it; assertions read server-side changes
     * from this object after the app's calls, and give writes to it to set what the server starts
     * from.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        stub = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsManager(app);
        user = TestSupport.signIn(app);
        // The app's start: Home fetches the settings (withdraw limits, coin value) and shows the balances.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Later screens read the withdraw limits and coin rate from this stored key, so every test
        // waits for it; one test removes it on purpose to cover its absence.
        TestSupport.waitFor(() -> prefs.hasKey("andro_settingdata"));
    }

    /**
     * Sets a balance on both sides, the backend's record and the app's stored copy, so the screen
     * and the server start from the same value.
     */
    private void give(String field, String value, String pref) {
        user.addProperty(field, value);
        prefs.putString(pref, value);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // RecyclerView creates its row views only during layout, which nothing runs here on its
        // own, so the list is measured and laid out first; getChildAt(row) then finds the row only
        // if it fits in the 1000 by 2000 box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The withdraw and coin screens share these view ids, so one helper types the amount and
     * password and taps submit for both.
     */
    private void fill(android.app.Activity activity, String amount, String password) {
        ((TextView) activity.findViewById(R.id.etWithdrawAmount)).setText(amount);
        ((TextView) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.tvSubmit).performClick();
    }

    @Test
    public void walletShowsTheFourBalancesAndOpensItsScreens() {
        give("wallet_balance", "25.00", "andro_walletbalance");
        give("wining_amount", "40.00", "andro_winningbalance");
        give("ga_coins", "7", "andro_gacoins");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        View shop = wallet.findViewById(R.id.frame_layout);
        // Balances are shown as numbers with one decimal: the stored 25.00 shows as 25.0 and the
        // coin count 7 as 7.0.
        assertEquals("25.0", ((TextView) shop.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("40.0", ((TextView) shop.findViewById(R.id.tvWinning)).getText().toString());
        // The referral balance is not given here; 10.0 is what the signed-in account already holds
        // on the backend.
        assertEquals("10.0", ((TextView) shop.findViewById(R.id.tvReferralBal)).getText().toString());
        assertEquals("7.0", ((TextView) shop.findViewById(R.id.tvGaCoins)).getText().toString());

        // links[i] must open screens[i], so the two arrays keep the same length and order.
        int[] links = {R.id.tvAddBalance, R.id.tvWithdraw, R.id.tvGAcoins, R.id.tvWithdrawHistory, R.id.tvDepositHistory, R.id.tvTransactionHistory};
        Class<?>[] screens = {SelectPaymentActivity.class, WithDrawActivity.class, GAcoinsActivity.class, WithdrawHistoryActivity.class, DepositHistoryActivity.class, TransactionHistoryActivity.class};
        // Drains the activities started so far, so that the next getNextStartedActivity returns
        // the one the click starts.
        while (shadowOf(app).getNextStartedActivity() != null)
            ;
        for (int i = 0; i < links.length; i++) {
            shop.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void paytmPaymentAnsweredUnpaidCreditsNothing() {
        SelectPaymentActivity select = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
        // The Paytm choice opens an amount dialog; add_two picks a preset amount and btnAdd goes
        // on to PaytmActivity.
        select.findViewById(R.id.tvPaytm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add_two).performClick();
        dialog.findViewById(R.id.btnAdd).performClick();
        PaytmActivity paytm = TestSupport.open(PaytmActivity.class);
        TestSupport.waitFor(() -> paytm.findViewById(R.id.paytmLoaded).getVisibility() == View.GONE);

        // An unpaid answer keeps the Paytm screen open and credits nothing on either side.
        assertFalse(paytm.isFinishing());
        assertEquals("0.00", BackendStub.str(user, "wallet_balance"));
        assertEquals("0.00", prefs.getString("andro_walletbalance"));
    }

    @Test
    public void paytmPaymentSetPaidByTheTestCreditsTheWalletAndIsListed() {
        // The flag is static, so finally puts it back even when waitFor fails, keeping later tests
        // unpaid.
        PaytmTestPayment.setPaid(true);
        try {
            // Starting PaytmActivity with the getAmount extra skips the choice dialog; the
            // activity finishes once the paid answer is handled.
            PaytmActivity paytm = Robolectric.buildActivity(PaytmActivity.class,
                    new Intent(app, PaytmActivity.class).putExtra("getAmount", "150")).setup().get();
            TestSupport.waitFor(paytm::isFinishing);
        } finally {
            PaytmTestPayment.setPaid(false);
        }
        assertEquals("150.00", BackendStub.str(user, "wallet_balance"));
        assertEquals("150.00", prefs.getString("andro_walletbalance"));
        // HomeActivity.walletBalanceText belongs to the Home started in setUp and shows the amount
        // without decimals.
        assertEquals("150", HomeActivity.walletBalanceText.getText().toString());

        DepositHistoryActivity deposits = Robolectric.buildActivity(DepositHistoryActivity.class).setup().get();
        RecyclerView depositList = deposits.findViewById(R.id.rvDepositHistory);
        TestSupport.waitFor(() -> depositList.getAdapter() != null);
        // The new deposit is the only one, listed with method PayTm; the transaction list shows it
        // as a deposit with the method in brackets.
        assertEquals(1, depositList.getAdapter().getItemCount());
        assertEquals("PayTm", rowText(depositList, 0, R.id.tvMethod));
        assertEquals("150.00", rowText(depositList, 0, R.id.tvAmount));

        TransactionHistoryActivity transactions = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        RecyclerView transactionList = transactions.findViewById(R.id.rvTransactionHistory);
        TestSupport.waitFor(() -> transactionList.getAdapter() != null);
        assertEquals("Deposit (PayTm)", rowText(transactionList, 0, R.id.tvMethod));
        assertEquals("150.00", rowText(transactionList, 0, R.id.tvAmount));
    }

    /** Adds 350 through PayU: once the hash has come, the gateway is asked for that amount and its answer reaches PayUActivity. */
    private void addWithPayU() {
        SelectPaymentActivity select = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
        select.findViewById(R.id.tvPayU).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etWithdrawAmount)).setText("350");
        dialog.findViewById(R.id.btnAdd).performClick();
        PayUActivity payU = TestSupport.open(PayUActivity.class);
        // A one-slot array, because the lambda can capture only effectively final locals but must
        // hand the found intent out.
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each poll takes one started-for-result entry; entries with another request code are
            // dropped until the payment flow shows up.
            ShadowActivity.IntentForResult next = shadowOf(payU).getNextStartedActivityForResult();
            if (next != null && next.requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT)
                started[0] = next.intent;
            return started[0] != null;
        });
        Intent flow = started[0];
        assertEquals("350", flow.getStringExtra("amount"));
        PayUmoneyActivity gateway = Robolectric.buildActivity(PayUmoneyActivity.class, flow).setup().get();
        shadowOf(payU).receiveResult(flow, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        // PayUActivity finishes after the result whether it was paid or not, so both PayU tests
        // share this helper.
        assertTrue(payU.isFinishing());
    }

    @Test
    public void payUPaymentAnsweredUnpaidCreditsNothing() {
        addWithPayU();
        // Checked right away: nothing is credited for an unpaid answer.
        assertEquals("0.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void payUPaymentSetPaidByTheTestDepositsTheChosenAmount() {
        PayUmoneyTestPayment.setPaid(true);
        try {
            addWithPayU();
        } finally {
            PayUmoneyTestPayment.setPaid(false);
        }
        // The credit arrives through a server call after the result, so the test waits for a
        // positive balance before checking that it equals the 350 typed in the dialog.
        TestSupport.waitFor(() -> BackendStub.num(user, "wallet_balance") > 0);
        assertEquals("350.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void paypalPageReturnsToThePaymentChoiceWithSuccess() {
        SelectPaymentActivity select = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
        select.findViewById(R.id.tvPaypal).performClick();
        Paypal_Webview_Activity paypal = TestSupport.open(Paypal_Webview_Activity.class);
        android.webkit.WebView page = paypal.findViewById(R.id.webView);
        // Robolectric's WebView loads no page and only records the URL. The test therefore calls
        // onPageFinished itself with a URL ending in success, which takes the user back to
        // SelectPaymentActivity with the success toast.
        assertEquals(PaypalEndpoints.paymentUrl, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://return.example.com/success");
        TestSupport.open(SelectPaymentActivity.class);
        assertEquals("Payment successful, your balance will be updated shortly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListedPending() {
        give("wining_amount", "80.00", "andro_winningbalance");
        give("wallet_balance", "100.00", "andro_walletbalance");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // The limits come from the settings stored in setUp.
        assertEquals("Minimum withdraw limit is 50\nMaximum withdraw limit is 5000", text(withdraw, R.id.txtMinMaxAmount));
        // 120 is more than the 80 of winnings, so the winnings are used first and the rest comes
        // from the wallet: winnings 80 - 80 = 0, wallet 100 - (120 - 80) = 60.
        fill(withdraw, "120", "secret1");
        TestSupport.waitFor(withdraw::isFinishing);
        assertEquals("0.00", BackendStub.str(user, "wining_amount"));
        assertEquals("60.00", BackendStub.str(user, "wallet_balance"));
        assertEquals("60.00", prefs.getString("andro_walletbalance"));
        assertEquals("60", HomeActivity.walletBalanceText.getText().toString());

        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rvWithdrawHistory);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // A new withdrawal is listed as Pending with method Bank.
        assertEquals("Pending", rowText(list, 0, R.id.tvStatus));
        assertEquals("120.00", rowText(list, 0, R.id.tvAmount));
        assertEquals("Bank", rowText(list, 0, R.id.tvMethod));
    }

    @Test
    public void redeemingCoinsRaisesTheWallet() {
        give("ga_coins", "250", "andro_gacoins");
        GAcoinsActivity coins = Robolectric.buildActivity(GAcoinsActivity.class).setup().get();
        // The rate from the settings is 100 coins per rupee, so 200 coins add 2.00 to the wallet
        // and leave 250 - 200 = 50.
        assertEquals("1 Rs = 100 Coins", text(coins, R.id.earnedCoin));
        fill(coins, "200", "secret1");
        TestSupport.waitFor(() -> coins.findViewById(R.id.tvRedeemedCoin).getVisibility() == View.VISIBLE);
        assertEquals("You have redeemed 200 Coins", text(coins, R.id.tvRedeemedCoin));
        assertEquals("2.00", BackendStub.str(user, "wallet_balance"));
        assertEquals("50", BackendStub.str(user, "ga_coins"));
        assertEquals("2.00", prefs.getString("andro_walletbalance"));
        assertEquals("50", HomeActivity.coinsText.getText().toString());
    }

    @Test
    public void redeemingWithoutStoredSettingsOrWithAnOverlongCountDoesNotCrash() {
        give("ga_coins", "250", "andro_gacoins");
        GAcoinsActivity overlong = Robolectric.buildActivity(GAcoinsActivity.class).setup().get();
        // Eleven digits do not fit in an int (at most 2147483647); the screen answers with the
        // empty-amount toast instead of crashing.
        fill(overlong, "99999999999", "secret1");
        assertEquals("Please Enter Coin", ShadowToast.getTextOfLatestToast());

        // Removes the stored settings from the package-named preferences file (mode 0 is private).
        // The redeem must still go through with 250 coins, since the overlong try took none.
        app.getSharedPreferences(app.getPackageName(), 0).edit().remove("andro_settingdata").commit();
        GAcoinsActivity coins = Robolectric.buildActivity(GAcoinsActivity.class).setup().get();
        fill(coins, "200", "secret1");
        TestSupport.waitFor(() -> coins.findViewById(R.id.tvRedeemedCoin).getVisibility() == View.VISIBLE);
        assertEquals("50", BackendStub.str(user, "ga_coins"));
    }

    @Test
    public void historyRowsShowTheirOwnAmountAndReason() {
        JsonObject wallet = stub.seed.getAsJsonObject("wallet");
        // Rows are added to the stub's seeded wallet data, which the history screens fetch. A
        // transaction's shown amount is credit minus debit: 5.00 - 20.00 = -15.00.
        wallet.getAsJsonArray("transactions").add(row("transaction_datetime", "transaction_method", "Refund less fee", "credit", "5.00", "debit", "20.00"));
        wallet.getAsJsonArray("withdrawals").add(row("withdraw_datetime", "withdraw_method", "Bank", "amount", "60.00", "withdraw_status", "0", "rejection_reason", "Wrong account number"));
        wallet.getAsJsonArray("withdrawals").add(row("withdraw_datetime", "withdraw_method", "Bank", "amount", "70.00", "withdraw_status", "1"));

        TransactionHistoryActivity transactions = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        RecyclerView transactionList = transactions.findViewById(R.id.rvTransactionHistory);
        TestSupport.waitFor(() -> transactionList.getAdapter() != null);
        assertEquals("-15.00", rowText(transactionList, 0, R.id.tvAmount));

        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rvWithdrawHistory);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Row 0 is the 70.00 withdrawal added last, so the list shows the latest first. Its status
        // 1 reads Accepted with the reason hidden, while the status 0 row shows its rejection
        // reason.
        assertEquals("Accepted", rowText(list, 0, R.id.tvStatus));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.llRejectionReason).getVisibility());
        assertEquals("Reason : Wrong account number", rowText(list, 1, R.id.tvRejectionReason));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.llRejectionReason).getVisibility());
    }

    /** A history row of the signed-in user, as an admin or the server would have stored it. */
    private JsonObject row(String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", BackendStub.str(user, "id"));
        // fields[0] names the date field, which always gets the same fixed time; the rest are
        // key/value pairs, so a call with an even number of arguments would read past the end.
        row.addProperty(fields[0], "2024-05-01 14:05:00");
        for (int i = 1; i < fields.length; i += 2)
            row.addProperty(fields[i], fields[i + 1]);
        return row;
    }

    @Test
    public void withdrawalOutsideTheLimitsIsRefused() {
        // 9000 covers both amounts, so only the limits refuse them: 6000 is over 5000 and 20 is
        // under 50. The second fill reuses the still-open screen.
        give("wallet_balance", "9000.00", "andro_walletbalance");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        fill(withdraw, "6000", "secret1");
        assertEquals("Your min withdraw limit is 50 and max withdraw limit is 5000", ShadowToast.getTextOfLatestToast());
        fill(withdraw, "20", "secret1");
        assertEquals("Your min withdraw limit is 50 and max withdraw limit is 5000", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        assertEquals("9000.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void withdrawalWithAWrongPasswordIsRefused() {
        give("wallet_balance", "100.00", "andro_walletbalance");
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // secret1 is the password the other tests pass for the signed-in user; a different one is
        // refused with a toast and no balance change.
        fill(withdraw, "60", "wrong-password");
        assertEquals("Please ennter password", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        assertEquals("100.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void redeemingMoreCoinsThanOwnedIsRefused() {
        give("ga_coins", "50", "andro_gacoins");
        GAcoinsActivity coins = Robolectric.buildActivity(GAcoinsActivity.class).setup().get();
        // 100 coins are asked with only 50 owned; the test waits for the refusal toast, then
        // checks that the success text stayed hidden and neither balance moved.
        fill(coins, "100", "secret1");
        TestSupport.waitFor(() -> "You don't have enough GA coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, coins.findViewById(R.id.tvRedeemedCoin).getVisibility());
        assertEquals("50", BackendStub.str(user, "ga_coins"));
        assertEquals("0.00", BackendStub.str(user, "wallet_balance"));
    }

    @Test
    public void anEmptyHistoryShowsItsText() {
        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        // A freshly signed-in user has no withdrawals, so the empty text shows and the list is
        // hidden.
        TestSupport.waitFor(() -> history.findViewById(R.id.tvNoMember).getVisibility() == View.VISIBLE);
        assertEquals("No withdrawals yet", text(history, R.id.tvNoMember));
        assertEquals(View.GONE, history.findViewById(R.id.rvWithdrawHistory).getVisibility());
    }
}
