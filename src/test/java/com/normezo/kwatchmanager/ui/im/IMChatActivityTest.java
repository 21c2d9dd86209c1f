package com.normezo.kwatchmanager.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.logic.LoadTerminalList;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.PushUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import watchserver.WatchServer;

/** The chat with a watch: its messages fetched into the phone, shown and read on opening, and a text sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(RuntimeEnvironment.getApplication());
        new AppDefault().setUserid("u1");
        new AppDefault().setUserkey("k1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receivesTheWatchsMessagesMarksThemReadAndSendsText() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u1", "k1", "860000000000001", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        server.chat(terminalid, "1", "3", Base64Utils.setEncryption("hello"));
        // The watch list as the home screen loads it, which is where the fetch looks for the watches.
        Terminal terminal = Observable.create(new LoadTerminalList()).blockingLast().get(0);
        new GetIMChatMessage(app, "k1", "u1").run();
        assertEquals(1, DbManager.queryIMUnReadMessageCount(terminalid, "1"));

        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(app).terminal(terminal).category("1").get()).setup().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // the chat has a message, so the "no messages" note is gone
        assertEquals(View.GONE, chat.findViewById(R.id.place_holder).getVisibility());
        assertEquals(0, DbManager.queryIMUnReadMessageCount(terminalid, "1"));

        ((EditText) chat.findViewById(R.id.edit)).setText("on my way");
        chat.findViewById(R.id.send_text_btn).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 100 && server.chatsTo(terminalid).size() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals("on my way", Base64Utils.setDecrypt(server.chatsTo(terminalid).get(0).getAsJsonObject().get("body").getAsString()));
    }
}
