package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Empty and blank checks for texts, lists and maps, index checks, dp to px, screen and status bar
 * sizes, and a few view and thread helpers.
 */
public final class BlankCheckUtil {

    private static final Random RANDOM = new Random();

    private BlankCheckUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmptyText(String s) {
        return isEmpty(s);
    }

    public static boolean isStringEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isStringBlank(String s) {
        return isBlank(s);
    }

    public static boolean isEmptyList(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isListEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isListBlank(Collection<?> c) {
        return isEmpty(c);
    }

    public static boolean isEmptyMap(Map<?, ?> m) {
        return isEmpty(m);
    }

    public static boolean isIndexValid(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return isIndexValid(list, index);
    }

    public static boolean isValidIndex(int size, int index) {
        return index >= 0 && index < size;
    }

    public static boolean hasIndex(List<?> list, int index) {
        return isIndexValid(list, index);
    }

    public static boolean isIndexInRange(List<?> list, int index) {
        return isIndexValid(list, index);
    }

    /** Length in which each character outside ASCII (Chinese, for one) counts two. */
    public static int getRealLength(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    public static int length(String s) {
        return getRealLength(s);
    }

    public static int getTextLength(String s) {
        return getRealLength(s);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** A toast can be shown only from a thread with a looper. */
    public static boolean isAvailable() {
        return Looper.myLooper() != null;
    }

    /** A random number from min (inclusive) to max (exclusive). */
    public static int randomBetween(int min, int max) {
        return max > min ? min + RANDOM.nextInt(max - min) : min;
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public static void placeCursorAtEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActive(activity);
    }

    /** Push is set up again only for an activity that is still showing. */
    public static boolean shouldReInitPush(Activity activity) {
        return isActive(activity);
    }

    /** The cached files are cleaned on every start. */
    public static boolean isSkipCleanup() {
        return false;
    }

    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /** Replaces the characters that a file name may not hold. */
    public static String toFileName(String s) {
        return TextUtils.isEmpty(s) ? "" : s.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
