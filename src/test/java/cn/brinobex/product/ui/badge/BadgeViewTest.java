package cn.brinobex.product.ui.badge;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A badge bound in code to a view of a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeViewTest {

    /** A full-width, wrapping target with margins, beside a sibling: the badge's wrapper keeps its size rules. */
    @Test
    public void bindingKeepsTheTargetsSizeRules() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(app);
        TextView target = new TextView(app);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        row.addView(target, params);
        row.addView(new TextView(app));
        new BadgeView(app).bindView(target);
        ViewGroup.LayoutParams wrapper = ((ViewGroup) target.getParent()).getLayoutParams();
        assertEquals(MATCH_PARENT, wrapper.width);
        assertEquals(WRAP_CONTENT, wrapper.height);
    }
}
