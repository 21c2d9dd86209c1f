package com.normezo.kwatchmanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** aapt's R and resources APK reach Robolectric: the long-press popup's layout inflates with its ids and texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void longPressPopupLayoutInflatesWithItsIds() {
        Application app = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(app).inflate(R.layout.pop_long_press, null);
        TextView delete = root.findViewById(R.id.delete_tv);
        assertEquals(app.getString(R.string.pop_delete), delete.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.add_tv).getVisibility());
        assertEquals(root, root.findViewById(R.id.divider).getParent());
    }
}
