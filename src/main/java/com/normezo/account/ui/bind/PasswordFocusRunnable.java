/*
 * Gives the password field focus and asks the input method service to force the soft keyboard open
 * for it. PhoneBindPasswordActivity posts it with a delay once its listeners are set. If the
 * service is not an InputMethodManager, only focus is requested.
 */
package com.normezo.account.ui.bind;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class PasswordFocusRunnable implements Runnable {
    public final EditText text;
    public final PhoneBindPasswordActivity activity;

    public PasswordFocusRunnable(EditText editText, PhoneBindPasswordActivity phoneBindPasswordActivity) {
        text = editText;
        activity = phoneBindPasswordActivity;
    }

    @Override
    public final void run() {
        text.requestFocus();
        Object systemService = activity.getSystemService("input_method");
        InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (manager != null) {
            manager.showSoftInput(text, InputMethodManager.SHOW_FORCED);
        }
    }

}
