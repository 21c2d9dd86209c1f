package com.normezo.kwatchmanager.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.view.AppTitleView;

/**
 * A web page under the title bar: the title and address come as extras (X5WebActivity_ reads
 * them and binds the views before initView).
 */
public class X5WebActivity extends ThemedActivity {
    public String title;
    public String url;
    public AppTitleView titleView;
    public WebView mWebView;

    public void initView() {
        if (titleView != null) {
            titleView.setCenterText(title);
            titleView.setLeftViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Links open in this page rather than in another browser.
            mWebView.setWebViewClient(new WebViewClient());
            if (url != null) {
                mWebView.loadUrl(url);
            }
        }
    }

}
