package com.normezo.snore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.core.db.VoiceRecorderDB;
import com.normezo.snore.core.db.entity.VoiceRecorderEntity;
import com.normezo.snore.ui.activity.SnoreListActivity;
import com.normezo.snore.ui.activity.SnoreMonitorActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.startup.AppInitializer;

import unnamed.VoiceType;

/** The report button of the snore monitor opens the list of tonight's recorded clips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnoreListTest {

    @org.junit.After
    public void tearDown() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stop();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void reportListsTonightsClips() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(SnoreInitializer.class);
        VoiceRecorderEntity clip = new VoiceRecorderEntity();
        clip.setDuration(4000);
        clip.setType(VoiceType.SNORE);
        clip.setStartTime(new Date());
        clip.setFilePath(app.getFilesDir() + "/snore_1.wav");
        VoiceRecorderDB.Companion.init(app).voiceRecorderDao().insert(clip);

        SnoreMonitorActivity monitor = Robolectric.buildActivity(SnoreMonitorActivity.class).setup().get();
        monitor.findViewById(R.id.report).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        SnoreListActivity list = Robolectric.buildActivity(SnoreListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = list.findViewById(R.id.snoreList);
        assertEquals(1, recycler.getAdapter().getItemCount());
    }
}
