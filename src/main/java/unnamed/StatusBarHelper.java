package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.normezo.view.basetitle.BaseTitleActivity;

/**
 * Tints the status bar area of a window that draws under a translucent status bar: a view of the
 * status bar's height laid over the top of the window's content, whose background the title screen
 * colours. Elsewhere the window's own status bar colour does it, and no view covers the content.
 */
public class StatusBarHelper {

    public final Activity activity;
    public View tintView;
    public boolean enabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void enable(boolean enable) {
        enabled = enable && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (enabled && tintView == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            tintView = new View(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BaseTitleActivity.getStatusBarHeight(activity));
            decor.addView(tintView, lp);
        }
        if (tintView != null) {
            tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
