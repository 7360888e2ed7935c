/*
 * Runs the main screen: a toolbar with balances and a user id read from PrefsManager, a bottom
 * navigation that swaps fragments into frame_layout, and a profile picture loaded with Glide.
 * onCreate wires the views and then calls the settings service. onCompleted stores the reply in
 * preferences and from it may open the spin screen, the update prompt, a banner download through
 * BannerLoadTask, or the maintenance screen. onResume picks the visible fragment: a tournaments
 * list when the launching intent carries game_id, otherwise the first navigation tab. Several text
 * views sit in static fields, so they point at the views of whichever instance last ran initViews.
 */
package com.melrolor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.melrolor.ApiClient;
import com.melrolor.fragment.CategoryFragment;
import com.melrolor.fragment.MeFragment;
import com.melrolor.fragment.OnGoingFragment;
import com.melrolor.fragment.ResultFragment;
import com.melrolor.fragment.ShopFragment;
import com.melrolor.fragment.UpcomingTournamentsFragment;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.DataWrapper;
import com.melrolor.ws.models.Setting_data;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * Being static, these hold the views of the last instance that ran initViews, and stay null
     * until some instance has run it.
     */
    public static CustomPoppinsTextView depositText, userIdText, walletBalanceText, referralBalanceText, coinsText;
    /**
     * Set once onResume has opened the first tab; being static, it outlives any single
     * HomeActivity instance, so onResume also opens the first tab whenever its frame is empty.
     */
    public static Boolean firstNavigationDone = false;
    Bundle extras;
    private Toolbar toolbar;
    Activity activity;
    ProgressBar progressBar;
    LinearLayout balanceLayout;
    private TextView hallOfShameText;
    private  BottomNavigationView bottomNavigation;
    public ImageView backButton;
    CircleImageView profileImage;
    PrefsManager session;
    String logTag = "HomeActivity";
    String bannerUrl = "https://api.gamingmonk.com/images/games/17/coverphoto.jpg";
    Setting_data settingData;
    /**
     * Read from preferences in initViews, cleared when a banner download starts, and set again
     * from each settings reply.
     */
    public Boolean bannerActive = false;

    /**
     * Replaces whatever sits in frame_layout and adds nothing to the back stack, so Back after a
     * tab switch leaves the activity instead of returning to the earlier tab. The back arrow is
     * hidden first, even when fragment is null.
     */
    private void showFragment(Fragment fragment)
    {
        backButton.setVisibility(View.GONE);
        if(fragment==null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        String backStack = fragment.getClass().getName();

        if(fragmentManager !=null)
        {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(fragmentTransaction !=null)
            {
                fragmentTransaction.replace(com.melrolor.R.id.frame_layout,fragment);
                // commit() schedules the transaction; the fragment is attached on a later pass of
                // the main thread, not before this method returns.
                fragmentTransaction.commit();
            }
        }

    }
    /**
     * Must run after setContentView and after session is created, because it looks up views and
     * reads stored values; onCreate keeps that order.
     */
    private void initViews()
    {
        extras = getIntent().getExtras();
        setSupportActionBar(toolbar = findViewById(com.melrolor.R.id.toolbar));

        bottomNavigation = findViewById(com.melrolor.R.id.bottom_navigation);

        progressBar = findViewById(com.melrolor.R.id.pbProgressBar);
        balanceLayout = findViewById(com.melrolor.R.id.llBalance);
        toolbar = findViewById(com.melrolor.R.id.toolbar);
        hallOfShameText = findViewById(com.melrolor.R.id.tvHallShane);
        walletBalanceText = findViewById(com.melrolor.R.id.tvBal);
        referralBalanceText = findViewById(com.melrolor.R.id.tvReferralBal);
        coinsText = findViewById(com.melrolor.R.id.tvCoins);
        backButton = findViewById(com.melrolor.R.id.ivBack);
        depositText = findViewById(com.melrolor.R.id.tvDeposit);
        userIdText = findViewById(com.melrolor.R.id.tvUserID);
        profileImage = findViewById(com.melrolor.R.id.userProfile);

        userIdText.setText(session.getString("andro_username"));
        // The balances are stored as strings and parsed here; from a stored value that is not a
        // number on, the labels stay empty. "##.#" keeps at most one decimal and no trailing
        // zero, so 12.34 shows "12.3", 7.0 shows "7" and 1234.5 shows "1234.5".
        try {
            walletBalanceText.setText(new DecimalFormat("##.#").format(Double.parseDouble(session.getString("andro_walletbalance"))));
            referralBalanceText.setText(new DecimalFormat("##.#").format( Double.parseDouble( session.getString("andro_referance_bal"))));
            coinsText.setText(new DecimalFormat("##.#").format(Double.parseDouble(session.getString("andro_gacoins"))));
        } catch (NumberFormatException e) {
            // the labels stay empty
        }

        // Hides itself and then hands over to the normal Back handling, as the toolbar home button
        // does.
        backButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        backButton.setVisibility(View.GONE);
                        onBackPressed();
                    }});

        hallOfShameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, HallOfShameActivity.class));
            }
        });

        depositText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(new ShopFragment());
            }
        });

        // A tap on the coins label is passed on to the balance layout, so both open the same
        // balance dialog.
        coinsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balanceLayout.performClick();
            }
        });

        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the four raw stored strings, including the winning balance,
                // which the toolbar does not show.
                DialogHelper.showBalanceDialog(activity, session.getString("andro_walletbalance"), session.getString("andro_referance_bal"),
                        session.getString("andro_gacoins"), session.getString("andro_winningbalance"));

            }
        });


        findViewById(com.melrolor.R.id.ivNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.launchActivity(HomeActivity.this, AllNotificationActivity.class);
            }
        });

        // Takes the flag stored by an earlier settings reply or banner download; onCompleted
        // overwrites it once the new reply arrives.
        bannerActive = session.getBoolean("andro_is_banner_active");


    }




    /**
     * Sends the stored user id and the stored andro_referred_count value to the settings service
     * when a network is available, otherwise shows the no-internet notice. The reply comes back to
     * onCompleted.
     */
    private void callSettingApi()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", session.getString("id"));
            jsonObject.put("bearer_token", session.getString("andro_referred_count"));
            Log.i(logTag, "callGameDataAPI: "+jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The URL passed here is also the case label in onCompleted's switch, so the two strings
        // must stay identical or the reply is ignored.
        if(DialogHelper.isNetworkAvailable(HomeActivity.this))
            ApiClient.request("https://portal.example/admin/services/api/setting.php", Setting_data.class, jsonObject, this);
        else
            DialogHelper.showNoInternet(HomeActivity.this);
    }
    /**
     * Downloads the image at the bannerUrl field on a background thread, then shows it in a dialog
     * three seconds later. onPostExecute runs whether or not the download worked, so bannerBitmap
     * may be null when it is handed on.
     */
    class BannerLoadTask extends AsyncTask<Void, Void, Void>
    {
        Bitmap bannerBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try
            {
                bannerActive = false;
                // The local name hides the field, which is why the field is reached through
                // HomeActivity.this.
                URL bannerUrl = new URL(HomeActivity.this.bannerUrl);
                InputStream bannerStream = bannerUrl.openConnection().getInputStream();
                bannerBitmap = BitmapFactory.decodeStream(bannerStream);
                bannerStream.close();
            }
            catch (IOException e) {
                Log.e(logTag, "doInBackground: "+e );
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Clears the stored flag, so the next initViews reads false until a new settings reply
            // turns it on again.
            session.putBoolean("andro_is_banner_active", false);

            // A Handler built without arguments uses the looper of the current thread;
            // onPostExecute runs on the main thread, so the dialog opens on the main thread after
            // 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showBannerDialog(activity, bannerBitmap);

                }
            }, 3000);


            super.onPostExecute(aVoid);
        }
    }


    /**
     * Shows a prompt that cannot be cancelled. Both buttons end by finishing this activity; Update
     * first asks for storage permission and opens WebActivityForUpdate when it is granted.
     */
    private void showUpdateDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("");
        dialog.setCancelable(false);

        dialog.setMessage("Update available! Please update app before proceed.");

        // The dialog returned here is not kept. show() below builds a new one from the builder,
        // which is why the buttons added after this line still appear.
        dialog.create();

        dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Dexter asks for WRITE_EXTERNAL_STORAGE. The update screen opens only when the
                // report says every requested permission is granted.
                Dexter.withActivity(activity)
                        .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(new MultiplePermissionsListener()
                        {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if(report.areAllPermissionsGranted())
                                {
                                    DialogHelper.getAppDirectory();

                                    startActivity(new Intent(HomeActivity.this, WebActivityForUpdate.class));

                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Goes on to the system permission prompt without showing a
                                // rationale of its own.
                                token.continuePermissionRequest();
                            }
                        }).check();
                // Runs right after check() starts, not after the user answers, so this activity
                // closes whichever way the permission prompt goes.
                finish();
            }
        });

        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Returns the installed versionName, or "" when the package lookup throws. An empty result
     * never equals a server version such as "1.3", so onCompleted then shows the update prompt.
     */
    private String getAppVersionName()
    {
        PackageInfo packageInfo;
        String versionName="";
        int versionCode=0;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName=packageInfo.versionName;
            versionCode=packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }




    /**
     * The order matters: the layout before view lookups, session before initViews reads it, and
     * the settings call last so its reply finds the views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melrolor.R.layout.activity_home);
        session = new PrefsManager(this);
        activity = this;

        initViews();
        callSettingApi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            // The toolbar's home arrow acts like the system Back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.i("TAG", "onPointerCaptureChanged: "+hasCapture);
    }

    /**
     * Reloads the profile picture every time the activity comes to the front, so a picture changed
     * on another screen shows on return.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        loadProfileImage(session.getString("andro_userimage"));



    }
    /**
     * Shows the spinner, puts the logo in place, and loads url with Glide, bypassing both its
     * memory and disk caches so the image is fetched again each time. thumbnail(0.5F) first shows
     * a half-size version. The listener hides the spinner on success and on failure, and returning
     * false lets Glide go on with its own handling of the result.
     */
    public void loadProfileImage(String url) {



        progressBar.setVisibility(View.VISIBLE);

        // Clear the existing image from the ImageView
        profileImage.setImageResource(0);

        profileImage.setImageBitmap(null);

        // The logo stays until the load ends, the same image as the placeholder below.
        profileImage.setImageResource(com.melrolor.R.drawable.logo);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .thumbnail(0.5F)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .centerCrop()
                .placeholder(com.melrolor.R.drawable.logo)
                .into(profileImage);

    }






    /**
     * Marks the item checked and maps its id to a new fragment. Any other id returns before
     * showFragment, leaving the frame as it is. A fresh fragment is built on each call, so
     * choosing the current tab again rebuilds it.
     */
    protected void selectNavItem(MenuItem item)
    {
        item.setChecked(true);

        Fragment fragment;
        switch (item.getItemId())
        {

            case com.melrolor.R.id.nav_play:
                fragment = new CategoryFragment();
                break;
            case com.melrolor.R.id.nav_onGoing:
                fragment = new OnGoingFragment();
                break;
            case com.melrolor.R.id.nav_Result:
                fragment = new ResultFragment();
                break;
            case com.melrolor.R.id.nav_shop:
                fragment = new ShopFragment();

                break;
            case com.melrolor.R.id.nav_me:
                fragment = new MeFragment();
                break;
            default:
                return;

        }

        showFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With a game_id extra, for example "17", every resume rebuilds the tournaments list for
        // that game. The tag "playDeatilsFramgt" lets the lookup at the end of this method find
        // it.
        if(extras!=null && extras.containsKey("game_id"))
        {
            Bundle bundle = new Bundle();
            bundle.putString("game_id",extras.getString("game_id"));
            UpcomingTournamentsFragment tournamentsFragment = new UpcomingTournamentsFragment();
            tournamentsFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            String backStack = tournamentsFragment.getClass().getName();

            if(fragmentManager !=null)
            {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(com.melrolor.R.id.frame_layout,tournamentsFragment,"playDeatilsFramgt");
                fragmentTransaction.commit();
            }
        }
        else if (bottomNavigation != null)
        {
            // The first tab is opened once, or when this instance shows none yet
            if (!firstNavigationDone || getSupportFragmentManager().findFragmentById(com.melrolor.R.id.frame_layout) == null) {
                // Index 0 is the first entry of the bottom menu, which selectNavItem maps to its
                // fragment.
                selectNavItem(bottomNavigation.getMenu().getItem(0));
                firstNavigationDone = true;
            }
        }
        if (bottomNavigation != null)
        {
            // Set again on every resume. Returning false tells the view not to show the item as
            // selected itself; selectNavItem marks it checked instead.
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {

                    selectNavItem(item);

                    return false;
                }
            });
        }


        // Because commit() is deferred, a fragment added earlier in this same call may not be
        // found yet, and the back arrow then stays hidden. It becomes visible on a later resume,
        // while the tagged fragment is on screen.
        UpcomingTournamentsFragment fragment = (UpcomingTournamentsFragment) getSupportFragmentManager().findFragmentByTag("playDeatilsFramgt");

        if(fragment !=null)
        {
            if(fragment.isVisible())
                backButton.setVisibility(View.VISIBLE);
            else
                backButton.setVisibility(View.GONE);
        }
        else
        {
            backButton.setVisibility(View.GONE);
        }



    }


    /**
     * Dispatches on the request URL; only the settings reply is handled. Status 1 stores the
     * settings and acts on them, 404 logs the user out, and any other status shows the server
     * message.
     */
    @Override
    public void onCompleted(Object response, String url, boolean isSuccess, VolleyError error)
    {
        DialogHelper.logResponse(response, url, isSuccess, error, "setting_onResponse");

        switch (url)
        {
            case "https://portal.example/admin/services/api/setting.php":

                if(isSuccess)
                {
                    if (response instanceof Setting_data) {
                        Setting_data data = (Setting_data) response;
                        if (data.getStatus() == 1) {


                            // The whole reply is stored as JSON and read back through DataWrapper
                            // below, so the stored copy and settingData hold the same content.
                            session.putString("andro_settingdata", new Gson().toJson(response));

                            // Only "1" counts as on; any other value, "0" among them, stores
                            // false.
                            if (data.getData().getMaintenance().equals("1"))
                                session.putBoolean("under_maintenance", true);
                            else
                                session.putBoolean("under_maintenance", false);

                            if (data.getData().getIs_live_banner().equals("1"))
                                session.putBoolean("is_live_banner", true);
                            else
                                session.putBoolean("is_live_banner", false);

                            session.putString("banner_text", data.getData().getBanner_text());
                            settingData = DataWrapper.fromJson(session.getString("andro_settingdata"));

                            // The count is stored as a string, 3 as "3". A count of 0 opens the
                            // spin screen.
                            int spinWinCount = settingData.getData().getSpin_win_count();
                            session.putString("spin_win_count", String.valueOf(spinWinCount));
                            Log.e(logTag, "onResponse: SPIN:::::"+spinWinCount);
                            if(spinWinCount == 0)
                            {
                                startActivity(new Intent(this, SpinAndWinActivity.class));
                            }


                            if(settingData !=null)
                            {
                                if(settingData.getData().getNews()!=null)
                                {
                                    // The marquees are static fields of CategoryFragment and are
                                    // set only when that fragment has created them. The check is
                                    // on topMarquee, and bottomMarquee is used under it too.
                                    if(CategoryFragment.topMarquee !=null) {
                                        CategoryFragment.topMarquee.setText(settingData.getData().getNews());
                                        CategoryFragment.topMarquee.startScroll();
                                        CategoryFragment.bottomMarquee.setText(settingData.getData().getNews_secound());
                                        CategoryFragment.bottomMarquee.startScroll();
                                    }

                                }

                                // An exact string compare: installed "1.2" against server "1.3"
                                // opens the update prompt; equal strings only log.
                                if(!getAppVersionName().equals(settingData.getData().getApp_version()))
                                {
                                    showUpdateDialog();
                                }
                                else
                                    Log.e(logTag, "onResponse: VERSION MATCH!!!" );

                                // The stored andro_is_banner_active and bannerActive follow
                                // is_live_banner. "1" makes both true, so together with the stored
                                // is_live_banner flag the download starts.
                                Boolean liveBanner=false;
                                if (data.getData().getIs_live_banner().equals("1"))
                                {
                                    session.putBoolean("andro_is_banner_active", true);
                                    liveBanner =  true;
                                }
                                else
                                {
                                    session.putBoolean("andro_is_banner_active", false);
                                    liveBanner = false;
                                }

                                bannerActive = liveBanner;
                                if(bannerActive && session.getBoolean("is_live_banner"))
                                {
                                    // The base can be replaced through the system property
                                    // melrolor.base_url, and the image name from the reply is
                                    // appended, e.g. the base followed by "offer.jpg".
                                    bannerUrl = System.getProperty("melrolor.base_url", "https://portal.example/admin/images/banner/")+settingData.getData().getBanner_image();
                                    new BannerLoadTask().execute();
                                }


                            }
                            // Runs after the spin, update and banner steps above, and opens
                            // MaintenanceActivity through DialogHelper whenever the stored flag is
                            // true.
                            if(session.getBoolean("under_maintenance"))
                                DialogHelper.launchActivityClearTask(activity, MaintenanceActivity.class);
                        } else if (data.getStatus() == 404) {

                            DialogHelper.logoutUser(this, session, data.getMessage());
                        } else {
                            DialogHelper.showToast(this, data.getMessage());
                        }
                    }
                    else {
                        Log.e("TAG", "onResponse: EL:1::");
                    }
                }
                else {
                    Log.e("TAG", "onResponse: EL:::");
                }



                break;

        }
    }



}
