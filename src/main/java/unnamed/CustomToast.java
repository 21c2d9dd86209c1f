/*
 * Builds toasts with a custom layout: makeCustomToast inflates the layout, puts the text and
 * gravity on its first child, and sets the duration. Both makeText overloads center the text,
 * return null for a null context, and differ only in taking a string resource id or the text
 * itself.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.normezo.kwatchmanager.component.R;

public class CustomToast extends Toast
{
    public CustomToast(final Context context) {
        super(context);
    }
    
    public static Toast makeCustomToast(final Context context, final CharSequence text, final int duration, final int gravity) {
        final Toast toast = new CustomToast(context);
        final ViewGroup group = (ViewGroup) View.inflate(context, R.layout.widget_toast_layout_custom_toast, null);
        // The layout's first child must be a TextView, or this cast throws.
        final TextView textView = (TextView) group.getChildAt(0);
        textView.setText(text);
        textView.setGravity(gravity);
        toast.setView(group);
        toast.setDuration(duration);
        return toast;
    }
    
    public static Toast makeText(final Context context, final int resId, final int duration) {
        // A null context gives a null toast rather than an exception, so callers must check before
        // show.
        if (context == null) {
            return null;
        }
        return makeCustomToast(context, context.getResources().getString(resId), duration, Gravity.CENTER);
    }
    
    public static Toast makeText(final Context context, final CharSequence charSequence, final int duration) {
        if (context == null) {
            return null;
        }
        return makeCustomToast(context, charSequence, duration, Gravity.CENTER);
    }
}
