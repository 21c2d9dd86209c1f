package com.normezo.kwatchmanager.ui.locus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.SetLocModeParams;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ossserver.OssServer;
import watchserver.WatchServer;

/** The watch's track of the day, opened from the safety tab's track button for a watch that locates itself. */
@RunWith(RobolectricTestRunner.class)
public class LocusActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u34", "k34");
        WatchTestSupport.bindWatch("u34", "k34", "860000000000034", "Mum", "Ben");
        String terminalid = WatchTestSupport.firstTerminalId("u34", "k34");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class, new SetLocModeParams("k34", "u34", terminalid, "1"));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        String[][] points = {{yesterday, "220000"}, {today, "080000"}, {today, "081000"}, {today, "082000"}};
        for (int i = 0; i < points.length; i++) {
            Map<String, Object> place = new HashMap<>();
            place.put("dateTime", points[i][0] + points[i][1]);
            place.put("googleLat", 22_500_000 + i * 2_000);
            place.put("googleLng", 114_000_000 + i * 2_000);
            place.put("origilat", 22_500_000 + i * 2_000);
            place.put("origilng", 114_000_000 + i * 2_000);
            place.put("positiontype", 1);
            place.put("battery", 80);
            place.put("accuracy", 20);
            server.trackPoint(terminalid, place);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LocusActivity_ openTrack() throws Exception {
        return trackScreen().get();
    }

    private ActivityController<LocusActivity_> trackScreen() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.map_route).performClick();
        return Robolectric.buildActivity(LocusActivity_.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void showsTodaysTrack() throws Exception {
        LocusActivity_ locus = openTrack();
        SeekBar playback = locus.findViewById(R.id.locus_play_control_seekbar);
        WatchTestSupport.waitUntil(() -> playback.getMax() == 2);
        // today's three places, not yesterday's
        assertEquals(2, playback.getMax());
    }

    @Test
    public void theDayBeforeShowsItsDate() throws Exception {
        LocusActivity_ locus = openTrack();
        // the calendar takes its day listener 400 ms after the screen opens
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        locus.findViewById(R.id.date_pre).performClick();
        String yesterday = new SimpleDateFormat("MM/dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        assertEquals(yesterday, ((TextView) locus.findViewById(R.id.today_data_tv)).getText().toString());
    }

    @Test
    public void tappingTodayAfterTheDayBeforeShowsToday() throws Exception {
        LocusActivity_ locus = openTrack();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        locus.findViewById(R.id.date_pre).performClick();
        // today's tile in the calendar: this month's, in range, so fully opaque and tappable
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        ArrayList<View> tiles = new ArrayList<>();
        locus.findViewById(R.id.calendarView).findViewsWithText(tiles, day, View.FIND_VIEWS_WITH_TEXT);
        tiles.stream().filter(v -> v.getAlpha() == 1f && v.hasOnClickListeners() && ((TextView) v).getText().toString().equals(day))
                .findFirst().get().performClick();
        assertEquals(locus.getString(R.string.today_str), ((TextView) locus.findViewById(R.id.today_data_tv)).getText().toString());
    }

    /** Runs the main looper for up to two seconds, until the voice file is there; whether it is. */
    private static boolean fetched(File voice) throws InterruptedException {
        for (int i = 0; i < 40 && !voice.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return voice.exists();
    }

    /** An SOS voice that cannot be fetched stops showing as playing, and is fetched no more after the tap, even once it is there. */
    @Test
    public void aSosVoiceThatFailsToLoadStopsAndIsNotFetchedAgain() throws Exception {
        OssServer storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "sos-bucket", storage.endpoint());
        try {
            LocusActivity_ locus = openTrack();
            QuerySosFileInfoResult.Data sos = new QuerySosFileInfoResult.Data();
            sos.sosvoiceurl = storage.endpoint() + "/sos-bucket/watch/sos.amr";
            LocusViewDelegateImp delegate = (LocusViewDelegateImp) locus.viewDelegate;
            delegate.setSosData(sos);
            // the day's track is in: loading it resets the voice icon
            SeekBar playback = locus.findViewById(R.id.locus_play_control_seekbar);
            WatchTestSupport.waitUntil(() -> playback.getMax() == 2);
            delegate.sosVoiceIcon.performClick();
            File voice = new File(AppConstants.voiceFilePath, AppNetwork.getDownFileName(sos.sosvoiceurl));
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the voice icon no longer shows it playing
            assertFalse(delegate.sosVoiceIcon.getBackground() instanceof AnimationDrawable);
            storage.put("sos-bucket", "watch/sos.amr", new byte[]{1, 2, 3});
            assertFalse(fetched(voice));
        } finally {
            storage.stop();
        }
    }

    /** The track closed while its SOS voice is on the way: the voice is fetched no more once the screen is gone. */
    @Test
    public void aSosVoiceIsNotFetchedAfterTheTrackCloses() throws Exception {
        OssServer storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "sos-bucket", storage.endpoint());
        try {
            storage.put("sos-bucket", "watch/sos.amr", new byte[]{1, 2, 3});
            ActivityController<LocusActivity_> screen = trackScreen();
            QuerySosFileInfoResult.Data sos = new QuerySosFileInfoResult.Data();
            sos.sosvoiceurl = storage.endpoint() + "/sos-bucket/watch/sos.amr";
            LocusViewDelegateImp delegate = (LocusViewDelegateImp) screen.get().viewDelegate;
            delegate.setSosData(sos);
            SeekBar playback = screen.get().findViewById(R.id.locus_play_control_seekbar);
            WatchTestSupport.waitUntil(() -> playback.getMax() == 2);
            delegate.sosVoiceIcon.performClick();
            screen.pause().stop().destroy();
            assertFalse(fetched(new File(AppConstants.voiceFilePath, AppNetwork.getDownFileName(sos.sosvoiceurl))));
        } finally {
            storage.stop();
        }
    }
}
