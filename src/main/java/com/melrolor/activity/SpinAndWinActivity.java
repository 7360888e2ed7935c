/*
 * Runs one spin of the wheel per day. A tap checks the stored daily count, then a random segment
 * is picked and animated into place. The prize is posted to the server only when the animation
 * ends. The reply comes back to onCompleted, which raises the daily count, stores the new coin
 * balance and refreshes the Home header if that view exists. The spin button stays disabled for
 * the whole round. It is enabled again only when there is no network or the reply is not a
 * Spin_win.
 */
package com.melrolor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Spin_win;

import java.text.DecimalFormat;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily spin: the wheel stops on a random segment, and the coins of that segment are sent to
 * spin_n_win.php. The new balance is stored and shown in the Home header, as GAcoinsActivity does.
 */
public class SpinAndWinActivity extends AppCompatActivity implements ResponseCallback {

    private ImageView backButton, wheelImage;
    private CustomPoppinsTextView spinButton, resultText;
    PrefsManager prefs;
    /**
     * Coin values in wheel order, loaded from an array resource. Its length sets the number of
     * segments, and it must not be empty.
     */
    int[] wheelCoins;
    /**
     * The prize picked in spinWheel. It is kept in a field so the animation listener and
     * onCompleted both report the same amount.
     */
    int wonCoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_and_win);
        initViews();
    }

    private void initViews() {
        prefs = new PrefsManager(this);
        wheelCoins = getResources().getIntArray(R.array.home_spin_coins);
        backButton = findViewById(R.id.ivBack);
        wheelImage = findViewById(R.id.ivWheel);
        spinButton = findViewById(R.id.tvSpin);
        resultText = findViewById(R.id.tvResult);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SpinHandler sets the day's count back to 0 at night.
                if (prefs.getInt("andro_daily_spin_count") > 0)
                    DialogHelper.showToast(SpinAndWinActivity.this, "Spin n Win Limit Over! Please Try Again Tomorrow...");
                else
                    spinWheel();
            }
        });
    }

    /**
     * Segment k spans k * 360 / n degrees clockwise from the pointer at the top; the wheel turns
     * five times and stops with that segment's middle under the pointer.
     */
    private void spinWheel() {
        spinButton.setEnabled(false);
        resultText.setText("");
        // Every segment is equally likely, because nextInt returns a value from 0 to length - 1.
        int segment = new Random().nextInt(wheelCoins.length);
        wonCoins = wheelCoins[segment];
        float segmentAngle = 360f / wheelCoins.length;
        // Example: with 8 segments and segment 2, segmentAngle is 45, so angle is 2160 - (90 +
        // 22.5) = 2047.5 degrees.
        float angle = 360f * 6 - (segment * segmentAngle + segmentAngle / 2);

        // The rotation always starts from 0, not from where the wheel was last left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(wheelImage, "rotation", 0f, angle);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The request is sent only after the wheel stops, so the server result follows the
                // visible spin.
                callSpinApi(wonCoins);
            }
        });
        animator.start();
    }

    private void callSpinApi(int coins) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("coins", coins);
        } catch (JSONException e) {
            // A failed put is only printed. The request is still sent with whatever fields were
            // already added.
            e.printStackTrace();
        }
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request("https://portal.example/admin/services/api/spin_n_win.php", Spin_win.class, jsonObject, this);
        } else {
            // The button is enabled again here because no reply will arrive to finish the round.
            spinButton.setEnabled(true);
            DialogHelper.showNoInternet(this);
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        // The loader is dismissed first, on every reply, whether it succeeded or not.
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "Spin_win_onResponse");
        if (response instanceof Spin_win) {
            Spin_win spinWin = (Spin_win) response;
            if (spinWin.getStatus().equals("1")) {
                DialogHelper.showToast(this, spinWin.getMessage());
                // The daily count rises only on status "1", so a rejected spin does not use up the
                // day's turn.
                int spinCount = prefs.getInt("andro_daily_spin_count") + 1;
                prefs.putInt("andro_daily_spin_count", spinCount);
                // The same count is also stored as text under a second key.
                prefs.putString("spin_win_count", String.valueOf(spinCount));
                prefs.putString("andro_gacoins", String.valueOf(spinWin.getNew_ga_coins_balance()));
                resultText.setText("You won " + wonCoins + " GA coins");
                // A static view owned by HomeActivity, skipped when it is null. Example of the
                // "##.#" format: a stored "120.0" shows as "120", and "7.5" stays "7.5".
                if (HomeActivity.coinsText != null)
                    HomeActivity.coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(prefs.getString("andro_gacoins"))));
            } else if (spinWin.getStatus().equals("404")) {
                // Status "404" logs the user out and shows the server's message.
                DialogHelper.logoutUser(this, prefs, spinWin.getMessage());
            } else {
                DialogHelper.showToast(this, spinWin.getMessage());
            }
        } else {
            Log.e("TAG", "onResponse: spin failed: " + error);
            // Only a reply that is not a Spin_win re-enables the button in onCompleted.
            spinButton.setEnabled(true);
        }
    }
}
