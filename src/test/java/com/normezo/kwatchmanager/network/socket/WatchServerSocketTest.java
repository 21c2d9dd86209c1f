package com.normezo.kwatchmanager.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.network.codec.CoderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import watchserver.WatchServer;

/** The watch server client: the key exchange, then sealed commands whose answers come from what was sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchServerSocketTest {
    private WatchServer server;
    private CoderFactory coderFactory;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        coderFactory = new CoderFactory(RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject send(String json) throws Exception {
        SecureStringSocketEngine engine = new SecureStringSocketEngine(AppConstants.HOST_REL, 11645, coderFactory);
        try {
            engine.connect();
            engine.write(json);
            return JsonParser.parseString(engine.read()).getAsJsonObject();
        } finally {
            engine.disconnect();
        }
    }

    @Test
    public void exchangesAKeyThenBindsAndListsAWatch() throws Exception {
        JsonObject bound = send("{\"cmd\":\"hmbindterminalrelationhandler\",\"userid\":\"u9\",\"userkey\":\"k9\","
                + "\"cid\":\"860000000000009\",\"relation\":\"Dad\",\"terminalname\":\"Max\"}");
        assertEquals(0, bound.get("code").getAsInt());
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "KEY").exists());

        JsonObject list = send("{\"cmd\":\"hmqueryuserterminalchildrenlisthandler\",\"userkey\":\"k9\",\"userid\":\"u9\"}");
        JsonObject child = list.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("terminalchildreninfo");
        assertEquals("Max", child.get("terminalname").getAsString());
        assertEquals(bound.getAsJsonObject("result").get("terminalid").getAsString(), child.get("terminalid").getAsString());

        JsonObject other = send("{\"cmd\":\"hmqueryuserterminalchildrenlisthandler\",\"userkey\":\"k8\",\"userid\":\"u8\"}");
        assertEquals(0, other.getAsJsonArray("result").size());
    }
}
