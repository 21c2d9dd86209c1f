package com.normezo.sleep.sleepintrodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.normezo.koinstartup.StartKoinInitializer;
import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.sleepintrodetail.ui.SleepIntroDetailActivity;
import com.normezo.sleep.sleepintrodetail.vo.SleepIntroDetailVo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SleepDetailType;

/** The intro page of a night's deep sleep: its share of the night, the caption and the item's sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepIntroDetailTest {

    @After
    public void tearDown() throws Exception {
        GlobalContext.INSTANCE.stop();
        java.lang.reflect.Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void deepSleepIntroShowsTheNightsShare() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);
        SleepIntroDetailVo detail = new SleepIntroDetailVo("Deep sleep", SleepDetailType.DEEP, 25,
                R.string.loading, "Deep sleep restores the body", "Your deep sleep is normal");
        SleepIntroDetailActivity activity = Robolectric.buildActivity(SleepIntroDetailActivity.class,
                new android.content.Intent(app, SleepIntroDetailActivity.class).putExtra("sleep_intro_detail", detail)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Deep sleep", activity.getTitleTextView().getText().toString());
        assertEquals("25", ((TextView) activity.findViewById(R.id.intro_value)).getText().toString());
        assertEquals("%", ((TextView) activity.findViewById(R.id.intro_unit)).getText().toString());
        assertEquals("Deep sleep restores the body", ((TextView) activity.findViewById(R.id.intro_caption)).getText().toString());
        assertTrue(((RecyclerView) activity.findViewById(R.id.intro_sections)).getAdapter().getItemCount() > 0);
    }
}
