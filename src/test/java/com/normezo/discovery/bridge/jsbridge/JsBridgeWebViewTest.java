package com.normezo.discovery.bridge.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.normezo.web.container.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * The JS bridge of the web page screen on a local page: once the page has loaded, the bridge
 * script goes in; the page's queue signal makes native fetch the queue, and a call the page made
 * with a callback id is answered back to the page under that id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeWebViewTest {
    private static final String PAGE = "file:///android_asset/HM_JsBridge.js";

    @Test
    public void pageCallIsFetchedHandledAndAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.launchUrl(app, PAGE);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsBridgeWebView webView = (JsBridgeWebView) activity.webFragment.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageFinished(webView, PAGE);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("HM_JsBridge"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "hm://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:HM_JsBridge._fetchQueue();", shadowOf(webView).getLastLoadedUrl());

        String queue = "[{\"callbackId\":\"cb_7\",\"data\":\"hello page\"}]";
        assertTrue(client.shouldOverrideUrlLoading(webView,
                "hm://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8")));
        String answer = shadowOf(webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:HM_JsBridge._handleMessageFromNative('"));
        assertTrue(answer, answer.contains("cb_7"));
        assertTrue(answer, answer.contains("hello page"));

        // An apostrophe in the answer is escaped, so it does not end the page's string.
        assertTrue(client.shouldOverrideUrlLoading(webView, "hm://__QUEUE_MESSAGE__/"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "hm://return/_fetchQueue/"
                + URLEncoder.encode("[{\"callbackId\":\"cb_8\",\"data\":\"it's me\"}]", "UTF-8")));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("it\\'s me"));
    }
}
