package com.normezo.kwatchmanager.ui.showpicture;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.components.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat picture on the whole screen; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ShowPictureActivityTest {

    @Test
    public void showsThePictureAndClosesOnTap() {
        Intent intent = new Intent(MyApplication.getInstance(), ShowPictureActivity_.class);
        intent.putExtra("picture_uri", "http://127.0.0.1:1/bucket/infoIM/1.png");
        ShowPictureActivity_ show = Robolectric.buildActivity(ShowPictureActivity_.class, intent).setup().get();
        show.findViewById(R.id.show_picture_image).performClick();
        assertTrue(show.isFinishing());
    }
}
