package com.normezo.view.basetitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.normezo.web.container.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A title-bar screen (the web page screen, as launchUrl opens it): back and title show, the
 * content sits below the title bar, and the back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTitleActivityTest {

    @Test
    public void titleBarShowsBackAndTitleAboveTheContentAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.launchUrl(app, "file:///android_asset/HM_JsBridge.js");
        Intent started = shadowOf(app).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, 0xFFF8F8F8, "Help", true);
        assertEquals(View.VISIBLE, activity.getTitleBarParent().getVisibility());
        assertEquals(View.VISIBLE, activity.leftImageButton.getVisibility());
        assertEquals("Help", activity.getTitleTextView().getText().toString());
        assertTrue(activity.getTitleBarOffset() > 0);
        assertEquals(activity.getTitleBarOffset(),
                ((FrameLayout.LayoutParams) activity.customContentLayout.getLayoutParams()).topMargin);

        activity.setTitleBarVisible(false);
        assertEquals(0, ((FrameLayout.LayoutParams) activity.customContentLayout.getLayoutParams()).topMargin);

        assertFalse(activity.isFinishing());
        activity.leftImageButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
