/*
 * Shows short messages as Android toasts, either the stock long toast or a short one built from
 * the my_toast layout.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.normezo.kwatchmanager.R;

public class PromptUtil {

    private static Toast mToast;

    public static void longToast(Context c, String message) {
        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
    }

    public static void showMyToast(Context context, String msg, int max_time) {
        longToast(context, msg);
    }

    public static void toast(Context c, String message) {
        try {
            // The text goes into the TextViewInfo view of the inflated my_toast layout. If
            // inflation or the lookup throws, a plain short toast with the same message is shown
            // instead.
            View toastRoot = LayoutInflater.from(c).inflate(R.layout.my_toast, null);
            Toast mToast = new Toast(c);
            mToast.setView(toastRoot);
            TextView view = toastRoot.findViewById(R.id.TextViewInfo);
            view.setText(message);
            mToast.show();
        }catch (Exception e){
            Toast.makeText(c,message, Toast.LENGTH_SHORT).show();;
        }
    }

    public static void longToast(Context context, int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_LONG).show();
    }

    public static void toast(Context c, int stringId) {
        // Resolves the string resource first, then takes the same custom-layout path.
        String message = c.getString(stringId);
        toast(c, message);
    }
}
