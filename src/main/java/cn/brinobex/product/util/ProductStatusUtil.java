package cn.brinobex.product.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Each Activity overload ignores null and forwards the activity's window; each Window overload
 * ignores a null window.
 */
public class ProductStatusUtil {

    /**
     * 设置沉浸式状态,主要用于一些占满屏的activity沉浸式显示状态栏
     *
     * @param activity
     */
    public static void translucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        translucentStatus(activity.getWindow());
    }

    /**
     * 设置沉浸式状态,主要用于一些占满屏的activity沉浸式显示状态栏
     *
     * @param window
     */
    public static void translucentStatus(Window window) {
        if (window == null) {
            return;
        }
        // From API 21 the window draws the status bar background itself, so translucency is
        // cleared. Earlier versions set FLAG_TRANSLUCENT_STATUS instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 清除沉浸式状态,由于状态栏是留给窗体布局灵活使用的,所以下次进入的时候,清理需要注意
     *
     * @param activity
     */
    public static void cleanTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        cleanTranslucentStatus(activity.getWindow());
    }

    /**
     * 清除沉浸式状态,由于状态栏是留给窗体布局灵活使用的,所以下次进入的时候,清理需要注意
     *
     * @param window
     */
    public static void cleanTranslucentStatus(Window window) {
        if (window == null) {
            return;
        }
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions are left as they are.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 设置虚拟导航栏沉浸式,需要注意大多数情况下,虚拟导航栏不需要做设置,所以在调用之后的操作中需要注意虚拟导航栏的处理
     *
     * @param activity
     */
    public static void translucentNavigation(Activity activity) {
        if (activity == null) {
            return;
        }
        translucentNavigation(activity.getWindow());
    }

    /**
     * 设置虚拟导航栏沉浸式,需要注意大多数情况下,虚拟导航栏不需要做设置,所以在调用之后的操作中需要注意虚拟导航栏的处理
     *
     * @param window
     */
    public static void translucentNavigation(Window window) {
        if (window == null) {
            return;
        }
        // Both branches set the same flag; below API 19 nothing is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }


    /**
     * 清除虚拟导航栏沉浸式,大多数情况下,虚拟导航栏不需要做设置,所以第一次进入调用本方法,可以做到导航栏保持正常的初始状态,特殊界面结束本页面回到上一页面也需要清除,保证导航栏正常
     *
     * @param activity
     */
    public static void cleanTranslucentNavigation(Activity activity) {
        if (activity == null) {
            return;
        }
        cleanTranslucentNavigation(activity.getWindow());
    }

    /**
     * 清除虚拟导航栏沉浸式,大多数情况下,虚拟导航栏不需要做设置,所以第一次进入调用本方法,可以做到导航栏保持正常的初始状态,特殊界面结束本页面回到上一页面也需要清除,保证导航栏正常
     *
     * @param window
     */
    public static void cleanTranslucentNavigation(Window window) {
        if (window == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    public static void setColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        setColor(activity.getWindow(), color);
    }

    /**
     * 设置状态栏颜色
     *
     * @param window
     * @param color
     */
    public static void setColor(Window window, int color) {
        if (window == null) {
            return;
        }
        // setStatusBarColor needs API 21 and takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucency cleared. Older versions keep
        // their color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 字体变为深色
     *
     * @param activity
     */
    public static void blackFont(Activity activity) {
        if (activity == null) {
            return;
        }
        blackFont(activity.getWindow());
    }

    /**
     * 字体变为深色
     *
     * @param window
     */
    public static void blackFont(Window window) {
        if (window == null) {
            return;
        }
        try {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // setSystemUiVisibility replaces the whole flag set, so any UI flags set elsewhere
                // are cleared, keeping only LAYOUT_FULLSCREEN and the light status bar.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | options);
            }
        } catch (Exception e) {
            Plog.e(e);
        }
    }

    /**
     * 字体变为白色
     *
     * @param activity
     */
    public static void whiteFont(Activity activity) {
        if (activity == null) {
            return;
        }
        whiteFont(activity.getWindow());
    }

    /**
     * 字体变为白色
     *
     * @param window
     */
    public static void whiteFont(Window window) {
        if (window == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                // Replacing the flags without LIGHT_STATUS_BAR turns the icons light.
                // LAYOUT_FULLSCREEN is kept so the layout matches blackFont.
                int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(options);
            }
        } catch (Exception e) {
            Plog.e(e);
        }
    }

}
