package com.normezo.kwatchmanager.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.obdevex.hollywood.dao.IMChatMessageDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import watchserver.WatchServer;

/** The chat with a watch: the history kept on the phone, read on opening, and a text sent from the input row. */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        new AppDefault().setUserid("u1");
        new AppDefault().setUserkey("k1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheHistoryMarksItReadAndSendsText() throws Exception {
        IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;
        IMChatMessage fromWatch = new IMChatMessage();
        fromWatch.setUserid("u1");
        fromWatch.setTerminalid("t1");
        fromWatch.setCategory("1");
        fromWatch.setFiletype("3");
        fromWatch.setContent("hello");
        fromWatch.setSender("t1");
        fromWatch.setTime(System.currentTimeMillis() - 1000);
        fromWatch.setDatetime("2026-12-14 20:00:00");
        dao.insert(fromWatch);
        assertEquals(1, DbManager.queryIMUnReadMessageCount("t1", "1"));

        Terminal terminal = new Terminal();
        terminal.terminalid = "t1";
        terminal.name = "Ben";
        terminal.relation = "Mum";
        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(MyApplication.getInstance()).terminal(terminal).category("1").get()).setup().get();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, DbManager.queryIMUnReadMessageCount("t1", "1"));

        ((EditText) chat.findViewById(R.id.edit)).setText("on my way");
        chat.findViewById(R.id.send_text_btn).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        List<IMChatMessage> sent = null;
        for (int i = 0; i < 100; i++) {
            sent = dao.queryBuilder().where(IMChatMessageDao.Properties.Content.eq("on my way")).list();
            if (!sent.isEmpty() && sent.get(0).getStatus() != 0) break;
            Thread.sleep(20);
        }
        assertEquals(1, sent.size());
        assertEquals("1", sent.get(0).getCategory());
        assertTrue(sent.get(0).getStatus() != 0);
    }
}
