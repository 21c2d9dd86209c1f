/*
 * Callback requesting a terminal location update, passing the terminal and the SafeInfoAdapter row
 * holder that triggered it.
 */
package com.normezo.kwatchmanager.listener;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.adapter.SafeInfoAdapter;

public interface OnSafeInfoClickListener {
    void onUpdateLocation(Terminal item, SafeInfoAdapter.ViewHolder viewHolder);
}
