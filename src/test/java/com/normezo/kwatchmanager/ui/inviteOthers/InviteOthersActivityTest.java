package com.normezo.kwatchmanager.ui.inviteOthers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** Inviting another guardian, from the More tab's popup: the code to scan names the watch. */
@RunWith(RobolectricTestRunner.class)
public class InviteOthersActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u39", "k39");
        WatchTestSupport.bindWatch("u39", "k39", "860000000000039", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheWatchsCodeToScan() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_app_info));
        PopupWindow popup = WatchTestSupport.openMorePopup(home);
        popup.getContentView().findViewById(R.id.invite_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InviteOthersActivity_ invite = Robolectric.buildActivity(InviteOthersActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();

        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.info_list_image)).getDrawable()).getBitmap();
        // the code as drawn, inside a white margin for the reader
        int w = code.getWidth() + 40;
        int h = code.getHeight() + 40;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        code.getPixels(pixels, 20 * w + 20, w, 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("https://api.vendor.example/forwarding/guard?cid=860000000000039", new QRCodeReader().decode(image).getText());
    }
}
