package com.zenmevik.mobile.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a site management page: extra "itemLocation" is its address, "name" the title.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("itemLocation");
        setTitle(getIntent().getStringExtra("name"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        if (url != null) {
            webView.loadUrl(url.contains("://") ? url : "http://" + url);
        }
    }
}
