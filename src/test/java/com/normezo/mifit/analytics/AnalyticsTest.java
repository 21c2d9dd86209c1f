package com.normezo.mifit.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.mifit.analytics.builder.CountEventBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsItem;
import unnamed.TrackerEvent;
import unnamed.InitConfig;

/**
 * Events recorded once analytics is on (directly, and through the app's recording helper that the
 * screens call) reach the identified tracker with their names, values and extras; before that, none does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    @Test
    public void countEventReachesTheIdentifiedTrackerOnlyWhenEnabled() {
        InitConfig config = new InitConfig();
        config.channel = "test";
        config.anonymousSupplier = HashMap::new;
        config.identifiedSupplier = HashMap::new;
        Analytics.init(config);
        AnalyticsUtil.record("SAFETY_FENCE_V");

        Analytics.enable();
        Analytics.recordEvent(new CountEventBuilder("watch_bind").setValue("ok").addExtra("from", "home"));
        // A page timer with no event id of its own reports the generic page-duration event.
        AnalyticsUtil.recordTime("", "Home", 12);
        List<AnalyticsItem> records = Analytics.hmIdentifiedTracker().records;
        assertEquals(2, records.size());
        TrackerEvent event = (TrackerEvent) records.get(0);
        assertEquals("watch_bind", event.eventId);
        assertEquals("ok", event.stringValue);
        assertEquals("home", event.multipleValue.get("from"));
        TrackerEvent page = (TrackerEvent) records.get(1);
        assertEquals("PAGEDURATION", page.eventId);
        assertEquals("Home", page.multipleValue.get("PageName"));
        assertEquals("12", page.multipleValue.get("time"));
    }
}
