package cn.brinobex.product.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Adds a 1x1 transparent overlay window and calls openNext once that window is laid out. Below API
 * 23, openNext is called right away and no window is added.
 */
public class BackgroundOpen {

    private View view;

    private WindowManager.LayoutParams layoutParams;

    private ViewTreeObserver.OnGlobalLayoutListener mOnViewVisibleListener;

    public interface OnBackgroundOpenListener {
        void openNext();
    }

    public void open(Activity activity, final OnBackgroundOpenListener openListener) {
        if (activity == null || !ProductUtil.canUseActivity(activity) || openListener == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (openListener != null) {
                openListener.openNext();
            }
            return;
        }

        int screenWidth = 0;//屏幕宽
        int screenHeight = 0;//屏幕高

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } else {
            Point outSize = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The real size includes the system bars. It is used only to place the window.
                windowManager.getDefaultDisplay().getRealSize(outSize);
            } else {
                windowManager.getDefaultDisplay().getSize(outSize);
            }
            screenWidth = outSize.x;
            screenHeight = outSize.y;
        }

        Context applicationContext = activity.getApplicationContext();
        final WindowManager appWindowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);

        // The view, params and layout listener are built once and reused. The click listener keeps
        // the first openListener, so later calls with another listener still call the first one.
        if (view == null) {
            view = new View(applicationContext);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openListener != null) {
                        openListener.openNext();
                    }
                    if (view.getParent() != null) {
                        appWindowManager.removeView(view);
                    }
                }
            });
        }
        view.setBackgroundColor(Color.TRANSPARENT);

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // TYPE_APPLICATION_OVERLAY is required from API 26; older versions use
                // TYPE_SYSTEM_ALERT.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = 1;
            // NOT_FOCUSABLE and NOT_TOUCH_MODAL leave key events and outside touches to the
            // windows beneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = 1;
            layoutParams.height = 1;
            // Offsets by half the screen, e.g. on 1080x1920 this gives x=-540 and y=960. These
            // values are fixed on the first call.
            layoutParams.x = -screenWidth / 2;
            layoutParams.y = screenHeight / 2;
        }

        if (mOnViewVisibleListener == null) {
            mOnViewVisibleListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view != null) {
                        // The listener removes itself first so it fires once per addView. The
                        // click then calls openNext and removes the window.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        view.callOnClick();
                    }
                }
            };
        }

        // Detaching any earlier copy and re-registering the listener lets open() run repeatedly
        // without adding the view twice or stacking listeners.
        if (view.getParent() != null) {
            appWindowManager.removeView(view);
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(mOnViewVisibleListener);
        viewTreeObserver.addOnGlobalLayoutListener(mOnViewVisibleListener);
        appWindowManager.addView(view, layoutParams);
    }

}
