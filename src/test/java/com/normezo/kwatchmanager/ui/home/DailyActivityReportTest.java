package com.normezo.kwatchmanager.ui.home;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Build;

import com.normezo.account.AccountTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The SDK's activity callbacks: coming back from the background reports the day's activity with the phone's details. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityReportTest extends AccountTestSupport {

    @Test
    public void homeBackFromTheBackgroundPostsOneDailyActivityReport() throws Exception {
        loggedInWithWatches("13800000053", "u53", "k53");
        ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
        await(terminals -> !terminals.isEmpty(), () -> home.get().mTerminals);

        home.pause().stop();
        home.restart().start().resume();

        List<String> reports = await(sent -> !sent.isEmpty(), health::dailyActivityReports);
        assertEquals(1, reports.size());
        String details = Uri.parse("?" + reports.get(0)).getQueryParameter("details");
        JSONObject phone = new JSONObject(new JSONObject(details).getString("phone"));
        assertEquals(Build.MODEL, phone.getString("model"));
        assertEquals(Build.VERSION.RELEASE, phone.getString("osversion"));
    }
}
