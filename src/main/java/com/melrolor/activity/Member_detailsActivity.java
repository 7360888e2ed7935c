/*
 * Fetches one member's profile from a web service and shows it in a detail screen. setupViews
 * binds the views and reads the member id from the Intent, then fetchMemberDetails posts a JSON
 * body through ApiClient with this activity as the ResponseCallback. onCompleted dismisses the
 * loader and fills the views through bindMember, either from a raw JSON reply or from a typed
 * Member_data reply. Clicks on the back arrow and the history row go through the one onClick
 * switch, and the history row forwards the same member id.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Member_data;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_detailsActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {
    private ImageView backButton;
    PrefsManager prefs;
    Bundle extras;
    String memberId;
    private LinearLayout playHistoryLayout;
    CustomPoppinsTextView nameView,levelView,tournamentsPlayedView,battlesPlayedView,matchesView,cashWonView,titleView;
    CircleImageView profileImage;
    ProgressBar progressBar;
    /**
     * Starts as an empty bean so the JSON branch of onCompleted can fill it through its setters;
     * the typed branch replaces it outright.
     */
    Member_data.DataBean memberData=new Member_data.DataBean();
    /**
     * Three counters all show matches_played, and the title and name both show first and last name
     * joined by one space.
     */
    private void bindMember(Member_data.DataBean memberData) {
        tournamentsPlayedView.setText(memberData.getMatches_played());
        battlesPlayedView.setText(memberData.getMatches_played());
        matchesView.setText(memberData.getMatches_played());
        cashWonView.setText(memberData.getTotal_winnings());
        nameView.setText(memberData.getFirst_name()+" "+memberData.getLast_name());
        titleView.setText(memberData.getFirst_name()+" "+memberData.getLast_name());
        levelView.setText(memberData.getUser_level());

        // Starts the profile image load after the text is set; it also shows the progress bar
        // until Glide finishes.
        loadImage(memberData.getUser_image(),profileImage,progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        setupViews();
    }

    private void setupViews() {
        prefs = new PrefsManager(Member_detailsActivity.this);
        progressBar=findViewById(R.id.pbProgressBar);
        backButton = findViewById(R.id.ivBack);
        titleView=findViewById(R.id.tvTitle);
        playHistoryLayout = findViewById(R.id.llView);
        profileImage=findViewById(R.id.imgProfile);
        tournamentsPlayedView=findViewById(R.id.tvTournamentPlayed);
        battlesPlayedView=findViewById(R.id.tvBattlesPlayed);
        matchesView=findViewById(R.id.tvMatches);
        cashWonView=findViewById(R.id.tvCashWon);
        nameView=findViewById(R.id.tvName);
        levelView=findViewById(R.id.tvLevel);
        backButton.setOnClickListener(this);
        playHistoryLayout.setOnClickListener(this);

        // memberId stays null when the Intent has no extras or no Member_id key; the fetch still
        // runs.
        extras= getIntent().getExtras();
        if (extras!=null){
            memberId=extras.getString("Member_id");
        }

         // Called last so prefs and every view are ready before a reply can reach bindMember.
         fetchMemberDetails();

    }

    private void fetchMemberDetails() {
        // Request body: values from prefs plus the member whose profile is wanted.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("bearer_token", prefs.getString("andro_referred_count"));
            jsonObject.put("user_id", prefs.getString("id"));
            jsonObject.put("member_user_id", memberId);
            Log.i("TAG", "callGetAllUser: member_user_id=" + memberId);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("TAG", "callGetAllUser: member_user_id=" + memberId);
        }
        // Offline, no request is sent and no loader is shown; only the no-internet notice appears.
        if (DialogHelper.isNetworkAvailable(this)) {
            // The loader is dismissed at the start of onCompleted, whatever the outcome of the
            // request.
            DialogHelper.showLoader(Member_detailsActivity.this);
            ApiClient.request("https://games.example/admin/services/api/member_user_detail.php", Member_data.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(Member_detailsActivity.this);
        }
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.logResponse(response, url, success, error, "member_detail_onResponse");
        DialogHelper.dismissLoader();
        try {
            // Handles a reply that arrives as JSON text; if the text is not valid JSON, the
            // JSONException is caught below so the typed check still runs.
            JSONObject replyJson = new JSONObject(String.valueOf(response));

            // Only status "1" fills the bean; any other status leaves the views unchanged.
            if (replyJson.getString("status").equals("1")) {
                JSONObject dataJson = replyJson.getJSONObject("data");
                // getString throws JSONException for any missing key, which skips the rest of
                // these fields and the bind.
                memberData.setFirst_name(dataJson.getString("first_name"));
                memberData.setLast_name(dataJson.getString("last_name"));
                memberData.setUsername(dataJson.getString("username"));
                memberData.setCountry(dataJson.getString("country"));
                memberData.setMatches_played(dataJson.getString("matches_played"));
                memberData.setMatches_won(dataJson.getString("matches_won"));
                memberData.setTotal_winnings(dataJson.getString("total_winnings"));
                memberData.setUser_level(dataJson.getString("user_level"));
                memberData.setSocial_image(dataJson.getString("social_image"));
                memberData.setUser_image(dataJson.getString("user_image"));
                bindMember(memberData);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Handles a reply that ApiClient has already mapped to Member_data, replacing the bean
        // with the parsed data.
        if (response instanceof Member_data) {

            Member_data memberDataResp = (Member_data) response;

            if (memberDataResp.getStatus().equals("1")) {

                memberData = memberDataResp.getData();
                bindMember(memberData);

            }

        }

    }

    /**
     * Same pattern as a plain image load, with the user icon as placeholder: uncached, half-size
     * thumbnail first, progress bar hidden on either callback.
     */
    public void loadImage(String profileUrl, CircleImageView profileImage, ProgressBar pbProgressBar) {
        pbProgressBar.setVisibility(View.VISIBLE);
        profileImage.setImageResource(0);
        profileImage.setImageBitmap(null);
        profileImage.setImageResource(R.drawable.logo);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(this)
                .applyDefaultRequestOptions(requestOptions)
                .load(profileUrl)
                .thumbnail(0.5f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the resource into the view itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(RequestOptions.circleCropTransform())
                .centerCrop()
                .placeholder(R.drawable.ic_user)
                .into(profileImage);


    }


    @Override
    public void onClick(View v) {
        // Both click targets share this one handler, registered in setupViews; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.llView:
                // Hands the same member id to the play history screen under the same key this
                // screen reads.
                startActivity(new Intent(Member_detailsActivity.this, PlayHistoryActivity.class).putExtra("Member_id", memberId));
                break;

        }
    }
}
