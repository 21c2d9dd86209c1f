package com.normezo.kwatchmanager.ui.smscollection;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The text messages that the watch received.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class SMSCollectionActivity extends ThemedActivity {
    public Terminal terminal;
}
