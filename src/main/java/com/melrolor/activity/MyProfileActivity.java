/*
 * Fills the form from stored preferences at once, then asks the server for fresh values. Every
 * call goes through callApi, which adds the user id and the stored token value and routes the
 * reply to the single handler onCompleted. That handler tells the three calls apart by the url it
 * gets back. An upload reply starts a second update call carrying only the new user_image, while
 * refresh and update replies are saved through LoginActivity.saveAllData and redrawn with
 * showProfile. The loader opened in callApi is closed at the top of onCompleted.
 */
package com.melrolor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrolor.ApiClient;
import com.melrolor.R;
import com.melrolor.constants.AppConstant;
import com.melrolor.constants.WebConstant;
import com.melrolor.util.DialogHelper;
import com.melrolor.util.PrefsManager;
import com.melrolor.views.CustomPoppinsEditText;
import com.melrolor.views.CustomPoppinsTextView;
import com.melrolor.ws.api.data.RequestParam;
import com.melrolor.ws.callback.ResponseCallback;
import com.melrolor.ws.models.Login;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own profile: shown from the stored values, refreshed from my_profile, edited and saved
 * through my_profile_update. A picked picture goes to upload_file, and its address is then saved as
 * the profile's user_image.
 */
public class MyProfileActivity extends AppCompatActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Request code that lets onActivityResult pick out the gallery result from any other.
     */
    private static final int PICK_IMAGE = 101;
    /**
     * Full addresses that double as tags, since onCompleted compares the url ApiClient passes back
     * against them.
     */
    private static final String PROFILE_URL = WebConstant.BASE_URL + WebConstant.MY_PROFILE;
    private static final String UPDATE_URL = WebConstant.BASE_URL + WebConstant.PROFILE_UPDATE;
    private static final String UPLOAD_URL = WebConstant.BASE_URL + WebConstant.UPLOAD_IMAGE;

    private CustomPoppinsEditText firstNameField, lastNameField, emailField, mobileField, dobField, countryField;
    private CustomPoppinsTextView userNameText;
    private ImageView profileImage;
    PrefsManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        initViews();
    }

    private void initViews() {
        prefs = new PrefsManager(this);
        firstNameField = findViewById(R.id.etFirstName);
        lastNameField = findViewById(R.id.etLastName);
        emailField = findViewById(R.id.etEmail);
        mobileField = findViewById(R.id.etMobile);
        dobField = findViewById(R.id.etDob);
        countryField = findViewById(R.id.etCountry);
        userNameText = findViewById(R.id.tvUserName);
        profileImage = findViewById(R.id.imgProfile);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvChangePicture).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        // Stored values are drawn first so the form is not empty while the refresh is in flight;
        // its reply redraws the form.
        showProfile();
        callApi(PROFILE_URL, new JSONObject());
    }

    private void showProfile() {
        userNameText.setText(prefs.getString("andro_username"));
        firstNameField.setText(prefs.getString("andro_firstname").trim());
        lastNameField.setText(prefs.getString("andro_lastname").trim());
        emailField.setText(prefs.getString("andro_email").trim());
        mobileField.setText(prefs.getString("andro_mobile").trim());
        dobField.setText(prefs.getString("andro_dob").trim());
        countryField.setText(prefs.getString("andro_country").trim());
        // The picture is cropped to a circle, with ic_user shown until it loads.
        Glide.with(this).load(prefs.getString("andro_userimage")).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_user)).into(profileImage);
    }

    /**
     * Posts the given fields with the user id and token; the reply comes back in onCompleted.
     */
    private void callApi(String url, JSONObject jsonObject) {
        try {
            // The token sent is the value kept under andro_referred_count. Both keys are added to
            // whatever object the caller built, so this one method serves the refresh, the save
            // and the upload.
            jsonObject.put(RequestParam.TOKEN, prefs.getString("andro_referred_count"));
            jsonObject.put(RequestParam.USER_ID, prefs.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Offline, no request is queued and no loader is shown; the body built above is simply
        // dropped.
        if (DialogHelper.isNetworkAvailable(this)) {
            DialogHelper.showLoader(this);
            ApiClient.request(url, Login.class, jsonObject, this);
        } else {
            DialogHelper.showNoInternet(this);
        }
    }

    private void saveProfile() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every field is trimmed before sending, and an empty field is sent as an empty string
            // rather than left out.
            jsonObject.put(RequestParam.FIRST_NAME, firstNameField.getText().toString().trim());
            jsonObject.put(RequestParam.LAST_NAME, lastNameField.getText().toString().trim());
            jsonObject.put(RequestParam.EMAIL, emailField.getText().toString().trim());
            jsonObject.put(RequestParam.MOBILE_NUMBER, mobileField.getText().toString().trim());
            jsonObject.put(RequestParam.DOB, dobField.getText().toString().trim());
            jsonObject.put(RequestParam.COUNTRY, countryField.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(UPDATE_URL, jsonObject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a content Uri end here without
        // any message.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line, so it sits in the JSON as a single
            // string. A read or JSON failure shows the NO_DATA toast instead of uploading.
            jsonObject.put(RequestParam.IMG, Base64.encodeToString(readAll(data.getData()), Base64.NO_WRAP));
            callApi(UPLOAD_URL, jsonObject);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            DialogHelper.showToast(this, AppConstant.NO_DATA);
        }
    }

    /**
     * Copies the stream in 8 KB chunks into memory until read reports no more bytes.
     * Try-with-resources closes the stream even if a read throws.
     */
    private byte[] readAll(Uri uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void onCompleted(Object response, String url, boolean success, VolleyError error) {
        DialogHelper.dismissLoader();
        DialogHelper.logResponse(response, url, success, error, "my_profile_onResponse");
        // A network error or a reply Gson could not map arrives without a Login object, so this
        // one check also covers the success flag.
        if (!(response instanceof Login)) {
            DialogHelper.showToast(this, AppConstant.NO_DATA);
            return;
        }
        Login login = (Login) response;
        // Status "404" logs the user out with the server's message. Any other status but "1" is
        // shown as a toast and changes nothing.
        if (login.getStatus().equals("404")) {
            DialogHelper.logoutUser(this, prefs, login.getMessage());
        } else if (!login.getStatus().equals("1")) {
            DialogHelper.showToast(this, login.getMessage());
        } else if (url.equals(UPLOAD_URL)) {
            // The upload answers the picture's address; saving it makes it the profile picture.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(RequestParam.USER_IMAGE, login.getData().getUser_image());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callApi(UPDATE_URL, jsonObject);
        } else {
            // A successful refresh or update replaces the stored profile. user_image is written
            // only when present, so a reply without it keeps the old picture.
            LoginActivity.saveAllData(login, this, prefs);
            if (login.getData().getUser_image() != null)
                prefs.putString("andro_userimage", login.getData().getUser_image());
            showProfile();
            // Only the save shows the server's message; the refresh on open stays quiet. After an
            // upload, this branch runs for the follow-up update, so the user sees one message.
            if (url.equals(UPDATE_URL))
                DialogHelper.showToast(this, login.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvChangePicture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.tvSave:
                saveProfile();
                break;
        }
    }
}
