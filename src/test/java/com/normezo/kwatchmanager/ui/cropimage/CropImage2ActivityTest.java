package com.normezo.kwatchmanager.ui.cropimage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.personalinfo.PersonalInfoActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ossserver.OssServer;
import watchserver.WatchServer;

/** The child's picture, from the profile opened on the More tab: a picked photo is cropped, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class CropImage2ActivityTest {
    private WatchServer server;
    private OssServer storage;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u43", "k43");
        storage = new OssServer();
        new AppDefault().setOssConfig("key-id", "icon-bucket", storage.endpoint());
        WatchTestSupport.bindWatch("u43", "k43", "860000000000043", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        storage.stop();
        server.stop();
    }

    private static String picture() {
        TerminallistResult list = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k43", "u43"));
        return list.result.get(0).terminalchildreninfo.terminalimageurl;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void cropsAndSavesTheChildsPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.terminal_list_big, "Ben").findViewById(R.id.more_info_container).performClick();
        PersonalInfoActivity_ info = Robolectric.buildActivity(PersonalInfoActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        File photo = new File(info.getCacheDir(), "ben.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", photo);

        // the profile itself was started for a result
        shadowOf(home).getNextStartedActivityForResult();
        info.findViewById(R.id.pi_image).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.second_item).performClick();
        WatchTestSupport.waitUntil(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, 123, new Intent().putExtra("photo_path", photo.getPath()));

        Intent cropping = shadowOf(info).getNextStartedActivityForResult().intent;
        CropImage2Activity_ crop = Robolectric.buildActivity(CropImage2Activity_.class, cropping).setup().get();
        WatchTestSupport.waitUntil(() -> {
            layout(crop.getWindow().getDecorView());
            return crop.cropImageView.isCanClip();
        });
        crop.buttonDone.performClick();
        WatchTestSupport.waitUntil(crop::isFinishing);
        shadowOf(info).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        WatchTestSupport.waitUntil(() -> picture() != null && picture().startsWith(storage.endpoint()));
        assertTrue(picture(), picture() != null && picture().startsWith(storage.endpoint() + "/icon-bucket/"));
    }
}
