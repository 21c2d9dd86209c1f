package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows a chat image.
 */
public class DisplayImageDialog extends Dialog {

    public DisplayImageDialog(Context context) {
        super(context);
    }
}
