package com.normezo.kwatchmanager.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.components.MyOpenHelper;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.obdevex.hollywood.dao.DaoMaster;
import com.obdevex.hollywood.dao.DaoSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import watchserver.WatchServer;

/** Messages: what a watch reports is fetched once, stored on the phone, and counted as unread. */
@RunWith(RobolectricTestRunner.class)
public class GetTerminalMessageTest {
    private WatchServer server;
    private String terminalid;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(RuntimeEnvironment.getApplication());
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid("u2");
        appDefault.setUserkey("k2");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u2", "k2", "860000000000003", "Mum", "Amy", "", "", "",
                        "2017/03", "20", 110, 2, "1", ""));
        List<Terminal> terminals = Observable.create(new LoadTerminalList()).blockingFirst();
        terminalid = terminals.get(0).terminalid;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void reportedMessagesAreStoredOnceAndCountedUnread() {
        server.report(terminalid, "islowbat", fields("islowbat", true, "time", "2026-12-14 08:00:00"));
        // an SOS carries the watch's position in millionths of a degree; its address is looked up from it
        server.report(terminalid, "sosmsg", fields("time", "2026-12-14 08:05:00", "gaodelat", 22500000, "gaodelng", 114000000));

        GetTerminalMessage task = new GetTerminalMessage(RuntimeEnvironment.getApplication(), "k2", "u2", null);
        task.setTargetTerminalId(terminalid);
        task.run();
        task.run();

        DaoSession session = MyApplication.getInstance().getDefaultSession();
        List<IsLowbat> lowBattery = DbManager.queryIsLowbat(session.isLowbatDao, "u2", terminalid, true, false);
        assertEquals(1, lowBattery.size());
        assertTrue(lowBattery.get(0).getIslowbat());

        int unread = AppUtil.getTerminal(terminalid).pipiNoticeUnReadMessageCount;
        assertTrue(unread > 0);
        assertEquals(unread, DbManager.queryPipiNoticeUnReadMessageCount(terminalid));

        List<SosMsg> sos = DbManager.querySosMsg(session.sosMsgDao, "u2", terminalid, false, true);
        assertEquals(1, sos.size());
        assertEquals("22.500000, 114.000000", sos.get(0).getAddress());
        assertEquals(unread - 1, DbManager.queryPipiNoticeUnReadMessageCount(terminalid));
    }

    @Test
    public void storedMessagesOutliveASchemaUpgrade() {
        server.report(terminalid, "msgcenter", fields("msgtype", 1, "time", "2026-12-14 08:00:00"));
        GetTerminalMessage task = new GetTerminalMessage(RuntimeEnvironment.getApplication(), "k2", "u2", null);
        task.setTargetTerminalId(terminalid);
        task.run();
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        assertEquals(1, session.msgDataDao.count());

        // the next version of the app opens the same database
        session.getDatabase().execSQL("PRAGMA user_version = " + (DaoMaster.SCHEMA_VERSION - 1));
        new MyOpenHelper(RuntimeEnvironment.getApplication(), "data", null).getWritableDatabase().close();
        assertEquals(1, session.msgDataDao.count());
    }
}
