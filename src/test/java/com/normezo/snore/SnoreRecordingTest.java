package com.normezo.snore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.core.db.VoiceRecorderDB;
import com.normezo.snore.core.db.entity.VoiceRecorderEntity;
import com.normezo.snore.ui.activity.SnoreMonitorActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.startup.AppInitializer;

import com.normezo.koinstartup.StartKoinInitializer;

import unnamed.KoinHolder;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The recording service that the monitor starts keeps each loud stretch of the microphone's sound
 * as a snore clip, and drops a stretch too short to be one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnoreRecordingTest {

    @After
    public void tearDown() throws Exception {
        org.koin.core.context.GlobalContext.INSTANCE.stop();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void keepsLoudStretchesAsClips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start does: the startup provider's Koin starts, then the SDK keeps Koin.
        AppInitializer.getInstance(app).initializeComponent(SnoreInitializer.class);
        KoinHolder.koinApplication = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 16 kHz 16-bit mono: 2 s of snoring, 2 s of quiet, a 0.2 s knock, then quiet.
        final long second = 32000;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long at;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, at += 2) {
                    boolean loud = at < 2 * second || (at >= 4 * second && at < 4 * second + second / 5);
                    short sample = loud ? (short) ((at / 2) % 40 < 20 ? 8000 : -8000) : 0;
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
        SnoreMonitorActivity monitor = Robolectric.buildActivity(SnoreMonitorActivity.class).setup().get();
        monitor.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();

        ServiceController<? extends Service> service = Robolectric.buildService(
                Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start)
                .create().startCommand(0, 1);
        List<VoiceRecorderEntity> clips = List.of();
        for (int i = 0; i < 100 && clips.isEmpty(); i++) {
            Thread.sleep(50);
            clips = VoiceRecorderDB.Companion.init(app).voiceRecorderDao()
                    .loadWithinTimeDataList(new Date(0), new Date(System.currentTimeMillis() + 60_000));
        }
        Thread.sleep(300);
        clips = VoiceRecorderDB.Companion.init(app).voiceRecorderDao()
                .loadWithinTimeDataList(new Date(0), new Date(System.currentTimeMillis() + 60_000));

        assertEquals(1, clips.size());
        assertTrue(Math.abs(clips.get(0).getDuration() - 2000) < 200);
        assertTrue(new File(clips.get(0).getFilePath()).length() > 2 * second);
        service.destroy();
    }
}
