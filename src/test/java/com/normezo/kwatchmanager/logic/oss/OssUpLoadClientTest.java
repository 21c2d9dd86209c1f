package com.normezo.kwatchmanager.logic.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import ossserver.OssServer;
import watchserver.WatchServer;

/** A chat photo uploaded to the object storage: the address handed back serves the same bytes. */
@RunWith(RobolectricTestRunner.class)
public class OssUpLoadClientTest {
    private OssServer storage;
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        storage = new OssServer();
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        new AppDefault().setUserid("u4");
        new AppDefault().setUserkey("k4");
        new AppDefault().setOssConfig("key-id", "chat-bucket", storage.endpoint());
    }

    @After
    public void tearDown() {
        storage.stop();
        server.stop();
    }

    @Test
    public void uploadsTheFileAndGivesItsAddress() throws Exception {
        File photo = new File(MyApplication.getInstance().getCacheDir(), "photo.png");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(photo.toPath(), bytes);

        String url = new OssUpLoadClient().blockingUpLoad(photo.getPath(), OssUpLoadClient.FILETYPE_IM, "2");
        assertTrue(url, url.startsWith(storage.endpoint() + "/chat-bucket/infoIM/") && url.endsWith(".png"));
        String key = url.substring((storage.endpoint() + "/chat-bucket/").length());
        assertArrayEquals(bytes, storage.object("chat-bucket", key));

        assertNull(new OssUpLoadClient().blockingUpLoad(new File(photo.getParent(), "gone.png").getPath(),
                OssUpLoadClient.FILETYPE_IM, "2"));
    }
}
