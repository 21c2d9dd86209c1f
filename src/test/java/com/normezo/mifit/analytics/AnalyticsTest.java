package com.normezo.mifit.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.normezo.mifit.analytics.builder.CountEventBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsItem;
import unnamed.Event2;
import unnamed.InitConfig;

/** A count event recorded once analytics is on reaches the identified tracker with its name and value; before that, none does. */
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
        Analytics.recordEvent(new CountEventBuilder("watch_bind").setValue("off"));

        Analytics.enable();
        Analytics.recordEvent(new CountEventBuilder("watch_bind").setValue("ok").addExtra("from", "home"));
        List<AnalyticsItem> records = Analytics.hmIdentifiedTracker().records;
        assertEquals(1, records.size());
        Event2 event = (Event2) records.get(0);
        assertEquals("watch_bind", event.eventId);
        assertEquals("ok", event.stringValue);
        assertEquals("home", event.multipleValue.get("from"));
    }
}
