/*
 * Callback reporting which health entry was tapped, by position and title.
 */
package com.normezo.kwatchmanager.listener;

public interface OnHealthNavigateLinstener {
    public void healthItemClick(int position,String title);
}
