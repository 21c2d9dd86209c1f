package com.normezo.sleep.daysleep.sleepstagechart.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.startup.AppInitializer;

import com.normezo.android.vo.ApiResponse;
import com.normezo.android.vo.ApiSuccessResponse;
import com.normezo.kwatchmanager.component.R;
import com.normezo.koinstartup.StartKoinInitializer;
import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ChartSeries;
import unnamed.KoinHolder;
import unnamed.RemoteApi;
import unnamed.SleepDataRepository;
import unnamed.SleepStageDetail;
import unnamed.SleepSummary;
import unnamed.SleepTag;
import unnamed.SleepTagChartData;
import unnamed.SleepTagRepository;
import unnamed.StatisticsResult;
import unnamed.UserEventsItem;

/** Tagging a stretch of the night: the tag goes to the server as an event record and comes back for the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepStageChartViewModelTest {

    /** The events the server keeps, as the JSON it is sent; queries answer the matching ones in its JSON. */
    private static final class EventServer implements RemoteApi {
        private final KSerializer<List<UserEventsItem>> listSerializer = BuiltinSerializersKt.ListSerializer(UserEventsItem.serializer());
        private final List<UserEventsItem> stored = new ArrayList<>();
        int submits;

        @Override
        public synchronized ApiResponse<StatisticsResult> queryStatistics(String userId, String type, String subType, Long from, Long to, Long cursor, int limit, Boolean descending) {
            List<UserEventsItem> found = new ArrayList<>();
            for (UserEventsItem item : stored) {
                if (item.userId.equals(userId) && item.eventType.equals(type) && item.subType.equals(subType)
                        && (from == null || item.timestamp >= from) && (to == null || item.timestamp <= to) && found.size() < limit) {
                    found.add(item);
                }
            }
            String text = Json.Default.encodeToString(StatisticsResult.Companion.serializer(), new StatisticsResult(found));
            return new ApiSuccessResponse<>(Json.Default.decodeFromString(StatisticsResult.Companion.serializer(), text));
        }

        @Override
        public synchronized ApiResponse<String> submitRecords(String userId, List<UserEventsItem> items, boolean flag) {
            submits++;
            stored.addAll(Json.Default.decodeFromString(listSerializer, Json.Default.encodeToString(listSerializer, items)));
            return new ApiSuccessResponse<>("");
        }
    }

    /** The night's data, which tagging does not read. */
    private static final SleepDataRepository NO_SLEEP_DATA = new SleepDataRepository() {
        public Object fetchSleepData(String userId, String date, int start, int end, Continuation<? super ChartSeries> continuation) {
            return null;
        }

        public SleepStageDetail formatSleepRecord(int index, String date, SleepInfo sleepInfo) {
            return null;
        }

        public LiveData<SleepInfo> getSleepLiveData(String userId, String date) {
            return null;
        }

        public kotlin.Pair<String, String> getSleepDate(SleepInfo sleepInfo) {
            return null;
        }

        public kotlin.Pair<Integer, Integer> getSleepRange(SleepInfo sleepInfo) {
            return null;
        }

        public ChartSeries toSleepItem(SleepInfo sleepInfo) {
            return null;
        }

        public SleepSummary toSleepSummary(SleepInfo sleepInfo) {
            return null;
        }
    };

    private final EventServer server = new EventServer();

    @Before
    public void setUp() {
        KoinHolder.koinApplication = AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(StartKoinInitializer.class);
    }

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SleepStageChartViewModel model(String date) {
        SleepStageChartViewModel model = new SleepStageChartViewModel(NO_SLEEP_DATA, new SleepTagRepository(server));
        model.setUserId("u1");
        model.setDate(date);
        return model;
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        for (int i = 0; i < 500 && live.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return live.getValue();
    }

    @Test
    public void taggedStretchIsUploadedAndReadBackForTheDay() throws Exception {
        SleepStageChartViewModel tagging = model("2026-12-14");
        tagging.setSelectedRange(1380f, 1440f);
        tagging.onTagSelected(new SleepTag("Cough", 0, true));
        ArrayList<SleepTagChartData> shown = await(tagging.getMSleepTagChart());
        assertEquals(1, shown.size());
        assertEquals(new SleepTagChartData(1380, 1440, "Cough"), shown.get(0));

        SleepStageChartViewModel nextDay = model("2026-12-15");
        nextDay.loadSleepTagByDate();
        assertEquals(0, await(nextDay.getMSleepTagChart()).size());

        SleepStageChartViewModel sameDay = model("2026-12-14");
        sameDay.loadSleepTagByDate();
        assertEquals(shown, await(sameDay.getMSleepTagChart()));
    }

    @Test
    public void fifthTagOfTheDayIsRefusedWithoutUpload() {
        SleepStageChartViewModel model = model("2026-12-14");
        ArrayList<SleepTagChartData> four = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            four.add(new SleepTagChartData(i * 60, i * 60 + 30, "t" + i));
        }
        model.getMSleepTagChart().setValue(four);
        model.setSelectedRange(300f, 360f);
        model.onTagSelected(new SleepTag("Cough", 0, true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.slp_tag_limite_tip), model.getMToast().getValue());
        assertEquals(0, server.submits);
        assertNull(model.getMWebRequestResult().getValue());
    }
}
