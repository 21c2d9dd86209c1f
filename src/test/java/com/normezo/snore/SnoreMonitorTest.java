package com.normezo.snore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.ui.activity.SnoreMonitorActivity;
import com.normezo.snore.ui.dialog.SnoreFinishDialogDialog;
import com.normezo.snore.ui.fragment.SnoreMonitorStartedFragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.startup.AppInitializer;

/**
 * The snore monitor starts the recording service once the user taps start, and shows the report
 * dialog when the service reports a recording of more than ten minutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnoreMonitorTest {

    @org.junit.After
    public void tearDown() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stop();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startsRecordingAndShowsTheReportWhenItEnds() {
        Application app = RuntimeEnvironment.getApplication();
        SnoreMonitorActivity activity = tapStart().get();
        assertEquals("started", activity.currentPageState);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.normezo.snore.core.service.SnoreRecordService", service.getComponent().getClassName());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("snore_finish_action")
                .putExtra("finish_type", "record_end")
                .putExtra("monitor_total_time", 11 * 60 * 1000L)
                .putExtra("monitor_start_time", new Date(System.currentTimeMillis() - 11 * 60 * 1000L)));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SnoreFinishDialogDialog) dialog = f;
        }
        assertNotNull(dialog);
        assertEquals("unStart", activity.currentPageState);
    }

    @Test
    public void keepsMonitoringWhenTheScreenTurns() {
        ActivityController<SnoreMonitorActivity> controller = tapStart();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("started", controller.get().currentPageState);
        int started = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SnoreMonitorStartedFragment) started++;
        }
        assertEquals(1, started);
    }

    /** The monitor opened with the permissions it asks for allowed, and its start tapped. */
    private static ActivityController<SnoreMonitorActivity> tapStart() {
        Application app = RuntimeEnvironment.getApplication();
        // What the manifest's startup provider runs when the app starts.
        AppInitializer.getInstance(app).initializeComponent(SnoreInitializer.class);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SnoreMonitorActivity> controller = Robolectric.buildActivity(SnoreMonitorActivity.class).setup();
        controller.get().findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
