package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a policy page: the "title" extra as the activity's title, the "url" extra in a full-screen WebView.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The WebView is the only content view; tests read it back as the first child of
        // android.R.id.content.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
