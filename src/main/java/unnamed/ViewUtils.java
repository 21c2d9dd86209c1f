/*
 * Static helpers for Android views: visibility setters, margin and size edits, a shared toast, a
 * one-shot layout callback, dp conversion and a locale direction check. Most helpers that take a
 * view return without effect when it is null, and the margin and toast helpers also swallow any
 * exception. The margin and size helpers read the view's current params, or create WRAP_CONTENT
 * MarginLayoutParams when it has none. They then change only the requested values and set the
 * params back, which makes the view lay out again.
 */
package unnamed;

import android.util.TypedValue;
import android.text.TextUtils;
import java.util.Locale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

public class ViewUtils {

    public static void hide(View view) {
        // Checking the current state first skips setVisibility when the view is already GONE.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        try {
            if (view == null) {
                return;
            }

            // If the view's params are not MarginLayoutParams, this cast throws and the catch
            // leaves the view unchanged.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) {
                // This is reached only when the view has no params yet. The other margins of the
                // new params are 0, so only the bottom margin is set.
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            view.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public static void setHorizontalMargins(View view, int horizontalMargin) {
        try {
            if (view == null) {
                return;
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The same value goes to the left and right margins, and top and bottom are kept.
            params.setMargins(horizontalMargin, params.topMargin, horizontalMargin, params.bottomMargin);
            view.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public static void setLeftMargin(View view, int leftMargin) {
        try {
            if (view == null) {
                return;
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            view.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public static void setTopMargin(View view, int topMargin) {
        try {
            if (view == null) {
                return;
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
            view.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public static void setWidth(View view, int width) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // There is no margin cast here, so params of any type work.
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        params.width = width;

        view.setLayoutParams(params);
    }

    public static void setSize(View view, int width, int height) {
        // Unlike setWidth, this has no null check, so view must not be null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        params.width = width;
        params.height = height;

        view.setLayoutParams(params);
    }

    /**
     * One Toast is kept across calls, so a new message replaces the text of the current toast
     * rather than queueing another.
     */
    public static Toast toast;

    public static void showToast(Context context, String toastStr) {
        try {
            // Nothing is shown for a null context, for blank text, or when
            // BlankCheckUtil.isAvailable returns false.
            if (context == null || BlankCheckUtil.isBlank(toastStr) || !BlankCheckUtil.isAvailable()) {
                return;
            }
            if (toast == null) {
                // The first call fixes the context the shared toast is built with. Later calls
                // change only its text and duration.
                toast = Toast.makeText(context, toastStr, Toast.LENGTH_SHORT);
            } else {
                toast.setText(toastStr);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
        }
    }

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void whenVisible(final View view, final OnVisibleListener onVisibleListener) {
        if (view == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Runs on the first global layout after registration, not on a visibility change, and only
        // once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before calling it means a layout that the callback
                // triggers cannot run it again. The observer is fetched again because the one
                // captured above may no longer be alive.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onVisibleListener.visible(view);

            }
        });
    }

    public interface OnVisibleListener {
        void visible(View view);
    }

    /** The same listener under the name some callers use. */
    public interface VisibleListener extends OnVisibleListener {
    }

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // Unlike show and hide, this sets the visibility even when it already matches.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static float dpToPx(View view, float dp) {
        // Multiplies dp by the display density of the view's resources. For example, 16 dp at
        // density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    public static boolean isRtl() {
        // Uses the default locale's direction, not the view's own layout direction, so an Arabic
        // default locale gives true.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
