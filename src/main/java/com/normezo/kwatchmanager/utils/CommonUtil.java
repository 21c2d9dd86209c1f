package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small shared helpers: division to a scale, the watch's location mode, the status bar.
 */
public class CommonUtil {
    /** a / b rounded half up to scale decimals; 0 when b is 0. */
    public static double div(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A watch's work mode is written "mode@interval" (the default is "2@1"); mode 1 is the one in
     * which the watch locates itself on its schedule.
     */
    public static boolean isAudoLocationMode(String workmode) {
        if (workmode == null) {
            return false;
        }
        int at = workmode.indexOf('@');
        return "1".equals((at < 0 ? workmode : workmode.substring(0, at)).trim());
    }

    /** Dark status bar text, for light screens. */
    public static void blackFont(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Lets the screen draw under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
