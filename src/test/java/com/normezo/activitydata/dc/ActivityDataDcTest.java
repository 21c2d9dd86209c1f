package com.normezo.activitydata.dc;

import com.normezo.HealthTestSupport;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.StepDataEntity;
import com.normezo.kwatchmanager.di.ActivityDataModulesKt;
import com.normezo.kwatchmanager.di.KoinKt;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import healthserver.HealthDataServer;

/**
 * The activity-data collector pulls a child's days from the health-data server into the local
 * database, and clear() empties it, as on logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityDataDcTest {
    private HealthDataServer server;

    @Before
    public void setUp() throws Exception {
        HealthTestSupport.dropCollectorScope();
    }

    @After
    public void tearDown() throws Exception {
        HealthTestSupport.stopAll(server);
    }

    @Test
    public void fetchAllDataStoresTheServersDaysAndClearEmptiesThem() throws Exception {
        server = HealthTestSupport.startHealthServer();
        String day = LocalDate.now().minusDays(3).toString();
        // The watch's upload of one day, as the server receives it.
        post("friend/common/datas/child-1/sleepData", upload(day, ""));
        // Its ten-minute step stages: index 3 (00:30) with count, distance, calories and steps.
        post("friend/common/datas/child-1/stepStage", "{\"date\":\"" + day + "\",\"stage\":\"[{\\\"ix\\\":3,\\\"value\\\":[1,20,5,300]}]\"}");

        Application app = RuntimeEnvironment.getApplication();
        HealthTestSupport.setChild(ActivityDataDcTest.class, 3, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 24 * 3600);
        // KoinApplication.modules times the load at INFO level through kotlin.time, whose TimeMark
        // Koin 2.2.3 was built against as a class; the Koin instance loads them without timing.
        HealthTestSupport.startKoin(app, KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule());

        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        // Room refuses blocking queries on the main thread; the app's callers run them off it.
        ExecutorService io = Executors.newSingleThreadExecutor();
        List<BandDataEntity> days = io.submit(() -> HealthTestSupport.waitForBandDays("child-1", day, false)).get();
        assertEquals(1, days.size());
        assertEquals(5123, days.get(0).summary.steps.steps);
        // The day's steps are also kept as the series that the step charts read, with a stage for
        // each ten minutes of the day.
        // They are inserted after the day's row, so they are waited for as the day was.
        StepDataEntity steps = io.submit(() -> {
            List<StepDataEntity> kept = ActivityDataDc.INSTANCE.getBandSteps("child-1", day, day);
            for (int i = 0; i < 100 && kept.isEmpty(); i++) {
                Thread.sleep(100);
                kept = ActivityDataDc.INSTANCE.getBandSteps("child-1", day, day);
            }
            return kept;
        }).get().get(0);
        assertEquals(5123, steps.getTotalSteps());
        JSONArray stages = new JSONArray(steps.getStage());
        assertEquals(144, stages.length());
        assertEquals(300, stages.getJSONObject(3).getInt("step"));

        // A day kept without its minute data gets them from the server when the day is checked.
        post("friend/common/datas/child-1/sleepData", upload(day, ",\"mergedRawData\":\"AQIDBA==\""));
        ActivityDataDc.INSTANCE.checkBandDetail("child-1", day);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, io.submit(() -> waitForData(day)).get());

        // clear() empties the tables in the background, as on logout.
        ActivityDataDc.INSTANCE.clear();
        assertTrue(io.submit(() -> HealthTestSupport.waitForBandDays("child-1", day, true)).get().isEmpty());
    }

    /** One day as the watch uploads it: its summary in the band's field names, and more fields. */
    private static String upload(String day, String more) {
        return "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"goal\\\":8000,\\\"stp\\\":{\\\"ttl\\\":5123,\\\"dis\\\":3400,\\\"cal\\\":180}}\"" + more + "}";
    }

    private static byte[] waitForData(String day) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            BandDataEntity entity = ActivityDataDc.INSTANCE.getLocalBandData("child-1", day);
            if (entity != null && entity.data != null) return entity.data;
            Thread.sleep(100);
        }
        return null;
    }

    private void post(String path, String json) throws Exception {
        assertEquals(200, HealthTestSupport.post(server, path, json));
    }
}
