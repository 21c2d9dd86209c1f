package com.normezo.kwatchmanager.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** Feedback, opened from the More tab's list: what was written reaches the server with the watch. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u13", "k13");
        WatchTestSupport.bindWatch("u13", "k13", "860000000000013", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheFeedback() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_feedback)).performClick();
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The watch restarts at night");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000002");
        feedback.findViewById(R.id.feedback_send).performClick();

        WatchTestSupport.waitUntil(feedback::isFinishing);
        String terminalid = feedback.terminal.terminalid;
        assertEquals(1, server.feedback(terminalid).size());
        assertEquals("The watch restarts at night", server.feedback(terminalid).get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("13800000002", server.feedback(terminalid).get(0).getAsJsonObject().get("contact").getAsString());
    }
}
