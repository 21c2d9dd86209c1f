package com.normezo.kwatchmanager.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.ui.contact.ContactActivityTest;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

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
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        appDefault.setUserid("u13");
        appDefault.setUserkey("k13");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u13", "k13", "860000000000013", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheFeedback() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ContactActivityTest.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_feedback)).performClick();
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("The watch restarts at night");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000002");
        feedback.findViewById(R.id.feedback_send).performClick();

        ContactActivityTest.waitUntil(feedback::isFinishing);
        String terminalid = feedback.terminal.terminalid;
        assertEquals(1, server.feedback(terminalid).size());
        assertEquals("The watch restarts at night", server.feedback(terminalid).get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("13800000002", server.feedback(terminalid).get(0).getAsJsonObject().get("contact").getAsString());
    }
}
