package com.normezo.sleep.napsleep;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.startup.AppInitializer;

import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.sleep.napsleep.viewmodel.NapSleepDayViewModel;
import com.xiaomi.hm.health.dataprocess.SleepInfo;
import com.xiaomi.hm.health.dataprocess.StageSleep;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DataSourceHolder;
import unnamed.KoinHolder;
import unnamed.NapSleepRecordItem;
import unnamed.SleepDataSource;
import unnamed.TimeUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NapSleepDayViewModelTest {

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static StageSleep stage(int start, int stop, int mode) {
        StageSleep stage = new StageSleep();
        stage.start = start;
        stage.stop = stop;
        stage.mode = mode;
        return stage;
    }

    @Test
    public void napsMoreThanAnHourApartAreSeparateRecords() {
        Application app = RuntimeEnvironment.getApplication();
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        KoinHolder.koinApplication = koin;
        SleepInfo info = new SleepInfo(System.currentTimeMillis() / 1000);
        ArrayList<StageSleep> stages = new ArrayList<>();
        stages.add(stage(780, 800, 4));
        stages.add(stage(810, 830, 5));
        stages.add(stage(835, 840, 7));
        stages.add(stage(960, 990, 4));
        info.setOddStageSleep(stages);
        MutableLiveData<SleepInfo> live = new MutableLiveData<>(info);
        NapSleepDayViewModel model = new NapSleepDayViewModel(new DataSourceHolder(new SleepDataSource() {
            @Override
            public LiveData<SleepInfo> getSleepInfo(String userId, String date) {
                return live;
            }

            @Override
            public void onDateChanged(String date) {
            }
        }));
        List<List<NapSleepRecordItem>> seen = new ArrayList<>();
        model.getOddStageRecords().observeForever(seen::add);
        model.setUserId("u1");
        model.setDate("2024-01-02");

        List<NapSleepRecordItem> records = seen.get(seen.size() - 1);
        assertEquals(2, records.size());
        NapSleepRecordItem second = records.get(1);
        assertEquals(TimeUtils.formatTime(app, 960), second.startDate);
        assertEquals(TimeUtils.formatTime(app, 990), second.endDate);
        assertEquals(31, second.duration);
    }
}
