/*
 * Callbacks for a terminal settings list: a toggle changing with its new state, and a row click.
 */
package com.normezo.kwatchmanager.listener;

import com.normezo.kwatchmanager.entities.Terminal;

public interface OnSettingInfoClickListener {
    void onCheckedChange(Terminal item, int position, boolean isChecked);

    void itemClick(Terminal item, int position);
}
