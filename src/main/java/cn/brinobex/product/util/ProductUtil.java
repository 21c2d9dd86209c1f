package cn.brinobex.product.util;

import android.app.Activity;

/**
 * Small checks shared by the product's widgets and helpers.
 */
public final class ProductUtil {

    private ProductUtil() {
    }

    /** True for a null or empty text. */
    public static boolean isNull(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True while the activity is alive enough to show or start something. */
    public static boolean canUseActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
