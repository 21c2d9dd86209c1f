package com.normezo.snore;

import static com.normezo.kwatchmanager.WatchTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.core.db.VoiceRecorderDB;
import com.normezo.snore.core.db.entity.VoiceRecorderEntity;
import com.normezo.snore.ui.activity.SnoreListActivity;
import com.normezo.snore.ui.activity.SnoreMonitorActivity;
import com.normezo.sleep.sleephome.ui.SleepHomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.normezo.HealthTestSupport;
import healthserver.HealthDataServer;
import ossserver.OssServer;
import unnamed.PlaybackManager;

import androidx.startup.AppInitializer;


/** The list of tonight's clips, opened by the snore monitor's report button: play, delete, upload and download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnoreListTest {

    private static final byte[] CLIP = {82, 73, 70, 70, 1, 2, 3, 4};
    private HealthDataServer server;
    private OssServer storage;

    @org.junit.After
    public void tearDown() throws Exception {
        if (storage != null) storage.stop();
        VoiceRecorderDB.Companion.init(RuntimeEnvironment.getApplication()).voiceRecorderDao().clean();
        HealthTestSupport.stopAll(server);
    }

    /** Last night's sleep and two clips stored, the parent opens the sleep home and taps the day page's snore row. */
    @Test
    public void daySnoreRowListsTheNightsClips() throws Exception {
        HealthTestSupport.dropCollectorScope();
        server = HealthTestSupport.startHealthServer();
        LocalDate day = LocalDate.now();
        HealthTestSupport.postNight(server, day, "[{\\\"mode\\\":4,\\\"start\\\":1350,\\\"stop\\\":1844}]");
        Application app = RuntimeEnvironment.getApplication();
        SleepHomeActivity home = HealthTestSupport.openSleepHome(SnoreListTest.class, day, () -> {
            AppInitializer.getInstance(app).initializeComponent(SnoreInitializer.class);
            for (int i = 1; i <= 2; i++) {
                VoiceRecorderEntity clip = new VoiceRecorderEntity();
                clip.setUid("child-1");
                clip.setDuration(4000);
                clip.setStartTime(new Date(System.currentTimeMillis() - i * 60_000L));
                clip.setFilePath(new File(app.getFilesDir(), "night_" + i + ".wav").getPath());
                VoiceRecorderDB.Companion.init(app).voiceRecorderDao().insert(clip);
            }
            return null;
        });
        View snoreRow = null;
        for (int i = 0; i < 200 && (snoreRow == null || snoreRow.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            snoreRow = home.findViewById(R.id.snoreLayout);
        }
        assertEquals(View.VISIBLE, snoreRow.getVisibility());
        // The row tells what it is, with its tip and the night's count of clips.
        assertEquals(app.getString(R.string.snore_dream_talk_monitor_function), ((TextView) snoreRow.findViewById(R.id.snore_title)).getText().toString());
        assertEquals(View.VISIBLE, snoreRow.findViewById(R.id.snore_tip).getVisibility());
        assertEquals(View.VISIBLE, snoreRow.findViewById(R.id.snore_num).getVisibility());
        snoreRow.performClick();
        SnoreListActivity list = Robolectric.buildActivity(SnoreListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(list) == 2);
        assertEquals(2, rows(list));
    }

    /** Tonight's list with child-1's clip of CLIP's bytes recorded at start: its local file, or (uploaded) none. */
    private Fragment openList(File file, Date start, boolean uploaded) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(SnoreInitializer.class);
        if (!uploaded) Files.write(file.toPath(), CLIP);
        VoiceRecorderEntity clip = new VoiceRecorderEntity();
        clip.setUid("child-1");
        clip.setDuration(4000);
        clip.setUploaded(uploaded);
        clip.setStartTime(start);
        clip.setFilePath(file.getPath());
        VoiceRecorderDB.Companion.init(app).voiceRecorderDao().insert(clip);
        SnoreMonitorActivity monitor = Robolectric.buildActivity(SnoreMonitorActivity.class).setup().get();
        monitor.findViewById(R.id.report).performClick();
        SnoreListActivity list = Robolectric.buildActivity(SnoreListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(list) == 1);
        return list.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static int rows(SnoreListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.snoreList)).getChildCount();
    }

    private void startServers() throws Exception {
        server = HealthTestSupport.startHealthServer();
        storage = new OssServer();
        server.useClipStorage(storage.endpoint() + "/clips");
    }

    /** The first row, or its view of the id. */
    private static View row(Fragment list, int id) {
        RecyclerView recycler = list.requireView().findViewById(R.id.snoreList);
        return id == 0 ? recycler.getChildAt(0) : recycler.getChildAt(0).findViewById(id);
    }

    /** Edit mode, then the row's upload or delete, then the dialog's OK. */
    private static void editAndConfirm(Fragment list, int action) {
        list.requireView().findViewById(R.id.editText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(list, action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void tapOnAClipPlaysIt() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snore_2.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        Fragment list = openList(file, new Date(), false);
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlaybackManager.getPlayer().isPlaying());
        assertTrue(row(list, R.id.voicePlay).isSelected());
    }

    @Test
    public void deleteRemovesTheClipAndItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snore_3.wav");
        Fragment list = openList(file, new Date(), false);
        editAndConfirm(list, R.id.voiceDelete);
        waitUntil(() -> rows((SnoreListActivity) list.requireActivity()) == 0);
        assertEquals(0, rows((SnoreListActivity) list.requireActivity()));
        assertFalse(file.exists());
    }

    @Test
    public void deleteAsksUnderItsTitle() throws Exception {
        Fragment list = openList(new File(RuntimeEnvironment.getApplication().getFilesDir(), "snore_6.wav"), new Date(), false);
        list.requireView().findViewById(R.id.editText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(list, R.id.voiceDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = ((DialogFragment) list.getChildFragmentManager().getFragments().get(0)).requireView().findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(list.getString(R.string.snore_delete_tip_title), title.getText().toString());
    }

    @Test
    public void uploadPutsTheClipInStorage() throws Exception {
        startServers();
        Date start = new Date(System.currentTimeMillis() / 1000 * 1000); // the database keeps whole seconds
        Fragment list = openList(new File(RuntimeEnvironment.getApplication().getFilesDir(), "snore_4.wav"), start, false);
        editAndConfirm(list, R.id.voiceUpload);
        waitUntil(() -> row(list, R.id.voiceUpload).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(list, R.id.voiceUpload).getVisibility());
        assertArrayEquals(CLIP, storage.object("clips", "snore/child-1/" + start.getTime() + ".wav"));
    }

    @Test
    public void tapOnAnUploadedClipWithoutItsFileDownloadsIt() throws Exception {
        startServers();
        Date start = new Date(System.currentTimeMillis() / 1000 * 1000); // the database keeps whole seconds
        HealthTestSupport.post(server, "users/child-1/snoreData", "{\"timestamp\":" + start.getTime() + ",\"duration\":4000}");
        storage.put("clips", "snore/child-1/" + start.getTime() + ".wav", CLIP);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snore_5.wav");
        Fragment list = openList(file, start, true);
        row(list, 0).performClick();
        waitUntil(file::exists);
        assertArrayEquals(CLIP, Files.readAllBytes(file.toPath()));
    }
}
