package com.normezo.sleep.sleephome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.startup.AppInitializer;

import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.sleep.sleephome.repo.SleepHomeRepo;
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.KoinHolder;
import unnamed.RightSelectShowInfo;
import unnamed.ShowActionItemInfo;

/** The sleep home's "more" menu: edit is offered only once the day may be edited; no source hides the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepHomeViewModelTest {

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        KoinHolder.koinApplication = null;
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static List<String> ids(SleepHomeViewModel model) {
        List<String> ids = new ArrayList<>();
        for (ShowActionItemInfo item : model.getMenuItems().getValue()) ids.add(item.id);
        return ids;
    }

    @Test
    public void editJoinsTheMenuOnlyOnceEnabledAndNoSourceHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        KoinHolder.koinApplication = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        SleepHomeViewModel model = new SleepHomeViewModel(new SleepHomeRepo());
        model.getMenuItems().observeForever(items -> { });
        model.getShowDetail().observeForever(shown -> { });

        model.setMenuState(new RightSelectShowInfo(true, true, true));
        assertEquals(Arrays.asList("data_source", "share"), ids(model));

        model.setEditEnable(true);
        assertEquals(Arrays.asList("data_source", "edit", "share"), ids(model));

        model.updateSyncSource(null);
        assertEquals(Arrays.asList(), ids(model));
        assertFalse(model.getShowDetail().getValue());
    }
}
