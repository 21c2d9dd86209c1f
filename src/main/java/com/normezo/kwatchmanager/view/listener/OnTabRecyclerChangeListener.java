package com.normezo.kwatchmanager.view.listener;

/** The tab list changed its state. */
public interface OnTabRecyclerChangeListener {
    void onChange(int type);
}
