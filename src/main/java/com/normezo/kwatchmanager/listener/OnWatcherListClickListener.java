/*
 * Callback delivering the watcher-list entry that was clicked.
 */
package com.normezo.kwatchmanager.listener;

import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

public interface OnWatcherListClickListener {
    void onWatcherListClick(QueryWatcherListResult.Data item);
}
