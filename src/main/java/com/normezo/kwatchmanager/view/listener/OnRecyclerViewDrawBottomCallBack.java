package com.normezo.kwatchmanager.view.listener;

/** The list bound its last row. */
public interface OnRecyclerViewDrawBottomCallBack {
    void drawBottom();
}
