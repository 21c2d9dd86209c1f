package com.normezo.kwatchmanager.ui.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ossserver.OssServer;
import watchserver.WatchServer;

/** Voice messages: one held down, recorded, uploaded and sent to the watch; the watch's own played on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceMessageTest.Microphone.class)
public class VoiceMessageTest {
    /** An AMR-NB file of 150 silent 20 ms frames (3 s). */
    static final byte[] CLIP = new byte[6 + 150 * 32];

    static {
        System.arraycopy("#!AMR\n".getBytes(), 0, CLIP, 0, 6);
        for (int i = 6; i < CLIP.length; i += 32) {
            CLIP[i] = 0x3C;
        }
    }

    /** The phone's microphone: what the recorder took in is in its output file once it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(CLIP);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private WatchServer server;
    private OssServer storage;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private String terminalid;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u7", "k7");
        storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "chat-bucket", storage.endpoint());
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        server.stop();
        storage.stop();
    }

    private static void settle(int tries, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** Binds the watch and opens its chat from home. */
    private IMChatActivity_ openChat() throws Exception {
        terminalid = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u7", "k7", "860000000000007", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        settle(250, () -> home.viewDelegate.getSelectTerminal() != null);
        return Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(home).terminal(home.viewDelegate.getSelectTerminal()).category("1").get()).setup().get();
    }

    @Test
    public void recordsAndSendsAVoiceMessageAndPlaysTheWatchs() throws Exception {
        MyApplication app = MyApplication.getInstance();
        IMChatActivity_ chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recycler_view);

        // hold to speak for three seconds, then let go
        chat.findViewById(R.id.chat_input_voice_btn).performClick();
        View hold = chat.findViewById(R.id.record_btn);
        touch(hold, MotionEvent.ACTION_DOWN);
        settle(100, () -> chat.findViewById(R.id.record_state_rl).getVisibility() == View.VISIBLE);
        // the recording overlay shows its timer, wave and cancel panel
        assertTrue(chat.findViewById(R.id.hollywood_im_chat_voice_container).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals(1, list.getAdapter().getItemCount());
        for (int i = 0; i < 250 && server.chatsTo(terminalid).size() == 0; i++) {
            Thread.sleep(20);
        }
        JsonObject sent = server.chatsTo(terminalid).get(0).getAsJsonObject();
        assertEquals("1", sent.get("filetype").getAsString());
        String[] body = sent.get("body").getAsString().split("@eiot@");
        assertEquals("3", body[0]);
        assertArrayEquals(CLIP, storage.object("chat-bucket", body[1].substring((storage.endpoint() + "/chat-bucket/").length())));

        // the watch answers with a voice message of its own, which plays on a tap
        server.chat(terminalid, "1", "1", "3@eiot@" + storage.put("chat-bucket", "watch/answer.amr", CLIP));
        new GetIMChatMessage(app, "k7", "u7").run();
        settle(100, () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_item_content_rl_lay).performClick();
        settle(250, () -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
    }

    /** The watch's voice message tapped before its file is in storage plays the file once it is there. */
    @Test
    public void aVoiceTappedBeforeItsFileIsStoredPlaysItLater() throws Exception {
        IMChatActivity_ chat = openChat();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        String url = storage.endpoint() + "/chat-bucket/watch/late.amr";
        server.chat(terminalid, "1", "1", "3@eiot@" + url);
        new GetIMChatMessage(MyApplication.getInstance(), "k7", "u7").run();
        settle(100, () -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View voice = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_rl_lay);
        voice.performClick();
        settle(50, () -> false);

        storage.put("chat-bucket", "watch/late.amr", CLIP);
        players.clear();
        voice.performClick();
        settle(250, () -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        assertArrayEquals(CLIP, Files.readAllBytes(new File(AppConstants.voiceFilePath, AppNetwork.getDownFileName(url)).toPath()));
    }
}
