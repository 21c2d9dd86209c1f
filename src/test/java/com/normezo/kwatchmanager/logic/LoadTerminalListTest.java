package com.normezo.kwatchmanager.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.DeleteTerminalParams;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.UserDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import watchserver.WatchServer;

/** The watch list: loaded from the watch server, remembered, and served from the cache when the server is away. */
@RunWith(RobolectricTestRunner.class)
public class LoadTerminalListTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid("u1");
        appDefault.setUserkey("k1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<Terminal> load() {
        return Observable.create(new LoadTerminalList()).blockingFirst();
    }

    @Test
    public void loadsTheBoundWatchesAndServesThemFromTheCacheWhenTheServerIsAway() {
        BasicResult bound = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u1", "k1", "860000000000001", "Mum", "Lily", "", "13800000000", "",
                        "2016/05", "25", 120, 2, "2", ""));
        assertEquals(0, bound.code);

        List<Terminal> terminals = load();
        assertEquals(1, terminals.size());
        Terminal lily = terminals.get(0);
        assertEquals("Lily", lily.name);
        assertEquals("Mum", lily.relation);
        assertEquals("860000000000001", lily.imei);
        assertEquals(lily.userterminalid, new UserDefault("u1").getTerminals());

        server.stop();
        List<Terminal> cached = load();
        assertEquals(1, cached.size());
        assertEquals(lily.terminalid, cached.get(0).terminalid);
        assertEquals("Lily", cached.get(0).name);
    }

    @Test
    public void anUnboundWatchLeavesTheList() throws Exception {
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u1", "k1", "860000000000002", "Dad", "Tom", "", "", "",
                        "2015/01", "30", 130, 1, "3", ""));
        String terminalid = load().get(0).terminalid;

        BasicResult deleted = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new DeleteTerminalParams("k1", "u1", terminalid));
        assertEquals(0, deleted.code);
        assertTrue(load().isEmpty());
        assertEquals("", new UserDefault("u1").getTerminals());
    }
}
