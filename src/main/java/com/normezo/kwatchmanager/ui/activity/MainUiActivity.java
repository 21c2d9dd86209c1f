/*
 * Decodes a Base64 constant at start-up, logs it raw, logs a copy with backslash-n pairs turned
 * into line breaks plus that copy re-encoded, then shows the raw decoded text.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.util.Base64;
import android.widget.TextView;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.Logger;

public class MainUiActivity extends ThemedActivity {

    public TextView mTextView;

    public void afterView() {
        String s = "MeOAgeabtOaWsOWwj+eIse+8mwoy5pu05paw6KeG6aKR6YCa6K+d77ybCjPjgIHmm7TmlrDor63ogYrvvJsKNOOAgeabtOaWsOeUteivneacrO+8mwo144CB5pu05paw6IGU57O777+9";
        s = new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
        Logger.i(s);
        // The regex matches a literal backslash followed by n; only the logs use this converted
        // copy.
        String s1 = s.replaceAll("\\\\n", "\n");
        Logger.i(s1);
        Logger.i(Base64.encodeToString(s1.getBytes(), Base64.DEFAULT));
        mTextView.setText(s);
    }

}
