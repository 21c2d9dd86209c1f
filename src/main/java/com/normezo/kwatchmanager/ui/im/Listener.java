package com.normezo.kwatchmanager.ui.im;

import android.view.View;

/**
 * What a chat item does on a tap and on a long press.
 */
public interface Listener {
    void onClick(View v);

    void onLongClick(View v);
}
