package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of a text or a string resource; a null context or an empty text shows nothing. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showTextToast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }
}
