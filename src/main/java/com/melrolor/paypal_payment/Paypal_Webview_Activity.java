/*
 * Hosts a payment page in a WebView and reports success to the payment screen when navigation
 * reaches a page whose URL contains a known host. onCreate reads the start URL from the
 * url_to_open extra and calls setupWebView, which configures the view, installs a client and loads
 * the page. The client shows a loader on each in-view navigation and dismisses it when a page
 * finishes or fails. The back key walks the WebView history before closing the activity.
 */
package com.melrolor.paypal_payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrolor.R;
import com.melrolor.activity.SelectPaymentActivity;
import com.melrolor.util.DialogHelper;

public class Paypal_Webview_Activity extends AppCompatActivity {
    private WebView webView;

   Activity activity;
    String url;
    Bundle extras;
    private void setupWebView(String url) {
        //——- Grab a reference to our WebSettings for the page —————
        WebSettings webSettings = webView.getSettings();

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an external browser; returning true after
        // loading the URL here tells the view the navigation is already handled.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG_webView","shouldOverrideUrlLoading_url = " + url);
                DialogHelper.showLoader(activity);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("TAG_webView","onPageFinished_url = " + url);
                // This is a substring match on the whole URL, so any finished page whose address
                // contains this text, even in its query, counts as success; this activity stays
                // open beneath the started screen.
                if(url.contains("example.com")){

                    Intent intent = new Intent(activity, SelectPaymentActivity.class);
                    intent.putExtra("Response","Success");
                    startActivity(intent);

                }

                // Runs for every finished page, balancing the loader shown in
                // shouldOverrideUrlLoading.
                DialogHelper.dismissLoader();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("TAG_webView","onReceivedError_failingUrl = " + failingUrl);
                DialogHelper.dismissLoader();

            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_webview);
        activity = Paypal_Webview_Activity.this;

        extras = getIntent().getExtras();
        if (extras != null) {
            // url stays null when the intent carries no extras.
            url = extras.getString("url_to_open");
        }
        webView = findViewById(R.id.webView);
        setupWebView(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press is consumed here; the release and all other keys fall through to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
