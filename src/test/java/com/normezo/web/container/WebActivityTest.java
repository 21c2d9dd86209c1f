package com.normezo.web.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * The web page container: launchUrl opens the page in the JS-bridge web view under the title bar,
 * the title bar's menu opens the function sheet whose "More" target shares the page's link, and a page's
 * bridge calls reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    private static final String PAGE = "file:///android_asset/HM_JsBridge.js";

    private WebActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.launchUrl(app, PAGE);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchUrlLoadsThePageUnderTheTitleBar() {
        WebActivity activity = open();
        assertEquals(View.VISIBLE, activity.titleBarParent.getVisibility());
        assertEquals(View.VISIBLE, activity.leftImageButton.getVisibility());
        assertEquals(PAGE, shadowOf(activity.webFragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void functionSheetSharesThePageLinkThroughTheSystemSheet() {
        WebActivity activity = open();
        activity.webItem.share = 1;
        activity.webItem.shareUrl = "https://example.org/page";
        activity.showShareSheet();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView share = activity.shareSheet.getView().findViewById(R.id.share);
        share.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        share.layout(0, 0, 1080, 1920);
        View more = null;
        for (int i = 0; i < share.getChildCount(); i++) {
            TextView label = share.getChildAt(i).findViewById(R.id.share_text);
            if (activity.getString(R.string.share_system).contentEquals(label.getText())) {
                more = share.getChildAt(i);
            }
        }
        assertNotNull(more);
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.org/page"));
    }

    @Test
    public void aPagesSetTitleTextCallSetsTheTitleAndIsAnswered() throws Exception {
        WebActivity activity = open();
        WebView web = runPageCalls(activity, "[{\"handlerName\":\"setTitleText\",\"data\":\"Resting heart rate\",\"callbackId\":\"cb_1\"}]");
        assertEquals("Resting heart rate", activity.titleTextView.getText().toString());
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer.startsWith("javascript:HM_JsBridge._handleMessageFromNative(") && answer.contains("cb_1"));
    }

    /** A color in a form that Android does not read is left out, and the page's next call still runs. */
    @Test
    public void aPagesUnreadableColorIsSkipped() throws Exception {
        WebActivity activity = open();
        runPageCalls(activity, "[{\"handlerName\":\"setTitleBarColor\",\"data\":\"rgb(0,128,255)\"},{\"handlerName\":\"setTitleText\",\"data\":\"Steps\"}]");
        assertEquals("Steps", activity.titleTextView.getText().toString());
    }

    /** Runs the page's queued calls in the loaded page's web view, which it gives back. */
    private static WebView runPageCalls(WebActivity activity, String queue) throws Exception {
        WebView web = activity.webFragment.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, PAGE);
        // the page announces its queued call, and the bridge fetches the queue
        client.shouldOverrideUrlLoading(web, "hm://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(web, "hm://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return web;
    }
}
