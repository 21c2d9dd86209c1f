/*
 * Callback reporting the list position of a clicked item.
 */
package com.normezo.kwatchmanager.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
