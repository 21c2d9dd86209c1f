package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * SystemBarTint's manager under the names the title screens use: enable turns the status bar tint
 * on where the window allows it, enabled tells whether it is on, and tintView is the view behind
 * the status bar.
 */
public class StatusBarHelper extends SystemBarTintManager {
    public boolean enabled;
    public View tintView;
    private final View statusBarView;

    public StatusBarHelper(Activity activity) {
        super(activity);
        // The manager adds its status bar view as the decor's last child, and only where the
        // window draws under a translucent status bar.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildCount() > 0 ? decor.getChildAt(decor.getChildCount() - 1) : null;
        statusBarView = last != null && last.getVisibility() == View.GONE ? last : null;
    }

    public void enable(boolean enable) {
        setStatusBarTintEnabled(enable);
        enabled = isStatusBarTintEnabled() && statusBarView != null;
        tintView = enabled ? statusBarView : null;
    }
}
