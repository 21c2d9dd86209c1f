package com.normezo.kwatchmanager.ui.changeowner;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * Handing the watch to another guardian, and with openType CHANGE_OWNER_AND_UNBIND unbinding it after.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class ChangeOwnerActivity extends ThemedActivity {
    public static final int CHANGE_OWNER = 0;
    public static final int CHANGE_OWNER_AND_UNBIND = 1;

    public Terminal terminal;
    public int openType;
}
